/*
 * Declares the app's REST endpoints as Retrofit methods, each returning an unexecuted Call whose
 * raw ResponseBody the caller must read and parse itself. Most methods take the Authorization
 * header value as their first argument. The Google, LinkedIn and Facebook logins, the two @Url
 * calls and the transaction status call send no such header. Request objects passed as @Body are
 * serialized by whatever converter the Retrofit instance was built with, while @Field and @Part
 * values go out as form or multipart data. Many paths are shared by several methods, so the HTTP
 * verb often selects the server action.
 */
package com.brirotix.retrofit;

import com.brirotix.home.model.request.RiderCancelRideRequest;
import com.brirotix.model.AddCommonRouteToUsersProfile;
import com.brirotix.model.pojo.OfficeAddressDetails;
import com.brirotix.model.pojo.UpdateDeviceToken;
import com.brirotix.model.request.AddMobileNumberRequest;
import com.brirotix.model.request.DriverCancelRider;
import com.brirotix.model.request.DriverDelayRequest;
import com.brirotix.model.request.DriverPaymentRequest;
import com.brirotix.model.request.DriverSendLocationRequest;
import com.brirotix.model.request.DriverStartRideRequest;
import com.brirotix.model.request.DriverVerifyRiderRequest;
import com.brirotix.model.request.GoogleOrLinkedInLoginRequest;
import com.brirotix.model.request.OtpVerficationRequest;
import com.brirotix.model.request.PriceCalculationPlanMyRideRequest;
import com.brirotix.model.request.RiderPaymentRequest;
import com.brirotix.model.request.RiderSendLocationRequest;
import com.brirotix.model.request.RiderVerifyDriverRequest;
import com.brirotix.model.request.RiderWriteReviewForDriverRequest;
import com.brirotix.model.request.SendFriendRequest;
import com.brirotix.rider.model.request.RiderJoinRideRequest;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {
    /**
     * One body type, AddCommonRouteToUsersProfile, serves POST, PUT and PATCH on /user/route and
     * POST and PATCH on /user/secondaryRoute. Only the verb and path tell these calls apart, so
     * changing either one changes which action the server performs.
     */
    @POST("/user/route")
    Call<ResponseBody> AddPrimaryRouteToUsersProfile(@Header("Authorization") String access_token,
                                                     @Body AddCommonRouteToUsersProfile add_common_route_to_users_profile);
    @POST("/user/secondaryRoute")
    Call<ResponseBody> AddSecondaryRouteToUsersProfile(@Header("Authorization") String access_token,
                                                       @Body AddCommonRouteToUsersProfile add_common_route_to_users_profile);
    /**
     * Both login calls send the same request type and no Authorization header; only the path
     * differs between them.
     */
    @POST("/googleAuth")
    Call<ResponseBody> GetAccessTokenWithGoogle(@Body GoogleOrLinkedInLoginRequest google_or_linkedin_login_request);
    @POST("/linkedinAuth")
    Call<ResponseBody> GetAccessTokenWithLinkedin(@Body GoogleOrLinkedInLoginRequest google_or_linkedin_login_request);
    @PUT("/user/route")
    Call<ResponseBody> AddCommonRouteToUsersProfile(@Header("Authorization") String access_token,
                                                    @Body AddCommonRouteToUsersProfile add_common_route_to_users_profile);
    /**
     * /friend is driven by verb with the same SendFriendRequest body: PUT here, POST in
     * sendFriendRequest and DELETE in unFriendRequest, while GET /friend/{RSID} looks a user up.
     */
    @PUT("/friend")
    Call<ResponseBody> acceptFriendRequest(@Header("Authorization") String access_token,
                                           @Body SendFriendRequest send_friend_request);
    @PUT("/user/mobile")
    Call<ResponseBody> addMobileNumber(@Header("Authorization") String token, @Body AddMobileNumberRequest add_mobile_number_request);
    
    @Multipart
    @POST("vehicle")
    Call<ResponseBody> addVehicle(@Header("Authorization") String access_token,
    		@Part("make") RequestBody make,
    		@Part("number") RequestBody number,
    		@Part("seats") RequestBody seats,
    		@Part("color") RequestBody color,
    		@Part("photo\"; filename=\"image.jpg\" ") RequestBody photo);
    
    @PUT("/user/office")
    Call<ResponseBody> addOrEditOfficeOfTheUser(@Header("Authorization") String token, @Body OfficeAddressDetails office_address_details);
    @HTTP(method = "DELETE", path = "/driver/deny", hasBody = true)
    Call<ResponseBody> driverCancelRider(@Header("Authorization") String access_token,
                                         @Body DriverCancelRider driver_cancel_rider);
    /**
     * The driver cancel call reuses RiderCancelRideRequest, the same body type riderCancelTheRide
     * sends to /rider/cancel.
     */
    @HTTP(method = "DELETE", path = "/driver/cancel", hasBody = true)
    Call<ResponseBody> driverCancelTheRide(@Header("Authorization") String access_token,
                                           @Body RiderCancelRideRequest driver_cancel_the_ride);

    /**
     * DriverDelayRequest is also the body of driverDelayRideBy10Mins, riderFinishTheRide and
     * riderStartRide; across these four calls only the verb and path select the action.
     */
    @PUT("/driver/complete")
    Call<ResponseBody> driverCompleteRide(@Header("Authorization") String access_token,
                                          @Body DriverDelayRequest driver_complete_ride);
    @PUT("/driver/delay")
    Call<ResponseBody> driverDelayRideBy10Mins(@Header("Authorization") String access_token,
                                               @Body DriverDelayRequest driver_delay_ride_by_10_mins);
    @GET("/ride/driver/{rideId}/{routeId}/{driverId}")
    Call<ResponseBody> driverProfile(@Header("Authorization") String access_token,
                                     @Path("rideId") String rideId,
                                     @Path("routeId") String routeId,
                                     @Path("driverId") String driverId);
    /**
     * The driver's location ping uses PUT /driver/ping, and the rider's counterpart is PUT
     * /rider/ping with its own request type.
     */
    @PUT("/driver/ping")
    Call<ResponseBody> driverReachedStartPointOfDriver(@Header("Authorization") String access_token,
                                                       @Body DriverSendLocationRequest driver_send_location_request);
    @POST("/driver/start")
    Call<ResponseBody> driverScheduleARide(@Header("Authorization") String access_token,
                                           @Body DriverStartRideRequest driver_start_ride_request);
    @GET("/driver/start/{rideId}")
    Call<ResponseBody> driverStartRide(@Header("Authorization") String access_token,
                                       @Path("rideId") String rideId);
    @POST("/pay/transaction")
    Call<ResponseBody> driverTransaction(@Header("Authorization") String access_token,
                                         @Body DriverPaymentRequest driver_payment_request);
    /**
     * A driver verifies a rider through /rider/verify, while a rider verifies a driver through PUT
     * /driver/verify and undoes that with DELETE on the same path and body type.
     */
    @PUT("/rider/verify")
    Call<ResponseBody> driverVerifyRider(@Header("Authorization") String access_token,
                                         @Body DriverVerifyRiderRequest driver_verify_rider_request);
    @PATCH("/user/route")
    Call<ResponseBody> editPrimaryRouteOfUser(@Header("Authorization") String access_token,
                                              @Body AddCommonRouteToUsersProfile add_common_route_to_users_profile);
    @PATCH("/user/secondaryRoute")
    Call<ResponseBody> editSecondaryRouteOfUser(@Header("Authorization") String access_token,
                                                @Body AddCommonRouteToUsersProfile add_common_route_to_users_profile);
    
    @Multipart
    @PUT("vehicle")
    Call<ResponseBody> editVehicle(@Header("Authorization") String access_token, 
    		@Part("id") RequestBody id,
    		@Part("make") RequestBody make,
    		@Part("number") RequestBody number,
    		@Part("seats") RequestBody seats,
    		@Part("color") RequestBody color,
    		@Part("photo\"; filename=\"image.jpg\" ") RequestBody photo);
    
    @GET("/friend/level1")
    Call<ResponseBody> LevelOneFriends(@Header("Authorization") String access_token);
    @GET("/user/route")
    Call<ResponseBody> getAllRoutesOfAUser(@Header("Authorization") String access_token);
    @GET("/vehicle")
    Call<ResponseBody> getAllVehiclesOfUser(@Header("Authorization") String access_token);
    /**
     * /user/mobile/otp carries three calls: GET here, POST in sendOTP and PATCH with the code in
     * mobileNumberVerification.
     */
    @GET("/user/mobile/otp")
    Call<ResponseBody> getOtpOnlyDev(@Header("Authorization") String access_token);
    @GET
    Call<ResponseBody> getRouteData(@Url String url);
    @GET("/ride/{rideId}")
    Call<ResponseBody> getSpecificRideInfo(@Header("Authorization") String access_token,
                                           @Path("rideId") String rideId);
    @GET("/user")
    Call<ResponseBody> getUserDetails(@Header("Authorization") String access_token);
    @GET("/user/locations")
    Call<ResponseBody> getUsersLocations(@Header("Authorization") String access_token);
    @POST
    Call<ResponseBody> jeevaTest(@Url String url);
    /**
     * Unlike the other calls, the token travels as the access_token query parameter, which
     * Retrofit URL-encodes.
     */
    @GET("/facebookauth")
    Call<ResponseBody> loginWithFb(@Query("access_token") String access_token);
    @POST("/pay/makePayment")
    Call<ResponseBody> makePayment(@Header("Authorization") String access_token,
                                   @Body RiderPaymentRequest rider_payment_request);
    @PATCH("/user/mobile/otp")
    Call<ResponseBody> mobileNumberVerification(@Header("Authorization") String access_token,
                                                @Body OtpVerficationRequest otp_verfication_request);
    @GET("/rider/plan")
    Call<ResponseBody> planMyRide(@Header("Authorization") String access_token);
    @PUT("/ride/priceCalculation")
    Call<ResponseBody> priceCalculationRidersPlanMyRide(@Header("Authorization") String access_token,
                                                        @Body PriceCalculationPlanMyRideRequest price_calculation_plan_my_ride_request);
    /**
     * Searches rides for one route id taken from the path; the response body is returned unparsed.
     */
    @GET("/ride/search/{routeId}")
    Call<ResponseBody> rideSearch(@Header("Authorization") String access_token,
                                  @Path("routeId") String routeId);
    @HTTP(method = "DELETE", path = "/rider/cancel", hasBody = true)
    Call<ResponseBody> riderCancelTheRide(@Header("Authorization") String access_token,
                                          @Body RiderCancelRideRequest rider_cancel_ride_request);
    @PATCH("/rider/finish")
    Call<ResponseBody> riderFinishTheRide(@Header("Authorization") String access_token,
                                          @Body DriverDelayRequest rider_finish_the_ride_request);
    @POST("/rider/join")
    Call<ResponseBody> riderJoinRide(@Header("Authorization") String access_token,
                                     @Body RiderJoinRideRequest rider_join_ride_request);
    @PUT("/rider/ping")
    Call<ResponseBody>riderReachedStartPoint(@Header("Authorization") String access_token,
                                             @Body RiderSendLocationRequest rider_send_location_request);
    @PUT("/rider/startRide")
    Call<ResponseBody> riderStartRide(@Header("Authorization") String access_token,
                                      @Body DriverDelayRequest rider_start_ride);
    @HTTP(method = "DELETE", path = "/driver/verify", hasBody = true)
    Call<ResponseBody> riderUnVerifyDriver(@Header("Authorization") String access_token,
                                           @Body RiderVerifyDriverRequest rider_verify_driver);
    @PUT("/driver/verify")
    Call<ResponseBody> riderVerifyDriver(@Header("Authorization") String access_token,
                                         @Body RiderVerifyDriverRequest rider_verify_driver);
    @POST("/review")
    Call<ResponseBody> riderWriteReviewForDriver(@Header("Authorization") String access_token,
                                                 @Body RiderWriteReviewForDriverRequest rider_write_review_for_driver_request);
    /**
     * The RSID value fills the path segment after /friend, and the GET verb keeps this call apart
     * from the other /friend calls.
     */
    @GET("/friend/{RSID}")
    Call<ResponseBody> searchUserByRSID(@Header("Authorization") String access_token,
                                        @Path("RSID") String rsid);
    @POST("/friend")
    Call<ResponseBody> sendFriendRequest(@Header("Authorization") String token, @Body SendFriendRequest send_friend_request);
    @POST("/user/mobile/otp")
    Call<ResponseBody> sendOTP(@Header("Authorization") String access_token);
    /**
     * The path is an absolute URL, so Retrofit ignores the base URL for this call. The JSON string
     * passed as JsonData is URL-encoded into the query.
     */
    @HTTP(method = "GET", path = "https://secure.paytm.in/oltp/HANDLER_INTERNAL/TXNSTATUS", hasBody = false)
    Call<ResponseBody> transactionStatusAPI(@Query("JsonData") String json_data);
    @HTTP(method = "DELETE", path = "/friend", hasBody = true)
    Call<ResponseBody> unFriendRequest(@Header("Authorization") String access_token, @Body SendFriendRequest send_friend_request);
    /**
     * Posts to /user/mobile, the same path addMobileNumber uses with PUT, so only the verb
     * separates the two.
     */
    @POST("/user/mobile")
    Call<ResponseBody> updateDeviceToken(@Header("Authorization") String token, @Body UpdateDeviceToken update_device_token);

    /**
     * Uses the same quoted part name technique as addVehicle, so the upload arrives with the file
     * name profilePic.jpg.
     */
    @Multipart
    @POST("/user/profilePic")
    Call<ResponseBody> userChangeProfilePicture(@Header("Authorization") String access_token,
                                                @Part("profilePic\"; filename=\"profilePic.jpg\" ") RequestBody profilePic);
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/user/route", hasBody = true)
    Call<ResponseBody> userDeleteRoute(@Header("Authorization") String access_token,
                                       @Field("id") String route_id);
    /**
     * The three PUT /user calls each send a form body of type plus one value field, for example
     * type=<type>&defaultVehicle=<vehicle_id>. The caller supplies the type string that goes with
     * that field.
     */
    @FormUrlEncoded
    @PUT("/user")
    Call<ResponseBody> userEditProfileDefaultVehicle(@Header("Authorization") String access_token,
                                                     @Field("type")String type,
                                                     @Field("defaultVehicle")String vehicle_id);
    @FormUrlEncoded
    @PUT("/user")
    Call<ResponseBody> userEditProfileMobile(@Header("Authorization") String access_token,
                                             @Field("type")String type,
                                             @Field("mobile")String mobile_number);
    @FormUrlEncoded
    @PUT("/user")
    Call<ResponseBody> userEditProfilePaymentTo(@Header("Authorization") String access_token,
                                                @Field("type")String type,
                                                @Field("paymentTo")String payment_to);
    /**
     * Logout is a plain GET that carries only the Authorization header.
     */
    @GET("/user/logout")
    Call<ResponseBody> userLogout(@Header("Authorization") String access_token);
    @GET("/user/mynetwork")
    Call<ResponseBody> userMynetwork(@Header("Authorization") String access_token);
    
    /**
     * Like userDeleteRoute, the vehicle id is sent as a form field in a DELETE body, not as part
     * of the path.
     */
    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "/vehicle", hasBody = true)
    Call<ResponseBody> deleteVehicleFromUserProfile(@Header("Authorization") String access_token,
    		@Field("id") String id);
}
