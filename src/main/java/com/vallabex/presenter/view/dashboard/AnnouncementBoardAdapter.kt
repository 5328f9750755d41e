/*
 * Feeds announcement images into an image slider and reports taps through a learn-more callback.
 * Each slot is inflated with one ImageView and then bound from an AnnouncementSliderItem. An item
 * with id -1 loads its failed2x or failed3x image with Picasso, and any other item loads its
 * image2x/image3x pair with a placeholder chosen by screen width.
 */
package com.vallabex.presenter.view.dashboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.vallabex.R
import com.vallabex.data.networkPojo.AnnouncementSliderItem
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.displayMetrics
import com.vallabex.domain.utils.loadImage
import com.vallabex.domain.utils.onClick
import com.smarteist.autoimageslider.SliderViewAdapter
import com.squareup.picasso.Picasso

class AnnouncementBoardAdapter(val activity: Activity) :
    SliderViewAdapter<AnnouncementBoardAdapter.SliderAdapterVH>() {
    /**
     * The list is declared as Any?, but each entry must be an AnnouncementSliderItem, because
     * onBindViewHolder casts it without a check.
     */
    var items: List<Any?> = ArrayList()
    var learnMoreListener: LearnMoreBtnClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val inflate: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_announcement_slider, null)
        val viewHolder: SliderAdapterVH = SliderAdapterVH(inflate)
        viewHolder.imageView = inflate.findViewById(R.id.slider_image_view)
        return viewHolder
    }

    interface LearnMoreBtnClickListener {
        fun onLearnMoreClick(url: String?)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val item = items[position] as AnnouncementSliderItem
        // Integer division makes this a width test: 640 / 720 is 0, which gives the 25dp
        // background, while 1080 / 720 is 1, which gives the 50dp one.
        val placeholderImage = if ((activity.displayMetrics().widthPixels / 720) < 1) {
            R.drawable.bg_rounded_25dp
        } else {
            R.drawable.bg_rounded_50dp
        }
        if (item.id == -1) {
            // Both failed URLs are force-unwrapped outside the try, so a null one throws out of
            // binding rather than being logged.
            val failed2x = item.failed2x!!
            val failed3x = item.failed3x!!
            try {
                if (viewHolder.imageView.context is Activity) {
                    // This cutoff is 700 px, not the 720 used for the placeholder, so a 710 px
                    // screen gets the 3x image with the 25dp placeholder.
                    if (activity.displayMetrics().widthPixels > 700) {
                        Picasso.get().load(failed3x)
                            .into(viewHolder.imageView, null)
                    } else {
                        Picasso.get().load(failed2x)
                            .into(viewHolder.imageView, null)
                    }
                }
            } catch (e: Exception) {
                Utils.logError(e)
            }
        } else {
            viewHolder.imageView.loadImage(
                item.image2x, item.image3x, activity, placeholderImage
            )
        }
        // A tap does nothing while no listener is set.
        viewHolder.itemView.onClick( {
            learnMoreListener?.onLearnMoreClick(item.blogUrl)
        })
    }

    override fun getCount(): Int {
        return items.size
    }

    class SliderAdapterVH(itemView: View) : ViewHolder(itemView) {
        lateinit var imageView: ImageView
    }
}
