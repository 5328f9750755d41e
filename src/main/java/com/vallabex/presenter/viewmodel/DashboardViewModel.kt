/*
 * Exposes dashboard data to the UI as LiveData, each stream filled by collecting a Flow from
 * Repository. Each loader launches a coroutine in viewModelScope that starts the collection with
 * launchIn(viewModelScope) and then finishes, so results arrive asynchronously and every call adds
 * another collector. All collectors and their LiveData are cancelled with the ViewModel's scope.
 * refreshDashboard fires two of these loaders using the stored access token, and scheduleTime
 * reads Prefs directly.
 */
package com.vallabex.presenter.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.vallabex.data.networkPojo.UpdatePushTokenBody
import com.vallabex.data.networkPojo.accepted_response.AcceptedResponse
import com.vallabex.data.networkPojo.accessTokenLogin.Status
import com.vallabex.data.networkPojo.app_icons.AppIconResponse
import com.vallabex.data.networkPojo.inappcalling.AccessToken
import com.vallabex.data.networkPojo.retrofit_2_models.BookClass
import com.vallabex.data.networkPojo.retrofit_2_models.WalletHistoryR2
import com.vallabex.data.networkPojo.specialInstructionsPopUp.SpecialInstructionsPopUp
import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.data.networkPojo.AnnouncementBoardData
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.models.ScheduleRideHistoryResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * The injected Context is cast to Application, so it must be the application context or
 * construction throws ClassCastException.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    context: Context,
    repository: Repository,
    prefs: Prefs
) : BaseViewModel(context as Application, repository, prefs) {

    /**
     * Holds every DataState the flow emits, so observers can see each state in sequence.
     */
    val walletHistory = MutableLiveData<DataState<WalletHistoryR2>>()
    /**
     * Calling this twice starts two collections that both write to walletHistory, and their
     * emissions may interleave.
     */
    fun walletHistory(userID: String?) {
        viewModelScope.launch {
            repository.getNotificationList(userID)
                .onEach {
                    walletHistory.setValue(it)
                }.launchIn(viewModelScope)
        }
    }

    val userStatus = MutableLiveData<DataState<Status>>()
    fun getUserStatus(userID: String?) {
        viewModelScope.launch {
            repository.fetchRideStatusById(userID)
                .onEach {
                    userStatus.setValue(it)
                }.launchIn(viewModelScope)
        }
    }

    val specialInstructionsPopUp = MutableLiveData<DataState<SpecialInstructionsPopUp>>()
    fun specialInstructionsPopUP(key: String?) {
        viewModelScope.launch {
            repository.fetchCancelFee(key)
                .onEach {
                    specialInstructionsPopUp.setValue(it)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Runs on Dispatchers.IO; any returned value is ignored and nothing is posted to a LiveData.
     */
    fun updatePushToken(updatePushTokenBody: UpdatePushTokenBody?) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updatePushToken(updatePushTokenBody)
        }
    }


    val announcementBoard = MutableLiveData<DataState<AnnouncementBoardData>>()
    fun announcementBoard(userID: String?) {
        viewModelScope.launch {
            repository.deleteAccount(userID)
                .onEach {
                    announcementBoard.setValue(it)
                }.launchIn(viewModelScope)
        }
    }

    val appIcons = MutableLiveData<DataState<List<AppIconResponse>>>()
    fun appIconApi(vehicleTypeID: String?) {
        // The repository call runs on IO, but launchIn(viewModelScope) collects in
        // viewModelScope's own context rather than the IO one, so setValue runs where the scope
        // dispatches.
        viewModelScope.launch(Dispatchers.IO) {
            repository.fetchRideInvoice(vehicleTypeID)
                .onEach {
                    appIcons.setValue(it)
                }.launchIn(viewModelScope)
        }
    }


    val expiredFare = MutableLiveData<DataState<ExpiredFare>>()
    /**
     * Unlike the other loaders, this returns the outer Job, but cancelling it does not stop the
     * collection started by launchIn, which belongs to viewModelScope.
     */
    fun getExpiredFareData(requestId: String?) = viewModelScope.launch {
        repository.fetchVehicleTypes(requestId)
            .onEach {
                expiredFare.setValue(it)
            }.launchIn(viewModelScope)
    }

    fun cachePlaceLog(driverId: String?, user_id: String, lat: String, lng: String, address: String, event: String?
    ) {
        // The flow is still collected so that the repository work runs, even though each value is
        // discarded.
        viewModelScope.launch {
            // The response is not observed.
            repository.fetchRideOffers(driverId,user_id,lat,lng,address,event).onEach {

            }.launchIn(viewModelScope)
        }
    }


    val acceptedPushInfo = MutableLiveData<DataState<AcceptedResponse>>()
    fun getAcceptedPushInfo(request_id: String?
        , userId: String?
        , noti_key: String) {
        viewModelScope.launch {
            // The second argument is fixed at 0 for every call.
            repository.fetchDriverRating(request_id, 0, userId, noti_key)
                .onEach {
                    acceptedPushInfo.setValue(it)
                }.launchIn(viewModelScope)
        }
    }

    val cachePlaceLog = MutableLiveData<DataState<ResponseBody>>()

    val scheduleRidesCount = MutableLiveData<DataState<ScheduleRideHistoryResponse>>()
    fun getScheduleRidesCount() {
        viewModelScope.launch {
            repository.fetchScheduleRidesCount()
                .onEach {
                    scheduleRidesCount.setValue(it)
                }.launchIn(viewModelScope)
        }
    }

    val rideHistory = MutableLiveData<DataState<BookClass>>()
    // limit is not used; a fixed page of 50 entries of type "0" is requested.
    fun getRideHistory(
        limit: Int,
        userId: String?
    ) {
        viewModelScope.launch {
            repository.fetchScheduledRides(50, 0,userId, "0")
                .onEach {
                    rideHistory.setValue(it)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * The type parameter is nullable, so a DataState here may carry a null token.
     */
    val brarotroWebRtcToken = MutableLiveData<DataState<AccessToken?>>()
    fun getMyBrarotroWebRTCToken() {
        viewModelScope.launch {
            repository.fetchCurrentRide()
                .onEach {
                    brarotroWebRtcToken.setValue(it)
                }.launchIn(viewModelScope)
        }
    }

    /** The scheduled ride's time stored with the accepted ride's info, "-1" or "" when it isn't scheduled. */
    val scheduleTime: String? get() = prefs.getString("SCHEDULE_TIME", "")

    /** Fetches on each resume what the dashboard observes and nothing else asks for: the pop-up and the fare expiry time. */
    fun refreshDashboard() {
        // The same access token is passed below as both the pop-up key and the expired-fare
        // request id.
        val accessToken = Utils.getAccessToken(getApplication())
        // Both loaders start independent collections, and neither waits for the other, so their
        // results can arrive in either order.
        specialInstructionsPopUP(accessToken)
        getExpiredFareData(accessToken)
    }
}
