/*
 * Collects the parcel receiver's name, phone, address and comments in a bottom sheet and hands a
 * finished request body to the caller. The constructor values prefill the fields once the view
 * exists. The submit button checks name and phone, takes the base request from the hosting
 * MapScreenActivity, overlays the four typed values, closes the sheet and then calls onSubmit.
 */
package com.vallabex.presenter.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.vallabex.R
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.databinding.BottomSheetParcelReceiverInfoBinding
import com.vallabex.presenter.view.maps.MapScreenActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Asks who receives the parcel before a parcel is requested. The fields start with the hub's
 * contact when the parcel goes to an express hub; [onSubmit] gets the request with the receiver's
 * details in it.
 */
@AndroidEntryPoint
class BottomSheetParcelReceiverInfo(
    private val name: String = "",
    private val phone: String = "",
    private val comments: String = "",
    private val address: String = "",
    private val onSubmit: (BaseRequestServiceBody) -> Unit = {}
) : Hilt_BottomSheetParcelReceiverInfo() {

    // Assigned in onCreateView, so it can only be read from that point on; onViewCreated depends
    // on that order.
    lateinit var binding: BottomSheetParcelReceiverInfoBinding
    /** The request code of the contacts permission asked for the receiver's number. */
    val permissionRequestCode = 999

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetParcelReceiverInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    // The prefill runs here because the fields exist only after onCreateView has returned the
    // inflated root.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.receiverNameET.setText(name)
        binding.receiverPhoneET.setText(phone)
        binding.receiverAddressET.setText(address)
        binding.commentsET.setText(comments)
        binding.submitBtn.setOnClickListener {
            val receiverName = binding.receiverNameET.text.toString().trim()
            val receiverPhone = binding.receiverPhoneET.text.toString().trim()
            // Only name and phone are required. A value of spaces only, e.g. "  ", trims to empty
            // and keeps the sheet open with a toast. Address and comments may be left empty.
            if (receiverName.isEmpty() || receiverPhone.isEmpty()) {
                Toast.makeText(requireContext(), "Please provide information", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The sheet must be shown from MapScreenActivity, since the cast fails for any other
            // host. copy keeps every other field of that activity's request and replaces only the
            // receiver fields and the comments.
            val body = (requireActivity() as MapScreenActivity).buildRequestBody().copy(
                receiverName = receiverName,
                receiverPhone = receiverPhone,
                receiverAddress = binding.receiverAddressET.text.toString().trim(),
                additionalComments = binding.commentsET.text.toString().trim()
            )
            // The sheet is dismissed before onSubmit runs, so the callback always finds it already
            // closed.
            dismiss()
            onSubmit(body)
        }
    }
}
