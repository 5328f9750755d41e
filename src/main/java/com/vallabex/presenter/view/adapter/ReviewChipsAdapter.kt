/*
 * Shows review chips and styles each one from its item's isSelected flag. A click hands the whole
 * list to the listener, records the clicked position and rebinds every row. The chip's look
 * changes only if something updates isSelected on the items, because binding reads nothing else.
 */
package com.vallabex.presenter.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.ReviewChips
import com.vallabex.databinding.RideReviewChipsItemBinding
import com.vallabex.domain.utils.Utils

class ReviewChipsAdapter(val context: Context) : RecyclerView.Adapter<ReviewChipsAdapter.SearchViewHolder>() {

    var items = arrayListOf<ReviewChips>()
    var listener: OnItemClickListener? = null
    var selectedChip: TextView? = null
    /**
     * Holds the position of the last clicked chip; NO_POSITION until the first click.
     */
    var selectedPosition = RecyclerView.NO_POSITION


    /**
     * Only stores the position; it triggers no redraw by itself.
     */
    fun selectedItem(position: Int){
        selectedPosition = position
    }

    fun setOnItemClickListener(listener: OnItemClickListener){
        this.listener = listener
    }

    inner class SearchViewHolder(val binding: RideReviewChipsItemBinding) : RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        with(holder.binding) {
            val item = items[position]
            try {
                reviewChip.text = item.text
                 if (item.isSelected)
                    setChipSelected(reviewChip, true)
                else
                    setChipSelected(reviewChip, false)

                reviewChip.setOnClickListener {
                    // The third argument is true when the clicked chip differs from the last
                    // recorded one. The first click on chip 2 gives true (NO_POSITION is -1), and
                    // a second click on chip 2 gives false. The second argument is always false.
                    listener?.onChipClick(items, false, position != selectedPosition)
                    if (position != selectedPosition)
                        selectedItem(position)
                    // Rebinds every row so each chip picks up any isSelected changes the listener
                    // made.
                    notifyDataSetChanged()
                }

            }catch (e: Exception){
                Utils.logError(e)
                return@with
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): SearchViewHolder {
        val binding = RideReviewChipsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }


    /**
     * Applies the selected background with white text and records the chip, or restores the
     * default background and text color. Deselecting does not clear selectedChip.
     */
    fun setChipSelected(chip: TextView?, selected: Boolean) {
        if (selected) {
            chip?.setBackgroundResource(R.drawable.shape___fill_red_border_red_radius_100dp)
            chip?.setTextColor(ContextCompat.getColor(context, R.color.white))
            selectedChip = chip
        } else {
            chip?.setBackgroundResource(R.drawable.shape_fill_fcfaf8_border_ffd9d9_radius_100dp)
            chip?.setTextColor(ContextCompat.getColor(context, R.color.text_color_chilips))
        }
    }
    interface OnItemClickListener{
        fun onChipClick(items: ArrayList<ReviewChips>,isSelected: Boolean,multiple: Boolean)
    }

}
