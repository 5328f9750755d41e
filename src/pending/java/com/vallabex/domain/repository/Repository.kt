package com.vallabex.domain.repository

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
import com.vallabex.presenter.view.drawer_menu.notifications.db.Notification
import com.vallabex.presenter.view.search.Note

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Data access contract. Most calls return Flow<*>, so callers must cast what they collect to the
 * type the implementation emits.
 */
interface Repository {

    fun getAppConfig(): Flow<*>

    /**
     * Suspending and untyped: the caller awaits one result, casts it, and must allow for null.
     */
    suspend fun fetchAppVersion(): Any?

    fun checkCoupon(code : String,authToken : String): Flow<*>

    fun fetchInvoice(rideId: String): Flow<*>

    fun fetchCancelFee(rideId: String): Flow<*>

    fun payWithEblQuickPay(body: EblQuickPayBody): Flow<*>

    fun submitEblToken(body: EblTokenReturnBody): Flow<*>

    /**
     * Neither suspending nor a Flow: the call returns only once its Any? result is ready, and
     * callers cast it.
     */
    fun refreshAuthToken(refreshToken : String, lang:String) : Any?

    fun reportRide(body: ReportRideBody): Flow<*>

    fun fetchSurgeInfo(zoneName: String): Flow<*>

    /**
     * Multipart upload: rideId and imageType travel as RequestBody parts beside the file part, so
     * plain strings must be wrapped first.
     */
    fun uploadRideImage(rideId: RequestBody, imageType: RequestBody,file: MultipartBody.Part): Flow<*>

    fun updateUserInfo(firstName : String, lastName : String, phone : String, email : String, refreshToken: String): Flow<*>

    /**
     * Sends every profile field in one call. lang is an Int here, while refreshAuthToken takes a
     * String. The result is a direct Any?, not a Flow.
     */
    fun saveFullProfile(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        gender: String,
        yob: String,
        address: String,
        city: String,
        country: String,
        lang: Int,
        authToken: String,
        emergencyName: String,
        emergencyPhone: String,
        nid: String,
        invoice: String,
        dpUrl: String
    ): Any?



    fun scheduleRide(body : ScheduleRideRequestBody): Flow<*>

    fun sendOtp(email : String, phone: String,updateType : String,authToken : String): Flow<*>

    fun requestService(body : BaseRequestServiceBody): Flow<*>

    /**
     * isScheduled separates scheduled requests from immediate ones; origin and destination are
     * passed as plain strings.
     */
    fun submitRideRequest(
        rideId: String,
        customerId: String,
        authToken: String,
        isScheduled: Boolean,
        origin: String,
        destination: String
    ): Flow<*>

    fun fetchSupportTickets(authToken: String):Flow<*>

    fun fetchPaymentMethods(): Flow<*>

    /**
     * customerId is an Int here, though most other calls take it as a String.
     */
    fun  fetchWalletBalance(customerId: Int, authToken: String): Flow<*>

    fun queryBkashPayment(body: BkashTokenizedBody):Flow<*>
    fun executeBkashPayment(body: BkashTokenizedBody):Flow<*>

    fun initBkashPayment(body: BkashTokenizedBody):Flow<*>

    fun submitBkashToken(body : BkashTokenReturnBody):Flow<*>

    fun verifyBkashPayment(body: BkashTokenizedBody):Flow<*>

    fun submitBkashAgreement(body : BkashTokenReturnBody):Flow<*>

    fun payFare(body: PayFareBody):Flow<*>

    fun payParcelFare(body: ParcelPaymentBody):Flow<*>

    fun addCard(body: AddCardBody):Flow<*>

    /**
     * Coordinates are passed as strings, unlike fetchRouteEstimate, which takes Doubles.
     */
    fun fetchAddressFromLatLng(lat: String, lng: String,authToken: String): Flow<*>

    fun searchNearbyPlaces(region: String, lat: String, lng: String,address : String,authToken: String): Flow<*>

    fun fetchLocationDetails(placeId: String):Flow<*>

    fun fetchRouteEstimate(authToken: String, lat:Double,lng : Double,vehicleId : Int, reqType : Int, rideType: Int):Flow<*>


    fun fetchCurrentRide():Flow<*>

    fun cancelRide(body: BaseRequestServiceBody):Flow<*>

    fun fetchRideNotes(rideId:Int, authToken: String, userId : String): Flow<*>


    fun saveFavoritePlace(place: String, authToken : String): Flow<*>


    fun getFavoritePlaces(customerId : String, authToken: String): Flow<*>

    fun getCouponList(authToken: String): Flow<*>

    fun fetchDriverDetails(devicename:String):Flow<*>

    /**
     * Paged: page and pageSize select the slice, and fetchScheduledRide takes the same pair.
     */
    fun fetchRideHistory(page:Int,pageSize:Int,authToken : String,customerId : String):Flow<*>
    fun fetchPaymentHistory(customerId: String, authToken: String): Flow<*>

    fun fetchScheduledRide(page:Int,pageSize:Int,authToken : String,customerId : String):Flow<*>



    fun updateEmergencyContact(name: String,
        email: String,
        phone: String,
        relation: String):Flow<*>

    /**
     * Returns Any? directly, like verifyUserExistence and fetchUserSession; callers cast it and
     * handle null.
     */
    fun verifyEmailExistence(email:String, authToken: String):Any?

    fun fetchEmergencyContacts(customerId: String):Flow<*>

    fun fetchVehicleTypes(authToken: String):Flow<*>
    /**
     * Every text field goes as a RequestBody multipart part alongside the file, so each must be
     * wrapped before calling.
     */
    fun uploadDocument(id: RequestBody,
                       type: RequestBody,
                       num: RequestBody,
                       yob: RequestBody,
                       file: MultipartBody.Part):Flow<*>

    fun getPromotion(code: String): Flow<*>

    fun updateRideDetails(id:String,status:String,docId : String,code:String, verification:String,promoId:String):Flow<*>

    fun sendRideDetails(rideId: String, authToken: String, route: String, origin: String, destination: String, time: String): Flow<*>

    fun fetchRideStatus(id:String):Flow<*>

    fun fetchCustomerProfile():Flow<*>

    fun fetchCurrentRideById(id:String):Flow<*>

    fun fetchRideOffers(id:String, authToken: String, route:String, origin : String, destination: String, time : String): Flow<*>

    fun getDriverProfile(driverId: String): Flow<*>

    fun verifyUserExistence(email: String, authToken: String):Any?

    fun fetchUserSession(email: String, authToken: String): Any?

    fun getRideDetailsById(rideId: String): Flow<*>

    fun fetchRideOfferById(rideId: String):Flow<*>

    fun setDefaultCard(body : MakeDefaultCardBody, authToken:String):Flow<*>
    fun deleteRideById(rideId: String): Flow<*>

    fun getDriverRating(
        customerId: String,
        rating: Int,
        driverId: String,
        remarks: String
    ):Flow<*>

    fun sendSosAlert(
        location: String,
        route: String,
        rideId: String,
        status: String,
        latLng: String,
        sosTitle: String
    ): Flow<*>

    fun fetchDriverArrival(rideId: String): Flow<*>

    fun fetchDriverRating(driverId: String, limit : Int, authToken: String, customerId: String): Flow<*>

    fun markNotificationRead(notificationId: String) : Flow<*>

    fun deleteNotification(notificationId: String) : Flow<*>

    fun deleteAccount(authToken:String) : Flow<*>

    fun deleteEmergencyContact(body: DeleteEmergencyContactBody) : Flow<*>

    fun linkAccount(accessToken: String,authToken: String,mode: String): Flow<*>

    fun loginWithAccessToken(body : AccessTokenLoginBody): Flow<*>

    fun registerUser(body : RegisterUser):Flow<*>
    fun logout(authToken: String, customerId :String): Flow<*>
    fun verifyOTP(accessToken: String,optNumber: String,mode : String):Flow<*>

    /**
     * Suspending one-shot call; returns Any?, which callers cast and may find null.
     */
    suspend fun updatePushToken(body: UpdatePushTokenBody):Any?
    fun getRideStatus(rideId: String):Flow<*>
    fun getRideEstimate(id:String, instructions : String, stop : String): Flow<*>

    /**
     * authToken is nullable here, unlike the other token parameters.
     */
    fun deleteAccountRemindMeLater(mode: String,authToken: String?): Flow<*>

    fun fetchNearbyDrivers(url:String,displayUrl:String,authToken : String):Flow<*>

    fun fetchEmailById(id:String):Flow<*>

    fun getEmergencyContacts(mode: String,authToken: String): Flow<*>

    fun saveEmergencyContact(body : SaveEmergencyContactBody):Flow<*>

    fun skipFeedback(body: SkipFeedBackBody):Flow<*>

    fun submitRatingOnCancellationFee(body: SubmitReviewCancellationFeeBody):Flow<*>

    fun submitFeedback(body: SubmitFeedbackBody):Flow<*>

    fun getCustomerCancelFeeLogs(body: GetCustomerCancelFeeLogsBody):Flow<*>

    fun sendClevertapProperties(body : UserPropertiesForClevertapRequestBody): Flow<*>

    /**
     * id is nullable, so callers may omit it; pagination selects the page.
     */
    fun fetchNotificationsPage(pagination: Int,id:Int?): Flow<*>

    /**
     * Map keys are typed Any and values may be null.
     */
    fun postRideMetadata(rideId: String,authToken: String,body: HashMap<Any, Any?>): Flow<*>

    fun fetchAllServices(body: GetAllServiceBody):Flow<*>

    fun refundBkashPayment(body: BkashTokenReturnBody):Flow<*>

    fun submitBkashRefund(body: BkashTokenReturnBody): Flow<*>

    fun submitRideFeedback(id:String, rating: String, remarks: String, driverId: String, customerId: String?, authToken: String, chips : String): Flow<*>

    /**
     * Note and notification writes suspend and return nothing, so failures surface only as thrown
     * exceptions.
     */
    suspend fun saveNote(note: Note)

    suspend fun updateNote(note: Note)

    suspend fun deleteNote(note: Note)

    suspend fun saveNotification(notification: Notification)
}
