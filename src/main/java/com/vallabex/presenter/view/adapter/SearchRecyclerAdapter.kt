/*
 * Shows place search results as a list, each row with an icon, a name and a formatted address.
 * setSearchResults replaces the list, drops later results that share a location, and redraws. A
 * row click hands its result to itemClickListener if one is set.
 */
package com.vallabex.presenter.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallabex.R
import com.vallabex.data.networkPojo.PlacesSearchResult
import com.vallabex.databinding.ListItemSearchItemBinding
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setClickListener
import kotlin.math.min

@Suppress("UNUSED_EXPRESSION")
class SearchRecyclerAdapter () : RecyclerView.Adapter<SearchRecyclerAdapter.SearchViewHolder>() {

    var itemClickListener: OnSearchItemClickListener? = null
    /**
     * Set only by setSearchResults, which must run before the list is measured, or reading this
     * throws.
     */
    private lateinit var searchResults: ArrayList<PlacesSearchResult>


    fun setSearchResults(placesSearchResults: ArrayList<PlacesSearchResult>){
        searchResults = placesSearchResults
        try {
            // keep only the first result for each location
            val seen = HashSet<Any?>()
            // Example: results A and B at one latLng and C at another leave A and C. Results with
            // a null latLng also collapse to the first one. If filtering throws, the unfiltered
            // list assigned above stays.
            searchResults = ArrayList(placesSearchResults.filter { seen.add(it.latLng) })
        } catch (ex: Exception){
            Utils.logError(ex)
        }
        notifyDataSetChanged()
    }


    /**
     * Shows at most 15 rows, even when more results remain.
     */
    override fun getItemCount(): Int =
        min(15,searchResults.size)

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.binding.apply {
            val result = searchResults[position]
            try {
                imageView8.setImageResource(R.drawable.ic_navigation)
                address.text = result.name
                addressLine.text = result.formattedAddress

                holder.itemView.setClickListener {
                    itemClickListener?.onItemClick(result)
                }
            } catch (e: Exception){
                Utils.logError(e)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder =
        SearchViewHolder(
            ListItemSearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
        )

    fun interface OnSearchItemClickListener {
        fun onItemClick(result: PlacesSearchResult)
    }

    inner class SearchViewHolder(val binding: ListItemSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
