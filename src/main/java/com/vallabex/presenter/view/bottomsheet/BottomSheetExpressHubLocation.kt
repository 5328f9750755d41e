/*
 * Shows a searchable bottom sheet of hubs, with the given title and subtitle, on top of the
 * hosting search screen. The adapter starts empty and receives the full items list once the view
 * exists. Typing in the search box replaces the adapter's list with a filtered copy, which is
 * always computed from the original items. Choosing a hub writes it into the host
 * SearchActivityNew as either the pickup or the destination, depending on the host's isConnected
 * flag, and then closes the sheet. On show, the sheet's height is set to 60% of the screen.
 */
package com.vallabex.presenter.view.bottomsheet

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallabex.R
import com.vallabex.data.networkPojo.hub_location.HubDetails
import com.vallabex.databinding.BottomSheetExpressHubBinding
import com.vallabex.domain.utils.Constants
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.onSafeClick
import com.vallabex.presenter.view.adapter.ExpressHubLocationAdapter
import com.vallabex.presenter.view.search.SearchActivityNew

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

@AndroidEntryPoint
class BottomSheetExpressHubLocation(
    private val title: String,
    private val items: ArrayList<HubDetails>,
    private val subtitle: String
) : Hilt_BottomSheetExpressHubLocation() {
    private lateinit var binding: BottomSheetExpressHubBinding
    /**
     * Created lazily with an empty hub list; onViewCreated assigns items before the list is shown.
     */
    private val adapter by lazy { ExpressHubLocationAdapter().apply { hubs = arrayListOf() } }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { dialog ->
                val bottomSheet =
                    (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                        com.google.android.material.R.id.design_bottom_sheet
                    )
                bottomSheet?.let {
                    val screenHeight =
                        Resources.getSystem().displayMetrics.heightPixels
                    // The container height and the peek height both become 60% of the display
                    // height (e.g. 2400 px gives 1440 px), and the sheet opens expanded.
                    val peekHeight = (screenHeight * 0.6).toInt()
                    it.layoutParams.height = peekHeight
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = peekHeight
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so that theme already holds SheetDialog when onCreateDialog runs.
        setStyle(STYLE_NORMAL, R.style.SheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BottomSheetExpressHubBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
        binding.hubsList.adapter = adapter
        binding.hubsList.layoutManager = LinearLayoutManager(requireContext())
        adapter.listener =
            object : ExpressHubLocationAdapter.ExpressHubListener {
                // If the host activity is null, nothing is written, but the sheet is still
                // dismissed at the end.
                override fun onHubSelected(hubDetails: HubDetails) {
                    (activity as SearchActivityNew?)?.let { activity ->
                        if (activity.isConnected) {
                            // When isConnected is true, the hub becomes the pickup: it sets the
                            // field text, Data.pickupLatLng and Data.pickup_address. Both
                            // coordinates must be non-null on this path.
                            activity.binding.etLocation.setText(hubDetails.hubName)
                            Data.pickupLatLng = LatLng(hubDetails.baseLatitude!!, hubDetails.baseLongitude!!)
                            Data.pickup_address = hubDetails.hubName
                        } else {
                            // Otherwise the hub becomes the destination. Missing coordinates fall
                            // back to 0.0, both in Data.destinationLatLng and in the strings saved
                            // under the SP_C_DESTINATION_LAT and SP_C_DESTINATION_LONG preference
                            // keys.
                            activity.binding.etLocationDest.setText(hubDetails.hubName)
                            Data.destinationLatLng =
                                LatLng(hubDetails.baseLatitude ?: 0.0, hubDetails.baseLongitude ?: 0.0)
                            activity
                                .searchViewModel
                                .prefs.putString(
                                "SP_C_DESTINATION_LAT",
                                hubDetails.baseLatitude?.toString() ?: "0.0"
                            )
                            activity
                                .searchViewModel
                                .prefs.putString(
                                "SP_C_DESTINATION_LONG",
                                hubDetails.baseLongitude?.toString() ?: "0.0"
                            )
                            Data.destination_address = hubDetails.hubName
                            // Data.destination_address is set before openMapWithDestination is
                            // called, while Constants.hubDetails is set only after that call
                            // returns.
                            activity.openMapWithDestination()
                            Constants.hubDetails = hubDetails
                        }
                    }
                    dismiss()
                }
            }
        adapter.hubs = items
        adapter.notifyDataSetChanged()
        binding.toolbar.backIcon.onSafeClick { dismiss() }
        // Filtering runs in afterTextChanged, once per edit. It always starts from items rather
        // than from the adapter's current list, so deleting characters widens the results again.
        binding.searchEdit.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val query = s.toString()
                    val filteredList = arrayListOf<HubDetails>()
                    if (query.isNotEmpty()) {
                        val lowerCaseQuery = query.lowercase(Locale.getDefault())
                        // An item is kept when the lowercased query contains its lowercased
                        // hubName or billingAddress, not the reverse. With hubName "Central", the
                        // query "central depot" keeps it, but "cen" does not unless the
                        // billingAddress is found inside "cen".
                        items.forEach { item ->
                            when {
                                // Check if query contains hubName
                                item.hubName != null &&
                                        lowerCaseQuery.contains(
                                            item.hubName
                                                ?.lowercase(
                                                    Locale.getDefault()
                                                )
                                                .toString()
                                        ) -> {
                                    filteredList.add(item)
                                    // Returning from the forEach lambda skips the billingAddress
                                    // check, so an item is added at most once.
                                    return@forEach
                                }
                                // Check if query contains billingAddress
                                item.billingAddress != null &&
                                        lowerCaseQuery.contains(
                                            item.billingAddress
                                                ?.lowercase(
                                                    Locale.getDefault()
                                                )
                                                .toString()
                                        ) -> {
                                    filteredList.add(item)
                                    return@forEach
                                }
                            }
                        }
                        // On each keystroke, the whole list is replaced and redrawn with
                        // notifyDataSetChanged.
                        adapter.hubs = filteredList
                        adapter.notifyDataSetChanged()
                    } else {
                        // An empty query shows every hub again.
                        adapter.hubs = items
                        adapter.notifyDataSetChanged()
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    // No implementation required
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // No implementation required
                }
            }
        )
    }
}
