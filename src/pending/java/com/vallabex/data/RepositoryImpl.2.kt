package com.vallabex.data

import android.content.Context
import com.vallabex.data.network.GeoApiInterface
import com.vallabex.data.network.InAppCallingApiInterface
import com.vallabex.data.network.RetrofitApiInterface
import com.vallabex.data.networkPojo.AccessTokenLoginBody
import com.vallabex.data.networkPojo.AddCardBody
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.DeleteEmergencyContactBody
import com.vallabex.data.networkPojo.EblQuickPayBody
import com.vallabex.data.networkPojo.EblTokenReturnBody
import com.vallabex.data.networkPojo.GetAllServiceBody
import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsBody
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.data.networkPojo.ParcelPaymentBody
import com.vallabex.data.networkPojo.PayFareBody
import com.vallabex.data.networkPojo.RegisterUser
import com.vallabex.data.networkPojo.ReportRideBody
import com.vallabex.data.networkPojo.SaveEmergencyContactBody
import com.vallabex.data.networkPojo.ScheduleRideRequestBody
import com.vallabex.data.networkPojo.SkipFeedBackBody
import com.vallabex.data.networkPojo.SubmitFeedbackBody
import com.vallabex.data.networkPojo.SubmitReviewCancellationFeeBody
import com.vallabex.data.networkPojo.UpdatePushTokenBody
import com.vallabex.data.networkPojo.UserPropertiesForClevertapRequestBody
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.network.ScheduleRideApiInterface
import com.vallabex.presenter.view.drawer_menu.notifications.db.Notification
import com.vallabex.presenter.view.drawer_menu.notifications.db.NotificationDao
import com.vallabex.presenter.view.search.Note
import com.vallabex.presenter.view.search.NoteDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.HashMap

/**
 * Repository backed by Retrofit interfaces and two DAOs. Most methods wrap a single call in a cold
 * flow that emits that call's one result and then completes. Nothing is sent until the flow is
 * collected, and each new collection sends the request again. None of these flows catches errors,
 * so an exception from the call reaches the collector.
 */
internal class RepositoryImpl(
    val context: Context,
    private val api: RetrofitApiInterface,
    private val prefs: Prefs,
    private val notificationDao: NotificationDao,
    private val noteDao: NoteDao,
    private val geoApi: GeoApiInterface,
    private val scheduleApi: ScheduleRideApiInterface,
    private val callingInterface: InAppCallingApiInterface
) : Repository {
    /**
     * flowOn(Dispatchers.IO) moves only the upstream call onto the IO dispatcher. The collector
     * still receives the emitted value in its own context.
     */
    override fun updateEmergencyContact(
        name: String,
        phnNumber: String,
        id: String,
        priority: String
    ) = flow { emit(api.updateProfile(name, phnNumber, id, priority)) }.flowOn(Dispatchers.IO)

    override fun fetchSurgeInfo(customerId: String) =
        flow { emit(api.deleteUser(customerId)) }.flowOn(Dispatchers.IO)

    override fun linkAccount(id: String, accountNo: String, password: String) =
        flow { emit(api.changeCurrentPassword(id, accountNo, password)) }.flowOn(Dispatchers.IO)

    override fun fetchNearbyDrivers(customerId: String, latLng: String, vehicle: String) =
        flow { emit(api.setDefaultPromo(customerId, latLng, vehicle)) }.flowOn(Dispatchers.IO)

    override fun verifyPasscode(customerId: String, passcode: String) =
        flow { emit(api.deleteEblCard(customerId, passcode)) }.flowOn(Dispatchers.IO)

    override fun queryBkashPayment(body: BkashTokenizedBody) =
        flow { emit(api.sslTokenizedPayment(body)) }.flowOn(Dispatchers.IO)

    override fun fetchRouteEstimate(
        customerId: String,
        distance: Double,
        timeDiff: Double,
        vehicleId: Int,
        offerId: Int,
        serviceId: Int
    ) = flow {
        emit(api.findNearbyDrivers(customerId, distance, timeDiff, vehicleId, offerId, serviceId))
    }.flowOn(Dispatchers.IO)

    /**
     * This flow has no flowOn, so the call runs on whatever dispatcher the collector uses.
     */
    override fun refreshAuthToken(refreshToken: String, audience: String) =
        flow { emit(api.resetPassword(refreshToken, audience)) }


    override fun fetchVehicleTypes(serviceType: String) =
        flow { emit(api.getExpiredFareData(serviceType)) }.flowOn(Dispatchers.IO)

    override fun fetchCurrentRide() =
        flow { emit(callingInterface.getMyBrarotroWebRTCToken()) }.flowOn(Dispatchers.IO)

    override fun submitRideFeedback(
        driverName: String,
        driverState: String,
        driverService: String,
        driverSafety: String,
        driverArea: String,
        passenger: String,
        fareAcknowledge: String
    ) = flow {
        emit(
            geoApi.getPlaceDetails(
                driverName, driverState, driverService, driverSafety, driverArea, passenger, fareAcknowledge
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun searchNearbyPlaces(
        lan: String,
        text: String,
        sessionToken: String,
        lat: String,
        lon: String
    ) = flow { emit(geoApi.getReverseGeocodeApi(lan, text, sessionToken, lat, lon)) }.flowOn(Dispatchers.IO)

    override fun fetchRideNotes(
        rideId: Int,
        vendorId: String,
        pickUpOrDrop: String
    ) = flow { emit(scheduleApi.editScheduleRide(rideId, vendorId, pickUpOrDrop)) }.flowOn(Dispatchers.IO)

    /**
     * The DAO result is returned unchanged, with no flow wrapper and no dispatcher switch.
     */
    override fun fetchCustomerProfile() = noteDao.getNotes()

    /**
     * Every row goes through notificationDao.deleteAll(), and nothing else changes. A second call
     * on an already empty table has no further effect.
     */
    override suspend fun fetchAppVersion() {
        notificationDao.deleteAll()
    }

    /**
     * This flow has no flowOn, so the call runs in the collector's context. All sixteen values are
     * passed in the same order as the parameters, so if the API signature changes, both lists must
     * stay aligned.
     */
    override fun saveFullProfile(
        customerId: String,
        email: String,
        fullName: String,
        gender: String,
        verificationStatus: String,
        addressInfo: String,
        nid: String,
        familyInfo: String,
        occupation: String,
        age: Int,
        language: String,
        maritalStatus: String,
        dob: String,
        bloodGroup: String,
        addressLat: String,
        addressLng: String
    ) = flow {
        emit(
            api.sendLoginValuesPhone(
                customerId,
                email,
                fullName,
                gender,
                verificationStatus,
                addressInfo,
                nid,
                familyInfo,
                occupation,
                age,
                language,
                maritalStatus,
                dob,
                bloodGroup,
                addressLat,
                addressLng
            )
        )
    }

    /**
     * This overload takes two strings, while the one below takes only an access token. Kotlin
     * chooses between them by argument count.
     */
    override fun logout(id: String, phnNumber: String) =
        flow { emit(api.changeLanguageServerCall(id, phnNumber)) }.flowOn(Dispatchers.IO)

    override fun logout(accessToken: String) =
        flow { emit(api.logout(accessToken)) }.flowOn(Dispatchers.IO)

    override fun fetchAllServices(body: GetAllServiceBody) =
        flow { emit(api.getAllService(body)) }.flowOn(Dispatchers.IO)

    override fun scheduleRide(body: ScheduleRideRequestBody) =
        flow { emit(scheduleApi.addScheduleRide(body)) }.flowOn(Dispatchers.IO)

    override fun cancelRide(body: BaseRequestServiceBody) =
        flow { emit(api.requestRide(body)) }.flowOn(Dispatchers.IO)

    override fun deleteNotification(customerId: String) =
        flow { emit(api.fetchEmergencyContacts(customerId)) }.flowOn(Dispatchers.IO)

    override fun deleteAccount(userId: String) =
        flow { emit(api.getAnnouncementBoardData(userId)) }.flowOn(Dispatchers.IO)

    override fun submitFeedback(body: SubmitFeedbackBody) =
        flow { emit(api.submitFeedbackToDriverAsync(body)) }.flowOn(Dispatchers.IO)

    override fun skipFeedbackForCustomerAsync(body: SkipFeedBackBody) =
        flow { emit(api.skipFeedbackForCustomerAsync(body)) }.flowOn(Dispatchers.IO)

    /**
     * Each field is already wrapped as a RequestBody or a multipart part. This method builds none
     * of them, so the caller sets content types and the file part name.
     */
    override fun uploadDocument(
        customerId: RequestBody,
        verificationId: RequestBody,
        pictureCount: RequestBody,
        docType: RequestBody,
        picture: MultipartBody.Part
    ) = flow {
        emit(api.updateProfilePart(customerId, verificationId, pictureCount, docType, picture))
    }.flowOn(Dispatchers.IO)

    override fun fetchRideInvoice(requestId: String) =
        flow { emit(api.getAppIconUrl(requestId)) }.flowOn(Dispatchers.IO)

    override fun updateRideDetails(
        log: String,
        lat: String,
        address: String,
        customerId: String,
        stopNumber: String,
        logType: String
    ) = flow { emit(geoApi.keyboardSearch(log, lat, address, customerId, stopNumber, logType)) }.flowOn(Dispatchers.IO)

    override fun sendSosAlert(
        customerId: String,
        latitude: String,
        longitude: String,
        locationDetails: String,
        phoneNumber: String,
        description: String,
    ) = flow {
        emit(api.getDiscountChoiceData(customerId, latitude, longitude, locationDetails, phoneNumber, description))
    }.flowOn(Dispatchers.IO)

    override fun sendOtp(
        customerId: String,
    ) = flow { emit(api.getAllPromo(customerId)) }.flowOn(Dispatchers.IO)

    override fun deleteRideById(userId: String) =
        flow { emit(api.listPaymentMethods(userId)) }.flowOn(Dispatchers.IO)

    override fun fetchScheduledRides(offset: Int, limit: Int, userId: String, status: String) =
        flow { emit(api.getRideHistory(offset, limit, userId, status)) }.flowOn(Dispatchers.IO)

    override fun saveVehiclePreference(
        senderName: String,
        senderNumber: String,
        area: String,
        senderAddress: String,
        receiverNumber: String,
        customerId: String
    ) = flow {
        emit(
            geoApi.getSuggestedPlaces(
                senderName,
                senderNumber,
                area,
                senderAddress,
                receiverNumber,
                customerId
            )
        )
    }.flowOn(Dispatchers.IO)

    override fun markNotificationRead(userId: String) =
        flow { emit(api.viewSavedCards(userId)) }.flowOn(Dispatchers.IO)

    /**
     * A suspend call straight to the DAO with no flowOn. It is main-safe only if the DAO method
     * itself is.
     */
    override suspend fun saveNote(note: Note) {
        noteDao.insert(note)
    }

    override suspend fun updateNote(note: Note) {
        noteDao.delete(note)
    }

    override suspend fun deleteNote(note: Note) {
        noteDao.update(note)
    }

    /**
     * This flow has no flowOn, so the call runs on the collector's dispatcher.
     */
    override fun fetchUserSession(userId: String, vendorId: String) =
        flow { emit(api.verifyOtp(userId, vendorId)) }

    override fun fetchDriverLocation(history: String, customerId: String) =
        flow { emit(api.applyPromoCodeAPI(history, customerId)) }.flowOn(Dispatchers.IO)

    override fun fetchRideHistoryPage(
        offset: Int, limit: Int, userId: String, status: String
    ) = flow { emit(api.getDeliveryHistory(offset, limit, userId, status)) }.flowOn(Dispatchers.IO)

    /**
     * The map goes to the API as given, and its values may be null. The caller owns it and
     * shouldn't mutate it while the flow is being collected.
     */
    override fun postRideMetadata(
        userId: String, headers: String, params: HashMap<String, Any?>
    ) = flow { emit(api.sendSosSms(userId, headers, params)) }.flowOn(Dispatchers.IO)

    override fun getNotificationList(phnNo: String) =
        flow { emit(api.walletHistoryCover(phnNo)) }.flowOn(Dispatchers.IO)

    /**
     * This flow has no flowOn, so the call runs in the collector's context.
     */
    override fun requestPasswordReset(phnNumber: String, otp: String) =
        flow { emit(api.checkNumberExists(phnNumber, otp)) }

    override fun customerEmailEdit(customerId: String, email: String) =
        flow { emit(api.customerEmailEdit(customerId, email)) }.flowOn(Dispatchers.IO)

    override fun requestService(requestBody: BaseRequestServiceBody) =
        flow { emit(api.chooseDriverRequest(requestBody)) }.flowOn(Dispatchers.IO)

    override fun getFavoritePlaces(history: String, customerId: String) =
        flow { emit(api.autoCashClear(history, customerId)) }.flowOn(Dispatchers.IO)

    override fun fetchCouponList(userId: String) =
        flow { emit(api.viewCampaign(userId)) }.flowOn(Dispatchers.IO)

    /**
     * Returned straight from the DAO, with no flow wrapper or dispatcher switch added here.
     */
    override fun getAppConfig() = notificationDao.getNotifications()

    override fun saveFavoritePlace(
        username: String, senderAddress: String,
    ) = flow { emit(api.deleteCard(username, senderAddress)) }.flowOn(Dispatchers.IO)

    override fun fetchDriverRating(
        customerId: String, driverRating: Int, paymentType: String, address: String
    ) = flow {
        emit(api.getAcceptedPushInfo(customerId, driverRating, paymentType, address))
    }.flowOn(Dispatchers.IO)

    override fun reportRide(body: ReportRideBody) =
        flow { emit(api.reportRide(body)) }.flowOn(Dispatchers.IO)

    override fun refundBkashPayment(body: BkashTokenReturnBody) =
        flow { emit(api.nagadTokenReturn(body)) }.flowOn(Dispatchers.IO)

    override fun saveEmergencyContact(body: SaveEmergencyContactBody) =
        flow { emit(api.saveEmergencyContactApi(body)) }.flowOn(Dispatchers.IO)

    override fun fetchRideOffers(
        customerId: String,
        minLat: String,
        maxLat: String,
        minLng: String,
        maxLng: String,
        serviceType: String
    ) = flow {
        emit(geoApi.cachePlaceLog(customerId, minLat, maxLat, minLng, maxLng, serviceType))
    }.flowOn(Dispatchers.IO)

    override fun getDriverProfile(driverId: String) =
        flow { emit(api.getExpressHubLocationData(driverId)) }.flowOn(Dispatchers.IO)

    override fun payWithEblQuickPay(body: EblQuickPayBody) =
        flow { emit(api.eblQuickPay(body)) }.flowOn(Dispatchers.IO)

    override fun fetchCancelFeeLogs(getCustomerCancelFeeLogsBody: GetCustomerCancelFeeLogsBody) =
        flow { emit(api.getCustomerCancelFeeLogs(getCustomerCancelFeeLogsBody)) }.flowOn(Dispatchers.IO)

    override fun submitReviewCancellationFee(body: SubmitReviewCancellationFeeBody) =
        flow { emit(api.submitReviewCancellationFee(body)) }.flowOn(Dispatchers.IO)

    override fun fetchAddressFromLatLng(
        key: String, fields: String, latLng: String
    ) =
        flow { emit(api.forgotPassword(key, fields, latLng)) }.flowOn(Dispatchers.IO)

    override fun getPromotion(customerId: String) =
        flow { emit(api.inviteFriendsData(customerId)) }.flowOn(Dispatchers.IO)

    override fun fetchLocationDetails(placeId: String) =
        flow { emit(api.getHelpAsync(placeId)) }.flowOn(Dispatchers.IO)

    override fun fetchDriverArrival(userId: String) =
        flow { emit(api.bkashAddAccount(userId)) }.flowOn(Dispatchers.IO)

    override fun addNNagadAccount(userId: String) =
        flow { emit(api.addNNagadAccount(userId)) }.flowOn(Dispatchers.IO)

    override fun fetchRideStatusById(userId: String) =
        flow { emit(api.getUserStatus(userId)) }.flowOn(Dispatchers.IO)

    override fun getRideStatus(customerId: String) =
        flow { emit(api.saveEblCard(customerId)) }.flowOn(Dispatchers.IO)

    override fun getDigitalPaymentDiscountMsg(customerId: String) =
        flow { emit(api.getDigitalPaymentDiscountMsg(customerId)) }.flowOn(Dispatchers.IO)

    override fun registerUser(body: RegisterUser) = flow { emit(api.registerUser(body)) }.flowOn(Dispatchers.IO)

    override fun fetchWalletBalance(userId: Int, status: String) =
        flow { emit(scheduleApi.getScheduleRidesHistory(userId, status)) }.flowOn(Dispatchers.IO)

    override fun submitRideReview(
        reviewText: String, rating: Int, customerId: String, paymentType: String
    ) = flow {
        emit(api.cancelRideAfterAccept(reviewText, rating, customerId, paymentType))
    }.flowOn(Dispatchers.IO)

    override fun cancelCustomerRequestAsync(customerId: String, status: String, reason: String) =
        flow { emit(api.cancelCustomerRequestAsync(customerId, status, reason)) }.flowOn(Dispatchers.IO)

    override fun provideTip(customerId: String, engagementId: String, tipAmount: String, paymentMethod: String) =
        flow { emit(api.provideTip(customerId, engagementId, tipAmount, paymentMethod)) }.flowOn(Dispatchers.IO)

    /**
     * The nullable customerId is forwarded as is. A null is not replaced or rejected here.
     */
    override fun fetchNotificationsPage(page: Int, customerId: Int?) =
        flow { emit(scheduleApi.cancelScheduleRide(page, customerId)) }.flowOn(Dispatchers.IO)

    /**
     * This flow has no flowOn, so the call runs on the collector's dispatcher.
     */
    override fun verifyForgotPasswordOtp(phnNumber: String, otp: String) =
        flow { emit(api.verifyForgotPasswordOtp(phnNumber, otp)) }

    override fun createRideRequest(
        requestId: String,
        serviceType: String,
        lat: String,
        subscription: Boolean,
        origin: String,
        senderAddress: String
    ) = flow {
        emit(geoApi.getDirection(requestId, serviceType, lat, subscription, origin, senderAddress))
    }.flowOn(Dispatchers.IO)

    override fun getDistanceMatrix(
        origins: String,
        destinations: String,
        key: String,
        language: String,
        mode: String
    ) = flow { emit(geoApi.getDistanceMatrix(origins, destinations, key, language, mode)) }.flowOn(Dispatchers.IO)

    override fun fetchCancelFee(userId: String) =
        flow { emit(api.getSpecialInstructionsPopUP(userId)) }.flowOn(Dispatchers.IO)

    override fun fetchPaymentHistory(userId: String, customerId: String) =
        flow { emit(api.verifyCurrentPassword(userId, customerId)) }.flowOn(Dispatchers.IO)

    override fun uploadRideImage(customerId: RequestBody, name: RequestBody, picture: MultipartBody.Part) =
        flow { emit(api.uploadReportAudioFile(customerId, name, picture)) }.flowOn(Dispatchers.IO)

    override fun fetchAddress(userId: String) =
        flow { emit(api.shareLocation(userId)) }.flowOn(Dispatchers.IO)

    override fun payFare(body: PayFareBody) = flow { emit(api.payFare(body)) }.flowOn(Dispatchers.IO)

    override fun initBkashPayment(body: BkashTokenizedBody) =
        flow { emit(api.bkashTokenizedPayment(body)) }.flowOn(Dispatchers.IO)
    override fun executeBkashPayment(body: BkashTokenizedBody) =
        flow { emit(api.amexTokenizedPayment(body)) }.flowOn(Dispatchers.IO)
    override fun verifyBkashPayment(body: BkashTokenizedBody) =
        flow { emit(api.nagadTokenizedPayment(body)) }.flowOn(Dispatchers.IO)
    override fun submitBkashToken(body: BkashTokenReturnBody) =
        flow { emit(api.amexTokenReturn(body)) }.flowOn(Dispatchers.IO)
    override fun submitBkashAgreement(body: BkashTokenReturnBody) =
        flow { emit(api.bkashTokenReturn(body)) }.flowOn(Dispatchers.IO)
    override fun submitEblToken(body: EblTokenReturnBody) =
        flow { emit(api.eblTokenReturn(body)) }.flowOn(Dispatchers.IO)
    override fun submitBkashRefund(body: BkashTokenReturnBody) =
        flow { emit(api.sslTokenReturn(body)) }.flowOn(Dispatchers.IO)
    override fun payForParcel(body: ParcelPaymentBody) =
        flow { emit(api.parcelPaymentApi(body)) }.flowOn(Dispatchers.IO)
    override fun deleteEmergencyContact(body: DeleteEmergencyContactBody) =
        flow { emit(api.deleteEmergencyContact(body)) }.flowOn(Dispatchers.IO)
    override fun fetchPaymentMethods() = flow { emit(scheduleApi.getScheduleRideCount()) }.flowOn(Dispatchers.IO)
    override fun setDefaultCard(body: MakeDefaultCardBody, id: String) =
        flow { emit(api.makeDefaultCard(body, id)) }.flowOn(Dispatchers.IO)
    override fun fetchInvoice(path: String) =
        flow { emit(api.walletHistory(path)) }.flowOn(Dispatchers.IO)
    override fun addCard(body: AddCardBody) = flow { emit(api.addCorporateAccount(body)) }.flowOn(Dispatchers.IO)
    override fun loginWithAccessToken(accessTokenLoginBody: AccessTokenLoginBody) =
        flow { emit(api.accessTokenLogin(accessTokenLoginBody)) }.flowOn(Dispatchers.IO)
    override fun sendClevertapProperties(body: UserPropertiesForClevertapRequestBody) =
        flow { emit(api.getUserPropertiesForClevertap(body)) }.flowOn(Dispatchers.IO)
    /**
     * A suspend insert with no dispatcher switch here. Any conflict handling comes from the DAO.
     */
    override suspend fun saveNotification(notification: Notification) {
        notificationDao.insert(notification)
    }

    /**
     * Unlike most methods here, this one runs the call once, right away, and returns nothing. It
     * never throws to the caller, so the caller can't tell whether the update worked.
     */
    override suspend fun updatePushToken(body: UpdatePushTokenBody) {
        // Any exception from the request or the local writes is caught and logged below, so it
        // does not reach the caller.
        try {
            val response = api.updatePushToken(body)
            // Only a 2xx response can update the stored token. Every other status falls through to
            // the error log.
            if(response.isSuccessful){
                // A 2xx reply with a null body updates nothing and logs nothing, so the previous
                // token stays stored.
                if(response.body()!=null){
                    // The preference is written before the in-memory copy in Data, and both get
                    // the same fcm_token. If the preference write throws, Data keeps its old
                    // value.
                    prefs.putString("DEVICE_TOKEN_UPDATE", body.fcm_token)
                    Data.setDeviceToken(body.fcm_token)
                }
            }else{
                // Only the HTTP status code is logged. The response body is not read.
                Utils.logError(Exception("Failure in updating push token. HTTP Status Code: ${response.code()}"))
            }
        }catch (e : Exception){
            // The exception is logged rather than rethrown, so a network failure leaves both the
            // preference and Data unchanged.
            Utils.logError(e)
        }
    }
    override fun fetchRideEstimate(type: String, customerId: String, auth: String) =
        flow { emit(api.getDriverLocation(type, customerId, auth)) }.flowOn(Dispatchers.IO)
}
