/*
 * Shows the available payment methods as RecyclerView rows, each bound from a PaymentItem by its
 * paymentTypeFlag. The flag picks the icon and name through Utils, decides whether the info button
 * is visible (flag 6 only), and for the -2 entry decides, by mode, whether the row is marked
 * unavailable. Taps on the info button go to listener.onPaymentClicked, while radio button and row
 * taps are handed to PaymentClickListener and MultiTypeClickListener. The caller assigns items and
 * listener; assigning items does not notify the adapter.
 */
package com.vallabex.presenter.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.PaymentItem
import com.vallabex.databinding.PaymentInfoListItemUpdatedBinding
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setGone
import com.vallabex.domain.utils.setOnClickAction

class AvailablePaymentListAdapter(
    val context: Context,
    private val mode: Int
) : RecyclerView.Adapter<AvailablePaymentListAdapter.PaymentVH>() {
    var items: List<PaymentItem> = arrayListOf()
    var listener: OnPaymentListItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PaymentVH, position: Int) {
        val item = items[position]

        holder.binding.info.setOnClickAction {
            listener?.onPaymentClicked(items[position])
        }
        // If the converted code is not a whole number, the fallback 2 is used, so a result like
        // "abc" still binds with 2.
        val intval = Utils.convertPaymentCode(item.paymentTypeFlag).toIntOrNull() ?: 2
        Utils.bindPaymentMethod(context, holder.binding.paymentIcon, holder.binding.paymentName, intval)

        // This runs after bindPaymentMethod so that for flags 1 and 7 the card type replaces the
        // generic name it set.
        if (item.paymentTypeFlag == 1 || item.paymentTypeFlag == 7)
            holder.binding.paymentName.setText(item.cardType)

        // Rows are recycled, so visibility is set in both branches; otherwise a reused row could
        // keep an info button it should not have.
        if (item.paymentTypeFlag == 6) {
            holder.binding.info.setVisibility(View.VISIBLE)
        } else {
            holder.binding.info.setGone()
        }

        // Mode 0 marks the unavailable payment entry (-2) as not selectable
        if (item.paymentTypeFlag == -2) {
            if (mode == 0) {
                holder.binding.radioButton.setChecked(false)
                holder.binding.llNotPaymentAvailable.setVisibility(View.VISIBLE)
            } else {
                // In any mode other than 0, the -2 entry is bound like every other entry.
                holder.binding.radioButton.setChecked(item.defaultCard == 1)
                holder.binding.llNotPaymentAvailable.setGone()
            }

        } else {
            // The radio button is checked only when defaultCard is exactly 1.
            holder.binding.radioButton.setChecked(item.defaultCard == 1)
            holder.binding.llNotPaymentAvailable.setGone()
        }

        // The bound position is captured in new listeners on every bind, replacing the ones from
        // the row's previous item.
        holder.binding.radioButton.setOnClickListener(PaymentClickListener(holder, this, position))
        holder.itemView.setOnClickListener(MultiTypeClickListener(this, position, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentVH =
        PaymentVH(
            PaymentInfoListItemUpdatedBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.payment_info_list_item_updated,
                    parent,
                    false
                )
            )
        )

    class PaymentVH(val binding: PaymentInfoListItemUpdatedBinding) :
        RecyclerView.ViewHolder(binding.root)


    interface OnPaymentListItemClickListener {
        fun onPaymentClicked(paymentItem: PaymentItem)

        fun onPaymentAt(paymentItem: PaymentItem, position: Int)
    }
}
