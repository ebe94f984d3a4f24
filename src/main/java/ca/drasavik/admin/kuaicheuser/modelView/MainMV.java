/*
 * Runs backend requests through the data manager from the base class and publishes each JSON reply
 * in its own LiveData, so screens observe one stream per kind of request. A caller invokes a
 * method with arguments; some methods also read shared static Global values such as
 * passengerMobile, orderId, fromAddress and version, so those must be set first. Each request runs
 * on the RxJava io scheduler, and its result comes back on the Android main thread, where setValue
 * is allowed. Every subscription is added to the base class's composite disposable. Many callbacks
 * also clear the single loading flag that all requests share.
 */
package ca.drasavik.admin.kuaicheuser.modelView;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import ca.drasavik.admin.kuaicheuser.Base.BaseViewModel;
import ca.drasavik.admin.kuaicheuser.Global;
import ca.drasavik.admin.kuaicheuser.repository.local.CreateOrderRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.GetAutocompleteRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.GetHotspotsRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.GetSaveTokenRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.RateRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.prefs.SharedPrefs;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainMV extends BaseViewModel {

    /**
     * Log tag for the debug lines written in saveToken, getAreaCodesProcess and sendCode.
     */
    private static final String TAG = "MainMV";

    /**
     * Each request kind has its own LiveData. It holds only the latest reply: a later success
     * replaces the earlier one, and a failed request leaves it unchanged, because no error
     * callback posts anything. These fields are private and exposed through the getters below.
     */
    private final MutableLiveData<JsonObject> mSaveTokenResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mAreaCodesResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mSendCodeResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mCheckOrderResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mSaveCouponResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mAutoCompleteResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mHotspotsResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mDistanceResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mRateResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mCreateOrderResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mCheckAlertResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mClickDateResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mLocationToAddressResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mLocationFromAddressResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mGetOrderResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mLoadCarsResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mGetGeoAddressResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mClickOpenRedpocketResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mAddPriceResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mInviteCodeResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> mHelpResponse = new MutableLiveData<>();

    /**
     * These six are public and read directly, with no getters. Each is written only from the
     * success callback of its matching method near the end of the class, and none of those methods
     * touches the loading flag.
     */
    public final MutableLiveData<JsonObject> mgetDataResponse = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> mgetDataResponse2 = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> mgetCheckingChatResponse = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> mgetChatsResponse = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> msendChatResponse = new MutableLiveData<>();
    public final MutableLiveData<JsonObject> mchargeCreditCardResponse = new MutableLiveData<>();



    /**
     * The Application goes to the base class; saveToken later uses getApplication() to get the
     * context for SharedPrefs.
     */
    public MainMV(Application application) {
        super(application);
    }

    /**
     * Each getter returns the same final instance every time. An observer registered once
     * therefore keeps receiving every later reply to that request kind.
     */
    public MutableLiveData<JsonObject> getmSaveTokenResponse() {
        return mSaveTokenResponse;
    }

    public MutableLiveData<JsonObject> getmAreaCodesResponse() {
        return mAreaCodesResponse;
    }

    public MutableLiveData<JsonObject> getmSendCodeResponse() {
        return mSendCodeResponse;
    }

    public MutableLiveData<JsonObject> getmCheckOrderResponse() {
        return mCheckOrderResponse;
    }

    public MutableLiveData<JsonObject> getmCheckAlertResponse() {
        return mCheckAlertResponse;
    }

    public MutableLiveData<JsonObject> getmSaveCouponResponse() {
        return mSaveCouponResponse;
    }

    public MutableLiveData<JsonObject> getmDistanceResponse() {
        return mDistanceResponse;
    }

    public MutableLiveData<JsonObject> getmHotspotsResponse() {
        return mHotspotsResponse;
    }

    public MutableLiveData<JsonObject> getmAutoCompleteResponse() {
        return mAutoCompleteResponse;
    }

    public MutableLiveData<JsonObject> getmRateResponse() {
        return mRateResponse;
    }

    public MutableLiveData<JsonObject> getmCreateOrderResponse() {
        return mCreateOrderResponse;
    }

    public MutableLiveData<JsonObject> getmClickDateResponse() {
        return mClickDateResponse;
    }

    public MutableLiveData<JsonObject> getmLocationToAddressResponse() {
        return mLocationToAddressResponse;
    }

    public MutableLiveData<JsonObject> getmLocationFromAddressResponse() {
        return mLocationFromAddressResponse;
    }

    public MutableLiveData<JsonObject> getmGetOrderResponse() {
        return mGetOrderResponse;
    }

    public MutableLiveData<JsonObject> getmLoadCarsResponse() {
        return mLoadCarsResponse;
    }

    public MutableLiveData<JsonObject> getmGetGeoAddressResponse() {
        return mGetGeoAddressResponse;
    }

    public MutableLiveData<JsonObject> getmClickOpenRedpocketResponse() {
        return mClickOpenRedpocketResponse;
    }

    public MutableLiveData<JsonObject> getmAddPriceResponse() {
        return mAddPriceResponse;
    }

    public MutableLiveData<JsonObject> getmInviteCodeResponse() {
        return mInviteCodeResponse;
    }

    public MutableLiveData<JsonObject> getmHelpResponse() {
        return mHelpResponse;
    }


    /**
     * Stores the token locally, then sends token, lang and phoneID to the backend wrapped in a
     * GetSaveTokenRequest. The reply is posted to mSaveTokenResponse.
     */
    public  void saveToken(String token, String lang, String phoneID){
        // The token is saved before the request is built, so it is kept on the device even when
        // the network call fails.
        SharedPrefs.save(getApplication().getApplicationContext(), "token", token);

        getCompositeDisposable().add(getDataManager().getSaveTokenRequest(new GetSaveTokenRequest(token, lang, phoneID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {

                    Log.d(TAG, "saveToken: "+object);

                    // Clears the loading flag even though this method never raises it. Because the
                    // flag is shared, this also hides any spinner another pending request turned
                    // on.
                    setIsLoading(false);
                    mSaveTokenResponse.setValue(object);
                },e -> {
                    // On failure only the flag is cleared. Observers of mSaveTokenResponse get no
                    // value, so they cannot tell a failure from a request still pending.
                    setIsLoading(false);
                }));

    }

    /**
     * Fetches area codes with no arguments. It never changes the loading flag, and the empty error
     * handler means a failure posts nothing.
     */
    public void getAreaCodesProcess() {
        getCompositeDisposable().add(getDataManager().getAreaCodes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    Log.d(TAG, "saveToken: "+object);
                    mAreaCodesResponse.setValue(object);
                },e -> {
                }));
    }

    /**
     * Global.passengerMobile is read when this is called, not when the reply arrives, so it must
     * already hold the signed-in number.
     */
    public void getHelp() {
        getCompositeDisposable().add(getDataManager().getHelp(Global.passengerMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mHelpResponse.setValue(object);
                },e -> {
                }));
    }

    /**
     * Sends phone and code as given. The loading flag is only cleared, never raised, here.
     */
    public void sendCode(String phone, String code) {
        getCompositeDisposable().add(getDataManager().sendCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    Log.d(TAG, "saveToken: "+object);

                    setIsLoading(false);
                    mSendCodeResponse.setValue(object);
                },e -> {

                    setIsLoading(false);
                }));
    }

    public void sendInviteCode(String inviteCode) {
        // Sent under the signed-in Global.passengerMobile.
        getCompositeDisposable().add(getDataManager().getInviteCode(Global.passengerMobile, inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mInviteCodeResponse.setValue(object);
                },e -> {
                }));
    }

    /**
     * On success only the LiveData is set and the loading flag is left as is; it is cleared only
     * on the error path.
     */
    public void checkOrder() {
        getCompositeDisposable().add(getDataManager().checkOrder(Global.passengerMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mCheckOrderResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    public void useCouponProcess(String getCouponCode) {
        // Reads both Global.passengerMobile and Global.orderId at call time. Unlike getOrder, it
        // does not check orderId for null or empty before sending.
        getCompositeDisposable().add(getDataManager().saveCoupon(Global.passengerMobile,getCouponCode,Global.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mSaveCouponResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Each call starts its own request and none is cancelled. If calls come fast, their replies
     * can finish in any order, and observers are left with whichever finished last, which may not
     * match the latest search text.
     */
    public void doAutoComplete(String search) {
        getCompositeDisposable().add(getDataManager().getAutocompleteRequest(new GetAutocompleteRequest(search))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mAutoCompleteResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Wraps cat in a GetHotspotsRequest. On both outcomes the loading flag ends false.
     */
    public void getHotspots(String cat) {
        getCompositeDisposable().add(getDataManager().getHotspots(new GetHotspotsRequest(cat))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {

                    setIsLoading(false);
                    mHotspotsResponse.setValue(object);
                },e -> {

                    setIsLoading(false);
                }));
    }

    /**
     * The first pair is the current position and the second is the from point. Each double becomes
     * a string through concatenation with an empty string, which uses Double.toString: 43.65
     * becomes "43.65", but 0.0001 becomes "1.0E-4", since that method switches to exponent form
     * below 0.001.
     */
    public void checkFromAddressDistanceProcess(double latitude,double longitude,double fromLat,double fromLong) {
        getCompositeDisposable().add(getDataManager().getDistance(latitude+"",longitude+"",fromLat+"",fromLong+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {

                    setIsLoading(false);
                    mDistanceResponse.setValue(object);
                },e -> {

                    setIsLoading(false);
                }));
    }

    /**
     * Raises the loading flag before subscribing, so it stays true from the call until the reply
     * or the error arrives, unless another request clears the shared flag first.
     */
    public void getRate(RateRequest request) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getRate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {

                    setIsLoading(false);
                    mRateResponse.setValue(object);
                },e -> {

                    setIsLoading(false);
                }));
    }

    /**
     * Same pattern as getRate: the flag goes true first and false on either outcome, and the reply
     * lands in mCreateOrderResponse.
     */
    public void createOrder(CreateOrderRequest request) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().createOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {

                    setIsLoading(false);
                    mCreateOrderResponse.setValue(object);
                },e -> {

                    setIsLoading(false);
                }));
    }

    /**
     * Sends the fixed platform string "Android" together with Global.passengerMobile and
     * Global.version. Only the error path clears the loading flag.
     */
    public void checkAlertProcess() {
        getCompositeDisposable().add(getDataManager().alert(Global.passengerMobile,"Android", Global.version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mCheckAlertResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Raises the loading flag, then fetches dates with no arguments. The flag is lowered on
     * success and on error.
     */
    public void clickDateProcess() {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().getDates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    setIsLoading(false);
                    mClickDateResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    public void getLocationToAddressProcess(String toAddress) {
        // This and getLocationFromAddressProcess make the same lookup but post to different
        // LiveData. That lets observers tell which address a result belongs to.
        getCompositeDisposable().add(getDataManager().getLatLong(toAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    setIsLoading(false);
                    mLocationToAddressResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Same lookup as getLocationToAddressProcess; only the LiveData it posts to differs.
     */
    public void getLocationFromAddressProcess(String fromAddress) {
        getCompositeDisposable().add(getDataManager().getLatLong(fromAddress)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    setIsLoading(false);
                    mLocationFromAddressResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Looks up the order whose id is in Global.orderId and posts it to mGetOrderResponse.
     */
    public void getOrder() {

        // With no current order id, the method returns before any request. Nothing is posted and
        // the loading flag is not touched.
        if(Global.orderId == null || Global.orderId.isEmpty()) return;

        getCompositeDisposable().add(getDataManager().getOrder(Global.orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    setIsLoading(false);
                    mGetOrderResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Passes the fixed "Android" string, the shared Global.fromAddress, and the given coordinates.
     * Global.fromAddress is not checked here, so its current value, whatever it is, is sent.
     */
    public void loadCars(double from_lat, double from_long) {
        getCompositeDisposable().add(getDataManager().getCars2("Android", Global.fromAddress,from_lat, from_long)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    setIsLoading(false);
                    mLoadCarsResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Sends the coordinates as doubles, unlike checkFromAddressDistanceProcess, which turns them
     * into strings first.
     */
    public void getGeoAddress(double from_lat, double from_long) {
        getCompositeDisposable().add(getDataManager().getGeoAddress(from_lat, from_long)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    setIsLoading(false);
                    mGetGeoAddressResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Takes the order id and mobile number as parameters instead of reading Global, so the caller
     * chooses which order and passenger the request is for. The loading flag is raised first and
     * cleared on either outcome.
     */
    public void clickOpenRedpocket(String currentOrderId, String passengerMobile) {
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().saveRedpocket(currentOrderId,passengerMobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    setIsLoading(false);
                    mClickOpenRedpocketResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Raises the loading flag before the request and clears it on success or error, as getRate
     * does.
     */
    public void addPrice(String orderId,String addPrice) {
        // orderId and addPrice are passed through unchanged as strings; no number format is
        // checked here.
        setIsLoading(true);
        getCompositeDisposable().add(getDataManager().addPrice(orderId,addPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    setIsLoading(false);
                    mAddPriceResponse.setValue(object);
                },e -> {
                    setIsLoading(false);
                }));
    }

    /**
     * Passes http to the data manager unchanged and posts the reply to the public
     * mgetDataResponse. Errors are ignored, so a failed call leaves that LiveData as it was.
     */
    public void getData(String http){
        getCompositeDisposable().add(getDataManager().getData(http)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mgetDataResponse.setValue(object);
                },e -> {
                }));
    }
    /**
     * Same flow as getData, but with its own data manager call and its own LiveData. Replies from
     * the two methods therefore never overwrite each other.
     */
    public void getData2(String http){
        getCompositeDisposable().add(getDataManager().getData2(http)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mgetDataResponse2.setValue(object);
                },e -> {
                }));
    }
    /**
     * Same flow as getData, posting to mgetCheckingChatResponse. Each call adds a new subscription
     * and none is cancelled, so repeated calls can run at the same time.
     */
    public void checkingChat(String http){
        getCompositeDisposable().add(getDataManager().checkingChat(http)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mgetCheckingChatResponse.setValue(object);
                },e -> {
                }));
    }
    /**
     * Same flow, posting to mgetChatsResponse; the value observers see is the reply that finished
     * last.
     */
    public void getChats(String http){
        getCompositeDisposable().add(getDataManager().getChats(http)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mgetChatsResponse.setValue(object);
                },e -> {
                }));
    }
    /**
     * Same flow, posting to msendChatResponse. A failed send posts nothing, so observers see no
     * change.
     */
    public void sendChat(String http){
        getCompositeDisposable().add(getDataManager().sendChat(http)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    msendChatResponse.setValue(object);
                },e -> {
                }));
    }

    /**
     * Same flow, posting to mchargeCreditCardResponse. No loading flag is set or cleared, and on
     * failure observers get no value.
     */
    public void chargeCreditCard(String http) {
        getCompositeDisposable().add(getDataManager().chargeCreditCard(http)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    mchargeCreditCardResponse.setValue(object);
                },e -> {
                }));
    }

}
