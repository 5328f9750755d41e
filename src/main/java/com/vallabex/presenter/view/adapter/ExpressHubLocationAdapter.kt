/*
 * Lists HubDetails entries by hub name and billing address, and reports the tapped hub to
 * ExpressHubListener. Each bind sets the row click, through setOnSafeClickListener, to the hub
 * bound at that moment. Replacing hubs therefore needs a notify call so that taps match the new
 * list.
 */
package com.vallabex.presenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.data.networkPojo.hub_location.HubDetails
import com.vallabex.databinding.RowHubLocationBinding
import com.vallabex.domain.utils.setOnSafeClickListener

class ExpressHubLocationAdapter :
    RecyclerView.Adapter<ExpressHubLocationAdapter.HelpViewHolder>() {
    var hubs = arrayListOf<HubDetails>()
    var listener: ExpressHubListener? = null

    override fun getItemCount(): Int {
        return hubs.size
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        with(hubs[position]) hub@{
            with(holder.binding) {
                hubNameText.text = hubName
                billingAddressText.text = billingAddress
                // The listener is read when the row is tapped, so it may be assigned after rows
                // are bound.
                hubLocationRowContainer.setOnSafeClickListener { listener?.onHubSelected(this@hub) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        return HelpViewHolder(
            RowHubLocationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class HelpViewHolder(val binding: RowHubLocationBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface ExpressHubListener {
        fun onHubSelected(hub: HubDetails)
    }
}
