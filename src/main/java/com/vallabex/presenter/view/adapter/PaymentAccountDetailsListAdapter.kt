/*
 * Shows payment methods, each with an icon and label drawn by Utils.bindPaymentMethod and a
 * details line. A listener set through the setter or the public field is told which item was
 * tapped. Callers replace items directly.
 */
package com.vallabex.presenter.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.data.networkPojo.PaymentItem
import com.vallabex.databinding.PaymentAccountDetailsItemBinding
import com.vallabex.domain.utils.Utils

class PaymentAccountDetailsListAdapter(private val context: Context) : RecyclerView.Adapter<PaymentAccountDetailsListAdapter.PaymentVH>() {

    interface OnPaymentListItemClickListener{
        fun onItemClick(paymentItem: PaymentItem)
    }

    var listener: OnPaymentListItemClickListener? = null

    var items: List<PaymentItem> = listOf()
    class PaymentVH(val binding: PaymentAccountDetailsItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun getItemCount(): Int = items.size
    fun setOnPaymentListItemClickListener(listener: OnPaymentListItemClickListener){
        this.listener = listener
    }

    override fun onBindViewHolder(holder: PaymentVH, position: Int) {
        val item = items[position]
        with(holder.binding){
            Utils.bindPaymentMethod(
                context, image, label, Utils.convertPaymentCode(item.paymentTypeFlag).toIntOrNull() ?: 2
            )
            // Null details show as empty text, so a recycled row never keeps the previous item's
            // details.
            details.text = item.details ?: ""
        }

        holder.itemView.setOnClickListener {
            listener?.onItemClick(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PaymentVH {
        // Inflates with the context held by the adapter rather than the parent's.
        val binding = PaymentAccountDetailsItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return PaymentVH(binding)
   }

}
