/*
 * Shows a bottom sheet that lists the given discount choices and reports the result through two
 * callbacks. Tapping a row stores that choice's type in Data.selectedDiscountChoice and restyles
 * the confirm button. Confirm only dismisses and calls onConfirm once some row has been tapped.
 * The back icon and a system cancel both end in onCancelCallback, and the sheet's height is fixed
 * to 60% of the screen when the dialog is shown.
 */
package com.vallabex.presenter.view.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.vallabex.R
import com.vallabex.data.networkPojo.discount_choice.DiscountChoice
import com.vallabex.databinding.DiscountChoiceTypeBinding
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.onSafeClick
import com.vallabex.presenter.view.adapter.DiscountChoiceAdapter

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BottomSheetDiscountChoice(
    private val arrayList: ArrayList<DiscountChoice>,
    private val onConfirm: ((Unit) -> Unit),
    private val onCancelCallback: (Unit) -> Unit
) : Hilt_BottomSheetDiscountChoice() {
    private lateinit var binding: DiscountChoiceTypeBinding
    /**
     * Set to true by the adapter listener and read by the confirm button; while it is false,
     * confirm taps do nothing.
     */
    private var hasSelection = false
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
                    // Both the container height and the peek height become 60% of the display
                    // height (e.g. 2000 px gives 1200 px), and the sheet opens fully expanded at
                    // that size.
                    val peekHeight = (screenHeight * 0.6).toInt()
                    it.layoutParams.height = peekHeight
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = peekHeight
                }
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs when the dialog is cancelled, such as by the system back key, but not on dismiss(),
        // so the back icon handler below calls the callback itself.
        onCancelCallback.invoke(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate so that theme already holds SheetDialog when onCreateDialog builds
        // the dialog.
        setStyle(STYLE_NORMAL, R.style.SheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DiscountChoiceTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter =
            DiscountChoiceAdapter().apply {
                choices = arrayListOf()
                selectedPosition = -1
            }
        binding.choicesList.adapter = adapter
        binding.choicesList.layoutManager = LinearLayoutManager(requireContext())
        adapter.listener =
            object : DiscountChoiceAdapter.DiscountChoiceListener {
                override fun onChoiceSelected(choice: DiscountChoice) {
                    // A choice with a null type is stored as an empty string.
                    Data.selectedDiscountChoice = choice.type ?: ""
                    binding.confirmBtn.setBackgroundResource(R.drawable.primary_btn_rounded_8_bg)
                    binding.confirmBtn.setTextColor(resources.getColor(R.color.white))
                    hasSelection = true
                }
            }
        adapter.choices = arrayList
        adapter.notifyDataSetChanged()
        binding.toolbar.backIcon.onSafeClick {
            dismiss()
            onCancelCallback.invoke(Unit)
        }
        // Dismisses before calling onConfirm, so the sheet is already closing when the caller
        // reads Data.selectedDiscountChoice.
        binding.confirmBtn.onSafeClick {
            if (hasSelection) {
                dismiss()
                onConfirm.invoke(Unit)
            }
        }
    }
}
