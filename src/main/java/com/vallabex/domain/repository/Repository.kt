package com.vallabex.domain.repository

import com.vallabex.data.networkPojo.AccessTokenLoginBody
import com.vallabex.data.networkPojo.AddCardBody
import com.vallabex.data.networkPojo.AnnouncementBoardData
import com.vallabex.data.networkPojo.AvailablePaymentMethods
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.BaseResponse
import com.vallabex.data.networkPojo.BkashAddAccModel
import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
import com.vallabex.data.networkPojo.DeleteEmergencyContactBody
import com.vallabex.data.networkPojo.DirectionApiResponseModel
import com.vallabex.data.networkPojo.DistanceMatrixModel
import com.vallabex.data.networkPojo.EblCardDeleteModel
import com.vallabex.data.networkPojo.EblCardSaveModel
import com.vallabex.data.networkPojo.EblQuickPayBody
import com.vallabex.data.networkPojo.EblSavedCardsModel
import com.vallabex.data.networkPojo.EblTokenModel
import com.vallabex.data.networkPojo.EblTokenReturnBody
import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.data.networkPojo.FareEstimateModel
import com.vallabex.data.networkPojo.ForgotPasswordResponse
import com.vallabex.data.networkPojo.GeocodeResponse
import com.vallabex.data.networkPojo.GetAllServiceBody
import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsBody
import com.vallabex.data.networkPojo.GetCustomerCancelFeeLogsResponse
import com.vallabex.data.networkPojo.InviteFriendsModel
import com.vallabex.data.networkPojo.MakeDefaultCardBody
import com.vallabex.data.networkPojo.MessageData
import com.vallabex.data.networkPojo.NagadAddAccModel
import com.vallabex.data.networkPojo.NumberExistApiResponse
import com.vallabex.data.networkPojo.OtpVerificationResponse
import com.vallabex.data.networkPojo.ParcelPaymentBody
import com.vallabex.data.networkPojo.PayFareBody
import com.vallabex.data.networkPojo.PaymentCompletion
import com.vallabex.data.networkPojo.PaymentCompletionV2
import com.vallabex.data.networkPojo.PaymentMethodDiscount
import com.vallabex.data.networkPojo.PlacesAutoCompleteResult
import com.vallabex.data.networkPojo.PlacesDetailsModel
import com.vallabex.data.networkPojo.QuickPayResponse
import com.vallabex.data.networkPojo.RegisterUser
import com.vallabex.data.networkPojo.ReportRideBody
import com.vallabex.data.networkPojo.SaveEmergencyContactBody
import com.vallabex.data.networkPojo.ScheduleRideRequestBody
import com.vallabex.data.networkPojo.SearchModel
import com.vallabex.data.networkPojo.retrofit_2_models.SendSosClass
import com.vallabex.data.networkPojo.promo.SetDefaultResponse
import com.vallabex.data.networkPojo.retrofit_2_models.ShareLocClass
import com.vallabex.data.networkPojo.SkipFeedBackBody
import com.vallabex.data.networkPojo.SubmitFeedbackBody
import com.vallabex.data.networkPojo.SubmitReviewCancellationFeeBody
import com.vallabex.data.networkPojo.UpdatePushTokenBody
import com.vallabex.data.networkPojo.UserPropertiesForClevertapRequestBody
import com.vallabex.data.networkPojo.UserPropertiesForClevertapResponseBody
import com.vallabex.data.networkPojo.UserRegistrationResponse
import com.vallabex.data.networkPojo.VerifyPassResponse
import com.vallabex.data.networkPojo.accepted_response.AcceptedResponse
import com.vallabex.data.networkPojo.accessTokenLogin.AccessTokenLoginResponse
import com.vallabex.data.networkPojo.accessTokenLogin.Status
import com.vallabex.data.networkPojo.amex.AmexTokenizedPaymentModel
import com.vallabex.data.networkPojo.app_icons.AppIconResponse
import com.vallabex.data.networkPojo.auto_cash_clear.AutoCacheClearResponse
import com.vallabex.data.networkPojo.discount_choice.DiscountChoiceResponse
import com.vallabex.data.networkPojo.driver_tip.ProvideTipResponse
import com.vallabex.data.networkPojo.hub_location.ExpressHubLocationResp
import com.vallabex.data.networkPojo.inappcalling.AccessToken
import com.vallabex.data.networkPojo.promo.PromoResponse
import com.vallabex.data.networkPojo.report_ride_model.ReportRideModel
import com.vallabex.data.networkPojo.retrofit_2_models.AddContactClass
import com.vallabex.data.networkPojo.retrofit_2_models.AddCorpAccountInfoClass
import com.vallabex.data.networkPojo.retrofit_2_models.BookClass
import com.vallabex.data.networkPojo.retrofit_2_models.CancelRideAfterAcceptClass
import com.vallabex.data.networkPojo.retrofit_2_models.CancelTheRequestClass
import com.vallabex.data.networkPojo.retrofit_2_models.DeleteContactClass
import com.vallabex.data.networkPojo.retrofit_2_models.DeleteCreditCard
import com.vallabex.data.networkPojo.retrofit_2_models.DriverLocationClass
import com.vallabex.data.networkPojo.retrofit_2_models.EmergencyContactsClass
import com.vallabex.data.networkPojo.retrofit_2_models.FlagNMessage
import com.vallabex.data.networkPojo.retrofit_2_models.LogoutClass
import com.vallabex.data.networkPojo.retrofit_2_models.RateTheDriverClass
import com.vallabex.data.networkPojo.retrofit_2_models.RedeemPromotion
import com.vallabex.data.networkPojo.retrofit_2_models.RequestRideClass
import com.vallabex.data.networkPojo.retrofit_2_models.SkipRatingByCustomerClass
import com.vallabex.data.networkPojo.retrofit_2_models.UpdateProfile
import com.vallabex.data.networkPojo.retrofit_2_models.UpdateProfileWithImage
import com.vallabex.data.networkPojo.retrofit_2_models.WalletHistoryR2
import com.vallabex.data.networkPojo.specialInstructionsPopUp.SpecialInstructionsPopUp
import com.vallabex.data.networkPojo.ssl.SslTokenizedPaymentModel
import com.vallabex.data.networkPojo.view_campaign.ViewCampaign
import com.vallabex.domain.common.DataState
import com.vallabex.models.ScheduleRideHistoryResponse
import com.vallabex.models.ScheduleRideResponse
import com.vallabex.presenter.view.drawer_menu.notifications.db.Notification
import com.vallabex.presenter.view.search.Note

import kotlinx.coroutines.flow.Flow

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * Data access contract. Each network call returns a cold Flow that emits LOADING, then one
 * SUCCESS, FAILURE or EXCEPTION. Several names reach the same endpoint because different screens
 * call it under different names; the comment on the first names the others. A nullable argument
 * that the endpoint needs ends in EXCEPTION without a request.
 */
interface Repository {

    fun getAllNotifications(): Flow<List<Notification>>

    /**
     * Marks every unseen notification as seen.
     */
    suspend fun fetchAppVersion(): Any?

    /** POST /edit_customer_email. */
    fun checkCoupon(code : String?,authToken : String?): Flow<DataState<MessageData>>

    /** POST /wallet_history; getNotificationList reaches it too. */
    fun fetchInvoice(rideId: String): Flow<DataState<WalletHistoryR2>>

    /** POST /app_settings/app_pop_ups. */
    fun fetchCancelFee(rideId: String?): Flow<DataState<SpecialInstructionsPopUp>>

    /** POST ebl_cybs_one_click_pay; eblQuickPayApi reaches it too. */
    fun payWithEblQuickPay(body: EblQuickPayBody): Flow<DataState<QuickPayResponse>>

    /**
     * orderId is not sent: the one-click payment body already names the engagement.
     */
    fun eblQuickPayApi(body: EblQuickPayBody, orderId: String): Flow<DataState<QuickPayResponse>>

    /** POST ebl_cybs_saved_card_details; eblTokenReturnApi reaches it too. */
    fun submitEblToken(body: EblTokenReturnBody): Flow<DataState<EblTokenModel>>

    fun eblTokenReturnApi(body: EblTokenReturnBody): Flow<DataState<EblTokenModel>>

    /** POST reset_password_via_otp. */
    fun refreshAuthToken(refreshToken : String?, lang:String?) : Flow<DataState<ForgotPasswordResponse>>

    /** POST report_ride; rideReport reaches it too. */
    fun reportRide(body: ReportRideBody): Flow<DataState<ReportRideModel>>

    fun rideReport(body: ReportRideBody): Flow<DataState<ReportRideModel>>

    /** POST /permanent_delete_user. */
    fun fetchSurgeInfo(zoneName: String?): Flow<DataState<BaseResponse>>

    /**
     * Multipart upload to /report_audio_record: rideId and imageType travel as RequestBody parts
     * beside the file part, so plain strings must be wrapped first.
     */
    fun uploadRideImage(rideId: RequestBody?, imageType: RequestBody?,file: MultipartBody.Part?): Flow<DataState<BaseResponse>>

    /** GET distances/{start}/{end}/ on the geo API. */
    fun updateUserInfo(firstName : String, lastName : String, phone : String?, email : String, refreshToken: String?): Flow<DataState<DistanceMatrixModel>>

    /**
     * POST /user_login_v2 with every login field in one call. lang is an Int here (the app
     * version field).
     */
    fun saveFullProfile(
        firstName: String?,
        lastName: String?,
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
        emergencyPhone: String?,
        nid: String?,
        invoice: String?,
        dpUrl: String?
    ): Flow<DataState<String>>



    /** POST /schedule-rides on the schedule API. */
    fun scheduleRide(body : ScheduleRideRequestBody?): Flow<DataState<ScheduleRideResponse>>

    /** POST /provide_tip. */
    fun sendOtp(email : String?, phone: String,updateType : String,authToken : String): Flow<DataState<ProvideTipResponse>>

    /** POST /request_ride_choose_your_driver. */
    fun requestService(body : BaseRequestServiceBody?): Flow<DataState<RequestRideClass>>

    /**
     * GET directions/{start}/{end}/ on the geo API. turnOffMapClear is carried on the result.
     */
    fun getDirections(
        origin: String,
        destination: String,
        accessToken: String?,
        turnOffMapClear: Boolean,
        userId: String,
        language: String?
    ): Flow<DataState<DirectionApiResponseModel>>

    /** POST /logout. */
    fun fetchSupportTickets(authToken: String):Flow<DataState<LogoutClass>>

    /** GET /schedule-rides (first page) on the schedule API, for the upcoming-rides count. */
    fun fetchScheduleRidesCount(): Flow<DataState<ScheduleRideHistoryResponse>>

    /**
     * GET /schedule-rides on the schedule API; customerId is the page size.
     */
    fun  getScheduleRideHistory(customerId: Int, authToken: String?): Flow<DataState<ScheduleRideHistoryResponse>>

    /** POST /ssl_payment_initiate; sslTokenizedPayment reaches it too. */
    fun queryBkashPayment(body: BkashTokenizedBody):Flow<DataState<SslTokenizedPaymentModel>>
    fun sslTokenizedPayment(body: BkashTokenizedBody):Flow<DataState<SslTokenizedPaymentModel>>
    /** POST /city_payment_initiate. */
    fun executeBkashPayment(body: BkashTokenizedBody):Flow<DataState<AmexTokenizedPaymentModel>>

    /** POST /create_tokenized_payment; bkashTokenizedPayment reaches it too. */
    fun initBkashPayment(body: BkashTokenizedBody):Flow<DataState<BkashTokenizedPaymentModel>>

    fun bkashTokenizedPayment(body: BkashTokenizedBody):Flow<DataState<BkashTokenizedPaymentModel>>

    /** POST city_pre_create. */
    fun submitBkashToken(body : BkashTokenReturnBody):Flow<DataState<EblTokenModel>>

    /** POST /nagad_initialize_payment_tokenized; nagadTokenizedPayment reaches it too. */
    fun verifyBkashPayment(body: BkashTokenizedBody):Flow<DataState<BkashTokenizedPaymentModel>>

    fun nagadTokenizedPayment(body: BkashTokenizedBody):Flow<DataState<BkashTokenizedPaymentModel>>

    /** POST bkash_pre_create. */
    fun submitBkashAgreement(body : BkashTokenReturnBody):Flow<DataState<EblTokenModel>>

    /** POST payment_on_ride_completion. */
    fun payFare(body: PayFareBody):Flow<DataState<PaymentCompletion>>

    /** POST payment_of_parcel_v2. */
    fun payForParcel(body: ParcelPaymentBody):Flow<DataState<PaymentCompletionV2>>

    /** POST /add_corp_account_info. */
    fun addCard(body: AddCardBody):Flow<DataState<AddCorpAccountInfoClass>>

    /**
     * POST send_verification_otp: phone number, type and count.
     */
    fun fetchAddressFromLatLng(lat: String?, lng: String,authToken: String): Flow<DataState<ForgotPasswordResponse>>

    /** GET geocode on the geo API. */
    fun searchNearbyPlaces(region: String, lat: String, lng: String,address : String,authToken: String): Flow<DataState<GeocodeResponse>>

    /** POST get_all_promotion. */
    fun fetchLocationDetails(placeId: String?):Flow<DataState<PromoResponse>>

    /**
     * GET /find_a_driver. Coordinates are Doubles here, unlike fetchAddressFromLatLng.
     */
    fun findNearbyDrivers(authToken: String?, lat:Double,lng : Double,vehicleId : Int, reqType : Int, rideType: Int):Flow<DataState<ResponseBody>>


    /** POST webrtc/1/token on the calling API. */
    fun fetchCurrentRide():Flow<DataState<AccessToken>>

    /** POST /request_ride, for rides and parcels alike. */
    fun cancelRide(body: BaseRequestServiceBody?):Flow<DataState<RequestRideClass>>

    /** PUT /schedule-rides/{id} on the schedule API. */
    fun editScheduleRide(rideId:Int, authToken: String, userId : String): Flow<DataState<ScheduleRideResponse>>


    /** POST /remove_payment_method. */
    fun deleteCard(place: String, authToken : String?): Flow<DataState<DeleteCreditCard>>


    /** POST /auto_cash_clear. */
    fun getFavoritePlaces(customerId : String?, authToken: String): Flow<DataState<AutoCacheClearResponse>>

    /** POST /view_campaign. */
    fun fetchCouponList(authToken: String): Flow<DataState<ViewCampaign>>

    /** POST /get_information; the page comes back as text. */
    fun fetchHelp(devicename:String):Flow<DataState<String>>

    /**
     * POST /booking_history, paged: page and pageSize select the slice, and getRideHistory takes
     * the same four.
     */
    fun fetchScheduledRides(page:Int,pageSize:Int,authToken : String?,customerId : String):Flow<DataState<BookClass>>
    fun getRideHistory(page:Int,pageSize:Int,authToken : String,customerId : String):Flow<DataState<BookClass>>
    /** POST /verify_password. */
    fun fetchPaymentHistory(customerId: String?, authToken: String?): Flow<DataState<VerifyPassResponse>>

    /** POST /express_history, paged like getRideHistory. */
    fun getDeliveryHistory(page:Int,pageSize:Int,authToken : String,customerId : String):Flow<DataState<BookClass>>



    /** POST /edit_customer_profile, form-encoded. */
    fun updateEmergencyContact(name: String?,
        email: String,
        phone: String,
        relation: String):Flow<DataState<UpdateProfile>>

    /**
     * POST verification_otp_confirmation.
     */
    fun checkEmailExists(email:String?, authToken: String?):Flow<DataState<ForgotPasswordResponse>>

    /** POST /list_sos. */
    fun fetchEmergencyContacts(customerId: String?):Flow<DataState<EmergencyContactsClass>>

    /** POST /app_settings/fare_expiry_time. */
    fun fetchVehicleTypes(authToken: String?):Flow<DataState<ExpiredFare>>
    /**
     * Multipart POST /edit_customer_profile: every text field goes as a RequestBody part
     * alongside the file, so each must be wrapped before calling.
     */
    fun uploadDocument(id: RequestBody?,
                       type: RequestBody?,
                       num: RequestBody?,
                       yob: RequestBody?,
                       file: MultipartBody.Part?):Flow<DataState<UpdateProfileWithImage>>

    /** POST /invite_friends. */
    fun getPromotion(code: String): Flow<DataState<InviteFriendsModel>>

    /** GET places/search on the geo API; searchPlaces reaches it too. */
    fun updateRideDetails(id:String,status:String,docId : String,code:String, verification:String,promoId:String):Flow<DataState<SearchModel>>

    fun searchPlaces(query: String, authToken: String?, lat: String, lng: String, userId: String?, signature: String): Flow<DataState<SearchModel>>

    /**
     * GET places on the geo API (autocomplete); placesAutoComplete and getPlacesAutoComplete reach
     * it too.
     */
    fun saveVehiclePreference(rideId: String, authToken: String?, route: String?, origin: String, destination: String, time: String): Flow<DataState<PlacesAutoCompleteResult>>

    fun placesAutoComplete(query: String, authToken: String?, lat: String, lng: String, userId: String?, signature: String): Flow<DataState<PlacesAutoCompleteResult>>

    fun getPlacesAutoComplete(query: String, authToken: String?, lat: String, lng: String, userId: String?, signature: String): Flow<DataState<PlacesAutoCompleteResult>>

    /** POST /get_current_user_status. */
    fun fetchRideStatusById(id:String?):Flow<DataState<Status>>

    fun fetchCustomerProfile():Flow<List<Note>>

    /** POST /share_location. */
    fun shareLocation(accessToken: String?): Flow<DataState<ShareLocClass>>

    /** GET /places/cached/log on the geo API. */
    fun fetchRideOffers(id:String?, authToken: String, route:String, origin : String, destination: String, time : String?): Flow<DataState<ResponseBody>>

    /** POST /get_hub_list. */
    fun getDriverProfile(driverId: String): Flow<DataState<ExpressHubLocationResp>>

    /** POST app_start_mobile_otp_confirm. */
    fun fetchUserSession(email: String?, authToken: String?): Flow<DataState<OtpVerificationResponse>>

    /** POST /save_nagad. */
    fun getRideDetailsById(rideId: String): Flow<DataState<NagadAddAccModel>>

    /** POST app_start_phone_check. */
    fun requestPasswordReset(phone: String?, count: String): Flow<DataState<NumberExistApiResponse>>

    /** POST /change_default_credit_card. */
    fun setDefaultCard(body : MakeDefaultCardBody?, authToken:String?):Flow<DataState<ResponseBody>>
    /** POST dynamic_payment_method. */
    fun deleteRideById(rideId: String?): Flow<DataState<AvailablePaymentMethods>>

    /** POST /multiple_discount_check_v2. */
    fun sendSosAlert(
        location: String,
        route: String,
        rideId: String,
        status: String,
        latLng: String,
        sosTitle: String
    ): Flow<DataState<DiscountChoiceResponse>>

    /** POST /bkash_add_account. */
    fun fetchDriverArrival(rideId: String): Flow<DataState<BkashAddAccModel>>

    /** POST /http_notification. */
    fun fetchDriverRating(driverId: String?, limit : Int, authToken: String?, customerId: String): Flow<DataState<AcceptedResponse>>

    /** POST /ebl_v3_show_saved_cards. */
    fun markNotificationRead(notificationId: String) : Flow<DataState<EblSavedCardsModel>>

    /** POST /ebl_v3_delete_a_card. */
    fun verifyPasscode(cardId: String, accessToken: String): Flow<DataState<EblCardDeleteModel>>

    /** POST /get_announcement_board_v2. */
    fun deleteAccount(authToken:String?) : Flow<DataState<AnnouncementBoardData>>

    /** POST /remove_sos. */
    fun deleteEmergencyContact(body: DeleteEmergencyContactBody?) : Flow<DataState<DeleteContactClass>>

    /** POST /change_password_v2. */
    fun linkAccount(accessToken: String?,authToken: String?,mode: String?): Flow<DataState<BaseResponse>>

    /** POST /start_app_using_access_token. */
    fun loginWithAccessToken(body : AccessTokenLoginBody): Flow<DataState<AccessTokenLoginResponse>>

    /** GET checkip.amazonaws.com: the phone's public address, sent as the logins' ip. */
    fun getPublicIp(): Flow<DataState<String>>

    /** POST register_customer_v2. */
    fun registerUser(body : RegisterUser?):Flow<DataState<UserRegistrationResponse>>
    /** POST /change_language. */
    fun logout(authToken: String?, customerId :String): Flow<DataState<FlagNMessage>>

    /**
     * Suspending one-shot POST /update_push_token; failures are only logged.
     */
    suspend fun updatePushToken(body: UpdatePushTokenBody?):Any?
    /** POST /ebl_cybs_save_new_card; saveEblCard reaches it too. */
    fun getRideStatus(rideId: String?):Flow<DataState<EblCardSaveModel>>
    fun saveEblCard(accessToken: String?):Flow<DataState<EblCardSaveModel>>
    /** POST /get_driver_current_location. */
    fun getRideEstimate(id:String?, instructions : String?, stop : String): Flow<DataState<DriverLocationClass>>

    /** POST payment_method_discount. */
    fun getFareEstimate(paymentMethod: String?): Flow<DataState<PaymentMethodDiscount>>

    /** POST /set_default_promo. */
    fun fetchNearbyDrivers(url:String,displayUrl:String,authToken : String):Flow<DataState<SetDefaultResponse>>

    /** POST /redeem_promotion. */
    fun fetchDriverLocation(accessToken: String?, promoCode: String): Flow<DataState<RedeemPromotion>>

    /** POST /cancel_the_request. */
    fun cancelCustomerRequestAsync(accessToken: String?, engagementId: String?, userId: String): Flow<DataState<CancelTheRequestClass>>

    /** POST /cancel_the_ride_by_customer. */
    fun cancelRideAfterAccept(engagementId: String, anotherRide: Int, accessToken: String?, reason: String): Flow<DataState<CancelRideAfterAcceptClass>>

    /** DELETE /schedule-rides/{id} on the schedule API; a force flag of 1 forces it. */
    fun cancelScheduleRide(rideId: Int, force: Int?): Flow<DataState<ScheduleRideResponse>>

    /** POST /get_app_icons. */
    fun fetchRideInvoice(accessToken: String?): Flow<DataState<List<AppIconResponse>>>

    /** POST /wallet_history. */
    fun getNotificationList(accessToken: String?): Flow<DataState<WalletHistoryR2>>

    /** POST /add_sos. */
    fun saveEmergencyContact(body : SaveEmergencyContactBody?):Flow<DataState<AddContactClass>>

    /** POST /skip_rating_by_customer; skipFeedbackForCustomer reaches it too. */
    fun skipFeedback(body: SkipFeedBackBody):Flow<DataState<SkipRatingByCustomerClass>>

    fun skipFeedbackForCustomer(body: SkipFeedBackBody):Flow<DataState<SkipRatingByCustomerClass>>

    /** POST submit_cancel_fee_review; submitReviewCancellationFee reaches it too. */
    fun submitCancellationFeeReview(body: SubmitReviewCancellationFeeBody):Flow<DataState<ResponseBody>>

    fun submitReviewCancellationFee(body: SubmitReviewCancellationFeeBody):Flow<DataState<ResponseBody>>

    /** POST /rate_the_driver; submitFeedbackToDriver reaches it too. */
    fun submitFeedback(body: SubmitFeedbackBody):Flow<DataState<RateTheDriverClass>>

    fun submitFeedbackToDriver(body: SubmitFeedbackBody):Flow<DataState<RateTheDriverClass>>

    /** POST get_customer_cancel_fee_logs; fetchCancelFeeLogs reaches it too. */
    fun getCustomerCancelFeeLogs(body: GetCustomerCancelFeeLogsBody):Flow<DataState<GetCustomerCancelFeeLogsResponse>>

    fun fetchCancelFeeLogs(body: GetCustomerCancelFeeLogsBody):Flow<DataState<GetCustomerCancelFeeLogsResponse>>

    /** POST /get_telco_status. */
    fun sendClevertapProperties(body : UserPropertiesForClevertapRequestBody): Flow<DataState<UserPropertiesForClevertapResponseBody>>

    /**
     * POST /send_sos: the map's entries go as form fields between the access token and the
     * engagement id.
     */
    fun postRideMetadata(rideId: String,authToken: String,body: HashMap<String, String>): Flow<DataState<SendSosClass>>

    /** POST /get_all_services. */
    fun fetchAllServices(body: GetAllServiceBody?):Flow<DataState<FareEstimateModel>>

    /** POST nagad_pre_create; nagadTokenReturnApi reaches it too. */
    fun refundBkashPayment(body: BkashTokenReturnBody):Flow<DataState<EblTokenModel>>

    fun nagadTokenReturnApi(body: BkashTokenReturnBody):Flow<DataState<EblTokenModel>>

    /** POST ssl_pre_create; sslTokenReturnApi reaches it too. */
    fun submitBkashRefund(body: BkashTokenReturnBody): Flow<DataState<EblTokenModel>>

    fun sslTokenReturnApi(body: BkashTokenReturnBody): Flow<DataState<EblTokenModel>>

    /** GET places/{service}/{place_id}/ on the geo API. */
    fun submitRideFeedback(id:String, rating: String, remarks: String?, driverId: String, customerId: String, authToken: String, chips : String?): Flow<DataState<PlacesDetailsModel>>

    /**
     * Note and notification writes suspend and return nothing, so failures surface only as thrown
     * exceptions.
     */
    suspend fun saveNote(note: Note)

    suspend fun updateNote(note: Note)

    suspend fun deleteNote(note: Note)

    suspend fun saveNotification(notification: Notification)
}
