/*
 * Scroll listener that remembers the item count it last saw and a loading flag, so it requests one
 * page at a time.
 */
package com.vallabex.domain.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within VISIBLE_THRESHOLD rows of its end.
 * The first page (0) is loaded by the screen itself, so onLoadMore gets 1, 2, ...; no page is asked
 * for again until the list has grown. A list that shrinks (reloaded from the start) starts over.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {
    private var currentPage = 0
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            // An emptied list waits for its first page. A shorter list that is not empty may ask
            // for page 1 on this same scroll.
            loading = totalItemCount == 0
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // Fires when the last visible index plus 5 exceeds the count. With 20 rows, index 15 gives
        // 20 and waits; index 16 gives 21 and asks for the next page. If that page adds no rows,
        // loading stays true and nothing more is requested.
        if (!loading && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++
            loading = true
            onLoadMore(currentPage)
        }
    }

    private companion object {
        const val VISIBLE_THRESHOLD = 5
    }
}
