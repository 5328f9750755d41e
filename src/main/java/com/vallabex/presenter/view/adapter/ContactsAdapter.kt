/*
 * Shows emergency contacts as a list that mixes title rows with contact rows. getItemViewType
 * returns 0 for title items and rowViewType for all others, and both onCreateViewHolder and
 * onBindViewHolder switch on that value, so the holder that is cast always matches the one
 * created. Contact rows show name, phone and a check icon, and a tap passes the item, adapter,
 * holder and position to ItemSelectClickListener. contacts is lateinit, so setData must be called
 * before the list is shown, or reading it throws UninitializedPropertyAccessException.
 */
package com.vallabex.presenter.view.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.vallabex.databinding.ContactHeadBinding
import com.vallabex.databinding.ContactRowBinding
import com.vallabex.presenter.model.ContactItem
import com.vallabex.presenter.model.EmergencyContactsData

class ContactsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var contacts: List<ContactItem>

    var selectedCount = 0

    var listener: OnContactsSelectedListener? = null

    /**
     * With the default 0, contact rows share the title view type and are created and bound as
     * title rows; a non-zero value must be set for ContactRowBinding to be used.
     */
    var rowViewType = 0

    fun setData(
        contacts: kotlin.collections.ArrayList<ContactItem>,
        selectedCount: Int
    ) {

        // The caller's list object is stored as is, so later changes to it show up on the next
        // bind.
        this.contacts = contacts
        this.selectedCount = selectedCount
        // Logs the whole list as JSON on every call.
        Log.d("setData", Gson().toJson(contacts))

        // A full refresh, because the entire list is replaced.
        notifyDataSetChanged()
    }
    override fun getItemViewType(position: Int): Int {
        return if(contacts[position].isTitle()){
            0
        } else {
            rowViewType
        }
    }

    override fun getItemCount(): Int {
        return contacts.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contactItem = contacts[position]
        if(getItemViewType(position) == 0){
            Log.d("name", contactItem.getName())
            val titleViewHolder = holder as TitleViewHolder
            titleViewHolder.binding.titleText.text = contactItem.getName()
        }else{
            val contactsViewHolder = holder as ContactViewHolder
            with(contactsViewHolder.binding){
                labelText.text = contactItem.getName()
                valueText.text = contactItem.getPhone()
                // The icon is set in both branches because a recycled row may still show the
                // previous item's check.
                if(contactItem.isChecked()){
                    iconView.visibility = View.VISIBLE
                } else
                    iconView.visibility = View.GONE

                // The position is captured at bind time, together with the holder, for the click
                // listener.
                rowRoot.setOnClickListener(ItemSelectClickListener(contactItem,  this@ContactsAdapter, contactsViewHolder, position, 0))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if(viewType == 0){
            val titleViewHolder = TitleViewHolder(ContactHeadBinding.inflate(inflater, parent))
            titleViewHolder
        }else {
            val contactViewHolder = ContactViewHolder(ContactRowBinding.inflate(inflater, parent))
            contactViewHolder
        }
    }

    class ContactViewHolder(val binding: ContactRowBinding): RecyclerView.ViewHolder(binding.root)
    class TitleViewHolder(val binding: ContactHeadBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks receive EmergencyContactsData, while rows in this adapter hold ContactItem.
     */
    interface OnContactsSelectedListener {
        fun onContactSelected(contact: EmergencyContactsData)
        fun onContactRemoved(contact: EmergencyContactsData)
        fun onHeaderClicked()
    }
}
