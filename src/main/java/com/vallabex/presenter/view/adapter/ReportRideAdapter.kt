/*
 * Shows report reasons as single-choice radio rows and passes the picked reason text to the
 * listener.
 */
package com.vallabex.presenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.databinding.ReportRideReasonItemBinding
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setOnSafeClickListener

class ReportRideAdapter : RecyclerView.Adapter<ReportRideAdapter.SearchViewHolder>() {
    var items = arrayListOf<String>()
    /**
     * Keeps the last checked view so a new click can uncheck it at once without rebinding.
     */
    private var selectedButton: RadioButton? = null
    /**
     * Starts at NO_POSITION, so no row is checked until the first click.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener){
        this.listener = listener
    }

    inner class SearchViewHolder(val binding: ReportRideReasonItemBinding) : RecyclerView.ViewHolder(binding.root)
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val item = items[position]
        try {
            holder.binding.radioLabel.text = item
            // Recycled views take their checked state from the stored position, not from whatever
            // state the view had before.
            holder.binding.radioLabel.isChecked = position == selectedPosition
            holder.binding.radioLabel.setOnSafeClickListener {
                selectedButton?.isChecked = false
                holder.binding.radioLabel.isChecked = true
                selectedButton = holder.binding.radioLabel
                // Reads the holder's current adapter position at click time, not the position
                // captured at bind time.
                selectedPosition = holder.adapterPosition
                listener?.onItemClick(item)
            }
        }catch (e: Exception){
            Utils.logError(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): SearchViewHolder {
        val binding = ReportRideReasonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchViewHolder(binding)
    }
    interface OnItemClickListener{
        fun onItemClick(item: String)
    }

}
