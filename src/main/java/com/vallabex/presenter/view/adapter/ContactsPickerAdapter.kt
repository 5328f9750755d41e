/*
 * Shows a flat list of ContactItem entries in a RecyclerView, where entries with isTitle set
 * appear as section headings and all others as tappable name-and-phone rows. getItemViewType picks
 * one of two view types per position, and onCreateViewHolder builds the matching holder.
 * onBindViewHolder then casts the holder back by that same type, so the three must agree. Row taps
 * go through MultiTypeClickListener, which is given this adapter and the bound position.
 */
package com.vallabex.presenter.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.vallabex.databinding.ContactHeadBinding
import com.vallabex.databinding.ContactRowBinding
import com.vallabex.presenter.model.ContactItem

class ContactsPickerAdapter(private val context: Context) :
    RecyclerView.Adapter<ViewHolder>() {
    private val titleViewType = 0
    private val rowViewType = 1

    /**
     * Assigning a new list does not notify the adapter, so the caller must call a notify method
     * for rows to rebind.
     */
    var contacts: List<ContactItem> = ArrayList()
    var clickListener: OnContactPickerClickListener? = null

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (contacts[position].isTitle) titleViewType
        else rowViewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast below only holds because onCreateViewHolder makes a TitleViewHolder for exactly
        // this view type and a ContactViewHolder for every other.
        if (getItemViewType(position) == titleViewType) {
            with((holder as TitleViewHolder).binding) {
                titleText.text = contacts[position].name
            }
        } else {
            with((holder as ContactViewHolder).binding) {
                labelText.text = contacts[position].name
                // The click target below keeps the position from this bind, so a changed list must
                // be followed by a rebind for taps to match the right contact.
                valueText.text = contacts[position].phone
                // The last argument picks which adapter's click case the shared listener runs
                holder.itemView.setOnClickListener(
                    MultiTypeClickListener(
                        this@ContactsPickerAdapter,
                        position,
                        1
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == titleViewType) TitleViewHolder(
            ContactHeadBinding.inflate(LayoutInflater.from(context), parent)
        ) else ContactViewHolder(
            ContactRowBinding.inflate(LayoutInflater.from(context), parent)
        )
    }

    interface OnContactPickerClickListener {
        fun onContactPicked(item: ContactItem)
    }

    class ContactViewHolder(val binding: ContactRowBinding) : ViewHolder(binding.root)
    class TitleViewHolder(val binding: ContactHeadBinding) : ViewHolder(binding.root)
}
