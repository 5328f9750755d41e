/*
 * Bottom sheet that lets the user pick a parcel category, describe an Others item if chosen and
 * enter a declared value, then saves these with the receiver details from the constructor.
 * Selection state lives in two locals of onViewCreated; the adapter listener writes them and the
 * confirm handler reads them. Confirm validates, writes each field through the view model's
 * putString, dismisses and calls onConfirm, while cancelling or the back icon calls onDismiss
 * instead.
 */
package com.vallabex.presenter.view.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallabex.R
import com.vallabex.data.networkPojo.ParcelType
import com.vallabex.databinding.DialogParcelTypeBinding
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.clearError
import com.vallabex.domain.utils.setOnSafeClickListener
import com.vallabex.presenter.view.adapter.ParcelTypeAdapter
import com.vallabex.presenter.viewmodel.BaseViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * selectedType and parcelValue only prefill the list highlight and the value field; the other
 * strings are saved unchanged on confirm.
 */
@AndroidEntryPoint
class BottomSheetParcelType(
    private val receiver_name: String,
    private val phone: String,
    private val commentsString: String,
    private val receiverAddressString: String,
    private val passengerScreenMode: PassengerScreenMode,
    private val selectedType: String,
    private val parcelValue: String,
    private val onConfirm: (Unit) -> Unit,
    private val onDismiss: (Unit) -> Unit
) : Hilt_BottomSheetParcelType() {

    /**
     * Set in onCreateView; being lateinit, any access before that throws.
     */
    private lateinit var binding: DialogParcelTypeBinding

    /**
     * Scoped to this fragment by viewModels() and used only to store the confirmed fields.
     */
    private val viewModel: BaseViewModel by viewModels()

    /**
     * Runs when the dialog is cancelled, such as by back press or an outside tap, so the caller is
     * told about that exit too.
     */
    override fun onCancel(dialog: DialogInterface) {
        onDismiss(Unit)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, for the rounded theme to apply.
        setStyle(STYLE_NORMAL, R.style.RoundBottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogParcelTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        val dialog = dialog as BottomSheetDialog
        val behavior = dialog.behavior
        // Opens fully expanded with dragging off, so it cannot be swiped down; it closes only
        // through the back icon, confirm or cancellation.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false

        // Both start empty, so confirm reports missing information until a row is tapped in this
        // view, even when selectedType already highlights one.
        var selectedParcelType = ""
        var selectedValue: ParcelType? = null

        // Initialize RecyclerView
        val adapter = ParcelTypeAdapter().apply {
            this.items = ArrayList()
            this.selectedName = ""
        }
        
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.listener = object : ParcelTypeAdapter.ParcelTypeListener {
            override fun onParcelTypeSelected(parcelType: ParcelType) {
                // "Others" needs a free-text description instead of the type name
                if (parcelType.id == 10) {
                    binding.TLotherDetails.visibility = View.VISIBLE
                    // Cleared so an earlier pick does not carry over; confirm fills it from
                    // otherDetailsInput.
                    selectedParcelType = ""
                } else {
                    // Switching away from Others empties its text and clears its error; the
                    // field's visibility is not changed here.
                    binding.otherDetailsInput.setText("")
                    binding.TLotherDetails.clearError()
                    selectedParcelType = parcelType.name
                }
                selectedValue = parcelType
            }
        }

        // Populate Data - Accessing Drawables by ID
        val types = arrayListOf(
            ParcelType(1, "Documents", "No passport or bank cheques", R.drawable.ic_documents),
            ParcelType(2, "Fashion & Accessories", "Clothes, shoes, cosmetic etc", R.drawable.ic_fashion_accessories),
            ParcelType(3, "Electronics & Gadgets", "Electronic devices, bubble wrapped", R.drawable.ic_electronics_gadget),
            ParcelType(4, "Gifts", "Flowers, Cards, Chocolates, bubble wrapped", R.drawable.ic_gifts),
            ParcelType(5, "Food Items", "Properly packed and sealed", R.drawable.ic_food),
            ParcelType(6, "Groceries", "Properly packed and sealed", R.drawable.ic_groceries),
            ParcelType(7, "Books and Stationery", "Poly wrapped", R.drawable.ic_book_stationary),
            ParcelType(8, "Package", "Non-perishable goods, no food item", R.drawable.ic_package),
            ParcelType(9, "Fragile Item", "Glass item, decor item, bubble wrapped", R.drawable.ic_fragile_item),
            ParcelType(10, "Others", "Other items", R.drawable.ic_others)
        )

        adapter.items = types
        // Highlights the earlier choice by name; notifyDataSetChanged redraws every row after both
        // assignments.
        adapter.selectedName = selectedType
        adapter.notifyDataSetChanged()
        
        binding.valueLayout.editText?.setText(
            parcelValue
        )


        binding.toolbar.backIcon.setOnSafeClickListener {
            // dismiss() does not go through onCancel, so onDismiss is called here directly.
            dismiss()
            onDismiss(Unit)
        }

        binding.confirmBtn.setOnSafeClickListener {
            // Confirm acts only in P_INITIAL; in any other mode the tap does nothing and the sheet
            // stays open.
            if (passengerScreenMode == PassengerScreenMode.P_INITIAL) {
                // Others with blank text is rejected here, before the general empty check below.
                if (selectedValue != null && selectedValue!!.id == 10 && binding.otherDetailsInput.text.toString().isBlank()) {
                    Toast.makeText(requireContext(), "Please provide information", Toast.LENGTH_SHORT).show()
                } else {
                    if (selectedValue != null && selectedValue!!.id == 10) {
                        selectedParcelType = binding.otherDetailsInput.text.toString()
                    }
                    // Empty here means no row has been tapped since the sheet opened.
                    if (selectedParcelType == "") {
                        Toast.makeText(requireContext(), "Please provide information", Toast.LENGTH_SHORT).show()
                    } else {
                        val num: Editable? = binding.valueLayout.editText?.text
                        if (num != null) {
                            // A blank value skips only the value key; all the other keys are still
                            // written.
                            if (num.toString().isNotBlank()) {
                                try {
                                    // For example "2500" shows the toast and returns before
                                    // anything is saved, "1500" passes, and "abc" throws, is
                                    // caught and is stored as typed.
                                    if (num.toString().toInt() > 2000) {
                                        Toast.makeText(requireContext(), "Product value can not exceed 2000", Toast.LENGTH_SHORT).show()
                                        return@setOnSafeClickListener
                                    }
                                } catch (e: Exception) { /* ignore */ }
                                viewModel.putString(
                                    "SP_AKHON_VALLABEX_PARCEL_VALUE",
                                    num.toString()
                                )
                            }
                        }
                        viewModel.putString(
                            "SP_AKHON_VALLABEX_RECEIVER_NAME",
                            receiver_name
                        )
                        viewModel.putString(
                            "SP_AKHON_VALLABEX_RECEIVER_PHONE_NO",
                            phone
                        )
                        viewModel.putString(
                            "SP_AKHON_VALLABEX_PARCEL_TYPE",
                            selectedParcelType
                        )
                        // Weight and quantity are fixed strings, not read from any input.
                        viewModel.putString(
                            "SP_AKHON_VALLABEX_PARCEL_WEIGHT",
                            "5"
                        )
                        viewModel.putString(
                            "SP_AKHON_VALLABEX_PARCEL_QUANTITY",
                            "1"
                        )
                        viewModel.putString(
                            "SP_AKHON_VALLABEX_PARCEL_COMMENTS",
                            commentsString
                        )
                        viewModel.putString(
                            "SP_AKHON_VALLABEX_PARCEL_ADDRESS",
                            receiverAddressString
                        )
                        // The sheet is dismissed before onConfirm runs.
                        dismiss()
                        onConfirm(Unit)
                    }
                }
            }
        }
    }
}
