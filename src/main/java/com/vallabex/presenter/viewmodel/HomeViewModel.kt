/*
 * A Hilt view model that gives the UI one MutableLiveData<Any> result slot per remote operation.
 * Each public method starts a coroutine in viewModelScope and either passes its slot to an
 * inherited *Work helper along with the caller's arguments, or collects a repository Flow and
 * writes every emission into the slot. Observers have to cast what they receive, because every
 * slot is typed Any. getEstimatedTimeOfArrival is the one synchronous method: it computes an
 * arrival time, writes it into the shared Data object and returns a localized string. All slots
 * are created during construction, so any method may be called once the view model exists.
 */
package com.vallabex.presenter.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.vallabex.CustomerApp
import com.vallabex.R
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.GetAllServiceBody
import com.vallabex.data.networkPojo.ScheduleRideRequestBody
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.DateOperations
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.domain.utils.getLocalizedString

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

import java.util.HashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import okhttp3.MultipartBody
import okhttp3.RequestBody

import timber.log.Timber

/**
 * Hilt supplies the application context, and it is cast to CustomerApp for the base class; the
 * cast throws ClassCastException if the application class is anything else.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(@ApplicationContext context: Context, repository: Repository, prefs: Prefs) :
    BaseViewModel(
        repository = repository,
        prefs = prefs,
        context = context as CustomerApp
    ) {

    /**
     * Holds whatever findNearbyDriversWork stores, which may be a success or an error value;
     * observers must check its type.
     */
    val nearbyDriversLiveData = MutableLiveData<Any>()
    fun findNearbyDrivers(
        user_id: String?,
        center_latitude: Double,
        center_longitude: Double,
        radius: Int,
        payment_method: Int,
        is_later: Int
    ) {
        // The work runs in viewModelScope, so it is cancelled when the view model is cleared, and
        // a late response then updates nothing.
        viewModelScope.launch {
            findNearbyDriversWork(
                nearbyDriversLiveData,
                user_id,
                center_latitude,
                center_longitude,
                radius,
                payment_method,
                is_later
            )
        }
    }

    val emergencyContactsLiveData = MutableLiveData<Any>()
    fun fetchEmergencyContacts(userId: String?) {
        viewModelScope.launch { fetchEmergencyContactsWork(emergencyContactsLiveData, userId) }
    }


    val cancelRequestLiveData = MutableLiveData<Any>()
    fun cancelCustomerRequestAsync(rideId: String?, cancelReason: String?, userId: String) {
        viewModelScope.launch {
            // The outer launch only starts the collection. launchIn makes the collector a separate
            // job in viewModelScope, so each call adds a new collector. Overlapping calls all
            // write to cancelRequestLiveData, and the last emission wins. The assignment uses
            // setValue, which is safe here because viewModelScope runs on the main dispatcher.
            repository.cancelCustomerRequestAsync(rideId, cancelReason, userId).onEach {
                cancelRequestLiveData.value = it
            }.launchIn(viewModelScope)
        }
    }

    val allServiceLiveData = MutableLiveData<Any>()
    fun getAllService(body: GetAllServiceBody?) {
        // The body goes to getAllServiceWork without a null check; handling null is up to the
        // helper.
        viewModelScope.launch { getAllServiceWork(allServiceLiveData, body) }
    }

    val discountMessageLiveData = MutableLiveData<Any>()
    fun getDigitalPaymentDiscountMsg(userId: String?) {
        viewModelScope.launch {
            getDigitalPaymentDiscountMsgWork(
                discountMessageLiveData,
                userId
            )
        }
    }

    val directionLiveData = MutableLiveData<Any>()
    fun getDirection(
        startLatLngString: String,
        endLatLngString: String,
        accessToken: String?,
        turnOffMapClear: Boolean,
        user_id: String,
        language: String?
    ) {
        viewModelScope.launch {
            // getDirectionWork takes turnOffMapClear last, unlike this method's parameter order.
            getDirectionWork(
                directionLiveData,
                startLatLngString,
                endLatLngString,
                accessToken,
                user_id,
                language,
                turnOffMapClear
            )
        }
    }

    /**
     * Stores the arrival time (now + travel minutes + extra minutes) in [Data] and
     * returns it formatted with the localized arrival prefix, or "" on failure.
     */
    fun getEstimatedTimeOfArrival(
        strMapBearing: Int,
        strMapViewTime: Double,
        context: Context
    ): String {
        var finalString = ""
        try {
            Timber.tag("EstimatedTimeOfArrival")
                .d("calculating time, saved polyline: ${Data.savedDirectionPolyline}")
            // Both arguments are treated as minutes despite their names. For example,
            // strMapViewTime 12.5 and strMapBearing 3 give 750000 + 180000 = 930000 ms, so the
            // result is now plus 15.5 minutes. toLong truncates any fractional millisecond, and
            // each call overwrites Data.arrivalEtaInMillis.
            Data.arrivalEtaInMillis =
                System.currentTimeMillis() + (strMapViewTime.times(60 * 1000)).toLong() +
                        strMapBearing.times(60 * 1000)
            finalString = DateOperations.formatTime(Data.arrivalEtaInMillis)
            // get(0) throws if routes or legs is an empty list. The catch block then returns "",
            // but Data.arrivalEtaInMillis keeps the value already stored above.
            Timber.tag("EstimatedTimeOfArrival").d(
                "calculation details, polyline_duration: ${Data.savedDirectionPolyline?.direction?.routes?.get(
                    0
                )?.legs?.get(0)?.duration} Data.arrivalEtaInMillis: ${Data.arrivalEtaInMillis}"
            )
            Timber.tag("EstimatedTimeOfArrival").d(
                "calculation done, result: $finalString"
            )
            // The prefix is added only when formatTime produced text. The sir_arrive string is
            // formatted with the FIXED_SERVICE_TYPE preference, which falls back to "" when the
            // key is missing or null.
            if (finalString.isNotEmpty()) {
                finalString = context.getLocalizedString(
                    R.string.sir_arrive, prefs.getString("FIXED_SERVICE_TYPE", "") ?: ""
                ) + " $finalString"
            }
        } catch (e: Exception) {
            Timber.tag("EstimatedTimeOfArrival").d(
                "exception: $e"
            )
            Utils.logError(e)
            Timber.tag("EstimatedTimeOfArrival").d(
                "returning empty"
            )
            // Resets the result in case the exception came after finalString was already assigned.
            finalString = ""
        }
        return finalString
    }


    val distanceMatrixStartLiveData = MutableLiveData<Any>()
    /**
     * Uses the same inputs as getDistanceMatrixUpdate but writes to its own slot, so the first
     * distance-matrix response and later ones never overwrite each other.
     */
    fun getDistanceMatrixStart(
        startLatLngString: String,
        endLatLngString: String,
        accessToken: String?,
        user_id: String,
        language: String?
    ) {
        viewModelScope.launch {
            getDistanceMatrixStartWork(
                distanceMatrixStartLiveData,
                startLatLngString,
                endLatLngString,
                accessToken,
                user_id,
                language
            )
        }
    }

    val distanceMatrixUpdateLiveData = MutableLiveData<Any>()
    fun getDistanceMatrixUpdate(
        startLatLngString: String,
        endLatLngString: String,
        accessToken: String?,
        user_id: String,
        language: String?
    ) {
        viewModelScope.launch {
            getDistanceMatrixUpdateWork(
                distanceMatrixUpdateLiveData,
                startLatLngString,
                endLatLngString,
                accessToken,
                user_id,
                language
            )
        }
    }

    val driverLocationLiveData = MutableLiveData<Any>()
    fun getDriverLocation(
        driverId: String?,
        pick_latitude: String?,
        engagementid: String
    ) {
        viewModelScope.launch {
            // The pickup value goes to the helper as a nullable String, exactly as the caller gave
            // it.
            getDriverLocationWork(
                driverLocationLiveData,
                driverId,
                pick_latitude,
                engagementid
            )
        }
    }

    val expiredFareLiveData = MutableLiveData<Any>()
    /**
     * Unlike the other methods, this one returns the Job, so the caller can cancel or join this
     * fetch.
     */
    fun getExpiredFareData(rideId: String?): Job {
        return viewModelScope.launch {
            getExpiredFareDataWork(
                expiredFareLiveData,
                rideId
            )
        }
    }

    val webRtcTokenLiveData = MutableLiveData<Any>()
    fun getMyBrarotroWebRTCToken() {
        viewModelScope.launch {
            getMyBrarotroWebRTCTokenWork(
                webRtcTokenLiveData
            )
        }
    }

    val userStatusLiveData = MutableLiveData<Any>()
    /** The same states split by the caller's isForPromo (see onUserStatus). */
    val userStatusPrimary = MutableLiveData<Any>()
    val userStatusSecondary = MutableLiveData<Any>()
    /**
     * isForPromo is passed last to the helper, and only userStatusLiveData is handed over here.
     */
    fun getUserStatus(isForPromo: Int, userId: String?) {
        viewModelScope.launch {
            getUserStatusWork(
                userStatusLiveData,
                userId,
                isForPromo
            )
        }
    }

    val tipLiveData = MutableLiveData<Any>()
    /**
     * The amount and payment method go to provideTipWork as strings, with no parsing done here.
     */
    fun provideTip(userId: String?, amount: String, payment_method: String, engagement_id: String) {
        viewModelScope.launch {
            provideTipWork(
                tipLiveData,
                userId,
                amount,
                payment_method,
                engagement_id
            )
        }
    }

    val parcelLiveData = MutableLiveData<Any>()
    /**
     * requestParcel and requestRide take the same body type but report to separate slots, so one
     * request's result never overwrites the other's.
     */
    fun requestParcel(body: BaseRequestServiceBody?) {
        viewModelScope.launch {
            requestParcelWork(
                parcelLiveData,
                body
            )
        }
    }

    val rideLiveData = MutableLiveData<Any>()
    fun requestRide(body: BaseRequestServiceBody?) {
        viewModelScope.launch {
            requestRideWork(
                rideLiveData,
                body
            )
        }
    }

    val sosLiveData = MutableLiveData<Any>()
    fun sendSosSms(rideId: String, engagement_id: String, hashMap: HashMap<String, String>) {
        viewModelScope.launch {
            // The helper expects the map before engagement_id, the reverse of this method's
            // parameter order.
            sendSosSmsWork(
                sosLiveData,
                rideId,
                hashMap,
                engagement_id
            )
        }
    }

    val shareLocationLiveData = MutableLiveData<Any>()
    fun shareLocation(userId: String?) {
        viewModelScope.launch {
            shareLocationWork(
                shareLocationLiveData,
                userId
            )
        }
    }

    val audioUploadLiveData = MutableLiveData<Any>()
    /**
     * The parts are already-built multipart pieces; this method only forwards them to
     * uploadReportAudioFileWork.
     */
    fun uploadReportAudioFile(
        rideId: RequestBody?,
        senderReason: RequestBody?,
        audio_file: MultipartBody.Part?
    ) {
        viewModelScope.launch {
            uploadReportAudioFileWork(
                audioUploadLiveData,
                rideId,
                senderReason,
                audio_file
            )
        }
    }

    val walletHistoryLiveData = MutableLiveData<Any>()
    fun walletHistory(userId: String?) {
        viewModelScope.launch { walletHistoryWork(walletHistoryLiveData, userId) }
    }

    val cancelAfterAcceptLiveData = MutableLiveData<Any>()
    fun cancelRideAfterAccept(
        engagementId: String,
        isOtpUsed: Int,
        userId: String?,
        reason: String
    ) {
        viewModelScope.launch {
            // isOtpUsed moves from second place in this method's parameters to last place in the
            // helper call.
            cancelRideAfterAcceptWork(
                cancelAfterAcceptLiveData,
                engagementId,
                userId,
                reason,
                isOtpUsed
            )
        }
    }

    val scheduleRideLiveData = MutableLiveData<Any>()
    fun addScheduleRide(body: ScheduleRideRequestBody?) {
        viewModelScope.launch {
            // Collected the same way as the cancel request: each call starts another collector in
            // viewModelScope, and all of them write to scheduleRideLiveData.
            repository.scheduleRide(body).onEach {
                scheduleRideLiveData.value = it
            }.launchIn(viewModelScope)
        }
    }

    val autoCashClearLiveData = MutableLiveData<Any>()
    fun autoCashClear(userId: String?, engagementId: String) {
        viewModelScope.launch {
            // The flow collected here comes from repository.getFavoritePlaces with the user and
            // engagement ids, and its emissions go into autoCashClearLiveData.
            repository.getFavoritePlaces(userId, engagementId).onEach {
                autoCashClearLiveData.value = it
            }.launchIn(viewModelScope)
        }
    }

    val cancelScheduleLiveData = MutableLiveData<Any>()
    fun cancelScheduleRide(rideId: Int, customerId: Int?) {
        viewModelScope.launch {
            // The helper receives rideId and the literal 1 as its third argument.
            cancelScheduleRideWork(
                cancelScheduleLiveData,
                rideId,
                1
            )
        }
    }

    val couponLiveData = MutableLiveData<Any>()

    val paymentMethodsLiveData = MutableLiveData<Any>()

    val acceptedPushLiveData = MutableLiveData<Any>()
    fun getAcceptedPushInfo(city: String?, vehicleCategoryId: String?, noti_key: String) {
        viewModelScope.launch {
            // The notification key is forwarded as the last argument, together with the city and
            // vehicle category.
            getAcceptedPushInfoWork(acceptedPushLiveData, city, vehicleCategoryId, noti_key)
        }
    }


    fun getDiscountChoiceData(
        lat: String,
        paymentMethod: String,
        pickupFare: String,
        dropoffFare: String,
        fareGuideItemId: String,
        city: String
    ) {
        // discountChoiceLiveData is declared further down, but property initializers run during
        // construction, so it already exists whenever this method can be called.
        viewModelScope.launch {
            getDiscountChoiceDataWork(
                discountChoiceLiveData,
                lat,
                paymentMethod,
                pickupFare,
                dropoffFare,
                fareGuideItemId,
                city
            )
        }
    }

    val discountChoiceLiveData = MutableLiveData<Any>()

}
