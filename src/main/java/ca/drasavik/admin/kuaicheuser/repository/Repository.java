/*
 * Wraps one ApiInterface client and exposes a method per server call, passing arguments through
 * and returning the client's Maybe<JsonObject> unchanged; isNetworkConnected alone checks
 * connectivity instead. Callers get the shared object through getInstance, which builds it on
 * first use. RateRequest, CreateOrderRequest and the other request objects are unpacked here into
 * the positional argument lists the client takes, and their getters read the mobile, coordinates
 * and addresses from Global at the moment the call runs. No threading, retry or error handling is
 * added here, so subscribers of the returned Maybe handle those.
 */
package ca.drasavik.admin.kuaicheuser.repository;

import android.content.Context;

import ca.drasavik.admin.kuaicheuser.repository.local.CreateOrderRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.GetAutocompleteRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.GetHotspotsRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.GetSaveTokenRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.RateRequest;
import ca.drasavik.admin.kuaicheuser.repository.network.Rest.ApiClient;
import ca.drasavik.admin.kuaicheuser.repository.network.Rest.ApiInterface;
import ca.drasavik.admin.kuaicheuser.utils.NetworkUtils;

import com.google.gson.JsonObject;

import io.reactivex.Maybe;

public class Repository {

    private static final String TAG = Repository.class.getSimpleName();
    /**
     * Static, so every Repository shares one client; each constructor run reassigns it from
     * ApiClient.getApiClient using that constructor's context.
     */
    private static ApiInterface apiClient;
    /**
     * Null until the first getInstance call, then kept for the life of the process.
     */
    private static Repository mInstance;
    /**
     * Used only by isNetworkConnected.
     */
    Context mContext;

    public Repository(Context context) {
        mContext = context;
        apiClient = ApiClient.getApiClient(context);
    }

    /**
     * The Maybe methods below never call this, so a request is issued whether or not a network is
     * present.
     */
    public boolean isNetworkConnected() {
        return NetworkUtils.isNetworkConnected(mContext);
    }

    /**
     * Synchronized so concurrent first calls build only one Repository; the context from that
     * first call is kept and contexts passed later are ignored.
     */
    public static synchronized Repository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Repository(context);
        }
        return mInstance;
    }

    /**
     * Mobile, latitude and longitude come from Global when this runs, not when the request was
     * built; phone type is always Android.
     */
    public Maybe<JsonObject> getAutocompleteRequest(GetAutocompleteRequest basicRequest) {
        return apiClient.getAutocompleteRequest(basicRequest.getPassengerMobile(),
                basicRequest.getPhoneType(),
                basicRequest.getAddress(),
                basicRequest.getLatitude(),
                basicRequest.getLongitude()
        );
    }

    /**
     * Order sent is mobile, phone type, from-address, category, latitude, longitude, country; only
     * the category comes from the request's own field.
     */
    public Maybe<JsonObject> getHotspots(GetHotspotsRequest basicRequest) {
        return apiClient.getHotspots(basicRequest.getPassengerMobile(),
                basicRequest.getPhoneType(),
                basicRequest.getFromAddress(),
                basicRequest.getCat(),
                basicRequest.getLatitude(),
                basicRequest.getLongitude(),
                basicRequest.getCountry()
        );
    }

    public Maybe<JsonObject> getSaveTokenRequest(GetSaveTokenRequest basicRequest) {
        return apiClient.getSaveTokenRequest(basicRequest.getPassengerMobile(),
                basicRequest.getPhoneType(),
                basicRequest.getToken(),
                basicRequest.getLang(),
                basicRequest.getPhoneID());
    }

    public Maybe<JsonObject> getAreaCodes() {
        return apiClient.getAreaCodes();
    }

    public Maybe<JsonObject> getHelp(String passengerMobile) {
        return apiClient.getHelp(passengerMobile);
    }

    public Maybe<JsonObject> sendCode(String phone, String code) {
        return apiClient.sendCode(phone, code);
    }

    public Maybe<JsonObject> getInviteCode(String passengerMobile, String inviteCode) {
        return apiClient.getInviteCode(passengerMobile, inviteCode);
    }

    /**
     * Named checkOrder here but calls getUserOrder on the client.
     */
    public Maybe<JsonObject> checkOrder(String userPhone) {
        return apiClient.getUserOrder(userPhone);
    }

    public Maybe<JsonObject> saveCoupon(String mobile, String coupon, String orderId) {
        return apiClient.saveCoupon(mobile, coupon, orderId );
    }

    /**
     * The plain latitude/longitude pair goes before the from pair; callers must keep that order.
     */
    public Maybe<JsonObject> getDistance(String latitude, String longitude, String fromLat, String fromLong) {
        return apiClient.getDistance(latitude, longitude, fromLat, fromLong);
    }

    public Maybe<JsonObject> getCars2(String phoneType, String fAddress, double fLat, double fLong) {
        return apiClient.getCars2(phoneType, fAddress, fLat, fLong);
    }

    public Maybe<JsonObject> saveRedpocket(String orderId, String passengerMobile) {
        return apiClient.saveRedpocket(orderId, passengerMobile);
    }

    public Maybe<JsonObject> addPrice(String orderId, String price) {
        return apiClient.addPrice(orderId, price);
    }

    public Maybe<JsonObject> getGeoAddress(double lat, double lng) {
        return apiClient.getGeoAddress(lat, lng);
    }

    /**
     * Nineteen values are passed by position: mobile and both addresses from Global, then the
     * sixteen constructor values. All are Strings, so a swapped pair still compiles; the order
     * must match ApiInterface.getRate.
     */
    public Maybe<JsonObject> getRate(RateRequest request) {
        return apiClient.getRate(request.getPassengerMobile(),
                request.getFrom(),
                request.getTo(),
                request.getOrderType(),
                request.getBookHour(),
                request.getBookMin(),
                request.getPassengerCount(),
                request.getCarType(),
                request.getCouponCode(),
                request.getCarSeat(),
                request.getChineseDriver(),
                request.getLuxCar(),
                request.getDriveFor(),
                request.getFrom_lat(),
                request.getFrom_long(),
                request.getTo_lat(),
                request.getTo_long(),
                request.getExtendOrder(),
                request.getServiceType());
    }

    /**
     * Twenty-nine values are passed by position: source, then mobile, order type and both
     * addresses from Global, then the rest in constructor order. A new field needs the same slot
     * here and in ApiInterface.createOrder.
     */
    public Maybe<JsonObject> createOrder(CreateOrderRequest request) {
        return apiClient.createOrder(request.getSource(),
                request.getPassengerMobile(),
                request.getOrderType(),
                request.getFrom(),
                request.getTo(),
                request.getTotalMoney(),
                request.getOrderTotal(),
                request.getDiscount(),
                request.getDurationSecond(),
                request.getDistanceMeter(),
                request.getBookDay(),
                request.getBookHour(),
                request.getBookMin(),
                request.getPassengerCount(),
                request.getCarType(),
                request.getCouponCode(),
                request.getCarSeat(),
                request.getChineseDriver(),
                request.getLuxCar(),
                request.getDriveFor(),
                request.getPriceCode(),
                request.getFrom_lat(),
                request.getFrom_long(),
                request.getTo_lat(),
                request.getTo_long(),
                request.getDriverId(),
                request.getServiceType(),
                request.getAddPrice(),
                request.getTotalAdd());
    }

    public Maybe<JsonObject> alert(String passengerMobile,
                                   String phoneType,
                                   String version) {
        return apiClient.alert(passengerMobile, phoneType, version);
    }

    public Maybe<JsonObject> getDates() {
        return apiClient.getDates();
    }

    public Maybe<JsonObject> getLatLong(String address) {
        return apiClient.getLatLong(address);
    }

    public Maybe<JsonObject> getOrder(String orderId) {
        return apiClient.getOrder(orderId);
    }

    /**
     * The caller assembles the whole request string; this and the chat and card-charge methods
     * below hand it to the client untouched.
     */
    public Maybe<JsonObject> getData(String urlRequest) {
        return apiClient.getData(urlRequest);
    }

    public Maybe<JsonObject> getData2(String urlRequest) {
        return apiClient.getData2(urlRequest);
    }

    public Maybe<JsonObject> checkingChat(String urlRequest) {
        return apiClient.checkingChat(urlRequest);
    }

    public Maybe<JsonObject> getChats(String urlRequest) {
        return apiClient.getChats(urlRequest);
    }

    public Maybe<JsonObject> sendChat(String urlRequest) {
        return apiClient.sendChat(urlRequest);
    }

    public Maybe<JsonObject> chargeCreditCard(String urlRequest) {
        return apiClient.chargeCreditCard(urlRequest);
    }
}
