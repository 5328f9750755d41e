/*
 * Shows parcel types as rows with a radio button and keeps a single choice across them. The choice
 * is kept by name, so it survives the rebinding of recycled rows. The currently checked button is
 * kept so it can be unchecked directly when another row is picked.
 */
package com.vallabex.presenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.data.networkPojo.ParcelType
import com.vallabex.databinding.ListItemParcelTypeBinding

class ParcelTypeAdapter : RecyclerView.Adapter<ParcelTypeAdapter.HelpViewHolder>() {

    var items: ArrayList<ParcelType> = arrayListOf()
    var listener: ParcelTypeListener? = null
    var selectedName: String? = null
    /**
     * Points at the radio view last picked; a click unchecks it before checking the new one.
     */
    var selectedButton: RadioButton? = null

    inner class HelpViewHolder(val binding: ListItemParcelTypeBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        val item = items[position]

        with(holder.binding){
            name.text = item.name
            description.text = item.description
            icon.setImageResource(item.drawable_icon)
            // A recycled view may still be checked from an earlier item, so it is cleared first;
            // only the name match below checks it again.
            radioButton.isChecked = false
            radioButton.setOnClickListener {
                selectedButton?.isChecked = false
                radioButton.isChecked = true
                selectedButton = radioButton
                selectedName = item.name
                listener?.onParcelTypeSelected(item)
            }
            // Because this goes through performClick, every rebind of the selected row runs the
            // click handler and calls the listener again. Rows sharing a name each claim the
            // selection in turn, and the last one bound wins.
            if(!selectedName.isNullOrBlank() && selectedName==item.name)
                radioButton.performClick()
        }
        // Tapping anywhere on the row acts like tapping its radio button.
        holder.itemView.setOnClickListener {
            holder.binding.radioButton.performClick()
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): HelpViewHolder {
        val binding = ListItemParcelTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HelpViewHolder(binding)
    }

    interface ParcelTypeListener {
        fun onParcelTypeSelected(parcelType: ParcelType)
    }
}
