/*
 * Lists emergency contacts by name and number, and reports taps on a row's delete icon to
 * EmergencyContactDeleteListener. Assigning contacts does not notify the adapter, so the caller
 * must do that.
 */
package com.vallabex.presenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.databinding.ListItemEmergencyContactsBinding
import com.vallabex.presenter.model.EmergencyContactsData

class EmergencyContactsListAdapter :
    RecyclerView.Adapter<EmergencyContactsListAdapter.HelpViewHolder>() {
    var contacts: List<EmergencyContactsData> = emptyList()
    var deleteListener: EmergencyContactDeleteListener? = null

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        holder.binding.contactName.text = contacts[position].userName
        holder.binding.contactNumber.text = contacts[position].phoneNo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        val binding =
            ListItemEmergencyContactsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        val viewHolder = HelpViewHolder(binding)
        // The handler is set once per holder and looks up the position at tap time, so it follows
        // the row after moves or removals. A tap while the holder has no position, such as during
        // a removal, is ignored.
        binding.deleteIcon.setOnClickListener { viewHolder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { deleteListener?.onDeleteClick(contacts[it]) } }
        return viewHolder
    }

    inner class HelpViewHolder(val binding: ListItemEmergencyContactsBinding) :
        RecyclerView.ViewHolder(binding.root) {}

    interface EmergencyContactDeleteListener {
        fun onDeleteClick(contact: EmergencyContactsData)
    }
}
