/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, so each reply reaches callers as
 * a Gson JsonObject inside an RxJava Maybe that sends nothing until subscribed. Retrofit builds
 * the implementation at run time from the annotations: the path or the @Url argument picks the
 * address, each @Query argument becomes a URL-encoded query parameter, and each @Body object is
 * written by the registered converter. The interface keeps no state between calls, so request
 * order is left to the callers.
 */
package ca.drasavik.admin.kuaicheuser.repository.network.Rest;

import ca.drasavik.admin.kuaicheuser.repository.local.AddChatRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.AddVoiceRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.ChangeStatusRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.GetBalanceListRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.MyReferralsRequest;

import com.google.gson.JsonObject;

import io.reactivex.Maybe;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service for the booking backend. Every call yields a Maybe<JsonObject>; it is a GET,
 * but for a POST where a request object goes as the body. Path-only endpoints resolve against the
 * Retrofit base URL.
 */
public interface ApiInterface {
    /**
     * Query values are sent as plain strings; a null argument drops its parameter from the URL
     * instead of sending an empty value, and a non-2xx reply reaches the subscriber as an error.
     */
    @GET("alert.php")
    Maybe<JsonObject> alert(@Query("passengerMobile")String passengerMobile,
                            @Query("phoneType")String phoneType,
                            @Query("version")String version);
    /**
     * The caller passes the whole address, absolute or relative to the base URL, with any query
     * string already built in; Retrofit adds no parameters of its own.
     */
    @GET
    Maybe<JsonObject> getData(@Url String url);
    /**
     * Declared exactly like getData, so the two differ only in name and in the URLs callers hand
     * them.
     */
    @GET
    Maybe<JsonObject> getData2(@Url String url);
    /**
     * Like getData, every value this request needs must already be in the supplied URL, because no
     * parameter is added here.
     */
    @GET
    Maybe<JsonObject> chargeCreditCard(@Url String url);
    @GET
    Maybe<JsonObject> checkingChat(@Url String url);
    @GET
    Maybe<JsonObject> getChats(@Url String url);
    /**
     * Whatever text is sent must already be inside the URL string, since this method has no body
     * or query arguments.
     */
    @GET
    Maybe<JsonObject> sendChat(@Url String url);
    /**
     * Retrofit URL-encodes address, so callers pass raw text with its spaces and commas.
     */
    @GET("get-latlong.php")
    Maybe<JsonObject> getLatLong(@Query("address")String address);
    /**
     * Takes no arguments; the request is just the path resolved against the base URL.
     */
    @GET("get-dates.php")
    Maybe<JsonObject>getDates();
    @GET("get-area-codes.php")
    Maybe<JsonObject> getAreaCodes();
    /**
     * Coordinates go out exactly as the caller formatted them, for example lat1 "43.6532", since
     * they are Strings rather than numbers.
     */
    @GET("get-distance.php")
    Maybe<JsonObject> getDistance(
            @Query("lat1")String lat1,
            @Query("long1")String long1,
            @Query("lat2")String lat2,
            @Query("long2")String long2);
    /**
     * Each Double goes out through its toString form: 43.6532 is sent as latitude=43.6532, but
     * 0.0001 would be sent as 1.0E-4, and a null argument omits the parameter.
     */
    @GET("get-geo-address.php")
    Maybe<JsonObject> getGeoAddress(@Query("latitude")Double lat,
                                    @Query("longitude")Double lng);
    @GET("my-refercode.php")
    Maybe<JsonObject> getRefercode(@Query("passengerMobile")String passengerMobile);

    @GET("help.php")
    Maybe<JsonObject> getHelp(@Query("passengerMobile")String passengerMobile);

    @GET("faq-answer.php")
    Maybe<JsonObject> getFaqAnswer(@Query("questionId")String questionId);

    /**
     * The wire name keeps the snake_case user_type; renaming the Java parameter changes nothing,
     * only the annotation value does.
     */
    @GET("list-orders2.php")
    Maybe<JsonObject> getListOrders2(@Query("user_type")String user_type,
                                     @Query("driverId")String driverId);
    @GET("get-follows2.php")
    Maybe<JsonObject> getFollows2(@Query("driverId")String driverId);
    @GET("get-user-order.php")
    Maybe<JsonObject> getUserOrder(@Query("passengerMobile")String passengerMobile);

    @GET("get-order.php")
    Maybe<JsonObject> getOrder(@Query("orderId")String orderId);

    @GET("coupons.php")
    Maybe<JsonObject> coupons(@Query("phoneType")String phoneType,
                              @Query("passengerMobile")String passengerMobile);
    @GET("save-redpocket.php")
    Maybe<JsonObject> saveRedpocket(@Query("orderId")String orderId,
                                    @Query("passengerMobile")String passengerMobile);

    /**
     * Mixes String and Double parameters, so latitude and longitude follow the Double formatting
     * noted at getGeoAddress.
     */
    @GET("cars2.php")
    Maybe<JsonObject> getCars2(@Query("phoneType")String phoneType,
                               @Query("fromAddress")String fromAddress,
                               @Query("latitude")Double lat,
                               @Query("longitude")Double lng);
    /**
     * Both the phone number and the code travel as query parameters of a GET.
     */
    @GET("send-code.php")
    Maybe<JsonObject> sendCode(@Query("phone")String phoneNumber,
                               @Query("code")String code);

    /**
     * All 19 parameters are Strings bound by position, so swapping two arguments at a call site
     * still compiles and silently sends the values under the wrong names.
     */
    @GET("get-rate.php")
    Maybe<JsonObject> getRate(@Query("passengerMobile")String passengerMobile,
                              @Query("from")String from,
                              @Query("to")String to,
                              @Query("orderType")String orderType,
                              @Query("bookHour")String bookHour,
                              @Query("bookMin")String bookMin,
                              @Query("passengerCount")String passengerCount,
                              @Query("carType")String carType,
                              @Query("couponCode")String couponCode,
                              @Query("carSeat")String carSeat,
                              @Query("chineseDriver")String chineseDriver,
                              @Query("luxCar")String luxCar,
                              @Query("driveFor")String driveFor,
                              @Query("from_lat")String from_lat,
                              @Query("from_long")String from_long,
                              @Query("to_lat")String to_lat,
                              @Query("to_long")String to_long,
                              @Query("extendOrder")String extendOrder,
                              @Query("serviceType")String serviceType);

    /**
     * inviteCode and passengerMobile are both Strings, so their order at the call site is not
     * checked by the compiler.
     */
    @GET("invite-code.php")
    Maybe<JsonObject> getInviteCode(@Query("passengerMobile") String passengerMobile,
                                    @Query("inviteCode")String inviteCode);
    /**
     * Takes 29 positional String parameters, money and durations included, so the server must
     * parse every number; it repeats most of getRate's names and adds bookDay, totals, priceCode,
     * driverId, addPrice and totalAdd.
     */
    @GET("create-order.php")
    Maybe<JsonObject> createOrder(@Query("source")String source,
                                  @Query("passengerMobile")String passengerMobile,
                                  @Query("orderType")String orderType,
                                  @Query("from") String from,
                                  @Query("to")String to,
                                  @Query("totalMoney")String totalMoney,
                                  @Query("orderTotal")String orderTotal,
                                  @Query("discount")String discount,
                                  @Query("durationSecond")String durationSecond,
                                  @Query("distanceMeter")String distanceMeter,
                                  @Query("bookDay")String bookDay,
                                  @Query("bookHour")String bookHour,
                                  @Query("bookMin")String bookMin,
                                  @Query("passengerCount")String passengerCount,
                                  @Query("carType")String carType,
                                  @Query("couponCode")String couponCode,
                                  @Query("carSeat") String carSeat,
                                  @Query("chineseDriver")String chineseDriver,
                                  @Query("luxCar")String luxCar,
                                  @Query("driveFor")String driveFor,
                                  @Query("priceCode")String priceCode,
                                  @Query("from_lat")String from_lat,
                                  @Query("from_long")String from_long,
                                  @Query("to_lat")String to_lat,
                                  @Query("to_long")String to_long,
                                  @Query("driverId")String driverId,
                                  @Query("serviceType")String serviceType,
                                  @Query("addPrice")String addPrice,
                                  @Query("totalAdd")String totalAdd);
    /**
     * Links a coupon code to a passenger and an order in one GET with three query values.
     */
    @GET("save-coupon.php")
    Maybe<JsonObject> saveCoupon(@Query("passengerMobile")String passengerMobile,
                                 @Query("couponCode")String couponCode,
                                 @Query("orderId")String orderId);
    @GET("autocomplete.php")
    Maybe<JsonObject> getAutocompleteRequest(@Query("passengerMobile")String passengerMobile,
                                             @Query("phoneType")String phoneType,
                                             @Query("address")String address,
                                             @Query("latitude")String latitude,
                                             @Query("longitude")String longitude);
    /**
     * Latitude and longitude are Strings here, unlike the Double pair of getCars2, so callers
     * format them themselves.
     */
    @GET("get-hotspots.php")
    Maybe<JsonObject> getHotspots(@Query("passengerMobile")String passengerMobile,
                                  @Query("phoneType")String phoneType,
                                  @Query("fromAddress")String fromAddress,
                                  @Query("cat")String cat,
                                  @Query("latitude")String latitude,
                                  @Query("longitude")String longitude,
                                  @Query("country")String country);
    /**
     * All five values travel in the query string; a null phoneID or lang is simply omitted.
     */
    @GET("save-token.php")
    Maybe<JsonObject> getSaveTokenRequest(@Query("passengerMobile")String passengerMobile,
                                          @Query("phoneType")String phoneType,
                                          @Query("token")String token,
                                          @Query("lang")String lang,
                                          @Query("phoneID")String phoneID);

    /**
     * The request object is serialized by the converter as the JSON body, so its field names
     * become the keys the server reads.
     */
    @POST("change-status.php")
    Maybe<JsonObject> changeStatus(@Body ChangeStatusRequest changeStatusRequest);

    @POST("add-chat.php")
    Maybe<JsonObject> addChat(@Body AddChatRequest addChatRequest);

    @POST("add-voice.php")
    Maybe<JsonObject> addVoice(@Body AddVoiceRequest addVoiceRequest);
    @GET("chats.php")
    Maybe<JsonObject> chats(@Query("passengerMobile")String passengerMobile,
                              @Query("orderId")String orderId);
    @GET("add-price.php")
    Maybe<JsonObject> addPrice(@Query("orderId")String orderId,
                              @Query("addPrice")String addPrice);
    @GET("check-chats.php")
    Maybe<JsonObject> checkChats (@Query("passengerMobile")String passengerMobile,
                              @Query("orderId")String orderId);
    /**
     * POST with a serialized request object instead of query parameters, like changeStatus.
     */
    @POST("balance-list.php")
    Maybe<JsonObject> getBalanceListRequest (@Body GetBalanceListRequest getBalanceListRequest);
    @POST("my-referrals.php")
    Maybe<JsonObject> myReferrals (@Body MyReferralsRequest myReferralsRequest);
}
