/*
 * Handles a tap on an emergency contact row or a review chip, chosen by the selector, and keeps
 * the adapter's selection state in step. Contacts toggle a checked flag and a check icon, count
 * selections on the adapter, and report each addition or removal as EmergencyContactsData carrying
 * the row position as text. Review chips toggle their own selection while keeping the "other" chip
 * apart from the rest, then pass the full chip list to the adapter's listener.
 */
package com.vallabex.presenter.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.ReviewChips
import com.vallabex.domain.utils.Utils
import com.vallabex.presenter.model.ContactItem
import com.vallabex.presenter.model.EmergencyContactsData

// Selector 0 handles emergency contacts, any other value handles review chips.
class ItemSelectClickListener(
    private val item: Any,
    private val adapter: RecyclerView.Adapter<*>,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
    private val selector: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (selector) {
            0 -> {
                val item = (item as ContactItem)
                val adapter = (adapter as ContactsAdapter)
                val holder = (holder as ContactsAdapter.ContactViewHolder)
                if (!item.isChecked) {
                    // No more than three contacts can be selected at once
                    if (adapter.selectedCount == 3) {
                        // When three contacts are already chosen, the tap becomes onHeaderClicked
                        // and this contact stays unchecked; a fourth tap leaves selectedCount at
                        // 3.
                        adapter.listener?.onHeaderClicked()
                    } else {
                        adapter.selectedCount++
                        item.isChecked = true
                        holder.binding.iconView.visibility = View.VISIBLE
                        // The third field is the row position as a string, so position 4 becomes
                        // "4", the same value the removal branch builds for that row.
                        adapter.listener?.onContactSelected(
                            EmergencyContactsData(
                                item.name,
                                item.phone,
                                "" + position,
                                false
                            )
                        )
                    }
                } else {
                    holder.binding.iconView.visibility = View.GONE
                    adapter.listener?.onContactRemoved(
                        EmergencyContactsData(
                            item.name,
                            item.phone,
                            "" + position,
                            false
                        )
                    )
                    // The count only drops in the branch where the item was checked, so it moves
                    // in step with the checked flags set here.
                    adapter.selectedCount--
                    item.isChecked = false
                }
            }

            else -> {
                val item = item as ReviewChips
                val adapter = adapter as ReviewChipsAdapter
                val context = adapter.context
                val holder = holder as ReviewChipsAdapter.SearchViewHolder
                try {
                    // The flag is flipped first, so the chip's look, the "other" handling and the
                    // listener all see the new state.
                    item.isSelected = !item.isSelected
                    adapter.setChipSelected(holder.binding.reviewChip, item.isSelected)
                    when (item.text) {
                        // Choosing the "other" chip clears every other selected chip
                        context.getString(R.string.other) -> {
                            // selectedPosition records the "other" chip; -1 means it is not
                            // active, as after a second tap turns it off.
                            adapter.selectedPosition = if (item.isSelected) position else -1
                            // This loop runs whether "other" was just turned on or off, so
                            // afterwards only the "other" chip can still be selected.
                            for (chip in adapter.items) {
                                if (chip.text != context.getString(R.string.other)) {
                                    chip.isSelected = false
                                }
                            }
                            adapter.notifyDataSetChanged()
                        }

                        else -> {
                            // Picking a normal chip while "other" is active turns "other" off
                            // through its stored index; with "other" at index 5, items[5] is
                            // unselected and the marker becomes -1.
                            if (adapter.selectedPosition != -1) {
                                adapter.items[adapter.selectedPosition].isSelected = false
                                adapter.selectedPosition = -1
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    // The second argument tells the listener whether "other" is active now, and
                    // the third gives the tapped chip's new state.
                    adapter.listener?.onChipClick(
                        adapter.items,
                        (adapter.selectedPosition != -1),
                        item.isSelected
                    )
                } catch (e: Exception) {
                    // Failures inside the toggle, such as an out-of-range selectedPosition, are
                    // logged and end the tap; the casts above this block are not guarded.
                    Utils.logError(e)
                }
            }
        }
    }

}
