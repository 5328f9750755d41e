/*
 * Shows DiscountChoice rows as a single-select list, each with a ticked or open checkbox and a
 * matching background. selectedPosition holds the one highlighted row. A tap calls
 * DiscountChoiceListener, moves selectedPosition to the tapped row and rebinds every row, so only
 * that row stays ticked.
 */
package com.vallabex.presenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.discount_choice.DiscountChoice
import com.vallabex.databinding.RowDiscountChoiceBinding

class DiscountChoiceAdapter :
    RecyclerView.Adapter<DiscountChoiceAdapter.HelpViewHolder>() {
    var choices = arrayListOf<DiscountChoice>()
    /**
     * Starts at 0, so the first choice shows as ticked before any tap, though the listener is not
     * called for it. When this is RecyclerView.NO_POSITION, bind skips styling and rows keep
     * whatever look they last had.
     */
    var selectedPosition: Int = 0
    var listener: DiscountChoiceListener? = null

    override fun getItemCount(): Int {
        return choices.size
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        with(choices[position]) {
            holder.binding.titleText.text = title
            holder.binding.bodyText.text = body
            holder.binding.container.setOnClickListener {
                listener?.onChoiceSelected(this)
                // The tapped row is styled at once, before notifyDataSetChanged rebinds all rows
                // and unticks the previous pick.
                holder.binding.container.setBackgroundResource(R.color.colorBackground)
                holder.binding.iconView.setImageResource(R.drawable.checkbox_ticked)
                selectedPosition = holder.adapterPosition
                notifyDataSetChanged()
            }
            if (selectedPosition != RecyclerView.NO_POSITION) {
                if (selectedPosition == position) {
                    holder.binding.container.setBackgroundResource(R.color.colorBackground)
                    holder.binding.iconView.setImageResource(R.drawable.checkbox_ticked)
                } else {
                    holder.binding.container.setBackgroundResource(R.color.colorWhite)
                    holder.binding.iconView.setImageResource(R.drawable.checkbox_open)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        return HelpViewHolder(
            RowDiscountChoiceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class HelpViewHolder(val binding: RowDiscountChoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    interface DiscountChoiceListener {
        fun onChoiceSelected(choice: DiscountChoice)
    }
}
