/*
 * Declares the HTTP endpoints the app calls as a Retrofit service. They cover catalogue and
 * bidding lookups, notifications, customer login and registration, kitty groups and installment
 * payments, tambola game data, and one payment result upload. Most endpoints appear twice: once
 * returning an RxJava 1 Observable, and once under the same name with an R suffix returning a
 * Retrofit Call. Each pair uses the same path and query names unless noted. Every method except
 * sendPaymentResponse is a GET whose arguments become URL query parameters in declaration order.
 * Each relative path is resolved against the base URL of the Retrofit instance that builds the
 * implementation, and no state is kept between calls.
 */
package com.fentalin.ppjewels.api;

import com.fentalin.ppjewels.model.AdvancePaymentInitiateResponse;
import com.fentalin.ppjewels.model.BiddingRequestResponse;
import com.fentalin.ppjewels.model.CHECKOTPResponse;
import com.fentalin.ppjewels.model.CustRegResponse;
import com.fentalin.ppjewels.model.CustomerAccount;
import com.fentalin.ppjewels.model.CustomerUpdateResponse;
import com.fentalin.ppjewels.model.EmailUpdateResponse;
import com.fentalin.ppjewels.model.GameWinnerResponse;
import com.fentalin.ppjewels.model.LoginResponse;
import com.fentalin.ppjewels.model.NotificationDeleteResponse;
import com.fentalin.ppjewels.model.OTPModel;
import com.fentalin.ppjewels.model.PasswordResponse;
import com.fentalin.ppjewels.model.RegisterResponse;
import com.fentalin.ppjewels.model.ResetPasswordResponse;
import com.fentalin.ppjewels.model.VideoListResponse;
import com.fentalin.ppjewels.model.allnumber.TambolaAllNumberResponse;
import com.fentalin.ppjewels.model.biddingdetail.BiddingDetailResponse;
import com.fentalin.ppjewels.model.biddinglist.BiddingListResponse;
import com.fentalin.ppjewels.model.city.CityListResponse;
import com.fentalin.ppjewels.model.claimticket.ClaimTicketResponse;
import com.fentalin.ppjewels.model.creditnotes.CreditNotesResponse;
import com.fentalin.ppjewels.model.gamestatus.GameStatusResponse;
import com.fentalin.ppjewels.model.generalpayment.CustomerDetailsResponse;
import com.fentalin.ppjewels.model.info.GetCompaniesData;
import com.fentalin.ppjewels.model.info.TodayRateResponse;
import com.fentalin.ppjewels.model.latestcollection.LatestCollectionResponse;
import com.fentalin.ppjewels.model.latestcollectionsubcat.LatestCollectionSubCatResponce;
import com.fentalin.ppjewels.model.mykittygroup.MyKittyGroupListResponse;
import com.fentalin.ppjewels.model.mykittypayment.MyKittyPaymentsResponse;
import com.fentalin.ppjewels.model.mykittypayment.NormalPaymentIniateResponse;
import com.fentalin.ppjewels.model.notificationmodel.NotificationBadgeCountResponse;
import com.fentalin.ppjewels.model.notificationmodel.NotificationListResponse;
import com.fentalin.ppjewels.model.notificationmodel.ReadNotiResponse;
import com.fentalin.ppjewels.model.productdetail.ProductDetailResponse;
import com.fentalin.ppjewels.model.productlist.ProductListResponse;
import com.fentalin.ppjewels.model.states.StateListResponse;
import com.fentalin.ppjewels.model.tambolalastnumbers.TambolaLastNumbersResponse;
import com.fentalin.ppjewels.model.ticket.TambolaTicketResponse;
import com.fentalin.ppjewels.payment.PaymentRequest;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Implementations come from Retrofit's create(). The Observable-returning methods need an RxJava 1
 * call adapter factory registered on that Retrofit instance; without it, Retrofit rejects those
 * methods with an IllegalArgumentException when they are first set up.
 */
public interface WebAPiClientEndPoints {

    /**
     * Nothing is sent until the Observable is subscribed, and each new subscription sends a fresh
     * request. A non-2xx status reaches the subscriber through onError as an HTTP exception rather
     * than as a parsed value.
     */
    @GET("get_categories.php")
    Observable<LatestCollectionResponse>getAllLatestCollection();

    /**
     * The Call runs exactly once, either through execute() off the main thread or through
     * enqueue() with a callback. Executing the same Call a second time throws, so a retry needs
     * clone().
     */
    @GET("get_categories.php")
    Call<LatestCollectionResponse>getAllLatestCollectionR();

    /**
     * cat_id chooses the category whose subcategory products are listed. A null cat_id is dropped
     * from the URL entirely instead of being sent as an empty value.
     */
    @GET("get_subcategory_products.php")
    Observable<LatestCollectionSubCatResponce>getAllLatestCollSubCategories(@Query("cat_id") String cat_id);

    @GET("get_subcategory_products.php")
    Call<LatestCollectionSubCatResponce>getAllLatestCollSubCategoriesR(@Query("cat_id") String cat_id);

    /**
     * Query parameters follow the declared order. With subcat_id "4" and cat_id "2", the request
     * is get_products_list.php?subcat_id=4&cat_id=2, and Retrofit URL-encodes each value.
     */
    @GET("get_products_list.php")
    Observable<ProductListResponse>getAllProductList(@Query("subcat_id") String subcat_id,@Query("cat_id") String cat_id);

    @GET("get_products_list.php")
    Call<ProductListResponse>getAllProductListR(@Query("subcat_id") String subcat_id,@Query("cat_id") String cat_id);

    /**
     * A product is addressed by all three ids together. Each id is a String, so callers holding
     * numeric ids must convert them before calling.
     */
    @GET("get_product_detail.php")
    Observable<ProductDetailResponse>getProductDetail(@Query("subcat_id") String subcat_id,@Query("cat_id") String cat_id,@Query("product_id") String product_id);

    @GET("get_product_detail.php")
    Call<ProductDetailResponse>getProductDetailR(@Query("subcat_id") String subcat_id,@Query("cat_id") String cat_id,@Query("product_id") String product_id);

    @GET("get_bid_products_list.php")
    Observable<BiddingListResponse>getAllBiddingList();

    @GET("get_bid_products_list.php")
    Call<BiddingListResponse>getAllBiddingListR();

    /**
     * Only product_id is sent. It addresses the bid listing returned by getAllBiddingList, not the
     * catalogue products.
     */
    @GET("get_bid_products_detail.php")
    Observable<BiddingDetailResponse>getBidProductDetail(@Query("product_id") String product_id);

    @GET("get_bid_products_detail.php")
    Call<BiddingDetailResponse>getBidProductDetailR(@Query("product_id") String product_id);

    /**
     * The bid goes out as a GET with three query parameters. Because bid_price is a String, its
     * exact text (for example "1500" versus "1500.00") reaches the server as the caller formatted
     * it.
     */
    @GET("bidding_request.php")
    Observable<BiddingRequestResponse>submitBid(@Query("product_id") String product_id,@Query("user_id") String user_id,@Query("bid_price") String bid_price);

    @GET("bidding_request.php")
    Call<BiddingRequestResponse>submitBidR(@Query("product_id") String product_id,@Query("user_id") String user_id,@Query("bid_price") String bid_price);

    /**
     * The emitted type is Response, so the HTTP status and headers stay visible and the body is
     * left unparsed for the caller to read as raw text or bytes. Non-2xx statuses arrive as normal
     * values instead of errors. The ResponseBody must be closed after reading.
     */
    @GET("home_info.php")
    Observable<Response<ResponseBody>>getHomeInfo();

    @GET("home_info.php")
    Call<Response<ResponseBody>>getHomeInfoR();


    /**
     * The phone number is sent together with device_type, device_id and device_token, each passed
     * through as the caller supplies it. Any of the four that is null is omitted from the query
     * string.
     */
    @GET("register.php")
    Observable<RegisterResponse>registerUser(@Query("phone") String phone, @Query("device_type") String device_type,@Query("device_id") String device_id,@Query("device_token") String device_token);

    @GET("register.php")
    Call<RegisterResponse>registerUserR(@Query("phone") String phone, @Query("device_type") String device_type,@Query("device_id") String device_id,@Query("device_token") String device_token);

    /**
     * Lists the notifications for one user_id. The same user_id is used by
     * getNotificationBadgeCount for the unread count.
     */
    @GET("getallnotification.php")
    Observable<NotificationListResponse> getNotificationList(@Query("user_id") String user_id);

    @GET("getallnotification.php")
    Call<NotificationListResponse> getNotificationListR(@Query("user_id") String user_id);

    @GET("badge_count.php")
    Observable<NotificationBadgeCountResponse> getNotificationBadgeCount(@Query("user_id") String user_id);

    @GET("badge_count.php")
    Call<NotificationBadgeCountResponse> getNotificationBadgeCountR(@Query("user_id") String user_id);

    /**
     * Marks a single notification by its notification_id. The same id form is used by
     * deleteNotification below.
     */
    @GET("read_notification.php")
    Observable<ReadNotiResponse>readNotifiaction(@Query("notification_id") String notification_id);

    @GET("read_notification.php")
    Call<ReadNotiResponse>readNotifiactionR(@Query("notification_id") String notification_id);

    @GET("delete_notification.php")
    Observable<NotificationDeleteResponse>deleteNotification(@Query("notification_id") String notification_id);

    @GET("delete_notification.php")
    Call<NotificationDeleteResponse>deleteNotificationR(@Query("notification_id") String notification_id);

    /**
     * This one-argument overload targets customer/loginWithoutPwd, while the two-argument getLogin
     * further down targets customer/login. Java picks between them by argument count, so adding or
     * dropping the password changes the server path.
     */
    @GET("customer/loginWithoutPwd")
    Observable<LoginResponse>getLogin(@Query("mobileno") String mobileno);

    @GET("customer/loginWithoutPwd")
    Call<LoginResponse>getLoginR(@Query("mobileno") String mobileno);

    /**
     * Both mobileno and password are sent as query parameters. The response is parsed into the
     * general-payment customer details model.
     */
    @GET("customer/getdetails")
    Observable<CustomerDetailsResponse>getCustomerDeails(@Query("mobileno") String mobileno, @Query("password") String password);

    @GET("customer/getdetails")
    Call<CustomerDetailsResponse>getCustomerDeailsR(@Query("mobileno") String mobileno, @Query("password") String password);

    /**
     * kittytype is sent alongside the same mobileno and password pair that getCustomerDeails uses.
     * There is no separate session token.
     */
    @GET("kitty/mykitty")
    Observable<MyKittyGroupListResponse> getMyKittyGroupList(@Query("mobileno") String mobileno, @Query("password") String password, @Query("kittytype") String kittytype);

    @GET("kitty/mykitty")
    Call<MyKittyGroupListResponse> getMyKittyGroupListR(@Query("mobileno") String mobileno, @Query("password") String password, @Query("kittytype") String kittytype);

    /**
     * hdcode is a primitive int, so it is always sent as its decimal text and can never be omitted
     * the way a null String parameter is. This endpoint exists only in Call form.
     */
    @GET("kitty/mykittymature")
    Call<CustomerAccount> mykittymature(@Query("hdcode") int hdcode, @Query("matureprocess") String matureprocess);

    /**
     * The Observable form sends only customercode and amount, while checkAdvancePaymentR also
     * sends C_Sh. Switching a caller between the two forms changes the query that reaches the
     * server.
     */
    @GET("customer/AdvancePaymentInitiate")
    Observable<AdvancePaymentInitiateResponse>checkAdvancePayment(@Query("customercode") String customercode,@Query("amount") String amount);

    @GET("customer/AdvancePaymentInitiate")
    Call<AdvancePaymentInitiateResponse>checkAdvancePaymentR(@Query("customercode") String customercode,@Query("amount") String amount,@Query("C_Sh") String C_Sh);

    /**
     * Takes the same int hdcode as mykittymature and sends nothing else. Its result uses the same
     * CustomerAccount model.
     */
    @GET("kitty/mykittymaturecheck")
    Call<CustomerAccount> mykittymaturecheck(@Query("hdcode") int hdcode);

    /**
     * Here hdcode is a String, unlike the int used by the two mature endpoints. A caller holding
     * the int must convert it first.
     */
    @GET("kitty/mykittypayments")
    Observable<MyKittyPaymentsResponse> getMyKittyPayments(@Query("hdcode") String hdcode);

    @GET("kitty/mykittypayments")
    Call<MyKittyPaymentsResponse> getMyKittyPaymentsR(@Query("hdcode") String hdcode);

    /**
     * The GameCode query name is capitalised. Query names are sent exactly as written, so the case
     * must match what the server reads.
     */
    @GET("GetGameStatus")
    Observable<GameStatusResponse>getGameStatus(@Query("GameCode") String GameCode);

    @GET("GetGameStatus")
    Call<GameStatusResponse>getGameStatusR(@Query("GameCode") String GameCode);

    /**
     * vDate is passed through as text, so the date format is whatever the caller builds. It is
     * paired with hdcode to select the ticket.
     */
    @GET("TambolTicket")
    Observable<TambolaTicketResponse>getTambolaGameData(@Query("vDate") String vDate,@Query("hdcode") String hdcode);

    @GET("TambolTicket")
    Call<TambolaTicketResponse>getTambolaGameDataR(@Query("vDate") String vDate,@Query("hdcode") String hdcode);

    /**
     * Returns all numbers for a game, while getTambolaLastNumbers below returns the latest ones.
     * Both are keyed by the same GameCode.
     */
    @GET("TambolaAllNumbers")
    Observable<TambolaAllNumberResponse>getTambolaAllNumber(@Query("GameCode") String GameCode);

    @GET("TambolaAllNumbers")
    Call<TambolaAllNumberResponse>getTambolaAllNumberR(@Query("GameCode") String GameCode);

    @GET("TambolaLastNumbers")
    Observable<TambolaLastNumbersResponse>getTambolaLastNumbers(@Query("GameCode") String GameCode);

    @GET("TambolaLastNumbers")
    Call<TambolaLastNumbersResponse>getTambolaLastNumbersR(@Query("GameCode") String GameCode);

    /**
     * country_id selects which states are listed. The statecode values from this response feed
     * getAllCities.
     */
    @GET("customer/getStates")
    Observable<StateListResponse> getAllStates(@Query("country_id") String country_id);

    @GET("customer/getStates")
    Call<StateListResponse> getAllStatesR(@Query("country_id") String country_id);

    @GET("customer/getcityofstate")
    Observable<CityListResponse> getAllCities(@Query("statecode") String statecode);

    @GET("customer/getcityofstate")
    Call<CityListResponse> getAllCitiesR(@Query("statecode") String statecode);

    /**
     * The Observable form takes seven parameters and has no CustomerEMailId. registerCustomerR
     * takes eight, with CustomerEMailId placed before customerstate, so positional arguments must
     * follow that order.
     */
    @GET("customer/newcustomer")
    Observable<CustRegResponse> registerCustomer(@Query("CustomerName") String CustomerName,
                                                 @Query("Customermobileno") String Customermobileno,
                                                 @Query("CustomerPassword") String CustomerPassword,
                                                 @Query("customeradd1") String customeradd1,
                                                 @Query("customeradd2") String customeradd2,
                                                 @Query("customercity") String customercity,
                                                 @Query("customerstate") String customerstate);

    @GET("customer/newcustomer")
    Call<CustRegResponse> registerCustomerR(@Query("CustomerName") String CustomerName,
                                            @Query("Customermobileno") String Customermobileno,
                                            @Query("CustomerPassword") String CustomerPassword,
                                            @Query("customeradd1") String customeradd1,
                                            @Query("customeradd2") String customeradd2,
                                            @Query("customercity") String customercity,
                                            @Query("CustomerEMailId") String CustomerEMailId,
                                            @Query("customerstate") String customerstate);

    /**
     * Takes no parameters and exists only as a Call.
     */
    @GET("customer/GetCompanies")
    Call<GetCompaniesData> getCompaniesList();

    /**
     * Two-argument login against customer/login. It shares the LoginResponse model with the
     * password-less overload.
     */
    @GET("customer/login")
    Observable<LoginResponse> getLogin(@Query("mobileno") String mobileno,@Query("password") String password);

    @GET("customer/login")
    Call<LoginResponse> getLoginR(@Query("mobileno") String mobileno,@Query("password") String password);

    /**
     * The current and the new password travel in the same request, next to mobileno.
     */
    @GET("customer/resetpassword")
    Observable<ResetPasswordResponse> resetPassword(@Query("mobileno") String mobileno,@Query("password") String password,@Query("newpassword") String newpassword);

    @GET("customer/resetpassword")
    Call<ResetPasswordResponse> resetPasswordR(@Query("mobileno") String mobileno,@Query("password") String password,@Query("newpassword") String newpassword);

    /**
     * The Observable form sends no parameters, while getTodayRateR adds C_Sh. The two forms
     * therefore request different URLs.
     */
    @GET("customer/todayrate")
    Observable<TodayRateResponse> getTodayRate();

    @GET("customer/todayrate")
    Call<TodayRateResponse> getTodayRateR(@Query("C_Sh") String C_Sh);

    /**
     * Pending credit notes are looked up by customercode, not by mobileno.
     */
    @GET("customer/mypendingcrn")
    Observable<CreditNotesResponse> getPendingCreditNotes(@Query("customercode") String customercode);

    @GET("customer/mypendingcrn")
    Call<CreditNotesResponse> getPendingCreditNotesR(@Query("customercode") String customercode);

    @GET("customer/mypassword")
    Observable<PasswordResponse> getPassword(@Query("mobileno") String mobileno);

    @GET("customer/mypassword")
    Call<PasswordResponse> getPasswordR(@Query("mobileno") String mobileno);

    /**
     * Exists only as a Call. Its mobile_number query name is the same one checkOTP sends.
     */
    @GET("send_otp.php")
    Call<OTPModel>getOTP(@Query("mobile_number") String mobile_number);

    /**
     * Sends mobile_number together with otp in a single GET and exists only as a Call.
     */
    @GET("check_otp.php")
    Call<CHECKOTPResponse>checkOTP(@Query("mobile_number") String mobile_number,@Query("otp") String otp);

    /**
     * All seven values, including Amount and NoOfInstallment, are Strings, so numeric formatting
     * is up to the caller. The Observable and Call forms take the same parameters in the same
     * order.
     */
    @GET("kitty/MyKittyInstallmentPaymentInitiate")
    Observable<NormalPaymentIniateResponse> iniateInstallmentPayment(@Query("GroupCode")String GroupCode,
                                                                     @Query("MemberCode")String MemberCode,
                                                                     @Query("MembershipNo")String MembershipNo,
                                                                     @Query("HdCode")String HdCode,
                                                                     @Query("NoOfInstallment")String NoOfInstallment,
                                                                     @Query("Amount") String Amount,
                                                                     @Query("C_Sh") String C_Sh);

    @GET("kitty/MyKittyInstallmentPaymentInitiate")
    Call<NormalPaymentIniateResponse> iniateInstallmentPaymentR(@Query("GroupCode")String GroupCode,
                                                                @Query("MemberCode")String MemberCode,
                                                                @Query("MembershipNo")String MembershipNo,
                                                                @Query("HdCode")String HdCode,
                                                                @Query("NoOfInstallment")String NoOfInstallment,
                                                                @Query("Amount") String Amount,
                                                                @Query("C_Sh") String C_Sh);



    /**
     * This is the only POST. The PaymentRequest is written into the request body by the converter
     * factory registered on the Retrofit instance, and the reply comes back as an unparsed
     * ResponseBody that the caller must read and close.
     */
    @POST("expresscheckout/PaymentResponse.php")
    Call<ResponseBody> sendPaymentResponse(@Body PaymentRequest paymentRequest);

    /**
     * Every field, including CustomerPassword, is sent on each call. Passing null drops that
     * parameter from the URL instead of sending it empty. The query names here use different
     * casing from registerCustomer.
     */
    @GET("customer/updateCustomerdetails")
    Observable<CustomerUpdateResponse>updateCustomer(@Query("CustomerCode") String CustomerCode,
                                                     @Query("CustomerName") String CustomerName,
                                                     @Query("CustomerAdd1") String CustomerAdd1,
                                                     @Query("CustomerAdd2") String CustomerAdd2,
                                                     @Query("CustomerCity") String CustomerCity,
                                                     @Query("CustomerState") String CustomerState,
                                                     @Query("CustomerMobileNo") String CustomerMobileNo,
                                                     @Query("CustomerPassword") String CustomerPassword,
                                                     @Query("CustomerEMailId") String CustomerEMailId);

    @GET("customer/updateCustomerdetails")
    Call<CustomerUpdateResponse>updateCustomerR(@Query("CustomerCode") String CustomerCode,
                                                @Query("CustomerName") String CustomerName,
                                                @Query("CustomerAdd1") String CustomerAdd1,
                                                @Query("CustomerAdd2") String CustomerAdd2,
                                                @Query("CustomerCity") String CustomerCity,
                                                @Query("CustomerState") String CustomerState,
                                                @Query("CustomerMobileNo") String CustomerMobileNo,
                                                @Query("CustomerPassword") String CustomerPassword,
                                                @Query("CustomerEMailId") String CustomerEMailId);

    /**
     * Sends only MobileNo and CustomerEMailId. Both forms take the same two parameters in the same
     * order.
     */
    @GET("customer/UpdateCustomerEmailIDMobileNo")
    Observable<EmailUpdateResponse>updateEmail(@Query("MobileNo") String MobileNo,
                                               @Query("CustomerEMailId") String CustomerEMailId);

    @GET("customer/UpdateCustomerEmailIDMobileNo")
    Call<EmailUpdateResponse>updateEmailR(@Query("MobileNo") String MobileNo,
                                               @Query("CustomerEMailId") String CustomerEMailId);


    /**
     * Winners are looked up by the same GameCode used by the status and number endpoints.
     */
    @GET("GetGameWinners")
    Observable<GameWinnerResponse> getGameWinners(@Query("GameCode")String GameCode);

    @GET("GetGameWinners")
    Call<GameWinnerResponse> getGameWinnersR(@Query("GameCode")String GameCode);



    /**
     * TicketCode and claimID are sent as given. Note the lowercase first letter of claimID when
     * matching what the server expects.
     */
    @GET("ClaimTambolaTicket")
    Observable<ClaimTicketResponse> claimTicket(@Query("TicketCode")String TicketCode,
                                                @Query("claimID")String claimID
                                                );

    @GET("ClaimTambolaTicket")
    Call<ClaimTicketResponse> claimTicketR(@Query("TicketCode")String TicketCode,
                                           @Query("claimID")String claimID);

    /**
     * Consolidated is a String flag passed through unchanged next to GroupCode, and the two forms
     * match.
     */
    @GET("kitty/GBGroupVideo")
    Observable<VideoListResponse> getVideo(@Query("GroupCode")String GroupCode, @Query("Consolidated")String Consolidated);

    @GET("kitty/GBGroupVideo")
    Call<VideoListResponse> getVideoR(@Query("GroupCode")String GroupCode,@Query("Consolidated")String Consolidated );

}
