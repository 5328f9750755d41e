/*
 * Books a ride with a chosen driver. The fare extras are read lazily and the final fare is shown.
 * The code entry and the confirm button are handed to MapMarkerListener and OnCreateAction, which
 * act back on this screen. ChooseDriverViewModel's requestState drives a progress bar and
 * messages. Even a SUCCESS passes through onRequestAccepted, which keeps the screen open when the
 * code is refused. While the screen is active, pushes from CustomerApp go to
 * ObserveLiveDataAction.
 */
package com.vallabex.presenter.view.maps

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.vallabex.CustomerApp
import com.vallabex.data.networkPojo.retrofit_2_models.RequestRideClass
import com.vallabex.databinding.ActivityChooseDriverBinding
import com.vallabex.domain.common.DataState
import com.vallabex.domain.common.PassengerScreenMode
import com.vallabex.domain.utils.Data
import com.vallabex.presenter.viewmodel.ChooseDriverViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Books a ride with a driver the passenger picks by the driver's code: the fare comes from the
 * vehicle chosen on the ride screen (intent extras), the code is typed in the OTP view, and the
 * confirm button sends the request (OnCreateAction). An accepted request continues on the ride
 * screen.
 */
@AndroidEntryPoint
class ChooseDriver : Hilt_ChooseDriver() {

    lateinit var binding: ActivityChooseDriverBinding
    val chooseDriverViewModel: ChooseDriverViewModel by viewModels()
    /**
     * A missing extra gives 0.0. It is read from the intent only on first access.
     */
    val estimatedFare by lazy { MutableStateFlow(intent.getDoubleExtra("ESTIMATED_FARE_INTENT_KEY", 0.0)) }
    /**
     * Falls back to the estimated fare. For example, with only ESTIMATED_FARE_INTENT_KEY = 250.0,
     * both flows hold 250.0; with neither extra, both hold 0.0.
     */
    val finalFare by lazy { MutableStateFlow(intent.getDoubleExtra("FINAL_FARE_INTENT_KEY", estimatedFare.value)) }

    override fun setupView() {}

    override fun getLogoImageView(): ImageView = binding.backBtn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseDriverBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        // Shown as the Double's plain text, so 250 reads "250.0", with no currency formatting.
        binding.fareText.text = finalFare.value.toString()
        binding.otpView.setOtpCompletionListener(MapMarkerListener(this))
        binding.confirmBtn.setOnClickListener { OnCreateAction(this).invoke(it) }
        chooseDriverViewModel.requestState.observe(this) { state ->
            binding.progressBar.visibility = if (state is DataState.LOADING) View.VISIBLE else View.GONE
            when (state) {
                is DataState.SUCCESS -> onRequestAccepted(state.data)
                is DataState.FAILURE -> showMessage(state.error, state.tittle, null)
                is DataState.EXCEPTION -> showMessage(state.error, null, null)
                else -> {}
            }
        }
        (application as CustomerApp).pushMessageLiveData.observe(this) { ObserveLiveDataAction(this).invoke(it) }
    }

    private fun onRequestAccepted(ride: RequestRideClass) {
        // A refused code (an error, or flag 400 with its reason) stays here to try another one.
        if (ride.error != null || ride.flag == 400) return showMessage(ride.error ?: ride.log.orEmpty(), null, null)
        // A reply without an engagement id leaves Data.cEngagementId as it was. The mode is set
        // before the ride screen starts, because MapScreenActivity reads CustomerApp.screenMode in
        // onCreate to choose its panels.
        ride.engagement_id?.let { Data.cEngagementId = it }
        (application as CustomerApp).screenMode = PassengerScreenMode.P_ASSIGNING
        // CLEAR_TOP returns to a ride screen already in the stack and removes whatever sits above
        // it, rather than stacking a second one.
        startActivity(Intent(this, MapScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    /** A message from the server or a push; [title] may be absent. */
    fun showMessage(message: String, title: String?, action: View.OnClickListener?) {
        // The alert with an action is used only when a listener is given; otherwise a plain alert
        // shows.
        if (action == null) showAlertPopup(title, message) else showAlertPopupWithAction(title, message, action)
    }
}
