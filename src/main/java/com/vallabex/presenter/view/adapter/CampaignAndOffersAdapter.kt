/*
 * Lists campaigns and offers with headline, body and a banner image, forwarding each row tap to
 * listener.onItemClicked. The banner placeholder is chosen from the activity's screen width, and
 * loadImage receives both the 2x and the 3x image URLs along with it. Every bind also starts the
 * left_to_center animation, so a row animates each time it is bound, including when it scrolls
 * back into view. The caller fills campaigns and notifies the adapter.
 */
package com.vallabex.presenter.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.view_campaign.CampaignItem
import com.vallabex.databinding.ItemCampaignAndOffersBinding
import com.vallabex.domain.utils.getDisplayMetrics
import com.vallabex.domain.utils.loadImage

class CampaignAndOffersAdapter(
    private val activity: Activity
) : RecyclerView.Adapter<CampaignAndOffersAdapter.RHViewHolder>() {
    var listener: OnItemClickListener? = null
    var campaigns: ArrayList<CampaignItem> = arrayListOf()

    class RHViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemCampaignAndOffersBinding

        init {
            // The binding is created once per holder, so each bind reuses it instead of looking up
            // views again.
            binding = ItemCampaignAndOffersBinding.bind(view)
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(item: CampaignItem)
    }

    override fun getItemCount(): Int = campaigns.size

    override fun onBindViewHolder(
        holder: RHViewHolder,
        position: Int
    ) {
        val item = campaigns[position]
        item?.let {
            // A null headline or body leaves the view's current text as it is.
            item.headline?.apply { holder.binding.headlineText.text = this }
            item.body?.apply { holder.binding.bodyText.text = this }

            // Screens narrower than 720px get the lower resolution placeholder
            val image =
                if ((activity.getDisplayMetrics().widthPixels / 720) < 1) {
                    R.drawable.default_campaign
                } else {
                    R.drawable.default_campaign_dpi3
                }

            loadImage(
                holder.binding.ivBanner,
                item.image_2x,
                item.image_3x,
                activity,
                image
            )

            // The lambda captures this row's item, so a tap reports the campaign bound most
            // recently.
            holder.itemView.setOnClickListener {
                listener?.onItemClicked(item)
            }
            val animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.left_to_center
            )
            // The animation restarts on every bind, not only the first.
            holder.itemView?.startAnimation(animation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RHViewHolder =
        RHViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_campaign_and_offers, parent, false)
        )
}
