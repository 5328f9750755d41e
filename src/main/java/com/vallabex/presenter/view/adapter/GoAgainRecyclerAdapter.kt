/*
 * Shows at most the first two bookings as go-again rows, splitting each booking's to address into
 * two display lines. The list and listener are fixed when the adapter is built. Row taps go
 * through MultiTypeClickListener with this adapter and the bound position.
 */
package com.vallabex.presenter.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.GoAgainItem
import com.vallabex.data.networkPojo.retrofit_2_models.BookingDatum
import com.vallabex.databinding.ItemGoAgainRowBinding
import kotlin.math.min

class GoAgainRecyclerAdapter(
    private val context: Context,
    val items: List<BookingDatum>,
    val listener: OnGoAgainItemClickListener
) :
    RecyclerView.Adapter<GoAgainRecyclerAdapter.GoAgainVH>() {

    override fun getItemCount() = min(2, items.size)

    override fun onBindViewHolder(vh: GoAgainVH, position: Int) {
        val to = items[position].to ?: ""
        // With four or more comma parts, the last two go to destinationAddress and the rest to
        // pickupAddress. With fewer, the last part goes to destinationAddress and the first to
        // pickupAddress. For example, A, B, C, D gives C, D and A, B, and A, B gives B and A. A
        // single part, or a null to, puts the same text on both lines.
        val list = to.split(",").map { it.trim() }
        val (first, second) = when {
            list.size >= 4 -> Pair(list.drop(list.size - 2).joinToString(", "), list.dropLast(2).joinToString(", "))
            list.size < 4 -> Pair(list.drop(list.size - 1).joinToString(", "), list.firstOrNull())
            else -> Pair(to, to)
        }
        with(vh.binding){
            destinationAddress.text = first
            pickupAddress.text = second
            // The last argument picks which adapter's click case the shared listener runs
            root.setOnClickListener(
                MultiTypeClickListener(
                    this@GoAgainRecyclerAdapter,
                    position,
                    2
                )
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoAgainVH {
        return GoAgainVH(
            ItemGoAgainRowBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.item_go_again_row, parent, false)
            )
        )
    }

    class GoAgainVH(val binding: ItemGoAgainRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnGoAgainItemClickListener {
        fun onItemClick(item: GoAgainItem)
    }
}
