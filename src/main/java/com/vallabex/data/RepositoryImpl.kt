/*
 * Implements the Repository contract by routing each call to a request builder in this package,
 * mostly wrapped in flowOn(Dispatchers.IO) so the network work leaves the collecting thread, and
 * to NoteDao or NotificationDao for stored notes and notifications. Builders receive the
 * parameters alone, this repository, or this repository plus the live FlowCollector; the internal
 * api, prefs, geoApi, scheduleApi and callingInterface properties are therefore the state they
 * share with this class. Several interface methods only call another method here, so both names
 * run the same request. A few paths do the work inline: forgotPassword, fetchEmergencyContacts and
 * findNearbyDrivers build their flows here, updatePushToken stores the returned token in prefs and
 * Data.deviceToken, and fixPaymentMethodInBackground writes the default card's payment method onto
 * the CustomerApp application object.
 */
package com.vallabex.data

import android.content.Context
import com.vallabex.CustomerApp
import com.vallabex.data.cancelCustomerRequestAsync as cancelCustomerRequestAsyncFlow
import com.vallabex.data.cancelRideAfterAccept as cancelRideAfterAcceptFlow
import com.vallabex.data.bkashTokenizedPayment as bkashTokenizedPaymentFlow
import com.vallabex.data.editScheduleRide as editScheduleRideFlow
import com.vallabex.data.getCustomerCancelFeeLogs as getCustomerCancelFeeLogsFlow
import com.vallabex.data.getDeliveryHistory as getDeliveryHistoryFlow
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
import com.vallabex.data.networkPojo.ForgotPasswordResponse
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
import com.vallabex.data.networkPojo.retrofit_2_models.EmergencyContactsClass
import com.vallabex.domain.common.DataState
import com.vallabex.domain.repository.Repository
import com.vallabex.domain.utils.Data
import com.vallabex.domain.utils.Prefs
import com.vallabex.domain.utils.Utils
import com.vallabex.network.ScheduleRideApiInterface
import com.vallabex.presenter.view.bottomsheet.PaymentMethod
import com.vallabex.presenter.view.drawer_menu.notifications.db.Notification
import com.vallabex.presenter.view.drawer_menu.notifications.db.NotificationDao
import com.vallabex.presenter.view.search.Note
import com.vallabex.presenter.view.search.NoteDao

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.util.HashMap

/**
 * Repository backed by Retrofit interfaces and two DAOs. Most methods hand on the cold flow of one
 * endpoint (the Flow, Coroutine and Collector files in this package), which emits LOADING and then that
 * call's one result as a DataState, and completes. Nothing is sent until the flow is collected,
 * and each new collection sends the request again. The flows catch the call's errors and emit
 * them as EXCEPTION.
 */
class RepositoryImpl(
    val context: Context,
    internal val api: RetrofitApiInterface,
    internal val prefs: Prefs,
    private val notificationDao: NotificationDao,
    private val noteDao: NoteDao,
    internal val geoApi: GeoApiInterface,
    internal val scheduleApi: ScheduleRideApiInterface,
    internal val callingInterface: InAppCallingApiInterface
) : Repository {
    /**
     * Backs fetchAddressFromLatLng and, unlike the other inline request flows in this class, adds
     * no flowOn itself, so the dispatcher comes from that caller.
     */
    private fun forgotPassword(phoneNumber: String?, languageCode: String, type: String): Flow<DataState<ForgotPasswordResponse>> = flow {
        emit(DataState.LOADING)
        try {
            // A null phoneNumber makes !! throw inside the try, so the collector receives
            // EXCEPTION instead of a crash; the !! calls in fetchEmergencyContacts and
            // findNearbyDrivers behave the same way.
            val response = api.sendVerificationOtp(phoneNumber!!, languageCode, type)
            if (response.isSuccessful) {
                // A successful response whose body is null emits nothing more, so the collector
                // sees only LOADING before the flow completes.
                response.body()?.let { emit(DataState.SUCCESS(it)) }
            } else {
                // A non-2xx response carries the HTTP status and the fixed text "Failed"; for
                // example a 404 becomes FAILURE(404, "Failed"), and the error body is never read.
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            emit(DataState.EXCEPTION(e))
        }
    }

    /**
     * Follows the same LOADING, then SUCCESS, FAILURE or EXCEPTION sequence as forgotPassword, but
     * listSos runs on Dispatchers.IO through the trailing flowOn.
     */
    override fun fetchEmergencyContacts(customerId: String?): Flow<DataState<EmergencyContactsClass>> = flow {
        emit(DataState.LOADING)
        try {
            val response = api.listSos(customerId!!)
            if (response.isSuccessful) {
                response.body()?.let { emit(DataState.SUCCESS(it)) }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            // The stack trace is printed before the same exception is emitted, so the collector
            // still gets EXCEPTION.
            e.printStackTrace()
            emit(DataState.EXCEPTION(e))
        }
    }.flowOn(Dispatchers.IO)

    // Stores the payment type of the customer's default card on the application object.
    internal suspend fun fixPaymentMethodInBackground(customerId: String) = withContext(Dispatchers.IO) {
        // This helper is not part of Repository and must be called from a coroutine. Any
        // exception, including a ClassCastException when context is not a CustomerApp, is logged
        // and swallowed, so the caller always gets back normally.
        try {
            val response = api.getDynamicPaymentMethods(customerId)
            // A non-2xx response is ignored without logging, and paymentMethod keeps its current
            // value.
            if (response.isSuccessful) {
                response.body()?.run {
                    // For each default card, the flag is passed through Utils.convertPaymentCode
                    // and compared with the code of each PaymentMethod constant in declaration
                    // order. The first match is stored, and a flag that matches no constant stores
                    // PaymentMethod.DEFAULT.
                    this.listCreditCards?.forEach {
                        // If several cards are marked default, the last one wins. If none is,
                        // paymentMethod is left as it was. A null flag sets it to DEFAULT.
                        if (it.defaultCard==1)
                            (context as CustomerApp).paymentMethod = PaymentMethod.values().firstOrNull { method -> method.code == it.paymentTypeFlag?.let { flag -> Utils.convertPaymentCode(flag.toInt()) } } ?: PaymentMethod.DEFAULT
                    }
                }
            }
        } catch (e: Exception) {
            Utils.logError(e)
        }
    }

    /**
     * radius, limit and serviceType go to findADriver unchanged. On success the raw ResponseBody
     * is emitted, so parsing is left to the collector.
     */
    override fun findNearbyDrivers(customerKey: String?, customerLat: Double, customerLng: Double, radius: Int, limit: Int, serviceType: Int): Flow<DataState<ResponseBody>> = flow {
        emit(DataState.LOADING)
        try {
           val response = api.findADriver(customerKey!!, customerLat, customerLng, radius, limit, serviceType)
            if (response.isSuccessful) {
                response.body()?.let { emit(DataState.SUCCESS(it)) }
            } else {
                emit(DataState.FAILURE(response.code(), "Failed"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emit(DataState.EXCEPTION(e))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * The four values are forwarded to updateProfileFlow in the same order.
     */
    override fun updateEmergencyContact(
        name: String?,
        phnNumber: String,
        id: String,
        priority: String
    ) = updateProfileFlow(name, phnNumber, id, priority).flowOn(Dispatchers.IO)

    /**
     * Hands on the flow from deleteUser with the same customerId, moved onto Dispatchers.IO.
     */
    override fun fetchSurgeInfo(customerId: String?) =
        deleteUser(customerId).flowOn(Dispatchers.IO)

    /**
     * Each collection constructs a fresh ChangeCurrentPasswordCoroutine from this repository and
     * the three values, then invokes it with the builder's FlowCollector. The other collector
     * classes below follow the same construct-then-invoke pattern.
     */
    override fun linkAccount(id: String?, accountNo: String?, password: String?) =
        flow { ChangeCurrentPasswordCoroutine(this@RepositoryImpl, id, accountNo, password)(this) }.flowOn(Dispatchers.IO)

    /**
     * latLng and vehicle are passed to setDefaultPromoImpl as the same strings.
     */
    override fun fetchNearbyDrivers(customerId: String, latLng: String, vehicle: String) =
        setDefaultPromoImpl(customerId, latLng, vehicle).flowOn(Dispatchers.IO)

    /**
     * passcode is forwarded as the second argument of deleteEblCardFlow.
     */
    override fun verifyPasscode(customerId: String, passcode: String) =
        deleteEblCardFlow(customerId, passcode).flowOn(Dispatchers.IO)

    override fun queryBkashPayment(body: BkashTokenizedBody) =
        flow { SslTokenizedPaymentCollector(this@RepositoryImpl, body)(this) }.flowOn(Dispatchers.IO)

    /**
     * sslTokenizedPayment only calls queryBkashPayment, so both names build a new
     * SslTokenizedPaymentCollector with the same body.
     */
    override fun sslTokenizedPayment(body: BkashTokenizedBody) = queryBkashPayment(body)

    /**
     * No flowOn is added here, so the dispatcher is whatever resetPasswordFlow or the collecting
     * coroutine provides. saveFullProfile, fetchUserSession and checkEmailExists likewise add
     * none.
     */
    override fun refreshAuthToken(refreshToken: String?, audience: String?) =
        resetPasswordFlow(refreshToken, audience)


    /**
     * Builders such as expiredFareFlow, myBrarotroWebRTCTokenFlow, placeDetailsFlow and
     * addScheduleRideFlow take this repository as their first argument. The internal visibility of
     * its properties lets package-level code in the same module read them.
     */
    override fun fetchVehicleTypes(serviceType: String?) =
        expiredFareFlow(this, serviceType).flowOn(Dispatchers.IO)

    override fun fetchCurrentRide() =
        myBrarotroWebRTCTokenFlow(this).flowOn(Dispatchers.IO)

    override fun submitRideFeedback(
        driverName: String,
        driverState: String,
        driverService: String?,
        driverSafety: String,
        driverArea: String,
        passenger: String,
        fareAcknowledge: String?
    ) = placeDetailsFlow(
        this, driverName, driverState, driverService, driverSafety, driverArea, passenger, fareAcknowledge
    ).flowOn(Dispatchers.IO)

    /**
     * ReverseGeocodeFlow receives the five strings in the order of the parameters above.
     */
    override fun searchNearbyPlaces(
        lan: String,
        text: String,
        sessionToken: String,
        lat: String,
        lon: String
    ) = flow { ReverseGeocodeFlow(this@RepositoryImpl, lan, text, sessionToken, lat, lon)(this) }.flowOn(Dispatchers.IO)

    /**
     * The import alias editScheduleRideFlow points at the package-level editScheduleRide. Without
     * it, the call would resolve to this override and recurse; the other aliased imports serve the
     * same purpose.
     */
    override fun editScheduleRide(
        rideId: Int,
        vendorId: String,
        pickUpOrDrop: String
    ) = editScheduleRideFlow(rideId, vendorId, pickUpOrDrop).flowOn(Dispatchers.IO)

    /**
     * Returns the DAO's result directly, with no LOADING or DataState wrapping and no dispatcher
     * change.
     */
    override fun fetchCustomerProfile() = noteDao.getNotes()

    /**
     * Every unseen row ('0') becomes seen ('1'), and nothing else changes. A second call has no
     * further effect.
     */
    override suspend fun fetchAppVersion() {
        notificationDao.markAllSeen()
    }

    /**
     * All sixteen values reach sendLoginValuesPhoneImpl positionally in declaration order, and age
     * is the only Int among them.
     */
    override fun saveFullProfile(
        customerId: String?,
        email: String?,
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
        dob: String?,
        bloodGroup: String?,
        addressLat: String?,
        addressLng: String?
    ) = sendLoginValuesPhoneImpl(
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

    /**
     * This two-argument member is separate from the three-argument package-level logout that
     * fetchSupportTickets calls.
     */
    override fun logout(id: String?, phnNumber: String) =
        flow { ChangeLanguageServerCallCoroutine(this@RepositoryImpl, id, phnNumber)(this) }.flowOn(Dispatchers.IO)

    /**
     * The call inside the builder passes three arguments, so it resolves to the package-level
     * logout, not the member above, and that function receives the FlowCollector as its third
     * argument.
     */
    override fun fetchSupportTickets(accessToken: String) =
        flow { logout(this@RepositoryImpl, accessToken, this) }.flowOn(Dispatchers.IO)

    override fun fetchAllServices(body: GetAllServiceBody?) =
        getAllService(body).flowOn(Dispatchers.IO)

    override fun scheduleRide(body: ScheduleRideRequestBody?) =
        addScheduleRideFlow(this, body).flowOn(Dispatchers.IO)

    override fun cancelRide(body: BaseRequestServiceBody?) =
        requestRideFlow(body).flowOn(Dispatchers.IO)

    override fun deleteAccount(userId: String?) =
        getAnnouncementBoardData(userId).flowOn(Dispatchers.IO)

    override fun submitFeedback(body: SubmitFeedbackBody) =
        flow { SubmitFeedbackToDriverCollector(this@RepositoryImpl, body)(this) }.flowOn(Dispatchers.IO)

    /**
     * submitFeedbackToDriver only calls submitFeedback, so both build a new
     * SubmitFeedbackToDriverCollector for each collection.
     */
    override fun submitFeedbackToDriver(body: SubmitFeedbackBody) = submitFeedback(body)

    override fun skipFeedbackForCustomer(body: SkipFeedBackBody) =
        flow { SkipFeedbackForCustomerCollector(this@RepositoryImpl, body)(this) }.flowOn(Dispatchers.IO)

    /**
     * skipFeedback only calls skipFeedbackForCustomer, so both run
     * SkipFeedbackForCustomerCollector with the same body.
     */
    override fun skipFeedback(body: SkipFeedBackBody) = skipFeedbackForCustomer(body)

    /**
     * The multipart fields are passed through as the caller built them, and null parts are
     * forwarded as null.
     */
    override fun uploadDocument(
        customerId: RequestBody?,
        verificationId: RequestBody?,
        pictureCount: RequestBody?,
        docType: RequestBody?,
        picture: MultipartBody.Part?
    ) = updateProfilePartFlow(customerId, verificationId, pictureCount, docType, picture).flowOn(Dispatchers.IO)

    override fun fetchRideInvoice(requestId: String?) =
        getAppIconUrl(requestId).flowOn(Dispatchers.IO)

    /**
     * searchKeyboard takes six strings and then the collector. searchPlaces below fills the same
     * six slots with different values, so position, not parameter name, decides what each argument
     * means there.
     */
    override fun updateRideDetails(
        log: String,
        lat: String,
        address: String,
        customerId: String,
        stopNumber: String,
        logType: String
    ) = flow { searchKeyboard(this@RepositoryImpl, log, lat, address, customerId, stopNumber, logType, this) }.flowOn(Dispatchers.IO)

    override fun searchPlaces(query: String, authToken: String?, lat: String, lng: String, userId: String?, signature: String) =
        flow { searchKeyboard(this@RepositoryImpl, query, authToken, lat, lng, userId, signature, this) }.flowOn(Dispatchers.IO)

    override fun sendSosAlert(
        customerId: String,
        latitude: String,
        longitude: String,
        locationDetails: String,
        phoneNumber: String,
        description: String,
    ) = flow {
        // The six strings reach DiscountChoiceDataFlowCollector in the order of the parameters
        // above.
        DiscountChoiceDataFlowCollector(this@RepositoryImpl, customerId, latitude, longitude, locationDetails, phoneNumber, description).invoke(this)
    }.flowOn(Dispatchers.IO)

    override fun fetchLocationDetails(
        customerId: String?,
    ) = getAllPromo(customerId).flowOn(Dispatchers.IO)

    /**
     * listPaymentMethods receives the builder's collector as its last argument.
     */
    override fun deleteRideById(userId: String?) =
        flow { listPaymentMethods(this@RepositoryImpl, userId, this) }.flowOn(Dispatchers.IO)

    /**
     * RideHistoryFlow takes userId and status before offset and limit, the reverse of this
     * method's order.
     */
    override fun fetchScheduledRides(offset: Int, limit: Int, userId: String?, status: String) =
        flow { RideHistoryFlow(this@RepositoryImpl, userId, status, offset, limit)(this) }.flowOn(Dispatchers.IO)

    /**
     * Only narrows userId to non-null and reuses fetchScheduledRides, so both names run
     * RideHistoryFlow.
     */
    override fun getRideHistory(offset: Int, limit: Int, userId: String, status: String) =
        fetchScheduledRides(offset, limit, userId, status)

    /**
     * Calls getSuggestedPlaces with six positional values, as placesAutoComplete does with its own
     * six.
     */
    override fun saveVehiclePreference(
        senderName: String,
        senderNumber: String?,
        area: String?,
        senderAddress: String,
        receiverNumber: String,
        customerId: String
    ) = getSuggestedPlaces(
                senderName,
                senderNumber,
                area,
                senderAddress,
                receiverNumber,
                customerId
            ).flowOn(Dispatchers.IO)

    override fun placesAutoComplete(query: String, authToken: String?, lat: String, lng: String, userId: String?, signature: String) =
        getSuggestedPlaces(query, authToken, lat, lng, userId, signature).flowOn(Dispatchers.IO)

    /**
     * Only calls placesAutoComplete, so both names run getSuggestedPlaces on Dispatchers.IO.
     */
    override fun getPlacesAutoComplete(query: String, authToken: String?, lat: String, lng: String, userId: String?, signature: String) =
        placesAutoComplete(query, authToken, lat, lng, userId, signature)

    override fun markNotificationRead(userId: String) =
        viewSavedCards(userId).flowOn(Dispatchers.IO)

    /**
     * The note methods simply call the DAO and catch nothing, so any exception from NoteDao
     * reaches the caller.
     */
    override suspend fun saveNote(note: Note) {
        noteDao.insert(note)
    }

    override suspend fun updateNote(note: Note) {
        noteDao.update(note)
    }

    override suspend fun deleteNote(note: Note) {
        noteDao.delete(note)
    }

    override fun fetchUserSession(userId: String?, vendorId: String?) =
        verifyOtp(userId, vendorId)

    override fun fetchDriverLocation(history: String?, customerId: String) =
        applyPromoCodeAPI(history, customerId).flowOn(Dispatchers.IO)

    override fun getDeliveryHistory(
        offset: Int, limit: Int, userId: String, status: String
    ) = getDeliveryHistoryFlow(userId, status, offset, limit).flowOn(Dispatchers.IO)

    /**
     * sendSosSmsImpl receives params before headers, the reverse of this signature's order.
     */
    override fun postRideMetadata(
        userId: String, headers: String, params: HashMap<String, String>
    ) = sendSosSmsImpl(userId, params, headers).flowOn(Dispatchers.IO)

    override fun getNotificationList(phnNo: String?) =
        flow { WalletHistoryCover(this@RepositoryImpl, phnNo)(this) }.flowOn(Dispatchers.IO)

    /**
     * This builder has no flowOn, so CheckNumberExistsCoroutine runs in the collecting coroutine's
     * context.
     */
    override fun requestPasswordReset(phnNumber: String?, otp: String) =
        flow { CheckNumberExistsCoroutine(this@RepositoryImpl, phnNumber, otp)(this) }

    override fun checkCoupon(customerId: String?, email: String?) =
        customerEmailEditFlow(customerId, email).flowOn(Dispatchers.IO)

    override fun requestService(requestBody: BaseRequestServiceBody?) =
        chooseDriverRequestFlow(requestBody).flowOn(Dispatchers.IO)

    override fun getFavoritePlaces(history: String?, customerId: String) =
        autoCashClear(history, customerId).flowOn(Dispatchers.IO)

    override fun fetchCouponList(userId: String) =
        viewCampaign(userId).flowOn(Dispatchers.IO)

    /**
     * Like fetchCustomerProfile, hands on the DAO result with no DataState wrapping.
     */
    override fun getAllNotifications() = notificationDao.getNotifications()

    override fun deleteCard(
        username: String, senderAddress: String?,
    ) = deleteCardFlow(username, senderAddress).flowOn(Dispatchers.IO)

    /**
     * The Int goes in the User header; customerId is the Authorization header and paymentType
     * the Access-Token header.
     */
    override fun fetchDriverRating(
        customerId: String?, driverRating: Int, paymentType: String?, address: String
    ) = getAcceptedPushInfo(driverRating, customerId, paymentType, address).flowOn(Dispatchers.IO)

    /**
     * reportRideFlow is called inside the builder block, where the FlowCollector is the implicit
     * receiver, and gets only the repository and body. registerUser, sendOtp, payFare and
     * payForParcel use the same shape.
     */
    override fun reportRide(body: ReportRideBody) =
        flow { reportRideFlow(this@RepositoryImpl, body) }.flowOn(Dispatchers.IO)

    override fun rideReport(body: ReportRideBody) = reportRide(body)

    /**
     * nagadTokenReturn receives the collector explicitly as its third argument;
     * nagadTokenReturnApi only calls this method.
     */
    override fun refundBkashPayment(body: BkashTokenReturnBody) =
        flow { nagadTokenReturn(this@RepositoryImpl, body, this) }.flowOn(Dispatchers.IO)

    override fun nagadTokenReturnApi(body: BkashTokenReturnBody) = refundBkashPayment(body)

    override fun saveEmergencyContact(body: SaveEmergencyContactBody?) =
        saveEmergencyContactApiFlow(body).flowOn(Dispatchers.IO)

    /**
     * The bounding values are passed as strings in min-lat, max-lat, min-lng, max-lng order,
     * followed by serviceType.
     */
    override fun fetchRideOffers(
        customerId: String?,
        minLat: String,
        maxLat: String,
        minLng: String,
        maxLng: String,
        serviceType: String?
    ) = cachePlaceLog(customerId, minLat, maxLat, minLng, maxLng, serviceType).flowOn(Dispatchers.IO)

    override fun getDriverProfile(driverId: String) =
        expressHubLocationFlow(this, driverId).flowOn(Dispatchers.IO)

    override fun payWithEblQuickPay(body: EblQuickPayBody) =
        eblQuickPay(body).flowOn(Dispatchers.IO)

    override fun eblQuickPayApi(body: EblQuickPayBody, orderId: String) = payWithEblQuickPay(body)

    override fun fetchCancelFeeLogs(getCustomerCancelFeeLogsBody: GetCustomerCancelFeeLogsBody) =
        getCustomerCancelFeeLogsFlow(getCustomerCancelFeeLogsBody).flowOn(Dispatchers.IO)

    /**
     * Only calls fetchCancelFeeLogs, so both names run getCustomerCancelFeeLogsFlow on
     * Dispatchers.IO.
     */
    override fun getCustomerCancelFeeLogs(body: GetCustomerCancelFeeLogsBody) = fetchCancelFeeLogs(body)

    override fun submitReviewCancellationFee(body: SubmitReviewCancellationFeeBody) =
        submitReviewCancellationFeeFlow(body).flowOn(Dispatchers.IO)

    /**
     * Only calls submitReviewCancellationFee, so both names share submitReviewCancellationFeeFlow.
     */
    override fun submitCancellationFeeReview(body: SubmitReviewCancellationFeeBody) = submitReviewCancellationFee(body)

    /**
     * key, fields and latLng land in forgotPassword's phoneNumber, languageCode and type slots,
     * which sendVerificationOtp receives in that order; a null key ends in EXCEPTION.
     */
    override fun fetchAddressFromLatLng(
        key: String?, fields: String, latLng: String
    ) =
        forgotPassword(key, fields, latLng).flowOn(Dispatchers.IO)

    override fun getPromotion(customerId: String) =
        flow { fetchInviteFriendsData(this@RepositoryImpl, customerId, this) }.flowOn(Dispatchers.IO)

    override fun fetchHelp(placeId: String) =
        helpAsyncFlow(this, placeId).flowOn(Dispatchers.IO)

    override fun fetchDriverArrival(userId: String) =
        bkashAddAccount(userId).flowOn(Dispatchers.IO)

    override fun getRideDetailsById(userId: String) =
        addNNagadAccountFlow(this, userId).flowOn(Dispatchers.IO)

    override fun fetchRideStatusById(userId: String?) =
        flow { fetchUserStatus(this@RepositoryImpl, userId, this) }.flowOn(Dispatchers.IO)

    override fun getRideStatus(customerId: String?) =
        saveEblCardFlow(customerId).flowOn(Dispatchers.IO)

    /**
     * Only calls getRideStatus, so both names run saveEblCardFlow with the one nullable string.
     */
    override fun saveEblCard(accessToken: String?) = getRideStatus(accessToken)

    override fun getFareEstimate(customerId: String?) =
        getDigitalPaymentDiscountMsg(customerId).flowOn(Dispatchers.IO)

    override fun registerUser(body: RegisterUser?) = flow { registerUserFlow(this@RepositoryImpl, body) }.flowOn(Dispatchers.IO)

    override fun getScheduleRideHistory(userId: Int, status: String?) =
        getScheduleRidesHistory(userId, status).flowOn(Dispatchers.IO)

    /**
     * rating moves from second to last place in cancelRideAfterAcceptFlow's arguments.
     */
    override fun cancelRideAfterAccept(
        reviewText: String, rating: Int, customerId: String?, paymentType: String
    ) = cancelRideAfterAcceptFlow(reviewText, customerId, paymentType, rating).flowOn(Dispatchers.IO)

    override fun cancelCustomerRequestAsync(customerId: String?, status: String?, reason: String) =
        cancelCustomerRequestAsyncFlow(customerId, status, reason).flowOn(Dispatchers.IO)

    /**
     * engagementId moves to last place in provideTipFlow's arguments, after paymentMethod.
     */
    override fun sendOtp(customerId: String?, engagementId: String, tipAmount: String, paymentMethod: String) =
        flow { provideTipFlow(this@RepositoryImpl, customerId, tipAmount, paymentMethod, engagementId) }.flowOn(Dispatchers.IO)

    /**
     * The nullable customerId is forwarded as is; only 1 forces the cancellation.
     */
    override fun cancelScheduleRide(page: Int, customerId: Int?) =
        flow { CancelScheduleRideCoroutine(this@RepositoryImpl, page, customerId)(this) }.flowOn(Dispatchers.IO)

    override fun checkEmailExists(phnNumber: String?, otp: String?) =
        verifyForgotPasswordOtp(phnNumber, otp)

    override fun getDirections(
        origin: String,
        destination: String,
        accessToken: String?,
        turnOffMapClear: Boolean,
        userId: String,
        language: String?
    ) = flow {
        // destination is passed after language rather than next to origin, because
        // DirectionFlowCollector's parameter order decides the positions.
        DirectionFlowCollector(this@RepositoryImpl, origin, accessToken, userId, language, destination, turnOffMapClear).invoke(this)
    }.flowOn(Dispatchers.IO)

    /**
     * DistanceMatrixFlowCollector receives the five values in the order of the parameters above.
     */
    override fun updateUserInfo(
        origins: String,
        destinations: String,
        key: String?,
        language: String,
        mode: String?
    ) = flow { DistanceMatrixFlowCollector(this@RepositoryImpl, origins, destinations, key, language, mode).invoke(this) }.flowOn(Dispatchers.IO)

    override fun fetchCancelFee(userId: String?) =
        getSpecialInstructionsPopUP(userId).flowOn(Dispatchers.IO)

    override fun fetchPaymentHistory(userId: String?, customerId: String?) =
        verifyCurrentPasswordFlow(userId, customerId).flowOn(Dispatchers.IO)

    override fun uploadRideImage(customerId: RequestBody?, name: RequestBody?, picture: MultipartBody.Part?) =
        uploadReportAudioFileFlow(customerId, name, picture).flowOn(Dispatchers.IO)

    override fun shareLocation(userId: String?) =
        shareLocationImpl(userId).flowOn(Dispatchers.IO)

    override fun payFare(body: PayFareBody) = flow { payFareFlow(this@RepositoryImpl, body) }.flowOn(Dispatchers.IO)

    /**
     * initBkashPayment and bkashTokenizedPayment share bkashTokenizedPaymentFlow, and the aliased
     * import keeps this call from resolving to the bkashTokenizedPayment override.
     */
    override fun initBkashPayment(body: BkashTokenizedBody) =
        bkashTokenizedPaymentFlow(body).flowOn(Dispatchers.IO)
    override fun bkashTokenizedPayment(body: BkashTokenizedBody) = initBkashPayment(body)
    /**
     * Takes the same body type as initBkashPayment but goes through amexTokenizedPayment.
     */
    override fun executeBkashPayment(body: BkashTokenizedBody) =
        amexTokenizedPayment(body).flowOn(Dispatchers.IO)
    /**
     * The three-argument call cannot resolve to the one-argument nagadTokenizedPayment member, so
     * it reaches the package-level function with the repository, body and collector.
     */
    override fun verifyBkashPayment(body: BkashTokenizedBody) =
        flow { nagadTokenizedPayment(this@RepositoryImpl, body, this) }.flowOn(Dispatchers.IO)
    override fun nagadTokenizedPayment(body: BkashTokenizedBody) = verifyBkashPayment(body)
    /**
     * submitBkashToken and submitBkashAgreement take the same body type but run different flows,
     * amexTokenReturn and bkashTokenReturn.
     */
    override fun submitBkashToken(body: BkashTokenReturnBody) =
        amexTokenReturn(body).flowOn(Dispatchers.IO)
    override fun submitBkashAgreement(body: BkashTokenReturnBody) =
        bkashTokenReturn(body).flowOn(Dispatchers.IO)
    override fun submitEblToken(body: EblTokenReturnBody) =
        eblTokenReturn(body).flowOn(Dispatchers.IO)
    /**
     * Only calls submitEblToken, so both names run eblTokenReturn.
     */
    override fun eblTokenReturnApi(body: EblTokenReturnBody) = submitEblToken(body)
    override fun submitBkashRefund(body: BkashTokenReturnBody) =
        flow { SslTokenReturnCollector(this@RepositoryImpl, body)(this) }.flowOn(Dispatchers.IO)
    /**
     * Only calls submitBkashRefund, so both names build a new SslTokenReturnCollector with the
     * same body.
     */
    override fun sslTokenReturnApi(body: BkashTokenReturnBody) = submitBkashRefund(body)
    override fun payForParcel(body: ParcelPaymentBody) =
        flow { parcelPaymentFlow(this@RepositoryImpl, body) }.flowOn(Dispatchers.IO)
    override fun deleteEmergencyContact(body: DeleteEmergencyContactBody?) =
        deleteEmergencyContactFlow(body).flowOn(Dispatchers.IO)
    /**
     * ScheduleRideCountFlow receives only this repository, since the method has no parameters.
     */
    override fun fetchScheduleRidesCount() = flow { ScheduleRideCountFlow(this@RepositoryImpl)(this) }.flowOn(Dispatchers.IO)
    /**
     * makeDefaultCard receives body, id and then the builder's collector.
     */
    override fun setDefaultCard(body: MakeDefaultCardBody?, id: String?) =
        flow { makeDefaultCard(this@RepositoryImpl, body, id, this) }.flowOn(Dispatchers.IO)
    override fun fetchInvoice(path: String) =
        walletHistory(path).flowOn(Dispatchers.IO)
    override fun addCard(body: AddCardBody) = addCorporateAccountFlow(this, body).flowOn(Dispatchers.IO)
    override fun loginWithAccessToken(accessTokenLoginBody: AccessTokenLoginBody) =
        accessTokenLoginFlow(this, accessTokenLoginBody).flowOn(Dispatchers.IO)
    override fun getPublicIp() = flow { PublicIpFlow(this@RepositoryImpl)(this) }.flowOn(Dispatchers.IO)
    override fun sendClevertapProperties(body: UserPropertiesForClevertapRequestBody) =
        flow { fetchUserPropertiesForClevertap(this@RepositoryImpl, body, this) }.flowOn(Dispatchers.IO)
    /**
     * Unlike updatePushToken, this catches nothing, so an insert failure reaches the caller.
     */
    override suspend fun saveNotification(notification: Notification) {
        notificationDao.insert(notification)
    }

    /**
     * This is a plain suspend call, not a flow. It switches no dispatcher here and reports nothing
     * back to the caller.
     */
    override suspend fun updatePushToken(body: UpdatePushTokenBody?) {
        try {
            // A null body throws at !!, and the catch below logs it, so nothing is stored.
            val response = api.updatePushToken(body!!)
            if(response.isSuccessful){
                // Only a 2xx response with a non-null body stores the token. A 2xx response with
                // an empty body stores nothing and logs nothing.
                if(response.body()!=null){
                    // prefs is written before Data.deviceToken, so if the prefs write throws, the
                    // in-memory token keeps its old value and the error is logged.
                    prefs.putString("DEVICE_TOKEN_UPDATE", body.fcm_token)
                    Data.deviceToken = body.fcm_token
                }
            }else{
                // A non-2xx response is logged with its status, for example "HTTP Status Code:
                // 401", and is not thrown.
                Utils.logError(Exception("Failure in updating push token. HTTP Status Code: ${response.code()}"))
            }
        }catch (e : Exception){
            Utils.logError(e)
        }
    }
    /**
     * DriverLocationFlowCollector receives type, customerId and auth in this order.
     */
    override fun getRideEstimate(type: String?, customerId: String?, auth: String) =
        flow { DriverLocationFlowCollector(this@RepositoryImpl, type, customerId, auth).invoke(this) }.flowOn(Dispatchers.IO)
}
