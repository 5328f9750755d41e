/*
 * Declares the app's HTTP endpoints as suspend functions that Retrofit implements at runtime, with
 * the base URL and converters coming from the Retrofit instance that creates it. Requests go out
 * in three shapes: form-encoded @Field values, @Body objects serialized by the converter, and
 * multipart parts. A few GET calls carry data in the query, in headers or in a full URL instead.
 * Many calls identify the user by an access_token field, while others put it in a header, a query
 * parameter or a body object. Every method returns Response<T>, so a non-2xx status reaches the
 * caller as a value to inspect, while network failures still throw from the suspending call.
 */
package com.vallabex.data.network

import com.vallabex.data.networkPojo.AccessTokenLoginBody
import com.vallabex.data.networkPojo.AccessTokenRequestBody
import com.vallabex.data.networkPojo.AddCardBody
import com.vallabex.data.networkPojo.AnnouncementBoardData
import com.vallabex.data.networkPojo.AvailablePaymentMethods
import com.vallabex.data.networkPojo.BaseRequestServiceBody
import com.vallabex.data.networkPojo.BaseResponse
import com.vallabex.data.networkPojo.BkashAddAccModel
import com.vallabex.data.networkPojo.BkashTokenReturnBody
import com.vallabex.data.networkPojo.BkashTokenizedBody
import com.vallabex.data.networkPojo.BkashTokenizedPaymentModel
import com.vallabex.data.networkPojo.BookingHistoryReqBody
import com.vallabex.data.networkPojo.CancelTheRequestRequestBody
import com.vallabex.data.networkPojo.DeleteEmergencyContactBody
import com.vallabex.data.networkPojo.EblCardDeleteModel
import com.vallabex.data.networkPojo.EblCardSaveModel
import com.vallabex.data.networkPojo.EblPayWithNewCardBody
import com.vallabex.data.networkPojo.EblQuickPayBody
import com.vallabex.data.networkPojo.EblSavedCardsModel
import com.vallabex.data.networkPojo.EblTokenModel
import com.vallabex.data.networkPojo.EblTokenReturnBody
import com.vallabex.data.networkPojo.ExpiredFare
import com.vallabex.data.networkPojo.FareEstimateModel
import com.vallabex.data.networkPojo.ForgotPasswordResponse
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
import com.vallabex.data.networkPojo.PayNewCardResModel
import com.vallabex.data.networkPojo.PaymentCompletion
import com.vallabex.data.networkPojo.PaymentCompletionV2
import com.vallabex.data.networkPojo.PaymentMethodDiscount
import com.vallabex.data.networkPojo.QuickPayResponse
import com.vallabex.data.networkPojo.RegisterUser
import com.vallabex.data.networkPojo.ReportRideBody
import com.vallabex.data.networkPojo.SaveEmergencyContactBody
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
import com.vallabex.data.networkPojo.promo.PromoResponse
import com.vallabex.data.networkPojo.promo.SetDefaultResponse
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
import com.vallabex.data.networkPojo.retrofit_2_models.SendSosClass
import com.vallabex.data.networkPojo.retrofit_2_models.ShareLocClass
import com.vallabex.data.networkPojo.retrofit_2_models.SkipRatingByCustomerClass
import com.vallabex.data.networkPojo.retrofit_2_models.UpdateProfile
import com.vallabex.data.networkPojo.retrofit_2_models.UpdateProfileWithImage
import com.vallabex.data.networkPojo.retrofit_2_models.WalletHistoryR2
import com.vallabex.data.networkPojo.specialInstructionsPopUp.SpecialInstructionsPopUp
import com.vallabex.data.networkPojo.ssl.SslTokenizedPaymentModel
import com.vallabex.data.networkPojo.view_campaign.ViewCampaign

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Paths are written both with and without a leading slash. Retrofit resolves a leading-slash path
 * from the host root, dropping any path segment in the base URL, while a path without the slash is
 * appended to the base URL's path. If the base URL ends in a segment such as api/, "/logout" and
 * "get_all_promotion" therefore reach different directories, so keep each path exactly as written
 * when editing.
 */
interface RetrofitApiInterface {
    /**
     * Sends all sixteen values as form fields. appVersion is an Int, so it is written as its
     * decimal text, for example 42 becomes app_version=42. The result is a raw ResponseBody, which
     * the caller must read once and parse itself, because no converter type is bound here.
     */
    @FormUrlEncoded
    @POST("/user_login_v2")
    suspend fun loginUser(
        @Field("phone_no") phoneNo: String,
        @Field("password") password: String,
        @Field("device_type") os: String,
        @Field("unique_device_id") deviceId: String,
        @Field("device_token") pushToken: String,
        @Field("latitude") lat: String,
        @Field("longitude") long: String,
        @Field("country") country: String,
        @Field("device_name") deviceName: String,
        @Field("app_version") appVersion: Int,
        @Field("os_version") osVersion: String,
        @Field("lang") lang: String,
        @Field("baseband") baseband: String,
        @Field("kernel") kernel: String,
        @Field("ip") ip: String,
        @Field("emulated") isEmulatorStatus: String
    ): Response<ResponseBody>

    @POST("/start_app_using_access_token")
    suspend fun startAppWithAccessToken(
        @Body body: AccessTokenLoginBody
    ): Response<AccessTokenLoginResponse>

    @FormUrlEncoded
    @POST("/get_current_user_status")
    suspend fun getCurrentUserStatus(
        @Field("access_token") accessToken: String
    ): Response<Status>

    /**
     * This path has no leading slash, so it is resolved relative to the base URL's path, unlike
     * the slash-prefixed paths around it.
     */
    @FormUrlEncoded
    @POST("dynamic_payment_method")
    suspend fun getDynamicPaymentMethods(
        @Field("access_token") accessToken: String
    ): Response<AvailablePaymentMethods>

    @FormUrlEncoded
    @POST("get_all_promotion")
    suspend fun getAllPromotions(
        @Field("access_token") accessToken: String
    ): Response<PromoResponse>

    /**
     * Sends three form fields. The promo id and vehicle type pass through as plain strings, with
     * no checking in this layer.
     */
    @FormUrlEncoded
    @POST("set_default_promo")
    suspend fun setDefaultPromo(
        @Field("access_token") accessToken: String,
        @Field("promo_id") promoId: String,
        @Field("vehicle_type") vehicleType: String,
    ): Response<SetDefaultResponse>

    /**
     * A GET has no form body, so the token travels in the x-access-token header. The converter has
     * to parse a JSON array into the List.
     */
    @GET("/get_app_icons")
    suspend fun getAppIcons(
        @Header("x-access-token") accessToken: String
    ): Response<List<AppIconResponse>>

    /**
     * The RegisterUser object is converted to the request body as a whole, so the fields the
     * server receives are those of that class.
     */
    @POST("register_customer_v2")
    suspend fun registerCustomer(
        @Body body: RegisterUser,
    ): Response<UserRegistrationResponse>

    /**
     * Shares its phone_no field and ForgotPasswordResponse type with the two calls below, so one
     * response model covers each step. type and count are strings the caller formats.
     */
    @FormUrlEncoded
    @POST("send_verification_otp")
    suspend fun sendVerificationOtp(
        @Field("phone_no") phone: String,
        @Field("type") type: String,
        @Field("count") count: String
    ): Response<ForgotPasswordResponse>

    @FormUrlEncoded
    @POST("verification_otp_confirmation")
    suspend fun confirmVerificationOtp(
        @Field("phone_no") phone: String,
        @Field("otp_code") code: String
    ): Response<ForgotPasswordResponse>

    @FormUrlEncoded
    @POST("reset_password_via_otp")
    suspend fun resetPasswordViaOtp(
        @Field("phone_no") phone: String,
        @Field("new_password") newPassword: String
    ): Response<ForgotPasswordResponse>

    /**
     * Uses mobile_no as the field name rather than the phone_no used by the neighbouring OTP
     * calls.
     */
    @FormUrlEncoded
    @POST("app_start_mobile_otp_confirm")
    suspend fun confirmMobileOtp(
        @Field("otp_code") otp: String,
        @Field("mobile_no") mobile: String
    ): Response<OtpVerificationResponse>

    @FormUrlEncoded
    @POST("app_start_phone_check")
    suspend fun checkPhoneNumber(
        @Field("phone_no") phone: String,
        @Field("count") count: String
    ): Response<NumberExistApiResponse>

    /**
     * Returns the raw body for the requested section, leaving the caller to decode it.
     */
    @FormUrlEncoded
    @POST("/get_information")
    suspend fun getInformation(
        @Field("section") section: String
    ) : Response<ResponseBody>


    // -------------------- EBL API --------------------//
    @FormUrlEncoded
    @POST("/ebl_v3_show_saved_cards")
    suspend fun getEblSavedCards(
        @Field("access_token") accessToken: String
    ) : Response<EblSavedCardsModel>

    /**
     * Identifies the card by its card_token value rather than by a numeric id.
     */
    @FormUrlEncoded
    @POST("/ebl_v3_delete_a_card")
    suspend fun deleteEblCard(
        @Field("access_token") accessToken: String,
        @Field("card_token") cardToken: String
    ) : Response<EblCardDeleteModel>

    @POST("/ebl_cybs_save_new_card")
    suspend fun saveEblNewCard(
        @Body body: AccessTokenRequestBody
    ) : Response<EblCardSaveModel>

    @POST("ebl_v3_pay_with_new_card")
    suspend fun payWithNewEblCard(
        @Body body: EblPayWithNewCardBody
    ) : Response<PayNewCardResModel>

    // -------------------- EBL API  END--------------------//

    // -------------------- BKASH API --------------------//
    @POST("bkash_pre_create")
    suspend fun bkashPreCreate(
        @Body body: BkashTokenReturnBody
    ) : Response<EblTokenModel>

    /**
     * The four pre-create calls take the same request type and parse into the same EblTokenModel.
     * Only the path differs, so switching provider means switching the method, not the model.
     */
    @POST("ssl_pre_create")
    suspend fun sslPreCreate(
        @Body body: BkashTokenReturnBody
    ) : Response<EblTokenModel>

    @POST("city_pre_create")
    suspend fun cityPreCreate(
        @Body body: BkashTokenReturnBody
    ) : Response<EblTokenModel>

    @POST("nagad_pre_create")
    suspend fun nagadPreCreate(
        @Body body: BkashTokenReturnBody
    ) : Response<EblTokenModel>

    /**
     * The three calls here send the same BkashTokenizedBody, but each declares its own response
     * class. The converter therefore parses each reply into a different shape even though the
     * request is identical.
     */
    @POST("/create_tokenized_payment")
    suspend fun createTokenizedPayment(
        @Body body: BkashTokenizedBody
    ) : Response<BkashTokenizedPaymentModel>

    @POST("/city_payment_initiate")
    suspend fun cityPaymentInitiate(
        @Body body: BkashTokenizedBody
    ) : Response<AmexTokenizedPaymentModel>

    @POST("/ssl_payment_initiate")
    suspend fun sslPaymentInitiate(
        @Body body: BkashTokenizedBody
    ) : Response<SslTokenizedPaymentModel>

    // -------------------- BKASH API END --------------------//


    @FormUrlEncoded
    @POST("/invite_friends")
    suspend fun inviteFriends(
        @Field("access_token") accessToken: String,
    ): Response<InviteFriendsModel>

    /**
     * Request and reply both go through the converter.
     */
    @POST("get_customer_cancel_fee_logs")
    suspend fun getCustomerCancelFeeLogs(
        @Body body: GetCustomerCancelFeeLogsBody,
    ): Response<GetCustomerCancelFeeLogsResponse>

    /**
     * Returns the raw body, so any success flag must be read by the caller.
     */
    @POST("submit_cancel_fee_review")
    suspend fun submitCancelFeeReview(
        @Body body: SubmitReviewCancellationFeeBody,
    ): Response<ResponseBody>

    @FormUrlEncoded
    @POST("/change_language")
    suspend fun changeLanguage(
        @Field("access_token") accessToken: String,
        @Field("lang") lang: String
    ): Response<FlagNMessage>

    /**
     * Sends a body object and parses the reply as a fare estimate model.
     */
    @POST("/get_all_services")
    suspend fun getAllServices(
        @Body getAllServiceBody: GetAllServiceBody
    ): Response<FareEstimateModel>

    @FormUrlEncoded
    @POST("/app_settings/app_pop_ups")
    suspend fun getAppPopUps(
        @Field("access_token") accessToken: String?,
    ): Response<SpecialInstructionsPopUp>

    /**
     * Shares its request and response types with bookingHistory below, and only the path separates
     * the two histories.
     */
    @POST("/express_history")
    suspend fun expressHistory(
        @Body getBookClass: BookingHistoryReqBody,
    ): Response<BookClass>

    @POST("/booking_history")
    suspend fun bookingHistory(
        @Body getBookClass: BookingHistoryReqBody,
    ): Response<BookClass>

    @POST("report_ride")
    suspend fun reportRide(
        @Body reportRideBody: ReportRideBody,
    ): Response<ReportRideModel>

    /**
     * The push token goes in a serialized body, and the reply is left raw.
     */
    @POST("/update_push_token")
    suspend fun updatePushToken(
        @Body updatePushToken: UpdatePushTokenBody,
    ): Response<ResponseBody>

    /**
     * Takes the same body type and returns the same response type as createTokenizedPayment, on a
     * different path.
     */
    @POST("/nagad_initialize_payment_tokenized")
    suspend fun initializeNagadPayment(
        @Body body: BkashTokenizedBody
    ) : Response<BkashTokenizedPaymentModel>

    /**
     * The feedback body is serialized as given. The reply maps to RateTheDriverClass.
     */
    @POST("/rate_the_driver")
    suspend fun rateTheDriver(
        @Body submitFeedbackBody: SubmitFeedbackBody,
    ): Response<RateTheDriverClass>

    /**
     * Sends a SkipFeedBackBody on a separate path from rateTheDriver.
     */
    @POST("/skip_rating_by_customer")
    suspend fun skipRatingByCustomer(
        @Body skipFeedbackBody: SkipFeedBackBody,
    ): Response<SkipRatingByCustomerClass>

    /**
     * Serializes the cancel request body.
     */
    @POST("/cancel_the_request")
    suspend fun cancelTheRequest(
        @Body cancelTheRequestRequestBody: CancelTheRequestRequestBody
    ): Response<CancelTheRequestClass>

    /**
     * Lists the contacts that addSos and removeSos change, each of which uses a serialized body
     * rather than form fields.
     */
    @FormUrlEncoded
    @POST("/list_sos")
    suspend fun listSos(
        @Field("access_token") accessToken: String
    ): Response<EmergencyContactsClass>

    /**
     * Returns a raw body, so the outcome must be decoded by the caller.
     */
    @POST("/change_default_credit_card")
    suspend fun changeDefaultCreditCard(
        @Body body: MakeDefaultCardBody
    ): Response<ResponseBody>

    @POST("/add_corp_account_info")
    suspend fun addCorpAccountInfo(
        @Body body: AddCardBody
    ): Response<AddCorpAccountInfoClass>

    /**
     * Sends card_id before access_token. The order of form fields follows the parameter order and
     * does not affect how they are named.
     */
    @FormUrlEncoded
    @POST("/remove_payment_method")
    suspend fun removePaymentMethod(
        @Field("card_id") cardId: String,
        @Field("access_token") accessToken: String
    ): Response<DeleteCreditCard>

    /**
     * Sends the password as a form field together with the token.
     */
    @FormUrlEncoded
    @POST("/verify_password")
    suspend fun verifyPassword(
        @Field("password") password: String,
        @Field("access_token") accessToken: String
    ): Response<VerifyPassResponse>

    /**
     * Sends password_change_token exactly as the caller passes it, since this layer does not
     * derive it.
     */
    @FormUrlEncoded
    @POST("/change_password_v2")
    suspend fun changePassword(
        @Field("access_token") accessToken: String,
        @Field("password") password: String,
        @Field("password_change_token") passwordChangeToken: String
    ): Response<BaseResponse>

    /**
     * Sends only the token, and the reply maps to ShareLocClass.
     */
    @FormUrlEncoded
    @POST("/share_location")
    suspend fun shareLocation(
        @Field("access_token") accessToken: String,
    ):Response<ShareLocClass>

    /**
     * Sends only the token, and the reply maps to ExpressHubLocationResp.
     */
    @FormUrlEncoded
    @POST("/get_hub_list")
    suspend fun getHubList(
        @Field("access_token") accessToken: String,
    ): Response<ExpressHubLocationResp>

    /**
     * All three ids go as strings, so the caller converts numeric ids first.
     */
    @FormUrlEncoded
    @POST("/get_driver_current_location")
    suspend fun getDriverCurrentLocation(
        @Field("access_token") accessToken: String,
        @Field("driver_id") driverId: String,
        @Field("engagement_id") engagementId: String
    ):Response<DriverLocationClass>

    /**
     * Every argument becomes a query parameter, including the access token. Doubles and Ints are
     * written as their text, so lat 23.75 and isFavt 1 give latitude=23.75 and is_favt=1. The
     * reply is left raw for the caller to parse.
     */
    @GET("/find_a_driver")
    suspend fun findADriver(
        @Query("access_token") accessToken: String,
        @Query("latitude") lat: Double,
        @Query("longitude") lng: Double,
        @Query("car_type") carType: Int,
        @Query("service_type") serviceType: Int,
        @Query("is_favt") isFavt: Int
    ): Response<ResponseBody>

    /**
     * Each entry of the map becomes its own form field, with the key as the name, alongside
     * access_token and engagement_id. The caller chooses the location field names through the map
     * keys.
     */
    @FormUrlEncoded
    @POST("/send_sos")
    suspend fun sendSos(
        @Field("access_token") accessToken: String,
        @FieldMap currentLocation: HashMap<String, String>,
        @Field("engagement_id") engagementId: String,
    ): Response<SendSosClass>

    /**
     * anotherRide is an Int, sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/cancel_the_ride_by_customer")
    suspend fun cancelRideByCustomer(
        @Field("engagement_id") engagementId: String,
        @Field("access_token") accessToken: String,
        @Field("reason") reason: String,
        @Field("another_ride") anotherRide: Int
    ): Response<CancelRideAfterAcceptClass>

    /**
     * The contact to delete is described by the body object.
     */
    @POST("/remove_sos")
    suspend fun removeSos(
        @Body body: DeleteEmergencyContactBody
    ) : Response<DeleteContactClass>

    /**
     * Sends only the token, and the reply maps to BkashAddAccModel.
     */
    @FormUrlEncoded
    @POST("/bkash_add_account")
    suspend fun addBkashAccount(
        @Field("access_token") accessToken: String
    ): Response<BkashAddAccModel>

    /**
     * Sends only the token, and the reply maps to NagadAddAccModel.
     */
    @FormUrlEncoded
    @POST("/save_nagad")
    suspend fun saveNagad(
        @Field("access_token") accessToken: String
    ): Response<NagadAddAccModel>

    /**
     * Serializes the contact to save.
     */
    @POST("/add_sos")
    suspend fun addSos(
        @Body body: SaveEmergencyContactBody
    ) : Response<AddContactClass>

    @Multipart
    @POST("/report_audio_record")
    suspend fun reportAudioRecord(
        @Part("access_token") accessToken: RequestBody,
        @Part("engagement_id") engagementId: RequestBody,
        @Part audioRecord: MultipartBody.Part,
    ): Response<BaseResponse>

    /**
     * Sends only the token, and the reply maps to ViewCampaign.
     */
    @FormUrlEncoded
    @POST("/view_campaign")
    suspend fun viewCampaign(
        @Field("access_token") accessToken: String
    ) : Response<ViewCampaign>

    /**
     * A null token makes Retrofit omit the access_token field, as in getAppPopUps.
     */
    @FormUrlEncoded
    @POST("/get_announcement_board_v2")
    suspend fun getAnnouncementBoard(
        @Field("access_token") accessToken: String?
    ) : Response<AnnouncementBoardData>

    /**
     * A null token or payment method omits that field from the form. The four coordinates are
     * always sent, as strings the caller has already formatted.
     */
    @FormUrlEncoded
    @POST("/multiple_discount_check_v2")
    suspend fun checkMultipleDiscounts(
        @Field("access_token") accessToken: String?,
        @Field("payment_method") paymentMethod: String?,
        @Field("pickup_latitude") lat: String,
        @Field("pickup_longitude") long: String,
        @Field("destination_latitude") destLat: String,
        @Field("destination_longitude") destLong: String
    ): Response<DiscountChoiceResponse>

    /**
     * The fare body is serialized whole. The reply maps to PaymentCompletion, while payParcel
     * below uses the V2 model.
     */
    @POST("payment_on_ride_completion")
    suspend fun paymentOnRideCompletion(
        @Body payFareBody: PayFareBody
    ) : Response<PaymentCompletion>

    /**
     * Despite its parameter name, this sends a ParcelPaymentBody.
     */
    @POST("payment_of_parcel_v2")
    suspend fun payParcel(
        @Body payFareBody: ParcelPaymentBody
    ) : Response<PaymentCompletionV2>

    /**
     * Sends only the token, and the reply maps to PaymentMethodDiscount.
     */
    @FormUrlEncoded
    @POST("payment_method_discount")
    suspend fun getPaymentMethodDiscount(
        @Field("access_token") accessToken: String,
    ) : Response<PaymentMethodDiscount>

    /**
     * Posts to the same path as editCustomerProfile, but as a multipart request so that the image
     * file can ride along. Each text value must be wrapped as a RequestBody.
     */
    @Multipart
    @POST("/edit_customer_profile")
    suspend fun editCustomerProfileWithImage(
        @Part("access_token") accessToken: RequestBody,
        @Part("user_name") userName: RequestBody,
        @Part("bank_account_stripe_token") stripeToken: RequestBody,
        @Part("image_flag") imageFlag: RequestBody,
        @Part file: MultipartBody.Part,
    ): Response<UpdateProfileWithImage>

    /**
     * Sends the same four names as plain form fields with no file part. The image_flag value goes
     * in the parameter named file.
     */
    @FormUrlEncoded
    @POST("/edit_customer_profile")
    suspend fun editCustomerProfile(
        @Field("access_token") accessToken:String,
        @Field("user_name") name:String,
        @Field("bank_account_stripe_token") token:String,
        @Field("image_flag") file:String
    ):Response<UpdateProfile>

    /**
     * Sends the promo code and token as form fields.
     */
    @FormUrlEncoded
    @POST("/redeem_promotion")
    suspend fun redeemPromotion(
        @Field("access_token") accessToken: String,
        @Field("promo_code") promoCode: String
    ) : Response<RedeemPromotion>

    /**
     * Posts to the same path with the same field and response type as fetchWalletHistory below.
     */
    @FormUrlEncoded
    @POST("/wallet_history")
    suspend fun walletHistory(
        @Field("access_token") accessToken: String,
    ) : Response<WalletHistoryR2>

    /**
     * Sends the same request as walletHistory.
     */
    @FormUrlEncoded
    @POST("/wallet_history")
    suspend fun fetchWalletHistory(
        @Field("access_token") accessToken: String,
    ) : Response<WalletHistoryR2>

    /**
     * amount is a string, so the caller decides its formatting, for example "50" or "50.00".
     */
    @FormUrlEncoded
    @POST("/provide_tip")
    suspend fun provideTip(
        @Field("access_token") accessToken: String,
        @Field("amount") amount: String,
        @Field("payment_method") paymentMethod: String,
        @Field("engagement_id") engagementId: String
    ) : Response<ProvideTipResponse>

    // ------------------------ AUTO CLEAR ----------------------------- //
    @FormUrlEncoded
    @POST("/auto_cash_clear")
    suspend fun autoCashClear(
        @Field("access_token") accessToken: String,
        @Field("engagement_id") engId: String
    ) : Response<AutoCacheClearResponse>

    // ---------------------- AUTO CLEAR END ---------------------------//

    @POST("/request_ride")
    suspend fun requestRide(@Body requestServiceBody: BaseRequestServiceBody) : Response<RequestRideClass>

    /**
     * Takes the same body and response types as requestRide, but posts to a different path.
     */
    @POST("/request_ride_choose_your_driver")
    suspend fun requestRideChooseDriver(@Body requestServiceBody: BaseRequestServiceBody) : Response<RequestRideClass>

    @GET
    suspend fun getFromUrl(
        @Url url: String
    ) : Response<ResponseBody>

    /**
     * A null token leaves the access_token field out of the form.
     */
    @FormUrlEncoded
    @POST("/app_settings/fare_expiry_time")
    suspend fun getFareExpiryTime(
        @Field("access_token") accessToken: String?
    ) : Response<ExpiredFare>

    /**
     * Three headers and one form field. The Int passed as appIcon is sent as its decimal text in
     * the header named User.
     */
    @FormUrlEncoded
    @POST("/http_notification")
    suspend fun sendHttpNotification(
        @Header("Authorization") authKey: String,
        @Header("Access-Token") accessToken : String,
        @Header("User") appIcon: Int,
        @Field("noti_key") notificationKey: String
    ) : Response<AcceptedResponse>

    /**
     * Sends only the token, and the reply maps to LogoutClass.
     */
    @FormUrlEncoded
    @POST("/logout")
    suspend fun logout(
        @Field("access_token") accessToken: String
    ) : Response<LogoutClass>

    /**
     * Sends the metrics object as a serialized body.
     */
    @POST("/get_telco_status")
    suspend fun getTelcoStatus(
        @Body allMetrics: UserPropertiesForClevertapRequestBody
    ) : Response<UserPropertiesForClevertapResponseBody>

    /**
     * The parameter holds the whole EblQuickPayBody, which is serialized as the request body.
     */
    @POST("ebl_cybs_one_click_pay")
    suspend fun payEblOneClick(
        @Body accessToken: EblQuickPayBody
    ) : Response<QuickPayResponse>

    /**
     * Sends the new email and the token as form fields.
     */
    @FormUrlEncoded
    @POST("/edit_customer_email")
    suspend fun editCustomerEmail(
        @Field("access_token") accessToken: String,
        @Field("email") email: String
    ) : Response<MessageData>

    /**
     * Replies with the same EblTokenModel as the pre-create calls.
     */
    @POST("ebl_cybs_saved_card_details")
    suspend fun getEblSavedCardDetails(
        @Body body: EblTokenReturnBody
    ) : Response<EblTokenModel>

    /**
     * Sends only the token and maps the reply to BaseResponse, the same type that changePassword
     * uses.
     */
    @FormUrlEncoded
    @POST("/permanent_delete_user")
    suspend fun permanentlyDeleteUser(
        @Field("access_token") accessToken: String
    ): Response<BaseResponse>

}
