/*
 * Binds a list of place search results to rows that show a pin icon, the place name and its
 * formatted address. A tapped row hands its result to an optional listener. The caller owns the
 * results list and must assign it before the list is laid out.
 */
package com.vallabex.presenter.view.favourite_location

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.PlacesSearchResult
import com.vallabex.databinding.ListItemSearchItemBinding
import com.vallabex.domain.utils.setOnSafeClickListener

class FavouriteLocationSearchAdapter : RecyclerView.Adapter<FavouriteLocationSearchAdapter.RHViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for the item count, because reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var results: ArrayList<PlacesSearchResult>
    var clickListener: OnSearchItemClickListener? = null

    inner class RHViewHolder(val binding: ListItemSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RHViewHolder {
        val binding =
            ListItemSearchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RHViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RHViewHolder, position: Int) {
        val searchItem = results[position]

        val binding = holder.binding
        binding.imageView8.setImageResource(R.drawable.ic_place_black_24dp)

        binding.address.text = searchItem.name
        binding.addressLine.text = searchItem.formattedAddress

        // The click handler keeps the result bound at this position, and when no listener is set a
        // tap does nothing.
        holder.itemView.setOnSafeClickListener {
            clickListener?.onItemClick(searchItem)
        }
    }

    interface OnSearchItemClickListener {
        fun onItemClick(item: PlacesSearchResult)
    }

}
