/*
 * Lets a rider either see the outcome of a cancellation fee review or submit a new one. onCreate
 * inflates the layout, then subscribes to the view model's cancellationFeeResult. It then picks
 * which status panel to show from the "reviewStatus" extra and wires up the buttons. Submitting
 * first checks the reason, then asks for confirmation in a bottom sheet; the sheet's listener
 * sends the request. The answer comes back through the observer, which toggles the submit button
 * and progress dialog and closes the screen on success.
 */
package com.vallabex.presenter.view.drawer_menu.rides

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.viewModels
import com.vallabex.R
import com.vallabex.data.networkPojo.SubmitReviewCancellationFeeBody
import com.vallabex.databinding.ActivityReviewCancellationFeeBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.setDebouncedClick
import com.vallabex.presenter.view.auth.RadioCheckedListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetActionListener
import com.vallabex.presenter.view.bottomsheet.BottomSheetDialogMaster
import com.vallabex.presenter.view.bottomsheet.BottomSheetType
import com.vallabex.presenter.view.payments.PaymentReviewViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReviewCancellationFeeActivity : Hilt_ReviewCancellationFeeActivity() {

    /**
     * Set only in onCreate, so reading it before inflation throws
     * UninitializedPropertyAccessException; getLogoImageView and setupView both depend on it.
     */
    lateinit var binding: ActivityReviewCancellationFeeBinding
    private val viewModel: PaymentReviewViewModel by viewModels()
    /**
     * An empty value blocks submission. It is public and mutable, so code outside this class can
     * set it as well as the text input.
     */
    var reason: String = ""

    /**
     * Returns the toolbar's back icon from the inflated layout, so it needs binding to be set.
     */
    override fun getLogoImageView(): ImageView =
        binding.toolbar.backIcon

    /**
     * Replaces the toolbar title with the cancellation fee string.
     */
    override fun setupView() {
        binding.toolbar.titleText.setText(getString(R.string.cancellation_fee))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReviewCancellationFeeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // LOADING disables the submit button so a second tap cannot send a duplicate request while
        // one is running. FAILURE and EXCEPTION are handled the same way. Any other state type
        // changes nothing.
        viewModel.cancellationFeeResult.observe(this@ReviewCancellationFeeActivity)
        { state ->
            if (state is DataState.LOADING) {
                binding.submitBtn.isEnabled = false
                binding.submitBtn.isClickable = false
                showProgressDialog("Submitting...")
            } else if (state is DataState.SUCCESS) {
                dismissProgressDialog()
                binding.submitBtn.isEnabled = true
                binding.submitBtn.isClickable = true
                Toast.makeText(this, "Review submitted", Toast.LENGTH_SHORT).show()
                this.onBackPressed()
            } else if (state is DataState.FAILURE) {
                dismissProgressDialog()
                binding.submitBtn.isEnabled = true
                binding.submitBtn.isClickable = true
                Toast.makeText(this, getString(R.string.some_error_occured_toast), Toast.LENGTH_LONG).show()
            } else if (state is DataState.EXCEPTION) {
                dismissProgressDialog()
                binding.submitBtn.isEnabled = true
                binding.submitBtn.isClickable = true
                Toast.makeText(this, getString(R.string.some_error_occured_toast), Toast.LENGTH_LONG).show()
            }
        }

        // Show the panel that matches the current status of the review
        if (intent.hasExtra("reviewStatus")){
                // The extra is read again in each branch with default 0. Status 0 shows the
                // pending panel and hides the default view and OK button. Statuses 1 to 4 each
                // show their own panel with reviewDate built into the text, but they leave the
                // default view and OK button as they are. Any other number shows no extra panel.
                if (intent.getIntExtra("reviewStatus", 0) == 0){
                    binding.pendingView.visibility = View.VISIBLE
                    binding.defaultView.visibility = View.GONE
                    binding.okBtn.visibility = View.GONE
                }else if(intent.getIntExtra("reviewStatus", 0) == 1){
                    binding.submittedText.text = "Your cancellation fee review for this ride was submitted successfully on " + intent.getStringExtra("reviewDate") + "\nCome back here to check the status of our review"
                    binding.submittedView.visibility = View.VISIBLE
                }else if(intent.getIntExtra("reviewStatus", 0) == 2){
                    binding.notApplicableText.text = "We have reviewed your cancellation fee upon your request on " + intent.getStringExtra("reviewDate") + ", and found that the cancellation fee for this ride is applicable to you"
                    binding.notApplicableView.visibility = View.VISIBLE
                }else if(intent.getIntExtra("reviewStatus", 0) == 3){
                    binding.removedText.text = "We have reviewed your cancellation fee upon your request on " + intent.getStringExtra("reviewDate") + "\nWe appreciate your feedback on this cancellation fee, " +
                            "we have removed your cancellation fee based on our review"
                    binding.removedView.visibility = View.VISIBLE
                }else if(intent.getIntExtra("reviewStatus", 0) == 4){
                    binding.refundText.text = "We have reviewed your cancellation fee upon your request on " + intent.getStringExtra("reviewDate") + "\nWe appreciate your feedback on this cancellation, " +
                            "we will send you a refund promo code via text message, please check your phone's text messages and apply the refund promo code."
                    binding.refundView.visibility = View.VISIBLE
                }
            }

        binding.submitBtn.setDebouncedClick {
            // When the input field is visible, its text replaces any earlier reason. Blank text
            // stops here, even if reason was already non-empty.
            if (binding.reasonInput.visibility == View.VISIBLE) {
                val reasonFromInput = binding.reasonInput.text.toString()
                if (!reasonFromInput.isBlank()) {
                    reason = reasonFromInput
                } else {
                    Toast.makeText(this, "Please specify reason", Toast.LENGTH_LONG).show()
                    return@setDebouncedClick
                }
            }

            // When the input is hidden, reason must already have been set elsewhere, for example
            // by the radio group listener path.
            if (reason.isBlank()){
                Toast.makeText(this, "Please select reason", Toast.LENGTH_LONG).show()
            }else {
                // A missing extra becomes an empty string, so the confirmation text would read
                // like " drove  for this trip on ".
                val driverName = intent.getStringExtra("driverName") ?: ""
                val time = intent.getStringExtra("time") ?: ""
                val date = intent.getStringExtra("date") ?: ""
                val bottomSheet = BottomSheetDialogMaster(
                    BottomSheetType.TYPE_TWO(
                        "Do you want to submit your cancellation fee review?",
                        driverName + " drove " + time + " for this trip on " + date +
                                " \n\nYour cancellation fee provides compensation for his time and effort, do you want to continue submitting your review?",
                        "Yes, Submit",
                        "No",
                    ), object : BottomSheetActionListener {

                        override fun onActionJ() {

                            // Reads reason when the callback runs, not when the sheet is built.
                            // The !! throws a NullPointerException if the engagementID extra is
                            // missing.
                            viewModel.submitReviewCancellationFee(SubmitReviewCancellationFeeBody(Utils.getAccessToken(this@ReviewCancellationFeeActivity), intent.getStringExtra("engagementID")!!, reason))
                        }

                    }, viewModel
                )
                // Stops the sheet from being closed by a back press or an outside tap, so the user
                // must pick one of its buttons.
                bottomSheet.isCancelable = false
                bottomSheet.show(supportFragmentManager, "TAG")

            }
        }

        // Closes the screen the same way the success path does. Status 0 hides this button.
        binding.okBtn.setDebouncedClick {
            onBackPressed()
        }

        (findViewById<View>(R.id.radioGroup) as RadioGroup).setOnCheckedChangeListener(
            RadioCheckedListener(
                this,
                2
            )
        )
    }
}
