/*
 * Runs the passenger's main map screen. It pins the pickup and drop-off points on a MapViewLite
 * map and asks MainMV for a fare quote whenever the trip parameters change. It then places the
 * order and polls it every five seconds, updating the driver card, payment, cancel, rating and
 * red-pocket panels from each answer. Addresses chosen in AddressActivity come back through the
 * Global fields, and onResume uses Global.getAddress to tell which end was edited. Results arrive
 * through LiveData observers. The static polling timers are cleared before other screens open and
 * restarted by refreshOrder.
 */
package ca.drasavik.admin.kuaicheuser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Order;
import ca.drasavik.admin.kuaicheuser.databinding.ActivityMapsBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.repository.local.CreateOrderRequest;
import ca.drasavik.admin.kuaicheuser.repository.local.RateRequest;
import ca.drasavik.admin.kuaicheuser.utils.AlertDialog;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;
import com.here.sdk.mapviewlite.Camera;
import com.here.sdk.mapviewlite.MapImage;
import com.here.sdk.mapviewlite.MapImageFactory;
import com.here.sdk.mapviewlite.MapMarker;
import com.here.sdk.mapviewlite.MapMarkerImageStyle;
import com.here.sdk.mapviewlite.MapScene;
import com.here.sdk.mapviewlite.MapStyle;
import com.here.sdk.mapviewlite.MapViewLite;
import com.here.sdk.mapviewlite.Padding;
import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.pushy.sdk.Pushy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for building, placing and following one order at a time. Most state lives in the instance
 * fields below, plus the static Global fields that other activities read and write.
 */
public class MapsActivity extends BaseActivity<ActivityMapsBinding, MainMV> {
    private static final String ORDER_ID = "order_id";
    // Order Status
    private String orderStatus = "";
    /**
     * Driver assigned to the current order, or 0 when there is none. getOrderResult sets it when
     * the server's driverId is not "0", and createOrderProcess sends it back with a new order.
     */
    private Integer driverId = 0;
    /**
     * Set to 1 by doContinueOrder for a follow-on trip that starts at the previous drop-off, and 0
     * otherwise. It is part of both the quote cache key and the rate request. resetOrder sets it
     * back to 0.
     */
    private Integer extendOrder = 0;
    private ArrayList<Order> mOrders = new ArrayList<>();
    /**
     * 0 for an immediate ride and 1 for a booked ride. confirmBooking sets it to 1; cancelBooking,
     * resetOrder and doContinueOrder set it to 0. createOrderResult shows the booking confirmation
     * only when it is 1.
     */
    private int orderType = 0;
    /**
     * Booking date, hour and minute as text taken from the three spinners. They stay empty until a
     * spinner reports a selection. confirmBooking accepts a booking only when all three are set.
     */
    private String getBookDate = "";
    private String getBookHour = "";
    private String getBookMin = "";
    /**
     * Passenger count sent with every quote and order; nothing in this activity assigns it, so it
     * stays 1.
     */
    private int getPassengerCount = 1;
    private boolean showCoupon = false;
    /**
     * Extra-option flags held as 0 or 1 and sent as strings. clickLuxCar, clickCarseat and
     * clickChinese flip them, and onCreate resets all three to 0 at start.
     */
    private Integer luxCar = 0;
    private Integer carSeat = 0;
    private Integer chineseDriver = 0;
    /**
     * Sent with quotes and orders as 0 or 1. clickDriveFor flips it, and no reset in this activity
     * touches it.
     */
    private Integer driveFor = 0;
    /**
     * Coupon text copied from the couponCode field when a coupon is applied. It is part of the
     * quote key and the order, and resetOrder and doContinueOrder clear it.
     */
    private String getCouponCode = "";
    /**
     * Car type string sent to the server: one of "Sedan", "SUV", "VAN" or "Pickup". It stays empty
     * until a service tab or car tile sets it. getOrderResult matches the same strings to choose
     * the label and icon.
     */
    private String getCarType = "";
    /**
     * serviceType also picks the car picker that clickCarType opens: 3 opens movingView, 4 opens
     * charterView, and any other value opens carTypeView.
     */
    private int serviceType = 0; // ride 0 ,driveFor 1,  errands 2,  moving 3,  charter 4
    /**
     * Becomes 1 once the passenger closes the red pocket, so later polls of the same completed
     * order keep it hidden. resetOrder clears it.
     */
    private int hideRedpocket = 0;
    /**
     * Period in milliseconds of both polling timers started by refreshOrder. Each timer also fires
     * its first request immediately, with a delay of 0.
     */
    private int mInterval = 5000; // 5 seconds

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maps;
    }

    /**
     * ViewModelProviders returns the same MainMV for this activity on every call. That lets the
     * observers attached in onCreate receive responses to requests fired later from other methods.
     */
    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    private LinearLayout container_all;

    /**
     * Default shared preferences. getGeoAddress reads the "latitude" and "longitude" strings from
     * here, and each defaults to "0".
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    /**
     * Instance kept only for send in clickCall; the other Functions helpers are called statically.
     */
    private Functions functions;
    /**
     * Coupon input field. The welcome-coupon popup and onResume (from Global.couponCode) fill it,
     * and useCouponProcess reads it at the moment the coupon is applied.
     */
    private EditText couponCode;
    private static Timer timer;
    /**
     * Polling timers for getOrder (checktimer) and checkOrder (checktimer2). Because they are
     * static they are shared by every instance and outlive this one. clearTimer therefore runs
     * before other screens open and in onStop and onDestroy.
     */
    private static Timer checktimer;
    private static Timer checktimer2;
    private Handler mHandler;
    private ProgressDialog progressDialog;

    private LinearLayout mainButtons;
    private ImageView spinnerBorder, coverImageUrl;
    private TextView bookText, totalMoneyText, marketTotalMoneyText, rmbTotal;
    private String driverStatus;

    private Button createOrder, unpaidButton;
    private Button backButton;
    private RelativeLayout createOrderView;
    private LinearLayout driverView;

    private RelativeLayout spinner;
    private LinearLayout clickVan, clickSuv, clickSedan, clickPickup;
    private LinearLayout clickMovingVan, clickMovingPickup, clickCharterVan, clickCharterSedan;
    private RelativeLayout buttonCarType, buttonBook, buttonCoupon, buttonPrice;
    private TextView carTypeLabel, bookCount, bookCountMenu, versionLabel, phoneLabel;

    private TextView bookDatetimeLabel, redpocketAmount, newMessage;
    private Button clickFrom, clickTo, clickGPS, clickUseCoupon, clickTopup;
    private Button cancelOrder, viewHistory;

    private Button clickCall;
    private Button clickChat;
    private LinearLayout contactButtons;
    private TextView nickName, shortDesc, carPlate;
    private ImageView addPriceOK, addPriceCancel;
    private Button addPriceOne, addPriceFive, addPriceTen, clickAddPrice;

    private RelativeLayout menuView;
    private LinearLayout redpocketView, redpocketOpenView;
    private RelativeLayout blurView;
    private LinearLayout extView;
    private Button hideExtView, showExtView, clickCloseReview, continueOrder;
    private ImageView star1, star2, star3, star4, star5;
    private Button reviewSelected1, reviewSelected2, reviewSelected3, reviewSelected4, reviewSelected5, reviewSelected6;
    private Button closeRedpocket, openRedpocket, closeOpenRedpocket;
    private Button clickMenu1, clickMenu2, clickMenu3, clickMenu4, clickMenu5, commentButton;
    private TextView alreadyPaid, notPaid;
    private TextView message;

    private RelativeLayout becomeDriver;
    private RelativeLayout clickCreditCard, clickPaypal, clickBalance, clickRidecash, clickWechat, clickAlipay;
    /**
     * True once the order's pins are on the map, set by pin_pins and by createOrder.
     * getOrderResult redraws the pins and reselects the service tab only while it is false.
     * remove_pins sets it back to false after a poll fails to parse.
     */
    private boolean alreadySet = false;

    private ImageView carTypeIcon;
    private TextView myStatus;
    private LinearLayout carTypeView, charterView, movingView, bookView;
    private LinearLayout paymentView, couponView;
    private RelativeLayout priceView, creditcardsView;

    private TextView welcomeCouponTitle, discount1, discount2, name1, name2, expDate1, expDate2;
    private Button useWelcomeCoupon, closeWelcomeCoupon;
    private LinearLayout welcomeCoupon1, welcomeCoupon2, welcomeCouponView;
    private Switch clickLuxCar, clickCarseat, clickChinese;

    private Button rideButton, driveForButton, errandsButton, movingButton, charterButton, closeCancel;
    private ImageView rideLine, driveForLine, errandsLine, movingLine, charterLine, marketPriceLine;
    private Button closeCarType, closePayment, closeCoupon, closeMoving, closeCharter, doNotCancel, doCancel;

    private LinearLayout writeReviewButton;
    private Button closeBook;
    private Button selectCoupon;

    private LinearLayout cancelView;
    private TextView cancelReason;

    private LinearLayout ratingView;
    private TextView ratingComment;

    private RelativeLayout clickCash;
    private RelativeLayout buttonPayment;
    private Spinner spinnerHour, spinnerMin, spinnerDate;
    private String[] arrDates;

    private TextView toastView;

    private int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;
    /**
     * Pickup, drop-off and assigned-driver markers. The first two are removed and recreated on
     * each change, while the driver marker is moved in place. resetOrder removes all three from
     * the scene.
     */
    private MapMarker fromMarker;
    private MapMarker toMarker;
    private MapMarker driverMarker;
    /**
     * Markers for nearby cars added by loadCarsResult. clearCars takes each of them off the map
     * scene.
     */
    private final List<MapMarker> mapMarkerList = new ArrayList<>();

    private MapViewLite mapView;

    private RelativeLayout noMap;
    /**
     * Price code from the latest quote, passed back unchanged when the order is created.
     */
    private String priceCode;
    /**
     * Last driver position seen by setDriverBounds; both start at 0.0. The camera is refitted only
     * when the driver's marker differs from this point.
     */
    private double prev_lat = 0.0;
    private double prev_long = 0.0;
    /**
     * Wallet balance and ride cash from the latest poll. clickBalance and clickRidecash compare
     * the fare against them before opening payment.
     */
    private double balance;
    private double ridecash;

    /**
     * Reason code taken from "pendingCancelReason". "4" selects the cannot-contact text in
     * getOrderResult, and doCancel sends the code back with the cancellation.
     */
    private String reasonNum;

    /**
     * Builds the screen in four steps. It prepares the map, resets the per-session globals, wires
     * every view to its handler and fills the hour and minute pickers. It then schedules the first
     * server checks. Observers for the rate, order and welcome-coupon responses are attached here
     * once, so getRate, the order timer and checkWelcomCoupon only have to fire their requests.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getSupportActionBar is dereferenced directly, so the activity theme must supply a
        // support action bar or this line throws.
        getSupportActionBar().hide();

        mapView = findViewById(R.id.map_view);
        // MapViewLite receives the saved state before any scene is loaded into it.
        mapView.onCreate(savedInstanceState);

        // The scene loads asynchronously. The camera setup, initMap, the first pickup pin and the
        // first address lookup all wait for its callback.
        loadMap();

        functions = new Functions();
        // Starts Pushy's push listener for this activity.
        Pushy.listen(this);

        // Replaces the main thread's StrictMode policy with one that permits everything, so
        // blocking disk or network calls made on this thread are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        container_all = findViewById(R.id.container_all);

        // Clears the shared hand-off state so a new instance does not act on an address pick or
        // order id left from earlier. An order still open on the server comes back through the
        // polling started in onResume.
        Global.country = "";
        Global.orderId = "";
        Global.getAddress = "";
        // An empty previousURL makes sure the first getRate call sends a request.
        previousURL = "";
        getrateURL = "";
        luxCar = 0;
        carSeat = 0;
        chineseDriver = 0;

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplication());
        editor = prefs.edit();

        couponCode = findViewById(R.id.couponCode);
        clickTopup = findViewById(R.id.clickTopup);
        bookCount = findViewById(R.id.bookCount);
        bookCountMenu = findViewById(R.id.bookCountMenu);

        versionLabel = findViewById(R.id.versionLabel);
        newMessage = findViewById(R.id.newMessage);
        phoneLabel = findViewById(R.id.phoneLabel);
        becomeDriver = findViewById(R.id.becomeDriver);

        menuView = findViewById(R.id.menuView);
        clickMenu1 = findViewById(R.id.clickMenu1);
        clickMenu2 = findViewById(R.id.clickMenu2);
        clickMenu3 = findViewById(R.id.clickMenu3);
        clickMenu4 = findViewById(R.id.clickMenu4);
        clickMenu5 = findViewById(R.id.clickMenu5);


        myStatus = findViewById(R.id.myStatus);
        spinnerBorder = findViewById(R.id.spinnerBorder);
        bookDatetimeLabel = findViewById(R.id.bookDatetimeLabel);

        bookText = findViewById(R.id.bookText);
        createOrder = findViewById(R.id.createOrder);
        unpaidButton = findViewById(R.id.unpaidButton);
        continueOrder = findViewById(R.id.continueOrder);
        cancelOrder = findViewById(R.id.cancelOrder);
        viewHistory = findViewById(R.id.viewHistory);

        clickUseCoupon = findViewById(R.id.clickUseCoupon);
        driverView = findViewById(R.id.driverView);
        createOrderView = findViewById(R.id.createOrderView);

        totalMoneyText = findViewById(R.id.totalMoneyText);
        marketTotalMoneyText = findViewById(R.id.marketTotalMoneyText);
        marketPriceLine = findViewById(R.id.marketPriceLine);
        clickFrom = findViewById(R.id.clickFrom);
        clickTo = findViewById(R.id.clickTo);
        clickGPS = findViewById(R.id.clickGPS);
        clickCall = findViewById(R.id.clickCall);
        clickChat = findViewById(R.id.clickChat);
        contactButtons = findViewById(R.id.contactButtons);
        backButton = findViewById(R.id.backButton);

        nickName = findViewById(R.id.nickName);
        carPlate = findViewById(R.id.carPlate);
        shortDesc = findViewById(R.id.shortDesc);
        coverImageUrl = findViewById(R.id.coverImageUrl);

        alreadyPaid = findViewById(R.id.alreadyPaid);
        notPaid = findViewById(R.id.notPaid);
        message = findViewById(R.id.message);
        toastView = findViewById(R.id.toastView);
        mainButtons = findViewById(R.id.mainButtons);
        writeReviewButton = findViewById(R.id.writeReviewButton);
        ratingView = findViewById(R.id.ratingView);
        clickCloseReview = findViewById(R.id.clickCloseReview);
        ratingComment = findViewById(R.id.ratingComment);

        balanceLabel = findViewById(R.id.balanceLabel);
        ridecashLabel = findViewById(R.id.ridecashLabel);

        addPriceLabel = findViewById(R.id.addPriceLabel);
        addPriceView = findViewById(R.id.addPriceView);

        noMap = findViewById(R.id.noMap);

        cancelReason = findViewById(R.id.cancelReason);
        cancelView = findViewById(R.id.cancelView);

        welcomeCouponView = findViewById(R.id.welcomeCouponView);
        welcomeCoupon1 = findViewById(R.id.welcomeCoupon1);
        welcomeCoupon2 = findViewById(R.id.welcomeCoupon2);
        welcomeCouponTitle = findViewById(R.id.welcomeCouponTitle);
        discount1 = findViewById(R.id.discount1);
        discount2 = findViewById(R.id.discount2);
        name1 = findViewById(R.id.name1);
        name2 = findViewById(R.id.name2);
        expDate1 = findViewById(R.id.expDate1);
        expDate2 = findViewById(R.id.expDate2);

        useWelcomeCoupon = findViewById(R.id.useWelcomeCoupon);
        useWelcomeCoupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                useWelcomeCoupon();
            }
        });

        closeWelcomeCoupon = findViewById(R.id.closeWelcomeCoupon);
        closeWelcomeCoupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeWelcomeCouponView();
            }
        });


        // Pending-cancel dialog: doNotCancel and closeCancel both reject the driver's cancel
        // request, and doCancel accepts it.
        doNotCancel = findViewById(R.id.doNotCancel);
        doNotCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                clickDoNotCancel();
            }
        });

        doCancel = findViewById(R.id.doCancel);
        doCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                clickCancel();
            }
        });
        closeCancel = findViewById(R.id.closeCancel);
        closeCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                clickCloseCancel();
            }
        });

        // Opens the coupon list. A coupon chosen there returns through Global.couponCode and is
        // applied in onResume.
        selectCoupon = findViewById(R.id.selectCoupon);
        selectCoupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                Intent i = new Intent(getBaseContext(), CouponsActivity.class);
                startActivity(i);
            }
        });

        // Each of the six review tags toggles its own flag through reviewSelected. The number
        // passed here must match the button, because reviewSelected picks both the flag and the
        // view from it.
        reviewSelected1 = findViewById(R.id.reviewSelected1);
        reviewSelected1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                reviewSelected("1");
            }
        });
        reviewSelected2 = findViewById(R.id.reviewSelected2);
        reviewSelected2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                reviewSelected("2");
            }
        });
        reviewSelected3 = findViewById(R.id.reviewSelected3);
        reviewSelected3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                reviewSelected("3");
            }
        });
        reviewSelected4 = findViewById(R.id.reviewSelected4);
        reviewSelected4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                reviewSelected("4");
            }
        });
        reviewSelected5 = findViewById(R.id.reviewSelected5);
        reviewSelected5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                reviewSelected("5");
            }
        });
        reviewSelected6 = findViewById(R.id.reviewSelected6);
        reviewSelected6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                reviewSelected("6");
            }
        });

        // The extra-price buttons add to addPrice and totalAdd locally. Nothing is shown in the
        // fare or sent to the server until addPriceOK.
        addPriceOne = findViewById(R.id.addPriceOne);
        addPriceOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickAddOne();
            }
        });
        addPriceFive = findViewById(R.id.addPriceFive);
        addPriceFive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickAddFive();
            }
        });
        addPriceTen = findViewById(R.id.addPriceTen);
        addPriceTen.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickAddTen();
            }
        });
        clickAddPrice = findViewById(R.id.clickAddPrice);
        clickAddPrice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickAddPrice();
            }
        });
        addPriceOK = findViewById(R.id.addPriceOK);
        addPriceOK.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addPriceOK();
            }
        });
        addPriceCancel = findViewById(R.id.addPriceCancel);
        addPriceCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                addPriceCancel();
            }
        });


        redpocketView = findViewById(R.id.redpocketView);
        redpocketOpenView = findViewById(R.id.redpocketOpenView);
        closeOpenRedpocket = findViewById(R.id.closeOpenRedpocket);
        closeRedpocket = findViewById(R.id.closeRedpocket);
        openRedpocket = findViewById(R.id.openRedpocket);
        redpocketAmount = findViewById(R.id.redpocketAmount);
        // Opening the envelope asks the server to claim it. Both close buttons call
        // closeRedPocket, which also keeps it hidden for the rest of this order.
        openRedpocket.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickOpenRedpocket();
            }
        });
        closeRedpocket.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeRedPocket();
            }
        });
        closeOpenRedpocket.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeRedPocket();
            }
        });


        extView = findViewById(R.id.extView);
        showExtView = findViewById(R.id.showExtView);
        // extView is only shown or hidden; no state changes with it.
        showExtView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                extView.setVisibility(View.VISIBLE);
            }
        });
        continueOrder = findViewById(R.id.continueOrder);
        // Starts a follow-on trip whose pickup is the completed order's drop-off.
        continueOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                continueOrder();
            }
        });

        hideExtView = findViewById(R.id.hideExtView);
        hideExtView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                extView.setVisibility(View.GONE);
            }
        });


        // Menu entries open other screens without clearing the timers here; onStop stops polling
        // once this screen is hidden.
        clickMenu1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), OrderActivity.class);
                startActivity(i);
            }
        });

        clickMenu2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), ReferCodeActivity.class);
                startActivity(i);
            }
        });

        clickMenu3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), ReferralsActivity.class);
                startActivity(i);
            }
        });

        clickMenu4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), QuestionsActivity.class);
                startActivity(i);
            }
        });

        clickMenu5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), WalletActivity.class);
                startActivity(i);
            }
        });
        // Tapping the version label opens the update screen directly.
        versionLabel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), UpdateActivity.class);
                startActivity(i);
            }
        });

        // Opens the driver sign-up page in the device browser.
        becomeDriver.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rideapp.example/driver/signup.php"));
                startActivity(intent);
            }
        });

        // Both address buttons open AddressActivity. The chosen address is read back in onResume.
        clickFrom.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickFrom();
            }
        });

        clickTo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickTo();
            }
        });

        // Re-reads the stored device location and makes it the pickup again.
        clickGPS.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getGeoAddress();
            }
        });

        // Places a phone call to the driver of the current order.
        clickCall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCall();
            }
        });

        // Abandons the finished or booked order and returns to a fresh form.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickBack();
            }
        });
        clickCloseReview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeReview();
            }
        });

        commentButton = findViewById(R.id.commentButton);
        commentButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submitComment();
            }
        });
        // Shows the logged-in passenger's mobile number from Global.
        phoneLabel.setText(Global.passengerMobile);

        // Service tabs. Each one sets serviceType, the default car and the tab highlight, and then
        // asks for a new quote.
        rideButton = findViewById(R.id.rideButton);
        rideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickServiceRide();
            }
        });

        driveForButton = findViewById(R.id.driveForButton);
        driveForButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickServiceDriveFor();
            }
        });

        errandsButton = findViewById(R.id.errandsButton);
        errandsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickServiceErrands();
            }
        });

        movingButton = findViewById(R.id.movingButton);
        movingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickServiceMoving();
            }
        });

        charterButton = findViewById(R.id.charterButton);
        charterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickServiceCharter();
            }
        });

        rideLine = findViewById(R.id.rideLine);
        driveForLine = findViewById(R.id.driveForLine);
        errandsLine = findViewById(R.id.errandsLine);
        movingLine = findViewById(R.id.movingLine);
        charterLine = findViewById(R.id.charterLine);

        // Hour choices run from "1" to "23" and end with "00", so midnight is listed last. The
        // selected text is sent as it is, for example "14". Minutes come in quarter hours.
        String[] hours = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "00"};
        String[] mins = {"00", "15", "30", "45"};

        spinnerHour = (Spinner) findViewById(R.id.bookHour);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, hours);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHour.setAdapter(adapter);
        // A Spinner normally reports its initial selection once it has been laid out. getBookHour
        // and getBookMin therefore usually hold the first entries before the user touches them.
        spinnerHour.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getBookHour = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerMin = (Spinner) findViewById(R.id.bookMin);
        ArrayAdapter<String> adapterMin = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, mins);
        adapterMin.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMin.setAdapter(adapterMin);
        spinnerMin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                getBookMin = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Overlay panels opened from the order bar. closeAllPopups hides them all.
        carTypeView = findViewById(R.id.carTypeView);
        movingView = findViewById(R.id.movingView);
        charterView = findViewById(R.id.charterView);
        bookView = findViewById(R.id.bookView);
        paymentView = findViewById(R.id.paymentView);

        couponView = findViewById(R.id.couponView);
        spinner = findViewById(R.id.spinner);

        // Opens the car picker that matches the current service type.
        buttonCarType = findViewById(R.id.buttonCarType);
        buttonCarType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarType();
            }
        });

        clickSedan = findViewById(R.id.clickSedan);
        clickSedan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarSedan();
            }
        });
        clickSuv = findViewById(R.id.clickSuv);
        clickSuv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarSuv();
            }
        });
        clickVan = findViewById(R.id.clickVan);
        clickVan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarVan();
            }
        });
        clickPickup = findViewById(R.id.clickPickup);
        clickPickup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarPickup();
            }
        });

        // The moving and charter tiles reuse the same handlers as the ride tiles, so getCarType
        // always ends up as one of the same four strings.
        clickMovingVan = findViewById(R.id.clickMovingVan);
        clickMovingVan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarVan();
            }
        });
        clickMovingPickup = findViewById(R.id.clickMovingPickup);
        clickMovingPickup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarPickup();
            }
        });

        clickCharterVan = findViewById(R.id.clickCharterVan);
        clickCharterVan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarVan();
            }
        });
        clickCharterSedan = findViewById(R.id.clickCharterSedan);
        clickCharterSedan.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarSedan();
            }
        });

        carTypeIcon = findViewById(R.id.carTypeIcon);
        carTypeLabel = findViewById(R.id.carTypeLabel);


        // These switches only flip their flag; clickLuxCar also changes the label. A new quote
        // with the changed options is requested when the picker is closed through closeCarType,
        // closeMoving or closeCharter.
        clickLuxCar = findViewById(R.id.clickLuxCar);
        clickLuxCar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickLuxCar();
            }
        });
        clickCarseat = findViewById(R.id.clickCarseat);
        clickCarseat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCarseat();
            }
        });

        clickChinese = findViewById(R.id.clickChinese);
        clickChinese.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickChinese();
            }
        });

        // Opens the payment popup. Each payment method below checks the order status before
        // opening the payment screen.
        buttonPayment = findViewById(R.id.buttonPayment);
        buttonPayment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickPayment();
            }
        });
        clickCash = findViewById(R.id.clickCash);
        clickCash.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCash();
            }
        });

        clickCreditCard = findViewById(R.id.clickCreditCard);
        clickCreditCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCreditCard();
            }
        });
        clickPaypal = findViewById(R.id.clickPaypal);
        clickPaypal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickPaypal();
            }
        });
        clickBalance = findViewById(R.id.clickBalance);
        clickBalance.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickBalance();
            }
        });
        clickRidecash = findViewById(R.id.clickRidecash);
        clickRidecash.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickRidecash();
            }
        });
        clickWechat = findViewById(R.id.clickWechat);
        clickWechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickWechat();
            }
        });
        clickAlipay = findViewById(R.id.clickAlipay);
        clickAlipay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickAlipay();
            }
        });

        // Booking popup: confirmBooking switches to a booked order when date, hour and minute are
        // all set, and cancelBooking returns to an immediate order.
        buttonBook = findViewById(R.id.buttonBook);
        buttonBook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickBook();
            }
        });
        Button cancelBook = findViewById(R.id.cancelBook);
        cancelBook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelBooking();
            }
        });
        Button confirmBook = findViewById(R.id.confirmBook);
        confirmBook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                confirmBooking();
            }
        });

        // Coupon popup. clickUseCoupon applies the typed code and triggers a new quote through the
        // coupon observer.
        buttonCoupon = findViewById(R.id.buttonCoupon);
        buttonCoupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickCoupon();
            }
        });

        clickUseCoupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                clickUseCoupon();
            }
        });

        couponLabel = findViewById(R.id.couponLabel);

        // Closing a car picker re-quotes so that type and option changes take effect. Closing the
        // payment, coupon or booking popup only hides it.
        closeCarType = findViewById(R.id.closeCarType);
        closeCarType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeCarType();
            }
        });
        closeMoving = findViewById(R.id.closeMoving);
        closeMoving.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeMoving();
            }
        });
        closeCharter = findViewById(R.id.closeCharter);
        closeCharter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeCharter();
            }
        });
        closePayment = findViewById(R.id.closePayment);
        closePayment.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeAllPopups();
            }
        });
        closeCoupon = findViewById(R.id.closeCoupon);
        closeCoupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeAllPopups();
            }
        });
        closeBook = findViewById(R.id.closeBook);
        closeBook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeAllPopups();
            }
        });

        // Each star opens the rating form and sets rating to its position.
        star1 = findViewById(R.id.star1);
        star1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickStar1();
            }
        });

        star2 = findViewById(R.id.star2);
        star2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickStar2();
            }
        });

        star3 = findViewById(R.id.star3);
        star3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickStar3();
            }
        });

        star4 = findViewById(R.id.star4);
        star4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickStar4();
            }
        });

        star5 = findViewById(R.id.star5);
        star5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickStar5();
            }
        });


        // Tapping the dimmed backdrop closes every popup and the side menu.
        blurView = findViewById(R.id.blurView);
        blurView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeAllPopups();
            }
        });

        buttonPrice = findViewById(R.id.buttonPrice);
        // viewHistory slides in the side menu over the backdrop.
        viewHistory.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                viewHistory();
            }
        });

        // Places the order at the last quoted price.
        createOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                createOrder();
            }
        });

        // For a completed but unpaid order this reopens the payment popup.
        unpaidButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickUnpaid();
            }
        });

        // Cancellation is handled in CancelActivity. Polling stops through onStop while that
        // screen is shown.
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelOrder();
            }
        });

        // Stops polling before the chat screen opens; onResume restarts it on return.
        clickChat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clearTimer();
                Intent i = new Intent(getBaseContext(), ChatsActivity.class);
                startActivity(i);
            }
        });

        // After 2 s on the main thread, loads the app settings and the bookable dates. Their
        // observers are attached inside checkAlert and clickDate.
        Handler handler0 = new Handler();
        handler0.postDelayed(new Runnable() {
            public void run() {
                checkAlert();
                clickDate();
            }
        }, 2000);

        // Starts the endless rotation of the search ring; spinner visibility alone decides whether
        // it is seen.
        spinning();

        // init getRateResult
        getViewModel().getmRateResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                // Every quote requested by getRate arrives here, whichever handler triggered it.
                getRateResult(result);
            }
        });

        // init getOrderResult
        getViewModel().getmGetOrderResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject order) {
                // Every poll of the open order arrives here, about every 5 s while the order timer
                // runs.
                getOrderResult(order);
            }
        });

        // Welcome coupons are requested 3 s after creation, one second after the settings check.
        handler0.postDelayed(new Runnable() {
            public void run() {
                checkWelcomCoupon();
            }
        }, 3000);

        // init getWelcomCoupon();
        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                // mgetDataResponse carries the answer to the getData request made by
                // checkWelcomCoupon.
                getWelcomCoupon(result);
            }
        });
    }

    /**
     * Loads the day style. On success it centers the camera on fixed start coordinates at zoom 14
     * and calls initMap, which moves to the stored location. On failure it only logs, so no pickup
     * pin or address lookup starts from here.
     */
    @SuppressLint("MissingPermission")
    private void loadMap() {
        mapView.getMapScene().loadScene(MapStyle.NORMAL_DAY, new MapScene.LoadSceneCallback() {
            @Override
            public void onLoadScene(@Nullable MapScene.ErrorCode errorCode) {
                if (errorCode == null) {
                    GeoCoordinates center = new GeoCoordinates(49.230362, -123.160949);
                    mapView.getCamera().setTarget(center);
                    mapView.getCamera().setZoomLevel(14);
                    initMap();
                } else {
                    Log.d("onLoadScene", "onLoadScene failed: " + errorCode.toString());
                }
            }
        });
    }

    /**
     * Selects the ride tab by underlining and coloring it, sets serviceType 0, enables the car
     * picker and resets the car to Sedan before re-quoting. The other four tabs follow the same
     * pattern. Ride, moving and charter also reset the icon, while drive-for and errands change
     * only the label.
     */
    private void clickServiceRide() {
        rideLine.setVisibility(View.VISIBLE);
        driveForLine.setVisibility(View.INVISIBLE);
        errandsLine.setVisibility(View.INVISIBLE);
        movingLine.setVisibility(View.INVISIBLE);
        charterLine.setVisibility(View.INVISIBLE);

        rideButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        driveForButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        errandsButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        movingButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        charterButton.setTextColor(getResources().getColor(R.color.colorDarkGray));

        serviceType = 0;
        // Only the ride tab enables the car picker. Drive-for and errands disable it, and moving
        // and charter leave it as it was.
        buttonCarType.setEnabled(true);
        getCarType = "Sedan";
        carTypeLabel.setText(getString(R.string.sedan));
        carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sedan));
        // Sends nothing unless both addresses are set, no order is open and some parameter changed
        // since the last quote.
        getRate();

    }

    private void clickServiceDriveFor() {
        rideLine.setVisibility(View.INVISIBLE);
        driveForLine.setVisibility(View.VISIBLE);
        errandsLine.setVisibility(View.INVISIBLE);
        movingLine.setVisibility(View.INVISIBLE);
        charterLine.setVisibility(View.INVISIBLE);

        rideButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        driveForButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        errandsButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        movingButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        charterButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        serviceType = 1;

        // Drive-for is priced as a Sedan and the car choice stays locked.
        buttonCarType.setEnabled(false);
        getCarType = "Sedan";
        carTypeLabel.setText(getString(R.string.sedan));
        getRate();
    }

    private void clickServiceErrands() {
        rideLine.setVisibility(View.INVISIBLE);
        driveForLine.setVisibility(View.INVISIBLE);
        errandsLine.setVisibility(View.VISIBLE);
        movingLine.setVisibility(View.INVISIBLE);
        charterLine.setVisibility(View.INVISIBLE);

        rideButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        driveForButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        errandsButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        movingButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        charterButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        serviceType = 2;

        buttonCarType.setEnabled(false);
        getCarType = "Sedan";
        carTypeLabel.setText(getString(R.string.sedan));
        getRate();
    }

    private void clickServiceMoving() {
        rideLine.setVisibility(View.INVISIBLE);
        driveForLine.setVisibility(View.INVISIBLE);
        errandsLine.setVisibility(View.INVISIBLE);
        movingLine.setVisibility(View.VISIBLE);
        charterLine.setVisibility(View.INVISIBLE);

        rideButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        driveForButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        errandsButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        movingButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        charterButton.setTextColor(getResources().getColor(R.color.colorDarkGray));

        // Moving starts as a van. Its picker, movingView, offers only van and pickup.
        serviceType = 3;
        getCarType = "VAN";
        carTypeLabel.setText(getString(R.string.van));
        carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_van));
        getRate();
        // Informational alert shown after the quote request has started; its OK handler does
        // nothing beyond closing the alert.
        new AlertDialog(MapsActivity.this).builder().setMsg(getString(R.string.moving_alert)).setPositiveButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        }).show();
    }

    private void clickServiceCharter() {
        rideLine.setVisibility(View.INVISIBLE);
        driveForLine.setVisibility(View.INVISIBLE);
        errandsLine.setVisibility(View.INVISIBLE);
        movingLine.setVisibility(View.INVISIBLE);
        charterLine.setVisibility(View.VISIBLE);

        rideButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        driveForButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        errandsButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        movingButton.setTextColor(getResources().getColor(R.color.colorDarkGray));
        charterButton.setTextColor(getResources().getColor(R.color.colorPrimary));

        serviceType = 4;
        getCarType = "Sedan";
        // The label shows the charter text while the type sent is still "Sedan".
        carTypeLabel.setText(getString(R.string.charter));
        carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sedan));
        getRate();
        new AlertDialog(MapsActivity.this).builder().setMsg(getString(R.string.charter_alert)).setPositiveButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        }).show();
    }

    /**
     * Opens payment only after a driver has accepted, or when the order is picked up or complete.
     * Global.topup and Global.paymentMethod are set just before PaymentActivity opens. clickWechat
     * and clickAlipay set these globals only when payment is allowed.
     */
    private void clickWechat() {
        // check if driver accepted order
        if (orderStatus.equals("Accepted") || orderStatus.equals("Picked Up") || orderStatus.equals("Complete")) {
            Global.topup = "0";
            Global.paymentMethod = "Wechat";
            // Polling stops before leaving; onResume restarts it on return.
            clearTimer();
            startActivity(new Intent(getBaseContext(), PaymentActivity.class));
        } else {
            Functions.toast(this, getString(R.string.pay_after_driver));
        }
    }

    private void clickAlipay() {
        // check if driver accepted order
        if (orderStatus.equals("Accepted") || orderStatus.equals("Picked Up") || orderStatus.equals("Complete")) {
            Global.topup = "0";
            Global.paymentMethod = "Alipay";
            clearTimer();
            startActivity(new Intent(getBaseContext(), PaymentActivity.class));
        } else {
            Functions.toast(this, getString(R.string.pay_after_driver));
        }
    }

    /**
     * Unlike clickWechat and clickAlipay, this handler and the three below set the payment globals
     * even when payment is refused.
     */
    public void clickCreditCard() {
        Global.topup = "0";
        Global.paymentMethod = "Credit Card";
        // check if driver accepted order
        if (orderStatus.equals("Accepted") || orderStatus.equals("Picked Up") || orderStatus.equals("Complete")) {
            clearTimer();
            startActivity(new Intent(getBaseContext(), PaymentActivity.class));
        } else {
            Functions.toast(this, getString(R.string.pay_after_driver));
        }
    }

    public void clickPaypal() {
        Global.topup = "0";
        Global.paymentMethod = "PayPal";
        // check if driver accepted order
        if (orderStatus.equals("Accepted") || orderStatus.equals("Picked Up") || orderStatus.equals("Complete")) {
            clearTimer();
            startActivity(new Intent(getBaseContext(), PaymentActivity.class));
        } else {
            Functions.toast(this, getString(R.string.pay_after_driver));
        }
    }

    /**
     * Also requires the fare to fit the wallet. With totalMoney 25.5 and balance 20.0 it shows the
     * not-enough message; with balance 30.0 it closes the popups and opens payment.
     */
    public void clickBalance() {
        Global.topup = "0";
        Global.paymentMethod = "Balance";
        // check if driver accepted order
        if (orderStatus.equals("Accepted") || orderStatus.equals("Picked Up") || orderStatus.equals("Complete")) {
            if (Double.valueOf(totalMoney) <= balance) {
                closeAllPopups();
                clearTimer();
                startActivity(new Intent(getBaseContext(), PaymentActivity.class));
            } else {
                Functions.toast(this, getString(R.string.balance_not_enough));
            }
        } else {
            Functions.toast(this, getString(R.string.pay_after_driver));
        }
    }

    /**
     * Same rule as clickBalance, checked against ridecash. The fare must not exceed the ride-cash
     * amount from the latest poll.
     */
    public void clickRidecash() {
        Global.topup = "0";
        Global.paymentMethod = "Ride Cash";
        // check if driver accepted order
        if (orderStatus.equals("Accepted") || orderStatus.equals("Picked Up") || orderStatus.equals("Complete")) {
            if (Double.valueOf(totalMoney) <= ridecash) {
                closeAllPopups();
                clearTimer();
                startActivity(new Intent(getBaseContext(), PaymentActivity.class));
            } else {
                Functions.toast(this, getString(R.string.ridecash_not_enough));
            }
        } else {
            Functions.toast(this, getString(R.string.pay_after_driver));
        }
    }

    /**
     * Rotates the search ring around its own center, one turn every 1.1 s at constant speed,
     * repeating forever.
     */
    public void spinning() {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(1100);
        rotate.setRepeatCount(Animation.INFINITE);
        spinnerBorder.startAnimation(rotate);
    }

    /**
     * Restarts both polls. getOrder answers through the observer set in onCreate, and checkOrder
     * answers through the observer attached here. It runs after an order is placed, on every
     * resume, after a cancel answer and after continue or back.
     */
    private void refreshOrder() {
        refreshGetOrder();
        getViewModel().getmCheckOrderResponse().observe(this, result -> {
            checkOrderResult(result);
        });
        refreshCheckOrder();
    }

    /**
     * Cancels any running order timer before starting a new one, so repeated calls leave a single
     * timer. The task runs on the Timer's own thread, which means getOrder is called off the main
     * thread.
     */
    private void refreshGetOrder() {
        if (checktimer != null) {
            checktimer.cancel();
            checktimer = null;
        }
        checktimer = new Timer();
        checktimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                getViewModel().getOrder();
            }
        }, 0, mInterval);
    }

    /**
     * Same restart pattern as refreshGetOrder, for the periodic account and open-order check.
     */
    private void refreshCheckOrder() {
        if (checktimer2 != null) {
            checktimer2.cancel();
            checktimer2 = null;
        }
        checktimer2 = new Timer();
        checktimer2.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                getViewModel().checkOrder();
            }
        }, 0, mInterval);
    }

    /**
     * Compares the stored device position with the pickup picked in the address screen.
     * Global.from_lat and Global.from_long are strings, and parseDouble throws on null or empty
     * text.
     */
    private void checkFromAddressDistance() {

        getViewModel().checkFromAddressDistanceProcess(this.latitude, this.longitude, Double.parseDouble(Global.from_lat), Double.parseDouble(Global.from_long));
        getViewModel().getmDistanceResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject distance) {
                checkFromAddressDistanceResult(distance);
            }
        });
    }

    /**
     * Warns only while no order exists and only when the distance is above 500. A value of 750
     * shows the banner, and 500 does not. A missing or non-numeric distance is logged and ignored.
     */
    private void checkFromAddressDistanceResult(JsonObject result) {
        if (result != null) {
            try {
                int distance = Integer.valueOf(result.get("distance").getAsString());
                if (distance > 500 && Global.orderId.equals("")) {
                    toast(getString(R.string.address_entered_different_from_gps));
                }

                Log.d("checkDistance", "checkFromAddressDistance: " + distance);
            } catch (Exception e) {
                Log.d("checkDistance", "checkFromAddressDistance: no json");
                e.printStackTrace();
            }
        } else {
            Log.d("checkDistance", "checkFromAddressDistance: no result");
        }
    }

    /**
     * Called from the scene-load callback. Its lasting effect is getGeoAddress, which pins the
     * stored location and looks up its address.
     */
    public void initMap() {
        ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Define a listener that responds to location updates
        LocationListener locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        getGeoAddress();
    }

    /**
     * Global.getAddress tells onResume which end the AddressActivity result belongs to. Timers
     * stop first so no poll runs while the picker is open.
     */
    private void clickFrom() {
        clearTimer();
        Global.getAddress = "fromAddress";
        Log.d("clickFrom", "clickFrom");
        Intent i = new Intent(getBaseContext(), AddressActivity.class);
        startActivity(i);
    }

    /**
     * Same hand-off as clickFrom, marked "toAddress" so onResume pins the drop-off.
     */
    private void clickTo() {
        clearTimer();
        Global.getAddress = "toAddress";
        Log.d("clickTo", "clickTo");
        Intent i = new Intent(getBaseContext(), AddressActivity.class);
        startActivity(i);
    }

    /**
     * Needs CALL_PHONE already granted; without it only a fixed message is toasted and no
     * permission request is made here.
     */
    private void clickCall() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            // Tells the server about the call through functions.send, then dials the driver number
            // stored by the latest poll in getOrderResult.
            String url = "https://www.rideapp.example/app/call-passenger.php?orderId=" + Global.orderId + "&passengerMobile=" + Global.passengerMobile;
            functions.send(this, url, "Thread", false);

            Intent i = new Intent(Intent.ACTION_CALL);
            i.setData(Uri.parse("tel:" + mobile));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On a device with no dialer the ActivityNotFoundException is caught and nothing else
            // happens.
            try {
                startActivity(i);
            } catch (ActivityNotFoundException anfe) {
            }
        } else {
            Functions.toast(MapsActivity.this, "APP需要打电话权限");
        }
    }

    /**
     * Reads the stored location, where a missing value gives 0.0, pins it as the pickup and asks
     * the view model for its address. The response sets the pickup text, Global.fromAddress and
     * Global.country, and then re-quotes.
     */
    private void getGeoAddress() {
        longitude = Double.parseDouble(prefs.getString("longitude", "0"));
        latitude = Double.parseDouble(prefs.getString("latitude", "0"));
        pin_from(latitude, longitude);

        getViewModel().getGeoAddress(latitude, longitude);
        getViewModel().getmGetGeoAddressResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {

                // Expects both "address" and "country" in the response; getAsString on a missing
                // key throws inside the observer.
                String getAddress = result.get("address").getAsString();
                Global.country = result.get("country").getAsString();
                Log.d("geoAddress", "country: " + Global.country);
                // ---show from address---
                if (getAddress != null) {
                    Log.d("geoAddress", getAddress);
                    clickFrom.setText(getAddress);
                    Global.fromAddress = getAddress;
                    getRate();
                } else {
                    Log.d("geoAddress", "no list_address");
                }
            }
        });
    }

    /**
     * Stores the pickup in from_lat and from_long, the values that quotes and orders send. It then
     * replaces the pickup marker, centers the camera at zoom 15 and reloads the nearby cars around
     * the new point.
     */
    private void pin_from(double fromLat, double fromLong) {
        Log.d("pin_from", "pin_from: ");
        this.from_lat = fromLat;
        this.from_long = fromLong;
        Log.d("from_latitude", "latitude: " + fromLat);
        Log.d("from_longitute", "longitute: " + fromLong);
        // The old marker is removed first so only one pickup pin is ever on the map.
        if (fromMarker != null) mapView.getMapScene().removeMapMarker(fromMarker);


        MapImage mapImage = MapImageFactory.fromResource(getResources(), R.drawable.pin1s);
        GeoCoordinates geoCoords = new GeoCoordinates(fromLat, fromLong);
        fromMarker = new MapMarker(geoCoords);
        fromMarker.addImage(mapImage, new MapMarkerImageStyle());

        mapView.getMapScene().addMapMarker(fromMarker);
        Camera camera = mapView.getCamera();
        camera.setTarget(geoCoords);
        camera.setZoomLevel(15);

        // load cars near passenger
        clearCars();
        // The cars returned for this point are drawn by loadCarsResult.
        getViewModel().loadCars(fromLat, fromLong);
        getViewModel().getmLoadCarsResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                loadCarsResult(jsonObject);
            }
        });
    }

    /**
     * Stores the drop-off coordinates, replaces the drop-off marker and fits the camera to both
     * pins. fromMarker must already exist, because focusMapToShowAllMarkers reads it.
     */
    private void pin_to(double toLat, double toLong) {
        Log.d("pin_to", "pin_to: ");
        this.to_lat = toLat;
        this.to_long = toLong;
        Log.d("to_latitude", "latitude: " + toLat);
        Log.d("to_longitute", "longitute: " + toLong);
        if (toMarker != null) mapView.getMapScene().removeMapMarker(toMarker);
        MapImage mapImage = MapImageFactory.fromResource(getResources(), R.drawable.pin2s);
        GeoCoordinates geoCoords = new GeoCoordinates(toLat, toLong);
        toMarker = new MapMarker(geoCoords);
        toMarker.addImage(mapImage, new MapMarkerImageStyle());
        mapView.getMapScene().addMapMarker(toMarker);
        focusMapToShowAllMarkers();
    }

    /**
     * Builds a box from the larger and smaller latitude and longitude of the two pins, with 0.01
     * degrees of latitude added at each end. Example: pins at (49.20, -123.10) and (49.28,
     * -123.00) give corners (49.29, -123.00) and (49.19, -123.10), and the camera then encloses
     * that box with padding 10 on every side.
     */
    private void focusMapToShowAllMarkers() {

        double mylat = fromMarker.getCoordinates().latitude;
        double mylong = fromMarker.getCoordinates().longitude;
        double to_lat = toMarker.getCoordinates().latitude;
        double to_long = toMarker.getCoordinates().longitude;

        double bound_from_lat;
        double bound_from_long;
        double bound_to_lat;
        double bound_to_long;

        bound_from_long = mylong > to_long ? mylong : to_long;
        bound_from_lat = mylat > to_lat ? mylat : to_lat;
        bound_to_long = mylong < to_long ? mylong : to_long;
        bound_to_lat = mylat < to_lat ? mylat : to_lat;


        Log.d("setBounds", "setBounds: bound_from_lat=" + bound_from_lat);
        Log.d("setBounds", "setBounds: bound_from_long=" + bound_from_long);
        Log.d("setBounds", "setBounds: bound_to_lat=" + bound_to_lat);
        Log.d("setBounds", "setBounds: bound_to_long=" + bound_to_long);

        double a;
        double b;

        double c;
        double d;
        if (bound_from_lat > bound_to_lat) {
            a = bound_from_lat + 0.01;
            c = bound_to_lat - 0.01;
        } else {
            a = bound_from_lat - 0.01;
            c = bound_to_lat + 0.01;
        }


        b = bound_from_long;

        d = bound_to_long;

        GeoCoordinates northEast = new GeoCoordinates(a, b);
        GeoCoordinates southWest = new GeoCoordinates(c, d);
        GeoBox geoBox = new GeoBox(northEast, southWest);
        Camera camera = mapView.getCamera();
        camera.updateCamera(camera.calculateEnclosingCameraUpdate(geoBox, new Padding(10, 10, 10, 10)));
    }

    /**
     * Refits the camera around the pickup and the driver only when the driver marker has moved
     * since the last call. A poll with an unchanged position therefore leaves the user's pan and
     * zoom alone. Both fromMarker and driverMarker must exist. The margin is 0.01 degrees of
     * latitude and none in longitude.
     */
    private void setDriverBounds() {

        Log.d("setBounds", "setDriverBounds: ");
        double mylat = fromMarker.getCoordinates().latitude;
        double mylong = fromMarker.getCoordinates().longitude;
        double to_lat = driverMarker.getCoordinates().latitude;
        double to_long = driverMarker.getCoordinates().longitude;


        if (this.prev_lat != to_lat || this.prev_long != to_long) {

            double bound_from_lat;
            double bound_from_long;
            double bound_to_lat;
            double bound_to_long;

            bound_from_long = mylong > to_long ? mylong : to_long;
            bound_from_lat = mylat > to_lat ? mylat : to_lat;
            bound_to_long = mylong < to_long ? mylong : to_long;
            bound_to_lat = mylat < to_lat ? mylat : to_lat;

            Log.d("setDriverBounds", "setDriverBounds: from" + bound_from_lat + "," + bound_from_long);
            Log.d("setDriverBounds", "setDriverBounds: to" + bound_to_lat + "," + bound_to_long);

            double a = bound_from_lat + 0.01;
            double b = bound_from_long;
            double c = bound_to_lat - 0.01;
            double d = bound_to_long;

            GeoCoordinates northEast = new GeoCoordinates(a, b);
            GeoCoordinates southWest = new GeoCoordinates(c, d);
            GeoBox geoBox = new GeoBox(northEast, southWest);
            Camera camera = mapView.getCamera();
            camera.setZoomLevel(16);
            camera.updateCamera(camera.calculateEnclosingCameraUpdate(geoBox, new Padding(10, 10, 10, 10)));
        }
        // The position is recorded after the check, so the first call compares against 0.0,0.0 and
        // refits unless the driver is exactly there.
        this.prev_lat = to_lat;
        this.prev_long = to_long;

    }

    /**
     * The first call creates the car marker and centers on it at zoom 15. Later polls only move
     * that marker. Either way, setDriverBounds decides whether to refit the camera.
     */
    private void pin_driver(double driverLat, double driverLong) {
        Log.d("pin_driver", "pin_driver: ");
        Log.d("to_latitude", "latitude: " + driverLat);
        Log.d("to_longitute", "longitute: " + driverLong);
        GeoCoordinates geoCoords = new GeoCoordinates(driverLat, driverLong);
        if (driverMarker == null) {
            MapImage mapImage = MapImageFactory.fromResource(getResources(), R.drawable.car);
            driverMarker = new MapMarker(geoCoords);
            driverMarker.addImage(mapImage, new MapMarkerImageStyle());
            mapView.getMapScene().addMapMarker(driverMarker);
            Camera camera = mapView.getCamera();
            camera.setTarget(geoCoords);
            camera.setZoomLevel(15);

        } else {
            driverMarker.setCoordinates(geoCoords);
        }
        setDriverBounds();
    }

    /**
     * Takes each nearby-car marker off the map scene.
     */
    private void clearCars() {
        Log.d("clearCars", "clearCars: ");
        for (int i = 0; i < mapMarkerList.size(); i++) {
            mapView.getMapScene().removeMapMarker(mapMarkerList.get(i));
        }
    }

    /**
     * Redraws the nearby cars from the "cars" array, using one shared car image. A non-numeric
     * latitude or longitude falls back to 0.0 for that axis only. A missing key or bad structure
     * ends the loop and keeps the cars already drawn. A null result leaves the current cars
     * untouched.
     */
    private void loadCarsResult(JsonObject result) {
        if (result != null) {
            clearCars();
            try {
                JsonArray array = result.get("cars").getAsJsonArray();
                MapImage mapImage = MapImageFactory.fromResource(getResources(), R.drawable.car);
                for (int i = 0; i < array.size(); i++) {
                    JsonObject obj = array.get(i).getAsJsonObject();
                    double getLat = 0.0;
                    double getLong = 0.0;
                    try {
                        getLat = Double.valueOf(obj.get("latitude").getAsString());
                    } catch (NumberFormatException nfe) {
                        // It's empty
                    }
                    try {
                        getLong = Double.valueOf(obj.get("longitude").getAsString());
                    } catch (NumberFormatException nfe) {
                        // It's empty
                    }
                    GeoCoordinates geoCoords = new GeoCoordinates(getLat, getLong);
                    MapMarker tempMark = new MapMarker(geoCoords);
                    tempMark.addImage(mapImage, new MapMarkerImageStyle());
                    mapView.getMapScene().addMapMarker(tempMark);
                    mapMarkerList.add(tempMark);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the view model to geocode a pickup text; getLocationFromAddressResult pins the answer.
     */
    private void getLocationFromAddress(String address) {
        Log.d("getaddress", "getLocationFromAddress: " + address);
        Handler handler = new Handler();
        getViewModel().getLocationFromAddressProcess(address);
        getViewModel().getmLocationFromAddressResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                getLocationFromAddressResult(result);
            }
        });
    }


    /**
     * Same as getLocationFromAddress for the drop-off; the answer is pinned by
     * getLocationToAddressResult.
     */
    private void getLocationToAddress(String toaddress) {
        Log.d("getaddress", "getLocationToAddress: " + toaddress);
        Handler handler = new Handler();
        getViewModel().getLocationToAddressProcess(toaddress);
        getViewModel().getmLocationToAddressResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                getLocationToAddressResult(result);
            }
        });
    }

    /**
     * Expects numeric "longitude" and "latitude". It stores them in fromLat and fromLong and pins
     * them, and pinning also updates from_lat and from_long.
     */
    private void getLocationFromAddressResult(JsonObject result) {

        if (result != null) {
            try {
                this.fromLong = result.get("longitude").getAsDouble();
                this.fromLat = result.get("latitude").getAsDouble();
                Log.d("getLocationFromAddress", "pin " + this.fromLong);
                Log.d("getLocationFromAddress", "pin " + this.fromLat);
                pin_from(this.fromLat, this.fromLong);
            } catch (Exception e) {
                Log.d("getLocationFromAddress", "getLocationFromAddressResult: no jason");
                e.printStackTrace();
            }
        } else {
            Log.d("getLocationFromAddress", "getLocationFromAddressResult: no result");
        }
    }

    /**
     * A null result throws inside the try and is only printed; a good one is pinned as the
     * drop-off.
     */
    private void getLocationToAddressResult(JsonObject result) {
        try {
            double read_to_long = result.get("longitude").getAsDouble();
            double read_to_lat = result.get("latitude").getAsDouble();
            Log.d("read_to_pin", "getLocationToAddress: ");
            Log.d("to_pin", "" + read_to_lat);
            Log.d("to_pin", "" + read_to_long);
            pin_to(read_to_lat, read_to_long);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the list of bookable dates, which clickDateResult turns into the date spinner.
     */
    public void clickDate() {
        getViewModel().clickDateProcess();
        getViewModel().getmClickDateResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                clickDateResult(result);
            }
        });
    }

    /**
     * Rebuilds the date spinner from the "date" array. As with the hour spinner, the first entry
     * is normally reported as selected once shown, which fills getBookDate. On a null or malformed
     * result getBookDate stays empty, so confirmBooking falls back to cancelBooking.
     */
    private void clickDateResult(JsonObject result) {
        if (result != null) {
            try {
                JsonArray array = result.getAsJsonArray("date");

                Log.d("getdates", array.toString());
                List<String> dates = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    dates.add(array.get(i).getAsString());
                }

                spinnerDate = (Spinner) MapsActivity.this.findViewById(R.id.bookDate);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(MapsActivity.this, android.R.layout.simple_spinner_item, dates);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerDate.setAdapter(adapter);
                spinnerDate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        getBookDate = adapterView.getItemAtPosition(i).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            } catch (Exception e) {
                Log.d("getdates", "no json");
                e.printStackTrace();
            }
        } else {
            Log.d("getdates", "no result");
        }
    }


    /**
     * Opens the picker that matches serviceType. closeAllPopups may have just made createOrderView
     * visible, so it is hidden again as the last step.
     */
    public void clickCarType() {
        closeAllPopups();
        blurView.setVisibility(View.VISIBLE);
        if (serviceType == 3) {
            movingView.setVisibility(View.VISIBLE);
        } else if (serviceType == 4) {
            charterView.setVisibility(View.VISIBLE);
        } else {
            carTypeView.setVisibility(View.VISIBLE);
        }
        createOrderView.setVisibility(View.INVISIBLE);
    }

    /**
     * Each car tile sets the type string sent to the server, closes the picker, updates the label
     * and icon, and re-quotes. A changed type changes the quote key, so getRate sends a request.
     */
    public void clickCarSedan() {
        getCarType = "Sedan";
        closeAllPopups();
        carTypeLabel.setText(getString(R.string.sedan));
        carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sedan));
        getRate();
    }

    public void clickCarSuv() {
        getCarType = "SUV";
        closeAllPopups();
        carTypeLabel.setText(getString(R.string.suv));
        carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_suv));
        getRate();
    }

    public void clickCarVan() {
        getCarType = "VAN";
        closeAllPopups();
        carTypeLabel.setText(getString(R.string.van));
        carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_van));
        getRate();
    }

    public void clickCarPickup() {
        getCarType = "Pickup";
        closeAllPopups();
        carTypeLabel.setText(getString(R.string.pickup));
        carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_pickup));
        getRate();
    }

    /**
     * Flips luxCar between 0 and 1 and shows the VIP or sedan label and icon. getCarType is left
     * as it was, and the new quote comes when the picker is closed.
     */
    public void clickLuxCar() {
        if (luxCar == 1) {
            luxCar = 0;
            carTypeLabel.setText(getString(R.string.sedan));
            carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sedan));
        } else {
            luxCar = 1;
            carTypeLabel.setText(getString(R.string.vip));
            carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip));
        }
    }

    /**
     * Flips driveFor between 0 and 1.
     */
    public void clickDriveFor() {
        if (driveFor == 1) {
            driveFor = 0;
        } else {
            driveFor = 1;
        }
    }

    public void clickCarseat() {
        if (carSeat == 1) {
            carSeat = 0;
        } else {
            carSeat = 1;
        }
    }

    public void clickChinese() {
        if (chineseDriver == 1) {
            chineseDriver = 0;
        } else {
            chineseDriver = 1;
        }
    }

    /**
     * Closing any car picker re-quotes so switch changes made inside it take effect. If nothing
     * changed, getRate's same-key check sends nothing.
     */
    public void closeCarType() {
        closeAllPopups();
        getRate();
    }

    public void closeMoving() {
        closeAllPopups();
        getRate();
    }

    public void closeCharter() {
        closeAllPopups();
        getRate();
    }


    /**
     * Opens the payment popup. closeAllPopups runs first so only one panel is open, and the order
     * bar is hidden last because closeAllPopups may have shown it.
     */
    public void clickPayment() {
        closeAllPopups();
        blurView.setVisibility(View.VISIBLE);
        paymentView.setVisibility(View.VISIBLE);
        createOrderView.setVisibility(View.INVISIBLE);
    }


    public void clickCoupon() {
        closeAllPopups();
        blurView.setVisibility(View.VISIBLE);
        couponView.setVisibility(View.VISIBLE);
        createOrderView.setVisibility(View.INVISIBLE);
    }

    public void clickBook() {
        closeAllPopups();
        blurView.setVisibility(View.VISIBLE);
        bookView.setVisibility(View.VISIBLE);
        createOrderView.setVisibility(View.INVISIBLE);
    }

    /**
     * Completed but unpaid orders reuse the same payment popup.
     */
    public void clickUnpaid() {
        clickPayment();
    }

    /**
     * Hides every overlay and the side menu. It then shows the order bar when both addresses are
     * filled or an order exists, and finally removes the backdrop. Handlers that open a popup call
     * this first and then show their own view and backdrop.
     */
    public void closeAllPopups() {
        carTypeView.setVisibility(View.GONE);
        movingView.setVisibility(View.GONE);
        charterView.setVisibility(View.GONE);
        paymentView.setVisibility(View.GONE);
        couponView.setVisibility(View.GONE);
        bookView.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        redpocketView.setVisibility(View.GONE);
        welcomeCouponView.setVisibility(View.GONE);
        hideMenu(menuView);

        // Global addresses can be null before any pick, hence the null checks ahead of the
        // empty-text checks.
        if (Global.fromAddress != null && Global.toAddress != null) {
            if (!Global.fromAddress.equals("") && !Global.toAddress.equals("")) {
                createOrderView.setVisibility(View.VISIBLE);

            }
        }
        if (!Global.orderId.equals("")) {
            createOrderView.setVisibility(View.VISIBLE);
        }
        blurView.setVisibility(View.GONE);
    }

    /**
     * Requires a date, hour and minute. It then switches to a booked order (orderType 1), labels
     * it with the date plus hour and minute, for example "...: <date> 14:30", and re-quotes, since
     * orderType is in the quote key. Otherwise it behaves exactly like cancelBooking.
     */
    public void confirmBooking() {
        createOrder.setVisibility(View.VISIBLE);
        if (getBookDate != "" && getBookHour != "" && getBookMin != "") {
            closeAllPopups();
            orderType = 1;
            bookView.setVisibility(View.GONE);
            String bookDatetime = getBookDate + " " + getBookHour + ":" + getBookMin;
            bookDatetimeLabel.setVisibility(View.VISIBLE);
            bookDatetimeLabel.setText(getString(R.string.book) + ": " + bookDatetime);
            // Fixed label text for booked mode.
            bookText.setText("预约");
            getRate();
        } else {
            cancelBooking();
        }
    }

    /**
     * Returns to an immediate order. The chosen hour and minute are kept and still go into the
     * next quote; only orderType and the label change.
     */
    public void cancelBooking() {
        closeAllPopups();
        createOrder.setVisibility(View.VISIBLE);
        bookView.setVisibility(View.GONE);
        bookDatetimeLabel.setVisibility(View.GONE);
        orderType = 0;
        bookText.setText(getString(R.string.now));

        getRate();
    }

    /**
     * getrateURL is only a cache key built from every quote parameter, and previousURL holds the
     * key of the last request sent. Clearing previousURL forces the next getRate call to send.
     */
    private String getrateURL;
    private String previousURL;

    /**
     * Requests a quote only when both addresses are filled, no order is open and some parameter
     * differs from the last request. The key also covers the address texts and the mobile number,
     * which are not part of RateRequest. Example: picking SUV after Sedan changes carType and
     * sends; reopening the picker and closing it with nothing changed sends nothing.
     */
    private void getRate() {
        // when fromAddress and toAddress are both set, send this
        if (Global.fromAddress != null && Global.toAddress != null && !Global.fromAddress.equals("") && !Global.toAddress.equals("") && Global.orderId.equals("")) {
            // skip the request when the parameters have not changed

            getrateURL = "passengerMobile=" + Global.passengerMobile + "&orderType=" + orderType + "&from=" + Global.fromAddress + "&to=" + Global.toAddress + "&bookHour=" + getBookHour + "&bookMin=" + getBookMin + "&passengerCount=" + getPassengerCount + "&carType=" + getCarType + "&couponCode=" + getCouponCode + "&carSeat=" + carSeat + "&chineseDriver=" + chineseDriver + "&luxCar=" + luxCar + "&driveFor=" + driveFor + "&from_lat=" + from_lat + "&from_long=" + from_long + "&to_lat=" + to_lat + "&to_long=" + to_long + "&extendOrder=" + extendOrder + "&serviceType=" + serviceType;
            Log.d("getRate", "global toaddress: " + Global.toAddress);
            if (getrateURL.equals(previousURL)) {
                Log.d("getrate", "same url: ");
            } else {
                Log.d("getrate", "not same: ");
                previousURL = getrateURL;
                // createOrder stays disabled until the answer arrives, so no order can be placed
                // against an older price. Every branch of getRateResult enables it again.
                createOrder.setEnabled(false);
                getViewModel().getRate(new RateRequest("" + orderType, getBookHour, getBookMin, "" + getPassengerCount, getCarType, getCouponCode, "" + carSeat, "" + chineseDriver, "" + luxCar, "" + driveFor, "" + from_lat, "" + from_long, "" + to_lat, "" + to_long, "" + extendOrder, "" + serviceType));
            }
        } else {
            Log.d("getRate", "getRate: called but not executed");
        }
    }

    /**
     * Applies a quote. totalMoney is the server price plus any pending addPrice, and totalAdd
     * follows it. Example: server 23.5 with addPrice 5 gives 28.5 for both, shown as "$28.5". The
     * crossed-out market price appears only when discount is above 0. A reply without "totalMoney"
     * changes nothing but still enables createOrder.
     */
    public void getRateResult(JsonObject result) {

        if (result != null) {
            try {
                if (result.get("totalMoney") != null) {
                    totalMoney = Float.valueOf(result.get("totalMoney").getAsString());
                    totalAdd = totalMoney;
                    if (addPrice > 0) {
                        totalAdd += addPrice;
                        totalMoney = totalAdd;
                    }
                    // Once "totalMoney" is present these keys are expected too. A missing one
                    // throws after totalMoney has already been updated, and the catch still
                    // enables createOrder.
                    discount = Float.valueOf(result.get("discount").getAsString());
                    marketTotalMoney = Float.valueOf(result.get("marketTotalMoney").getAsString());
                    durationSecond = result.get("durationSecond").getAsString();
                    distanceMeter = result.get("distanceMeter").getAsString();
                    priceCode = result.get("priceCode").getAsString();

                    createOrderView.setVisibility(View.VISIBLE);
                    createOrder.setVisibility(View.VISIBLE);
                    Log.d("getRateResult", "getRateResult: createOrderView visible");
                    mainButtons.setVisibility(View.VISIBLE);
                    totalMoneyText.setText("$" + totalMoney);

                    if (discount > 0) {
                        marketTotalMoneyText.setText("$" + result.get("marketTotalMoney").getAsString());
                        marketTotalMoneyText.setVisibility(View.VISIBLE);
                        marketPriceLine.setVisibility(View.VISIBLE);
                    } else {
                        marketTotalMoneyText.setVisibility(View.GONE);
                        marketPriceLine.setVisibility(View.GONE);
                    }
                }
                createOrder.setEnabled(true);
            } catch (Exception e) {
                Log.d("getRateResult", "getRateResult: json error");
                e.printStackTrace();
                createOrder.setEnabled(true);
            }
        } else {
            Log.d("getRateResult", "getRateResult: no result");
            createOrder.setEnabled(true);
        }
    }

    /**
     * Shows the loading indicator and applies the coupon 100 ms later on the main thread. The
     * indicator is hidden as soon as the request has been handed to the view model, not when the
     * answer arrives.
     */
    public void clickUseCoupon() {
        closeAllPopups();
        Handler handler = new Handler();
        Functions.showLoading(MapsActivity.this, "");
        handler.postDelayed(new Runnable() {
            public void run() {
                useCouponProcess();
                Functions.hideLoading();
            }
        }, 100);
    }

    /**
     * Reads the code when it runs, which is why onResume and the welcome coupon fill the field
     * first. Storing it in getCouponCode changes the quote key.
     */
    private void useCouponProcess() {
        getCouponCode = ((EditText) findViewById(R.id.couponCode)).getText().toString();
        getViewModel().useCouponProcess(getCouponCode);
        getViewModel().getmSaveCouponResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                useCouponResult(jsonObject);
            }
        });
    }

    /**
     * On success, when "success" is "1", the discount is shown in an alert and on the coupon
     * button, for example "-$5" for discount "5". Otherwise the server's "success" text itself is
     * shown as the message. The label is reset first so a rejected code does not leave an older
     * discount on screen.
     */
    public void useCouponResult(JsonObject result) {
        if (result != null) {
            try {
                couponLabel.setText(getResources().getString(R.string.coupon));
                if (result.get("success").getAsString().equals("1")) {
                    Log.d("useCouponResult", "useCouponResult: success");
                    String msg = getResources().getString(R.string.coupon_can_be_used) + " -$" + result.get("discount").getAsString();
                    new AlertDialog(MapsActivity.this).builder().setMsg(msg).setPositiveButton("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    }).show();
                    couponLabel.setText("-$" + result.get("discount").getAsString());
                } else {
                    Log.d("useCouponResult", "useCouponResult: failed");
                    new AlertDialog(MapsActivity.this).builder().setMsg(result.get("success").getAsString()).setPositiveButton("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    }).show();
                }
            } catch (Exception e) {
                Log.d("useCouponResult", e.getMessage());
            }
        } else {
            Log.d("useCouponResult", "no result");
        }
    }


    /**
     * Refuses a pickup text equal to the drop-off text. Otherwise it locks the form and sets
     * alreadySet so the first poll does not redraw the pins. createOrderProcess is posted 100 ms
     * later, after this handler returns.
     */
    public void createOrder() {

        if (Global.fromAddress.equals(Global.toAddress)) {
            Functions.toast(MapsActivity.this, getString(R.string.address_cannot_same));
        } else {
            createOrder.setEnabled(false);
            Log.d("createorder", "createOrder: trying to create");
            createOrder.setText(getString(R.string.placing_order));
            Log.d("createorder", "createOrderResult: " + createOrder.getText());
            disableButtons();
            alreadySet = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    createOrderProcess();
                }
            }, 100);
        }
    }

    /**
     * Stops polling and sends the order built from the last quote. Every response is handled by
     * createOrderResult and then polling is restarted, including when the order was refused.
     */
    private void createOrderProcess() {
        clearTimer();

        String createOrderURL = "source=Android" + "&passengerMobile=" + Global.passengerMobile + "&orderType=" + orderType + "&from=" + Global.fromAddress + "&to=" + Global.toAddress + "&totalMoney=" + totalMoney + "&orderTotal=" + marketTotalMoney + "&discount=" + discount + "&durationSecond=" + durationSecond + "&distanceMeter=" + distanceMeter + "&bookDay=" + getBookDate + "&bookHour=" + getBookHour + "&bookMin=" + getBookMin + "&passengerCount=" + getPassengerCount + "&carType=" + getCarType + "&couponCode=" + getCouponCode + "&carSeat=" + carSeat + "&chineseDriver=" + chineseDriver + "&luxCar=" + luxCar + "&driveFor=" + driveFor + "&priceCode=" + priceCode + "&from_lat=" + from_lat + "&from_long=" + from_long + "&to_lat=" + to_lat + "&to_long=" + to_long + "&driverId=" + driverId + "&serviceType=" + serviceType + "&addPrice=" + addPrice + "&totalAdd=" + totalAdd;

        // Prices, duration, distance and priceCode come from the last getRateResult, so the order
        // carries the price the passenger saw, including any extra price applied at quote time.
        getViewModel().createOrder(new CreateOrderRequest("Android", "" + orderType, "" + totalMoney, "" + marketTotalMoney, "" + discount, "" + durationSecond, "" + distanceMeter, "" + getBookDate, "" + getBookHour, "" + getBookMin, "" + getPassengerCount, "" + getCarType, "" + getCouponCode, "" + carSeat, "" + chineseDriver, "" + luxCar, "" + driveFor, "" + priceCode, "" + from_lat, "" + from_long, "" + to_lat, "" + to_long, "" + driverId, "" + serviceType, "" + addPrice, "" + totalAdd));

        getViewModel().getmCreateOrderResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                createOrderResult(result);
                refreshOrder();
            }
        });

    }

    /**
     * An "orderId" of "0" means the server refused: its "error" text is shown and the form
     * unlocked. Any other id becomes Global.orderId, which from then on blocks getRate and keeps
     * the order bar visible. Booked orders also show the server's confirmation text and reveal
     * viewHistory.
     */
    private void createOrderResult(JsonObject result) {
        if (result != null) {
            try {
                if (!result.get("orderId").getAsString().equals("0")) {
                    Log.d("createorder", "orderType=" + orderType);
                    Global.orderId = result.get("orderId").getAsString();
                    orderStatus = result.get("orderStatus").getAsString();

                    Log.d("createorder", "createOrderResult: get order");
                    spinner.setVisibility(View.VISIBLE);
                    createOrder.setText(getString(R.string.searching_driver));
                    Log.d("createorder", "createOrderResult: " + createOrder.getText());

                    if (orderType == 1) {
                        new AlertDialog(MapsActivity.this).builder().setMsg(result.get("booking_order_received").getAsString()).setPositiveButton("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                            }
                        }).show();
                        Log.d("createorder", "booking order show alert: ");
                        viewHistory.setVisibility(View.VISIBLE);
                    } else {
                        Log.d("createorder", "not booking order");
                    }

                } else {
                    Log.d("createorder", "no order");
                    enableButtons();
                    createOrder.setText(getString(R.string.confirm_order));
                    new AlertDialog(MapsActivity.this).builder().setMsg(result.get("error").getAsString()).setPositiveButton("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                        }
                    }).show();
                }
            } catch (Exception e) {
                Functions.toast(MapsActivity.this, getString(R.string.placing_order_failed));
                enableButtons();
            }
        } else {
            Functions.toast(MapsActivity.this, getString(R.string.placing_order_failed));
            enableButtons();
        }
    }

    private String version;

    /**
     * Stores the installed version name in Global.version, then requests the app settings. If the
     * package lookup fails, version stays null and the label shows that.
     */
    public void checkAlert() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
            int verCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Global.version = version;
        getViewModel().checkAlertProcess();
        getViewModel().getmCheckAlertResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                checkAlertResult(result);
            }
        });
    }

    /**
     * Each payment option whose show flag is "0" is hidden, and any other value shows it. A
     * non-empty "Message" opens UpdateActivity. A missing key throws and stops the remaining
     * updates, so later options keep their layout state.
     */
    private void checkAlertResult(JsonObject result) {

        if (result != null) {


            try {
                versionLabel.setText(getString(R.string.version) + version);

                Global.creditcardProcessor = result.get("creditcardProcessor").getAsString();

                if (result.get("showWechat").getAsString().equals("0")) {
                    clickWechat.setVisibility(View.GONE);
                } else {
                    clickWechat.setVisibility(View.VISIBLE);
                }
                if (result.get("showAlipay").getAsString().equals("0")) {
                    clickAlipay.setVisibility(View.GONE);
                } else {
                    clickAlipay.setVisibility(View.VISIBLE);
                }

                if (result.get("showCreditcard").getAsString().equals("0")) {
                    clickCreditCard.setVisibility(View.GONE);
                } else {
                    clickCreditCard.setVisibility(View.VISIBLE);
                }
                if (result.get("showPaypal").getAsString().equals("0")) {
                    clickPaypal.setVisibility(View.GONE);
                } else {
                    clickPaypal.setVisibility(View.VISIBLE);
                }
                if (result.get("showRidecash").getAsString().equals("0")) {
                    clickRidecash.setVisibility(View.GONE);
                } else {
                    clickRidecash.setVisibility(View.VISIBLE);
                }
                if (result.get("showBalance").getAsString().equals("0")) {
                    clickBalance.setVisibility(View.GONE);
                } else {
                    clickBalance.setVisibility(View.VISIBLE);
                }


                if (!result.get("Message").getAsString().equals("")) {
                    Intent i = new Intent(getBaseContext(), UpdateActivity.class);
                    startActivity(i);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the periodic account check: payment switches, banner message, booked-order badge,
     * wallet amounts and whether an order is still open. Any "error" other than "not found"
     * carries the open order's id into Global.orderId, which the order poll then follows. "not
     * found" hides the search ring.
     */
    public void checkOrderResult(JsonObject result) {

        if (result != null) {
            try {
                if (result.get("error").getAsString() != null) {
                    Global.customAddress = result.get("customAddress").getAsString();

                    Global.noWechatPay = result.get("noWechatPay").getAsString();
                    Global.noAlipay = result.get("noAlipay").getAsString();

                    if (result.get("message").getAsString().equals("")) {
                        message.setVisibility(View.GONE);
                    } else {
                        message.setVisibility(View.VISIBLE);
                        message.setText(result.get("message").getAsString());
                    }

                    Global.bookOrders = result.get("bookOrders").getAsString();
                    if (!result.get("bookOrders").getAsString().equals("0")) {
                        bookCountMenu.setVisibility(View.VISIBLE);
                    } else {
                        bookCountMenu.setVisibility(View.INVISIBLE);
                    }
                    try {
                        // A value of "0" skips the update and keeps the previous amount. A
                        // non-numeric balance jumps to the catch, which zeroes balance and skips
                        // ridecash.
                        if (!result.get("balance").getAsString().equals("0")) {
                            balance = Double.valueOf(result.get("balance").getAsString());
                            balanceLabel.setText("$" + result.get("balance").getAsString());
                            Log.d("balance", "balance1: " + result.get("balance").getAsString());
                        }
                        if (!result.get("ridecash").getAsString().equals("0")) {
                            ridecash = Double.valueOf(result.get("ridecash").getAsString());
                            ridecashLabel.setText("$" + result.get("ridecash").getAsString());
                            Log.d("ridecash", "ridecash: " + result.get("ridecash").getAsString());
                        }
                    } catch (NumberFormatException nfe) {
                        balance = 0;
                        // It's empty
                    }
                    if (!result.get("error").getAsString().equals("not found")) {
                        Log.d("checkOrderResult", "checkOrderResult: incomplete order: " + result.get("error").getAsString() + result.get("orderId").getAsString());
                        Global.orderId = result.get("orderId").getAsString();
                    } else {
                        Log.d("checkOrderResult", "NO incomplete order");
                        spinner.setVisibility(View.INVISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.d("checkOrderResult", "no result");
        }
    }

    /**
     * Coordinates sent with quotes and orders. pin_from, pin_to and pin_pins set them, and they
     * are 0.0 until then.
     */
    private double from_lat;
    private double from_long;
    private double to_lat;
    private double to_long;

    /**
     * Applies one poll of the open order to the whole screen and stops early on order id "0". On
     * the first poll after the pins are cleared it redraws them and reselects the service tab. It
     * then locks the form, copies addresses, prices and status, and sets the driver card, payment,
     * cancel, rating and red-pocket views from orderStatus. A missing key lands in a catch that
     * clears alreadySet, so the next good poll redraws the pins.
     */
    public void getOrderResult(JsonObject order) {


        if (order != null) {
            try {
                if (order.get("orderId").getAsString().equals("0")) {
                    Log.d("getorder", "getOrder: no order id");
                    Functions.hideLoading();
                    return;
                }
                // alertShown limits the server alert to once per activity instance.
                if (order.get("hasAlert").getAsString().equals("1") && !alertShown) {
                    alertShown = true;
                    new AlertDialog(MapsActivity.this).builder().setMsg(order.get("alertMessage").getAsString()).setPositiveButton("OK", new View.OnClickListener() {
                        public void onClick(View v) {

                        }
                    }).show();
                }

                if (!alreadySet) {
                    pin_pins(order.get("from_lat").getAsString(),
                            order.get("from_long").getAsString(),
                            order.get("to_lat").getAsString(),
                            order.get("to_long").getAsString());
                    // Reselecting the tab also resets the car label, and the carType checks below
                    // restore the order's own type. The moving and charter tabs show their alert
                    // again here.
                    switch (order.get("serviceType").getAsString()) {
                        case "0":
                            clickServiceRide();
                            break;
                        case "1":
                            clickServiceDriveFor();
                            break;
                        case "2":
                            clickServiceErrands();
                            break;
                        case "3":
                            clickServiceMoving();
                            break;
                        case "4":
                            clickServiceCharter();
                            break;
                    }
                }


                // From here on the form stays locked while the order exists. resetOrder is the
                // path that enables the service tabs again.
                disableButtons();
                hideMenu(menuView);
                mainButtons.setVisibility(View.VISIBLE);
                createOrder.setVisibility(View.VISIBLE);
                buttonBook.setVisibility(View.VISIBLE);
                rideButton.setEnabled(false);
                driveForButton.setEnabled(false);
                errandsButton.setEnabled(false);
                movingButton.setEnabled(false);
                charterButton.setEnabled(false);

                // luxCar is checked first, so a lux Sedan order shows VIP, while a Pickup, VAN or
                // SUV order ends with its own type label.
                if (order.get("luxCar").getAsString().equals("1")) {
                    carTypeLabel.setText(getString(R.string.vip));
                    carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_vip));
                }

                if (order.get("carType").getAsString().equals("Pickup")) {
                    carTypeLabel.setText(getString(R.string.pickup));
                    carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_pickup));
                }
                if (order.get("carType").getAsString().equals("VAN")) {
                    carTypeLabel.setText(getString(R.string.van));
                    carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_van));
                }
                if (order.get("carType").getAsString().equals("SUV")) {
                    carTypeLabel.setText(getString(R.string.suv));
                    carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_suv));
                }


                // Same wallet update as in checkOrderResult: "0" keeps the old amount, and a
                // non-numeric balance zeroes balance and skips ridecash.
                try {
                    if (!order.get("balance").getAsString().equals("0")) {
                        balance = Double.valueOf(order.get("balance").getAsString());
                        balanceLabel.setText("$" + order.get("balance").getAsString());
                        Log.d("balance", "balance2: " + order.get("balance").getAsString());
                    }
                    if (!order.get("ridecash").getAsString().equals("0")) {
                        ridecash = Double.valueOf(order.get("ridecash").getAsString());
                        ridecashLabel.setText("$" + order.get("ridecash").getAsString());
                        Log.d("ridecash", "ridecash: " + order.get("ridecash").getAsString());

                    }
                } catch (NumberFormatException nfe) {
                    balance = 0;
                    // It's empty
                }


                if (order.get("message").getAsString().equals("")) {
                    message.setVisibility(View.GONE);
                } else {
                    message.setVisibility(View.VISIBLE);
                    message.setText(order.get("message").getAsString());
                }


                // Keeps Global.orderId in step with the server, which also keeps getRate from
                // re-quoting during the order.
                Global.orderId = order.get("orderId").getAsString();

                // "car" and its "driver" object must be present even before a driver is assigned;
                // otherwise the outer catch runs and clears alreadySet.
                JsonObject car = order.get("car").getAsJsonObject();
                JsonObject driver = car.get("driver").getAsJsonObject();
                orderStatus = order.get("orderStatus").getAsString();

                // The status line shows a fixed prefix followed by the order number.
                myStatus.setText("单号 " + order.get("orderNumber").getAsString());
                Global.orderNumber = order.get("orderNumber").getAsString();
                Global.totalMoney = order.get("totalMoney").getAsString();

                clickFrom.setText(order.get("fromAddress").getAsString());
                clickTo.setText(order.get("toAddress").getAsString());
                Global.fromAddress = order.get("fromAddress").getAsString();
                Global.toAddress = order.get("toAddress").getAsString();

                // Prices are reloaded from the order on every poll, and totalAdd restarts from the
                // order's total.
                totalMoney = Float.valueOf(order.get("totalMoney").getAsString());
                totalAdd = totalMoney;

                discount = Float.valueOf(order.get("discount").getAsString());
                marketTotalMoney = Float.valueOf(order.get("marketTotalMoney").getAsString());

                totalMoneyText.setText("$" + order.get("totalMoney").getAsString());
                createOrder.setText(order.get("orderStatusText").getAsString());
                Log.d("createorder", "createOrderResult: " + createOrder.getText());


                if (discount > 0) {
                    marketTotalMoneyText.setText("$" + order.get("marketTotalMoney").getAsString());
                    marketTotalMoneyText.setVisibility(View.VISIBLE);
                    marketPriceLine.setVisibility(View.VISIBLE);
                } else {
                    marketTotalMoneyText.setVisibility(View.INVISIBLE);
                    marketPriceLine.setVisibility(View.INVISIBLE);
                }


                // Pending: the search ring shows, booking and car choice are locked, and extra
                // price can still be added.
                if (orderStatus.equals("Pending")) {
                    spinner.setVisibility(View.VISIBLE);
                    Log.d("getorder", "order pending");
                    spinner.setVisibility(View.VISIBLE);
                    driverView.setVisibility(View.INVISIBLE);
                    alreadyPaid.setVisibility(View.GONE);
                    notPaid.setVisibility(View.GONE);
                    buttonBook.setEnabled(false);
                    buttonCarType.setEnabled(false);
                    clickAddPrice.setVisibility(View.VISIBLE);
                }

                // Accepted: the driver has taken the order, so the ring and the extra-price
                // controls are hidden.
                if (orderStatus.equals("Accepted")) {
                    Log.d("getorder", "order pending");
                    driverView.setVisibility(View.INVISIBLE);
                    alreadyPaid.setVisibility(View.GONE);
                    notPaid.setVisibility(View.GONE);
                    buttonBook.setEnabled(false);
                    buttonCarType.setEnabled(false);
                    spinner.setVisibility(View.INVISIBLE);
                    clickAddPrice.setVisibility(View.INVISIBLE);
                    addPriceView.setVisibility(View.INVISIBLE);

                }
                // The ring shows only while the order is Pending.
                if (!orderStatus.equals("Pending")) {
                    spinner.setVisibility(View.INVISIBLE);
                }

                // A "moneyReceived" of exactly "0.00" counts as unpaid. A coupon is then allowed
                // only when there is no discount yet and the order is not Canceled or Declined.
                // Any other value counts as paid and closes the payment and coupon panels.
                if (order.get("moneyReceived").getAsString().equals("0.00")) {
                    alreadyPaid.setVisibility(View.GONE);
                    buttonCoupon.setEnabled(false);
                    buttonPayment.setEnabled(true);
                    if (discount > 0) {
                        buttonCoupon.setEnabled(false);
                        couponView.setVisibility(View.GONE);
                    } else {
                        buttonCoupon.setEnabled(true);
                    }
                    if (orderStatus.equals("Canceled") || orderStatus.equals("Declined")) {
                        buttonCoupon.setEnabled(false);
                        couponView.setVisibility(View.GONE);
                    }
                } else {
                    alreadyPaid.setVisibility(View.VISIBLE);
                    notPaid.setVisibility(View.GONE);
                    buttonCoupon.setEnabled(false);
                    couponView.setVisibility(View.GONE);
                    buttonPayment.setEnabled(false);
                    paymentView.setVisibility(View.GONE);
                    blurView.setVisibility(View.GONE);
                    mainButtons.setVisibility(View.VISIBLE);
                }

                // Booked orders, with orderType "1", show their date and time and the back button;
                // immediate orders hide both.
                if (order.get("orderType").getAsString().equals("1")) {
                    bookDatetimeLabel.setVisibility(View.VISIBLE);
                    bookDatetimeLabel.setText(getString(R.string.book) + ": " + order.get("bookDatetime").getAsString());
                    bookText.setText(getString(R.string.book));
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    bookDatetimeLabel.setVisibility(View.GONE);

                    bookText.setText(getString(R.string.now));
                    backButton.setVisibility(View.GONE);
                }

                // A non-"0" driverId fills the driver card from "car" and stores the phone number
                // from "driver" for clickCall. It then loads the photo with Picasso and moves the
                // driver marker, and blank coordinates fall back to 0 for that axis.
                if (!order.get("driverId").getAsString().equals("0")) {
                    driverId = order.get("driverId").getAsInt();
                    Log.d("orderdriverId", order.get("driverId").getAsString());
                    driverView.setVisibility(View.VISIBLE);
                    // An empty "newMessage" hides the unread-chat dot.
                    if (order.get("newMessage").getAsString().equals("")) {
                        newMessage.setVisibility(View.INVISIBLE);
                    } else {
                        newMessage.setVisibility(View.VISIBLE);
                    }
                    driver_nickName = car.get("nickName").getAsString();
                    driver_shortDesc = car.get("shortDesc").getAsString();
                    driver_coverImageUrl = car.get("coverImageUrl_m").getAsString();

                    nickName.setText(driver_nickName);
                    shortDesc.setText(driver_shortDesc);
                    Picasso.with(this).load(driver_coverImageUrl).into(coverImageUrl);

                    mobile = driver.get("mobile").getAsString();
                    carPlate.setText(car.get("carPlate").getAsString());

                    if (!order.get("driverId").getAsString().equals("0")) {
                        double getLat;
                        double getLong;
                        try {
                            getLat = Double.valueOf(order.get("latitude").getAsString());
                        } catch (NumberFormatException nfe) {
                            getLat = 0;
                        }
                        try {
                            getLong = Double.valueOf(order.get("longitude").getAsString());
                        } catch (NumberFormatException nfe) {
                            getLong = 0;
                        }
                        // Nearby cars are cleared so only the assigned car remains on the map.
                        clearCars();
                        pin_driver(getLat, getLong);
                    }
                }

                try {
                    // A pending cancel request from the driver opens the confirm dialog. Reason
                    // "4" uses the cannot-contact text and any other reason the wants-to-cancel
                    // text. The dialog opens again on each poll while the flag stays "1".
                    if (order.get("pendingCancel").getAsString().equals("1")) {
                        reasonNum = order.get("pendingCancelReason").getAsString();
                        if ("4".equals(reasonNum)) {
                            cancelReason.setText(getResources().getString(R.string.driver_said_cannot_contact_you));
                        } else {
                            cancelReason.setText(getResources().getString(R.string.driver_said_you_want_to_cancel));
                        }
                        showCancel();
                    }


                    // The cancel button shows only before pickup and while the order is still
                    // live; extra price is also closed in these states.
                    if (orderStatus.equals("Complete") || orderStatus.equals("Picked Up") || orderStatus.equals("Canceled") || orderStatus.equals("Declined")) {
                        Log.d("orderstatus1", orderStatus);
                        cancelOrder.setVisibility(View.GONE);
                        clickAddPrice.setVisibility(View.INVISIBLE);
                        addPriceView.setVisibility(View.INVISIBLE);
                    } else {
                        Log.d("orderstatus2", orderStatus);
                        cancelOrder.setVisibility(View.VISIBLE);
                    }

                    // resetOrder clears Global.orderId and the map, returning the screen to a new
                    // order while polling keeps running.
                    if (orderStatus.equals("Canceled") || orderStatus.equals("Declined")) {
                        Log.d("orderstatus3", orderStatus);
                        resetOrder();
                    }
                    // Complete: the contact buttons go away and the screen offers payment or back,
                    // the red pocket, a review and the follow-on trip.
                    if (orderStatus.equals("Complete")) {
                        Log.d("orderstatus4", orderStatus);
                        contactButtons.setVisibility(View.GONE);
                        clickAddPrice.setVisibility(View.INVISIBLE);
                        addPriceView.setVisibility(View.INVISIBLE);
                        // "paid" of "1" shows the back button, which starts a new order; otherwise
                        // the unpaid button offers payment.
                        if (order.get("paid").getAsString().equals("1")) {
                            backButton.setVisibility(View.VISIBLE);
                            unpaidButton.setVisibility(View.GONE);
                        } else {
                            backButton.setVisibility(View.GONE);
                            unpaidButton.setVisibility(View.VISIBLE);
                        }

                        // Here redpocket
                        if (order.get("redpocket").getAsString().equals("0") || hideRedpocket == 1) {

                            // Hidden when the amount is "0" or the passenger has already closed it
                            // for this order.
                            redpocketView.setVisibility(View.GONE);
                            blurView.setVisibility(View.GONE);
                        } else {
                            redpocketView.setVisibility(View.VISIBLE);
                            blurView.setVisibility(View.VISIBLE);
                            redpocketAmount.setText("$" + order.get("redpocket").getAsString());
                        }
                        // The review button shows only while there is neither a comment nor a
                        // non-zero rating.
                        if (!order.get("ratingComment").getAsString().equals("") || !order.get("rating").getAsString().equals("0")) {
                            writeReviewButton.setVisibility(View.GONE);

                        } else {
                            writeReviewButton.setVisibility(View.VISIBLE);
                        }

                        buttonCarType.setEnabled(false);
                        buttonBook.setEnabled(false);
                        mainButtons.setVisibility(View.VISIBLE);

                        continueOrder.setVisibility(View.VISIBLE);
                        // A "hideContinueOrder" value of "1" hides the follow-on button again.
                        if (order.get("hideContinueOrder").getAsString().equals("1")) {
                            continueOrder.setVisibility(View.GONE);
                        }
                    } else {
                        // Any state other than Complete hides the completion-only views.
                        writeReviewButton.setVisibility(View.GONE);
                        redpocketView.setVisibility(View.GONE);
                        redpocketOpenView.setVisibility(View.GONE);
                        unpaidButton.setVisibility(View.GONE);
                        continueOrder.setVisibility(View.INVISIBLE);
                    }
                    // The call and chat buttons show only while the order is Accepted.
                    if (orderStatus.equals("Accepted")) {
                        contactButtons.setVisibility(View.VISIBLE);
                    } else {
                        contactButtons.setVisibility(View.GONE);
                    }

                    Log.d("orderStatus", "orderStatus: " + orderStatus);
                    Functions.hideLoading();
                } catch (Exception e) {
                    Log.d("log", "getOrder no order id");
                    remove_pins();
                    Functions.hideLoading();
                }
            } catch (Exception e) {

                Log.d("log", "getOrder no order id");
                remove_pins();
                Functions.hideLoading();
            }
        }
    }

    /**
     * Parses the order's coordinate strings, each falling back to 0 when not numeric. It pins the
     * pickup before the drop-off, because pin_to reads the pickup marker, and then marks the pins
     * as set.
     */
    private void pin_pins(String from_lat, String from_long, String to_lat, String to_long) {
        try {
            this.from_lat = Double.valueOf(from_lat);
        } catch (NumberFormatException nfe) {
            this.from_lat = 0;
        }
        try {
            this.to_lat = Double.valueOf(to_lat);
        } catch (NumberFormatException nfe) {
            this.to_lat = 0;
        }
        try {
            this.from_long = Double.valueOf(from_long);
        } catch (NumberFormatException nfe) {
            this.from_long = 0;
        }
        try {
            this.to_long = Double.valueOf(to_long);
        } catch (NumberFormatException nfe) {
            this.to_long = 0;
        }


        pin_from(this.from_lat, this.from_long);
        pin_to(this.to_lat, this.to_long);
        alreadySet = true;
        Log.d("pin_pins", "from: " + this.from_lat + "," + this.from_long);
        Log.d("pin_pins", "to: " + this.to_lat + "," + this.to_long);
    }

    /**
     * Clears only the flag. The markers stay until the next pin_pins replaces them.
     */
    private void remove_pins() {
        alreadySet = false;
        Log.d("getOrder", "alreadyPin: false");
    }

    /**
     * Opens the cancel-confirm dialog over the backdrop after closing any other popup.
     */
    private void showCancel() {
        closeAllPopups();
        blurView.setVisibility(View.VISIBLE);
        cancelView.setVisibility(View.VISIBLE);
    }

    /**
     * Stops polling, shows loading and rejects the cancel on a background thread. doDoNotCancel
     * restarts polling 2 s after the server answers. If the request fails, polling resumes only
     * with the next onResume.
     */
    private void clickDoNotCancel() {
        closeAllPopups();
        blurView.setVisibility(View.INVISIBLE);
        clearTimer();
        Functions.showLoading(MapsActivity.this, "");
        new Thread(new Runnable() {
            public void run() {
                doDoNotCancel();
                Functions.hideLoading();
            }
        }).start();
    }

    /**
     * Closing the dialog counts as rejecting the cancel and sends the same request as
     * clickDoNotCancel.
     */
    private void clickCloseCancel() {
        closeAllPopups();
        blurView.setVisibility(View.INVISIBLE);
        clearTimer();
        Functions.showLoading(MapsActivity.this, "");
        new Thread(new Runnable() {
            public void run() {
                doDoNotCancel();
                Functions.hideLoading();
            }
        }).start();
    }

    /**
     * Accepts the driver's cancel request with the same thread and restart pattern as
     * clickDoNotCancel.
     */
    private void clickCancel() {

        closeAllPopups();
        blurView.setVisibility(View.INVISIBLE);
        clearTimer();
        Functions.showLoading(MapsActivity.this, "");
        new Thread(new Runnable() {
            public void run() {
                doCancel();
                Functions.hideLoading();
            }
        }).start();
    }

    /**
     * Blocking GET run on the caller's worker thread; the reply is parsed but not inspected. The
     * main-looper Handler is needed because refreshOrder attaches a LiveData observer, and observe
     * must be called on the main thread.
     */
    private void doDoNotCancel() {
        String url = "https://www.rideapp.example/app/change-status.php?" + "task=DoNotCancel" + "&orderId=" + Global.orderId;
        Log.d("pendingCancel", url);
        try {
            JsonNode jsonNode = Unirest.get(url).header("accept", "application/json").asJson().getBody();
            JSONObject jsonObject = jsonNode.getObject();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    refreshOrder();
                }
            }, 2000);
        } catch (UnirestException e) {
            Log.e("ERROR", e.getMessage());
        }
    }

    /**
     * Sends the cancellation with the dialog's reason text URL-encoded and reasonNum. An "error"
     * of "0" shows the server's message on the UI thread. Polling restarts 2 s later, and
     * getOrderResult then sees Canceled and resets the screen.
     */
    private void doCancel() {
        String url = "https://www.rideapp.example/app/change-status.php?" + "orderId=" + Global.orderId + "&orderStatus=Canceled" + "&orderStatusText=乘客取消了" + "&cancelReason=" + Uri.encode(cancelReason.getText().toString()) + "&reasonNum=" + reasonNum;
        Log.d("pendingCancel", url);
        try {
            JsonNode jsonNode = Unirest.get(url).header("accept", "application/json").asJson().getBody();
            final JSONObject jsonObject = jsonNode.getObject();
            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (jsonObject.getString("error").equals("0")) {
                            new AlertDialog(MapsActivity.this).builder().setMsg(jsonObject.getString("message")).setPositiveButton("OK", new View.OnClickListener() {
                                public void onClick(View v) {
                                }
                            }).show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    refreshOrder();
                }
            }, 2000);
        } catch (UnirestException e) {
            Log.e("ERROR", e.getMessage());
        }
    }

    /**
     * Each holds "1" while its review tag is selected and is empty otherwise. submitCommentProcess
     * sends them as they are, and resetOrder clears them.
     */
    private String reviewValue1 = "";
    private String reviewValue2 = "";
    private String reviewValue3 = "";
    private String reviewValue4 = "";
    private String reviewValue5 = "";
    private String reviewValue6 = "";

    /**
     * Shows the rating form; every star handler calls this first.
     */
    private void clickComment() {
        ratingView.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the flag for tag "1" to "6" and swaps its border between dark (selected) and light.
     * Any other argument changes nothing.
     */
    private void reviewSelected(String reviewSelectedItem) {
        if (reviewSelectedItem.equals("1")) {
            if (reviewValue1.equals("")) {
                reviewValue1 = "1";
                reviewSelected1.setBackgroundResource(R.layout.border_dark_gray);
            } else {
                reviewValue1 = "";
                reviewSelected1.setBackgroundResource(R.layout.border_light_gray);
            }
        }
        if (reviewSelectedItem.equals("2")) {
            if (reviewValue2.equals("")) {
                reviewValue2 = "1";
                reviewSelected2.setBackgroundResource(R.layout.border_dark_gray);
            } else {
                reviewValue2 = "";
                reviewSelected2.setBackgroundResource(R.layout.border_light_gray);
            }
        }

        if (reviewSelectedItem.equals("3")) {
            if (reviewValue3.equals("")) {
                reviewValue3 = "1";
                reviewSelected3.setBackgroundResource(R.layout.border_dark_gray);
            } else {
                reviewValue3 = "";
                reviewSelected3.setBackgroundResource(R.layout.border_light_gray);
            }
        }

        if (reviewSelectedItem.equals("4")) {
            if (reviewValue4.equals("")) {
                reviewValue4 = "1";
                reviewSelected4.setBackgroundResource(R.layout.border_dark_gray);
            } else {
                reviewValue4 = "";
                reviewSelected4.setBackgroundResource(R.layout.border_light_gray);
            }
        }

        if (reviewSelectedItem.equals("5")) {
            if (reviewValue5.equals("")) {
                reviewValue5 = "1";
                reviewSelected5.setBackgroundResource(R.layout.border_dark_gray);
            } else {
                reviewValue5 = "";
                reviewSelected5.setBackgroundResource(R.layout.border_light_gray);
            }
        }

        if (reviewSelectedItem.equals("6")) {
            if (reviewValue6.equals("")) {
                reviewValue6 = "1";
                reviewSelected6.setBackgroundResource(R.layout.border_dark_gray);
            } else {
                reviewValue6 = "";
                reviewSelected6.setBackgroundResource(R.layout.border_light_gray);
            }
        }
    }


    /**
     * Hides the form and resets the star images. rating and the tag flags are kept, so opening the
     * form again and submitting still sends them.
     */
    private void closeReview() {
        ratingView.setVisibility(View.GONE);
        writeReviewButton.setVisibility(View.VISIBLE);
        blurView.setVisibility(View.GONE);
        Picasso.with(this)
                .load(R.drawable.star_off)
                .into(star1);
        Picasso.with(this)
                .load(R.drawable.star_off)
                .into(star2);
        Picasso.with(this)
                .load(R.drawable.star_off)
                .into(star3);
        Picasso.with(this)
                .load(R.drawable.star_off)
                .into(star4);
        Picasso.with(this)
                .load(R.drawable.star_off)
                .into(star5);

    }

    /**
     * Each star handler opens the form, lights the stars up to its own and stores that count. For
     * example star 3 lights stars 1 to 3 and sets rating to 3.
     */
    private void clickStar1() {
        clickComment();
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star_off).into(star2);
        Picasso.with(this).load(R.drawable.star_off).into(star3);
        Picasso.with(this).load(R.drawable.star_off).into(star4);
        Picasso.with(this).load(R.drawable.star_off).into(star5);
        rating = 1;
    }

    public void clickStar2() {
        clickComment();
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star).into(star2);
        Picasso.with(this).load(R.drawable.star_off).into(star3);
        Picasso.with(this).load(R.drawable.star_off).into(star4);
        Picasso.with(this).load(R.drawable.star_off).into(star5);
        rating = 2;
    }

    public void clickStar3() {
        clickComment();
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star).into(star2);
        Picasso.with(this).load(R.drawable.star).into(star3);
        Picasso.with(this).load(R.drawable.star_off).into(star4);
        Picasso.with(this).load(R.drawable.star_off).into(star5);
        rating = 3;
    }

    public void clickStar4() {
        clickComment();
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star).into(star2);
        Picasso.with(this).load(R.drawable.star).into(star3);
        Picasso.with(this).load(R.drawable.star).into(star4);
        Picasso.with(this).load(R.drawable.star_off).into(star5);
        rating = 4;
    }

    public void clickStar5() {
        clickComment();
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star).into(star2);
        Picasso.with(this).load(R.drawable.star).into(star3);
        Picasso.with(this).load(R.drawable.star).into(star4);
        Picasso.with(this).load(R.drawable.star).into(star5);
        rating = 5;
    }

    /**
     * Needs at least one star, since rating stays 0 until a star is tapped. The upload runs on a
     * new thread behind the loading indicator.
     */
    public void submitComment() {
        if (this.rating == 0) {
            Functions.toast(MapsActivity.this, getString(R.string.at_least_a_star));
        } else {
            Functions.showLoading(MapsActivity.this, "");
            new Thread(new Runnable() {
                public void run() {
                    submitCommentProcess();
                    Functions.hideLoading();
                }
            }).start();
        }
    }

    /**
     * Builds the GET query with the comment URL-encoded and the six tag flags. It blocks for the
     * JSON reply and hands the result to the UI thread. A failed request is only logged.
     */
    private void submitCommentProcess() {
        String ratingURL = "https://www.rideapp.example/app/add-comment.php?"
                + "orderId=" + Global.orderId + "&rating=" + rating + "&ratingComment=" + Uri.encode(ratingComment.getText().toString())
                + "&reviewSelected1=" + reviewValue1
                + "&reviewSelected2=" + reviewValue2
                + "&reviewSelected3=" + reviewValue3
                + "&reviewSelected4=" + reviewValue4
                + "&reviewSelected5=" + reviewValue5
                + "&reviewSelected6=" + reviewValue6;
        try {
            HttpResponse<JsonNode> jsonNode = Unirest.get(ratingURL).header("accept", "application/json").asJson();
            final JSONObject jsonObject = jsonNode.getBody().getObject();
            runOnUiThread(new Runnable() {
                public void run() {
                    submitCommentResult(jsonObject);
                }
            });
        } catch (UnirestException e) {
            Log.e("ERROR", e.getMessage());
        }
    }

    /**
     * An "error" of "0" thanks the passenger and removes the review button and form. Any other
     * value leaves the form open for another try.
     */
    private void submitCommentResult(JSONObject result) {
        try {
            if (result != null) {
                if (result.getString("error").equals("0")) {
                    Functions.toast(MapsActivity.this, getString(R.string.thankyou_feedback));
                    this.writeReviewButton.setVisibility(View.GONE);
                    this.ratingView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the cancellation screen; the cancel itself is handled there.
     */
    public void cancelOrder() {
        Intent i = new Intent(getBaseContext(), CancelActivity.class);
        startActivity(i);
    }

    /**
     * Locks the address, GPS, booking, car and order controls while an order is being placed or is
     * open.
     */
    public void disableButtons() {
        Log.d("disableButtons", "disableButtons: ");
        clickFrom.setEnabled(false);
        clickTo.setEnabled(false);
        createOrder.setEnabled(false);
        buttonBook.setEnabled(false);
        viewHistory.setVisibility(View.GONE);
        clickGPS.setEnabled(false);
        buttonCarType.setEnabled(false);
    }

    /**
     * Unlocks the same controls and also hides the cancel button. It is used after a refused or
     * failed order and by resetOrder.
     */
    public void enableButtons() {
        Log.d("enableButtons", "enableButtons: ");
        clickFrom.setEnabled(true);
        clickTo.setEnabled(true);
        createOrder.setEnabled(true);
        buttonBook.setEnabled(true);
        viewHistory.setVisibility(View.VISIBLE);
        clickGPS.setEnabled(true);
        buttonCarType.setEnabled(true);
        cancelOrder.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns everything to a fresh order. It clears the Global order and address state, the
     * booking, extra price, coupon, review tags and red-pocket flag, restores labels and enables
     * controls. It removes the three pins and starts again from the stored location. The polling
     * timers are left running.
     */
    public void resetOrder() {
        Log.d("resetOrder", "resetOrder: ");
        Global.orderId = "";
        Global.getAddress = "";
        Global.fromAddress = "";
        Global.toAddress = "";
        driverId = 0;
        extendOrder = 0;
        orderType = 0;
        getBookDate = "";
        getBookHour = "";
        getBookMin = "";
        addPrice = 0;
        totalAdd = 0;
        hideRedpocket = 0;

        rideButton.setEnabled(true);
        driveForButton.setEnabled(true);
        errandsButton.setEnabled(true);
        movingButton.setEnabled(true);
        charterButton.setEnabled(true);

        bookDatetimeLabel.setText("");
        bookDatetimeLabel.setVisibility(View.GONE);
        clickAddPrice.setVisibility(View.VISIBLE);
        addPriceView.setVisibility(View.INVISIBLE);

        myStatus.setText(getString(R.string.app_name));

        clickFrom.setText(getString(R.string.iam_at));
        clickTo.setText(getString(R.string.where_to));
        createOrder.setText(getString(R.string.confirm_order));
        // createOrder stays hidden until getRateResult shows it for a new quote.
        createOrder.setVisibility(View.GONE);
        couponLabel.setText(getString(R.string.coupon));
        getCouponCode = "";


        reviewValue1 = "";
        reviewValue2 = "";
        reviewValue3 = "";
        reviewValue4 = "";
        reviewValue5 = "";
        reviewValue6 = "";
        reviewSelected1.setBackgroundResource(R.layout.border_light_gray);
        reviewSelected2.setBackgroundResource(R.layout.border_light_gray);
        reviewSelected3.setBackgroundResource(R.layout.border_light_gray);
        reviewSelected4.setBackgroundResource(R.layout.border_light_gray);
        reviewSelected5.setBackgroundResource(R.layout.border_light_gray);
        reviewSelected6.setBackgroundResource(R.layout.border_light_gray);
        ratingComment.setText("");

        enableButtons();

        driverView.setVisibility(View.INVISIBLE);
        bookView.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        viewHistory.setVisibility(View.VISIBLE);
        alreadyPaid.setVisibility(View.GONE);
        notPaid.setVisibility(View.GONE);
        couponView.setVisibility(View.GONE);
        marketTotalMoneyText.setVisibility(View.GONE);
        marketPriceLine.setVisibility(View.GONE);
        spinner.setVisibility(View.INVISIBLE);
        mainButtons.setVisibility(View.INVISIBLE);

        buttonPayment.setEnabled(true);
        buttonCoupon.setEnabled(true);
        buttonCarType.setEnabled(true);
        buttonBook.setEnabled(true);

        writeReviewButton.setVisibility(View.GONE);
        redpocketView.setVisibility(View.GONE);
        redpocketOpenView.setVisibility(View.GONE);
        continueOrder.setVisibility(View.GONE);

        if (toMarker != null) {
            mapView.getMapScene().removeMapMarker(toMarker);
        }
        if (fromMarker != null) {
            mapView.getMapScene().removeMapMarker(fromMarker);

        }
        if (driverMarker != null) {
            mapView.getMapScene().removeMapMarker(driverMarker);
        }
        // Pins the stored location and looks up its address; a quote follows once a drop-off is
        // chosen.
        getGeoAddress();


        carTypeLabel.setText(getString(R.string.sedan));
        carTypeIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_sedan));
    }

    /**
     * Clears Global.orderId first so getRate is allowed again. It then stops polling and, after 3
     * s, turns the finished trip's drop-off into the next pickup.
     */
    private void continueOrder() {
        Global.orderId = "";
        clearTimer();
        continueOrder.setVisibility(View.GONE);
        Functions.showLoading(MapsActivity.this, "");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                doContinueOrder();
            }
        }, 3000);
    }

    /**
     * Prepares a follow-on trip. extendOrder 1 goes with the next quote and order, the service
     * tabs stay locked, and the old drop-off marker is removed. The old drop-off text becomes the
     * pickup and the drop-off is cleared, waiting for a new pick.
     */
    private void doContinueOrder() {
        Log.d("continueOrder", "continueOrder: ");
        Global.getAddress = "";
        extendOrder = 1;
        orderType = 0;
        getBookDate = "";
        getBookHour = "";
        getBookMin = "";

        rideButton.setEnabled(false);
        driveForButton.setEnabled(false);
        errandsButton.setEnabled(false);
        movingButton.setEnabled(false);
        charterButton.setEnabled(false);

        bookDatetimeLabel.setText("");
        bookDatetimeLabel.setVisibility(View.GONE);

        createOrder.setVisibility(View.GONE);
        createOrder.setEnabled(true);
        couponLabel.setText(getString(R.string.coupon));
        getCouponCode = "";

        bookView.setVisibility(View.GONE);
        cancelOrder.setVisibility(View.GONE);
        alreadyPaid.setVisibility(View.GONE);
        notPaid.setVisibility(View.GONE);
        couponView.setVisibility(View.GONE);
        marketTotalMoneyText.setVisibility(View.GONE);
        marketPriceLine.setVisibility(View.GONE);
        spinner.setVisibility(View.INVISIBLE);
        mainButtons.setVisibility(View.INVISIBLE);

        buttonPayment.setEnabled(true);
        buttonCoupon.setEnabled(true);

        writeReviewButton.setVisibility(View.GONE);
        redpocketView.setVisibility(View.GONE);
        redpocketOpenView.setVisibility(View.GONE);

        if (toMarker != null) {
            mapView.getMapScene().removeMapMarker(toMarker);
        }
        // Fixed status and button text for the follow-on trip.
        myStatus.setText("续航");
        createOrder.setText("续航");
        clickFrom.setText(Global.toAddress);
        clickTo.setText(getString(R.string.where_to));
        Global.fromAddress = Global.toAddress;
        Global.toAddress = "";
        // Only the drop-off button is enabled here, so the next step is choosing a new
        // destination.
        clickTo.setEnabled(true);
        Functions.hideLoading();
        refreshOrder();
    }

    /**
     * Opens the side menu over the dimmed backdrop.
     */
    public void viewHistory() {
        blurView.setVisibility(View.VISIBLE);
        showMenu(menuView);
    }

    /**
     * Slides the view in from one width to its left over 200 ms and keeps its final position; the
     * menu entries are made visible first.
     */
    public void showMenu(View v) {
        TranslateAnimation animate = new TranslateAnimation(-v.getWidth(), 0, 0, 0);
        animate.setDuration(200);
        animate.setFillAfter(true);
        clickMenu1.setVisibility(View.VISIBLE);
        clickMenu2.setVisibility(View.VISIBLE);
        clickMenu3.setVisibility(View.VISIBLE);
        clickMenu4.setVisibility(View.VISIBLE);
        clickMenu5.setVisibility(View.VISIBLE);

        versionLabel.setVisibility(View.VISIBLE);
        becomeDriver.setVisibility(View.VISIBLE);

        v.startAnimation(animate);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the menu entries and sets the view GONE at once. The translation starts and ends at
     * the same offset, so no slide is seen.
     */
    public void hideMenu(View v) {
        TranslateAnimation animate = new TranslateAnimation(-v.getWidth(), -v.getWidth(), 0, 0);
        animate.setDuration(200);
        animate.setFillAfter(true);
        clickMenu1.setVisibility(View.INVISIBLE);
        clickMenu2.setVisibility(View.INVISIBLE);
        clickMenu3.setVisibility(View.INVISIBLE);
        clickMenu4.setVisibility(View.INVISIBLE);
        clickMenu5.setVisibility(View.INVISIBLE);

        clickMenu5.setVisibility(View.INVISIBLE);
        versionLabel.setVisibility(View.INVISIBLE);
        becomeDriver.setVisibility(View.INVISIBLE);
        v.startAnimation(animate);
        v.setVisibility(View.GONE);
    }

    private String driver_nickName;
    private String driver_shortDesc;
    private String driver_coverImageUrl;
    /**
     * Pickup coordinates from geocoding a text address, kept apart from from_lat and from_long.
     */
    private double fromLat, fromLong;
    /**
     * Driver phone number from the latest poll, dialed by clickCall.
     */
    private String mobile;
    /**
     * Stored device position read by getGeoAddress and compared with the chosen pickup in
     * checkFromAddressDistance.
     */
    private double latitude;
    private double longitude;
    /**
     * Distance and duration strings from the latest quote, sent back unchanged with the order.
     */
    private String distanceMeter;
    private String durationSecond;
    /**
     * True after the first server alert on this instance, which blocks later ones.
     */
    private boolean alertShown = false;
    /**
     * Stars chosen, from 0 to 5; 0 blocks submitComment.
     */
    private Integer rating = 0;
    /**
     * Fare shown and sent with the order; getRateResult and each poll overwrite it.
     */
    private float totalMoney;
    /**
     * Fare plus the extra price chosen so far in the add-price panel; addPriceOK shows it.
     */
    private float totalAdd = 0;
    /**
     * Undiscounted price and discount from the quote or order; a discount above 0 shows the
     * crossed-out market price.
     */
    private float marketTotalMoney;
    private float discount;

    /**
     * Extra amount chosen in the add-price panel. getRateResult adds it to the next quote, and
     * updateAddPrice sends it for an open order and then sets it back to 0.
     */
    private Integer addPrice = 0;


    /**
     * Looks up a drawable by name and scales it to exactly width by height without filtering.
     */
    public Bitmap resizeBitmap(String drawableName, int width, int height) {
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(drawableName, "drawable", getPackageName()));
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }

    /**
     * Cancels and drops both polling timers; either may already be null.
     */
    public void clearTimer() {
        if (checktimer != null) {
            checktimer.cancel();
            checktimer = null;
        }
        if (checktimer2 != null) {
            checktimer2.cancel();
            checktimer2 = null;
        }
        Log.d("clearTimer", "clearTimer: ");
    }

    /**
     * Claims the red pocket for this order. Any response swaps the closed envelope for the opened
     * view.
     */
    public void clickOpenRedpocket() {
        getViewModel().clickOpenRedpocket(Global.orderId, Global.passengerMobile);
        getViewModel().getmClickOpenRedpocketResponse().observe(this, object -> {
            redpocketView.setVisibility(View.GONE);
            redpocketOpenView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Banner drawn inside the layout. It shows at once, fades from 0.6 to 0.2 alpha in 0.1 s steps
     * starting at 3 s, and hides at 3.5 s.
     */
    private void toast(String msg) {
        final Handler handler = new Handler();
        toastView.setText(msg);
        toastView.setVisibility(View.VISIBLE);
        final Runnable r = new Runnable() {
            public void run() {
                toastView.setAlpha(0.6f);
            }
        };
        handler.postDelayed(r, 3000);
        final Runnable r1 = new Runnable() {
            public void run() {
                toastView.setAlpha(0.5f);
            }
        };
        handler.postDelayed(r1, 3100);
        final Runnable r2 = new Runnable() {
            public void run() {
                toastView.setAlpha(0.4f);
            }
        };
        handler.postDelayed(r2, 3200);
        final Runnable r3 = new Runnable() {
            public void run() {
                toastView.setAlpha(0.3f);
            }
        };
        handler.postDelayed(r3, 3300);
        final Runnable r4 = new Runnable() {
            public void run() {
                toastView.setAlpha(0.2f);
            }
        };
        handler.postDelayed(r4, 3400);
        final Runnable r5 = new Runnable() {
            public void run() {
                toastView.setVisibility(View.INVISIBLE);
            }
        };
        handler.postDelayed(r5, 3500);
    }

    /**
     * Hides both red-pocket views and the backdrop. hideRedpocket keeps them hidden on later polls
     * of the same order.
     */
    public void closeRedPocket() {
        redpocketView.setVisibility(View.GONE);
        redpocketOpenView.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        hideRedpocket = 1;
    }

    // added price

    private TextView addPriceLabel;
    /**
     * Panel with the +1, +5 and +10 buttons and the label showing the extra amount.
     */
    private LinearLayout addPriceView;

    /**
     * Example: with totalAdd 20.0, tapping +1 and then +5 makes addPrice 6 and totalAdd 26.0. The
     * fare text changes only on addPriceOK.
     */
    private void clickAddOne() {
        addPrice += 1;
        totalAdd += 1;

        addPriceLabel.setText(getString(R.string.addprice) + " $" + addPrice);
    }

    private void clickAddFive() {
        addPrice += 5;
        totalAdd += 5;
        addPriceLabel.setText(getString(R.string.addprice) + " $" + addPrice);
    }

    private void clickAddTen() {
        addPrice += 10;
        totalAdd += 10;
        addPriceLabel.setText(getString(R.string.addprice) + " $" + addPrice);
    }

    /**
     * Opens the add-price panel; the chosen amounts apply only when confirmed.
     */
    private void clickAddPrice() {
        addPriceView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the raised total, then sends addPrice for an open order. Without an order only the
     * display changes, and addPrice waits for the next quote.
     */
    private void addPriceOK() {
        addPriceView.setVisibility(View.INVISIBLE);
        totalMoneyText.setText("$" + totalAdd);
        updateAddPrice();
    }

    /**
     * Clearing previousURL forces the getRate in resetAddPrice to send a fresh quote even when
     * nothing else changed, which brings the fare back to the server price.
     */
    private void addPriceCancel() {
        previousURL = "";
        resetAddPrice();
    }

    /**
     * The response observer does nothing with the answer. addPrice is zeroed right after the
     * request, while totalAdd keeps the raised total.
     */
    private void updateAddPrice() {
        if (!Global.orderId.equals("")) {
            getViewModel().addPrice(Global.orderId, "" + addPrice);
            getViewModel().getmAddPriceResponse().observe(this, new Observer<JsonObject>() {
                @Override
                public void onChanged(@Nullable JsonObject jsonObject) {
                }
            });
            addPriceLabel.setText(getString(R.string.addprice) + " $" + 0);
            addPrice = 0;
        }
    }

    /**
     * Drops the extra amount, returns totalAdd to the current fare, closes the panel and
     * re-quotes.
     */
    private void resetAddPrice() {
        addPrice = 0;
        totalAdd = totalMoney;
        addPriceLabel.setText(getString(R.string.addprice) + " $" + 0);
        addPriceView.setVisibility(View.INVISIBLE);
        getRate();
    }

    private TextView couponLabel;


    private TextView balanceLabel, ridecashLabel;

    /**
     * Requests the passenger's welcome coupons through getData. The answer arrives at
     * getWelcomCoupon through mgetDataResponse.
     */
    private void checkWelcomCoupon() {

        String url = "https://www.rideapp.example/app/get-welcome-coupon.php?" + "passengerMobile=" + Global.passengerMobile;
        getViewModel().getData(url);

    }

    /**
     * A non-empty "couponCode1" opens the popup and fills the coupon field with that code, so
     * useWelcomeCoupon applies the first coupon. "couponCode2" only adds a second card for
     * display. A missing key stops the update silently.
     */
    private void getWelcomCoupon(JsonObject result) {

        if (result != null) {
            try {
                if (!result.get("couponCode1").getAsString().equals("")) {
                    blurView.setVisibility(View.VISIBLE);
                    welcomeCouponView.setVisibility(View.VISIBLE);
                    welcomeCoupon1.setVisibility(View.VISIBLE);

                    welcomeCouponTitle.setText(result.get("couponTitle").getAsString());
                    couponCode.setText(result.get("couponCode1").getAsString());
                    discount1.setText("$" + result.get("discount1").getAsString());
                    name1.setText(result.get("name1").getAsString());
                    expDate1.setText(getString(R.string.valid) + ": " + result.get("expDate1").getAsString());
                } else {
                    blurView.setVisibility(View.GONE);
                    welcomeCouponView.setVisibility(View.GONE);
                }

                if (!result.get("couponCode2").getAsString().equals("")) {
                    welcomeCoupon2.setVisibility(View.VISIBLE);
                    discount2.setText("$" + result.get("discount2").getAsString());
                    name2.setText(result.get("name2").getAsString());
                    expDate2.setText(getString(R.string.valid) + ": " + result.get("expDate2").getAsString());
                } else {
                    welcomeCoupon2.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hides the popup, both coupon cards and the backdrop.
     */
    private void closeWelcomeCouponView() {
        blurView.setVisibility(View.GONE);
        welcomeCouponView.setVisibility(View.GONE);
        welcomeCoupon1.setVisibility(View.GONE);
        welcomeCoupon2.setVisibility(View.GONE);
    }

    /**
     * Applies the prefilled code and closes the popup 2 s later. clickUseCoupon already calls
     * closeAllPopups, which hides welcomeCouponView.
     */
    private void useWelcomeCoupon() {
        clickUseCoupon();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                closeWelcomeCouponView();
            }
        }, 2000);
    }


    /**
     * Stops polling whenever the screen is hidden; onResume restarts it.
     */
    @Override
    public void onStop() {
        super.onStop();
        clearTimer();
    }

    /**
     * The timers are static, so they are cancelled here too, which ends the polling this instance
     * started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearTimer();
    }

    /**
     * Leaves a finished or booked order. It resets at once, then after 3 s resets again and
     * restarts polling. The second reset undoes any order state a late response applied during the
     * pause.
     */
    public void clickBack() {
        Functions.showLoading(MapsActivity.this, "");
        clearTimer();
        resetOrder();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                resetOrder();
                refreshOrder();
                Functions.hideLoading();
            }
        }, 3000);
    }


    /**
     * The back key only stops polling; super is not called, so the activity stays open.
     */
    @Override
    public void onBackPressed() {
        clearTimer();
    }

    /**
     * Picks up results from other screens. A coupon chosen in CouponsActivity is applied after 100
     * ms. An address picked in AddressActivity is shown and pinned for the end named by
     * Global.getAddress, then re-quoted. The address hand-off runs only when no order is open, and
     * polling always restarts.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (Global.couponCode != "") {
            // Global.couponCode and Global.select_coupon are cleared so the same coupon is not
            // applied again on the next resume.
            couponCode.setText(Global.couponCode);
            Global.couponCode = "";
            Global.select_coupon = "";
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickUseCoupon();
                }
            }, 100);
        }

        if (Global.orderId.equals("") && !Global.getAddress.equals("")) {
            if (Global.getAddress.equals("fromAddress") && Global.fromAddress != null && !Global.fromAddress.equals("")) {
                clickFrom.setText(Global.fromAddress);
                // Pins the pickup from Global.from_lat and Global.from_long, then compares it with
                // the stored device position.
                pin_from(Double.parseDouble(Global.from_lat), Double.parseDouble(Global.from_long));
                checkFromAddressDistance();
                Global.getAddress = "";
            }

            if (Global.getAddress.equals("toAddress") && Global.toAddress != null && !Global.toAddress.equals("")) {

                Global.getAddress = "";
                // check if fromAddress=toAddress, if it is, prompt error message
                if (Global.fromAddress.equals(Global.toAddress)) {
                    // The same text on both ends only raises a toast; the drop-off is still
                    // pinned, and createOrder refuses such an order.
                    Functions.toast(MapsActivity.this, "Address cannot be same");
                }

                clickTo.setText(Global.toAddress);
                pin_to(Double.parseDouble(Global.to_lat), Double.parseDouble(Global.to_long));
            }
            // Re-quotes after any address change. The quote key skips the request when nothing
            // differs from the last one.
            getRate();
        }
        refreshOrder();

    }

    public void clickCash() {
    }
}
