/*
 * Lets the passenger pick a top-up amount of 100, 200, 300 or 500 and a payment method, then hands
 * off to a payment flow. Tier labels and notes come from a pricing request sent through the MainMV
 * view model, whose mgetDataResponse LiveData delivers the reply to getResult. The choices are
 * kept in topupAmount and paymentMethod and are also copied into static fields on Global, which
 * the activities in this package share. clickTopup refuses a zero amount, then after a short delay
 * routes to PayActivity, to a WeChat Pay request built from a server reply, or to PaymentActivity.
 * A long horizontal swipe across the main view closes the screen.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.TopupActivityBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonObject;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class TopUpActivity extends BaseActivity<TopupActivityBinding, MainMV> {

    private Button click100;
    private Button click200;
    private Button click300;
    private Button click500;
    private Button clickTopup;
    private ImageButton radioWechat;
    private ImageButton radioAlipay;
    private ImageButton radioCreditCard;
    private TextView clickWechat;
    private ImageView clickWechatIcon;
    private TextView clickAlipay;
    private ImageView clickAlipayIcon;
    private TextView clickCreditCard;
    private ImageView clickCreditCardIcon;
    /**
     * Text views beside the amount tiles; their text is replaced by server values in getResult.
     */
    private TextView label100;
    private TextView label200;
    private TextView label300;
    private TextView label500;
    private TextView notes;
    /**
     * Zero means no tile has been tapped yet, and clickTopup shows an alert instead of paying
     * while it stays zero.
     */
    private int topupAmount = 0;
    /**
     * Must hold exactly "Wechat", "Alipay" or "Credit Card", the strings the switch in clickTopup
     * matches; any other value makes that switch do nothing.
     */
    private String paymentMethod;

    private Functions functions;

    private LinearLayout mainView;
    /**
     * X position of the last touch-down and touch-up; both go back to 0 after every touch-up.
     */
    private float x1 = 0,x2 = 0;
    /**
     * Horizontal travel in pixels that a touch must strictly exceed to count as a swipe.
     */
    private int min_distance = 300;
    private boolean swiped = false;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.topup_activity;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        functions = new Functions();

        // WeChat is the default method until another one is tapped; the radio drawables change
        // only in the select methods.
        paymentMethod = "Wechat";
        // Sets the shared Global.topup flag to "1" every time this screen is created; nothing in
        // this class sets it back.
        Global.topup = "1";

        mainView= findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                if(swipeButton(event)){
                    finish();
                }
                // Returning true consumes every event, including ACTION_DOWN, which Android
                // requires before it will deliver the matching ACTION_UP to this listener.
                return true;
            }
        });

        ImageButton btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {clickBack();}
        });

        // The label, the icon and the radio button of each method share one handler, so tapping
        // any of the three selects that method.
        clickWechat = findViewById(R.id.clickWechat);
        clickWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectWechat();}
        });
        clickWechatIcon = findViewById(R.id.clickWechatIcon);
        clickWechatIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectWechat();}
        });
        radioWechat = findViewById(R.id.radioWechat);
        radioWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectWechat();}
        });

        clickAlipay = findViewById(R.id.clickAlipay);
        clickAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectAlipay();}
        });
        clickAlipayIcon = findViewById(R.id.clickAlipayIcon);
        clickAlipayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectAlipay();}
        });
        radioAlipay = findViewById(R.id.radioAlipay);
        radioAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectAlipay();}
        });

        clickCreditCard = findViewById(R.id.clickCreditCard);
        clickCreditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectCreditCard();}
        });
        clickCreditCardIcon = findViewById(R.id.clickCreditCardIcon);
        clickCreditCardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectCreditCard();}
        });
        radioCreditCard = findViewById(R.id.radioCreditCard);
        radioCreditCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {selectCreditCard();}
        });

        label100 = findViewById(R.id.label100);
        label200 = findViewById(R.id.label200);
        label300 = findViewById(R.id.label300);
        label500 = findViewById(R.id.label500);
        click100 = findViewById(R.id.click100);
        click200 = findViewById(R.id.click200);
        click300 = findViewById(R.id.click300);
        click500 = findViewById(R.id.click500);
        clickTopup = findViewById(R.id.clickTopup);
        notes = findViewById(R.id.notes);

        click100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {click100();}
        });
        click200.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {click200();}
        });
        click300.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {click300();}
        });
        click500.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {click500();}
        });
        clickTopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {clickTopup();}
        });

        // Asks for pricing before the observer is attached; LiveData hands the latest value to an
        // observer once it becomes active, so an early reply is not lost.
        getData();

        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject s){
                getResult(s);}
        });

    }

    /**
     * Returns true only on the ACTION_UP that ends a swipe in either direction. For example, a
     * touch that goes down at x=100 and up at x=450 gives deltaX=350, which is above 300 and
     * counts; one that ends at x=350 gives 250 and does not.
     */
    public boolean swipeButton(MotionEvent event){
        // Cleared on every call, so ACTION_DOWN, ACTION_MOVE and any other action always return
        // false.
        swiped = false;
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                Log.d("swipeButton", "button down x1=" + x1);
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                float deltaX=x2-x1;
                if(Math.abs(deltaX)>min_distance){
                    Log.d("swipeButton", "enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = true;
                }else{
                    Log.d("swipeButton", "not enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = false;
                }
                // Resetting here means a stray ACTION_UP without a preceding ACTION_DOWN measures
                // from x=0.
                x1 = 0;
                x2 = 0;
                break;
            default:
                break;
        }
        return swiped;
    }

    /**
     * Unlike the other two select methods, this one leaves Global.paymentMethod alone; clickTopup
     * copies paymentMethod into Global before dispatching, so the value lines up at payment time.
     */
    private void selectWechat() {

        paymentMethod = "Wechat";

        radioWechat.setBackgroundResource(R.drawable.radio_on);
        radioAlipay.setBackgroundResource(R.drawable.radio_off);
        radioCreditCard.setBackgroundResource(R.drawable.radio_off);
    }

    private void selectAlipay() {

        paymentMethod = "Alipay";
        Global.paymentMethod = "Alipay";

        radioWechat.setBackgroundResource(R.drawable.radio_off);
        radioAlipay.setBackgroundResource(R.drawable.radio_on);
        radioCreditCard.setBackgroundResource(R.drawable.radio_off);
    }

    private void selectCreditCard() {

        paymentMethod = "Credit Card";
        Global.paymentMethod = "Credit Card";

        radioWechat.setBackgroundResource(R.drawable.radio_off);
        radioAlipay.setBackgroundResource(R.drawable.radio_off);
        radioCreditCard.setBackgroundResource(R.drawable.radio_on);
    }

    /**
     * Each amount handler sets topupAmount, darkens its own tile and lightens the other three, and
     * stores the amount as a decimal string in Global.payTotal; tapping this tile stores "100".
     */
    private void click100(){
        topupAmount = 100;
        click100.setBackgroundResource(R.layout.border_dark_gray);
        click200.setBackgroundResource(R.layout.border_light_gray);
        click300.setBackgroundResource(R.layout.border_light_gray);
        click500.setBackgroundResource(R.layout.border_light_gray);
        Global.payTotal = "" + topupAmount;
    }

    /**
     * Same pattern as click100 with 200.
     */
    private void click200(){
        topupAmount = 200;
        click100.setBackgroundResource(R.layout.border_light_gray);
        click200.setBackgroundResource(R.layout.border_dark_gray);
        click300.setBackgroundResource(R.layout.border_light_gray);
        click500.setBackgroundResource(R.layout.border_light_gray);
        Global.payTotal = "" + topupAmount;
    }

    /**
     * Same pattern as click100 with 300.
     */
    private void click300(){
        topupAmount = 300;
        click100.setBackgroundResource(R.layout.border_light_gray);
        click200.setBackgroundResource(R.layout.border_light_gray);
        click300.setBackgroundResource(R.layout.border_dark_gray);
        click500.setBackgroundResource(R.layout.border_light_gray);
        Global.payTotal = "" + topupAmount;
    }

    /**
     * Same pattern as click100 with 500.
     */
    private void click500(){
        topupAmount = 500;
        click100.setBackgroundResource(R.layout.border_light_gray);
        click200.setBackgroundResource(R.layout.border_light_gray);
        click300.setBackgroundResource(R.layout.border_light_gray);
        click500.setBackgroundResource(R.layout.border_dark_gray);
        Global.payTotal = "" + topupAmount;
    }

    /**
     * Requests tier labels and notes for the current passenger; the reply reaches getResult
     * through the observer set up in onCreate.
     */
    private void getData(){
        String url = "https://www.rideapp.example/order/topup-pricing.php?passengerMobile=" + Global.passengerMobile;
        getViewModel().getData(url);
    }

    /**
     * Fills the four tier labels and the notes from the server JSON. If any key is absent, get
     * returns null, the call on it throws, and the catch only logs, so the labels already set keep
     * their new text and the rest keep the old text.
     */
    private void getResult(JsonObject jsonObject){
        if (jsonObject != null)  {
            try {
                label100.setText(jsonObject.get("label100").getAsString());
                label200.setText(jsonObject.get("label200").getAsString());
                label300.setText(jsonObject.get("label300").getAsString());
                label500.setText(jsonObject.get("label500").getAsString());

                notes.setText(jsonObject.get("notes").getAsString());

                // The loading view is hidden only after all five fields are set; a null reply or a
                // thrown exception leaves it as it is.
                Functions.hideLoading();
            }
            catch(Exception e){
                Log.d("getMenuResult", "no json");
            }

        } else {
            Log.d("getMenuResult", "no result");
        }
    }

    /**
     * Validates the amount, shows a loading view, then runs the chosen payment flow 100 ms later
     * on the main thread.
     */
    private void clickTopup(){

        // Copied before the amount check, so Global.paymentMethod is updated even when the alert
        // is shown and nothing is paid.
        Global.paymentMethod = paymentMethod;

        if(topupAmount == 0){
            Functions.alert(this, getString(R.string.please_select_topup_amount));
        }else {

            //show loading view
            Functions.showLoading(TopUpActivity.this, getString(R.string.please_wait));

            // Start the selected payment after a short delay so the loading view can appear
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The case labels must match the strings set in selectWechat, selectAlipay and
                    // selectCreditCard character for character.
                    switch (paymentMethod) {
                        case "Alipay":
                            clickAlipay();
                            break;
                        case "Wechat":
                            clickWechatPay();
                            break;
                        case "Credit Card":
                            clickCreditCard();
                            break;
                        default:
                            break;
                    }
                    // Runs right after dispatch; on the WeChat branch the server request is still
                    // running on its own thread, so the loading view is already gone while the app
                    // waits for that reply.
                    functions.hideLoading();
                }
            }, 100);
        }
    }

    /**
     * Alipay has no handling in this class; it opens PayActivity, with Global.paymentMethod and
     * Global.payTotal already set by the earlier taps.
     */
    private void clickAlipay(){

        Log.d("payurl", "clickAlipay: old");

        Intent intent = new Intent(getBaseContext(), PayActivity.class);
        startActivity(intent);

        // Removes this screen from the back stack, so going back from PayActivity skips the top-up
        // screen.
        finish();
    }

    private void clickWechatPay(){

        // When Global.noWechatPay is "1", WeChat takes the same PayActivity route as Alipay
        // instead of calling the WeChat SDK.
        if(Global.noWechatPay.equals("1")){

            Log.d("payurl", "clickWechatPay: old");

            Intent intent = new Intent(getBaseContext(), PayActivity.class);
            startActivity(intent);

            finish();

        }else {

            // The amount is sent as a plain integer, for example amount=300.
            String url = "https://www.rideapp.example/order/topup.php?passengerMobile=" + Global.passengerMobile +
                    "&amount=" + topupAmount;

            Log.d("wechatpay url", url);

            // The blocking Unirest call runs on a new thread, because Android throws
            // NetworkOnMainThreadException for network access on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final JSONObject response = Unirest.get(url)
                                .header("accept", "application/json")
                                .asJson()
                                .getBody()
                                .getObject();

                        // Toasts and SDK calls go back onto the UI thread through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Log.d("wechatpay json", response.toString());

                                    String appId = Global.appId;
                                    String partnerId = Global.partnerId;
                                    String pkg = "Sign=WXPay";
                                    // All four fields are read before return_code is checked, so a
                                    // failure reply without them throws JSONException and shows
                                    // the failure toast instead of the other-failure toast.
                                    String nonceStr = response.getString("nonce_str");
                                    String prepayId = response.getString("prepay_id");
                                    String sign = response.getString("sign");
                                    String timeStamp = response.getString("timestamp");

                                    if (response.getString("return_code").equals("SUCCESS")) {

                                        // The app id comes from Global, not from the server reply,
                                        // and is registered with the SDK before any request is
                                        // sent.
                                        IWXAPI api = WXAPIFactory.createWXAPI(TopUpActivity.this, appId);
                                        api.registerApp(appId);

                                        // Without the WeChat app installed, only a toast is shown
                                        // and no request is sent.
                                        if (!api.isWXAppInstalled()) {
                                            Functions.toast(TopUpActivity.this, "手机没有安装微信");
                                        } else {

                                            PayReq req = new PayReq();

                                            req.appId = appId;
                                            req.partnerId = partnerId;
                                            req.prepayId = prepayId;
                                            // The package value is the fixed string that WeChat
                                            // Pay expects for app payments; the signature from the
                                            // server must have been computed over these same
                                            // fields.
                                            req.packageValue = pkg;
                                            req.nonceStr = nonceStr;
                                            req.timeStamp = timeStamp;
                                            req.sign = sign;

                                            // The return value only says whether the SDK handed
                                            // the request to WeChat, not whether the payment went
                                            // through; here it is just logged.
                                            boolean rt = api.sendReq(req);
                                            Log.d("wechatpay", "wechatpay return: " + rt);
                                        }

                                    }else{
                                        Functions.toast(TopUpActivity.this, "操作没成功，请稍后再试");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("wechatpay", "wechatpay error 1");
                                    Functions.toast(TopUpActivity.this, "支付没成功，请稍后再试");
                                }
                            }
                        });
                    } catch (UnirestException e) {
                        // A network failure is only logged; the user sees no message, and the
                        // loading view was already hidden by clickTopup.
                        Log.d("wechatpay", e.getMessage());
                    }
                }
            }).start();
        }
    }

    /**
     * Records the amount in Global.totalMoney as a string, for example "200", and opens
     * PaymentActivity.
     */
    private void clickCreditCard(){

        Global.paymentMethod = "Credit Card";

        Global.totalMoney = topupAmount + "";

        // Unlike the other two routes this one does not call finish, so the top-up screen stays
        // under PaymentActivity.
        Intent intent = new Intent(getBaseContext(), PaymentActivity.class);
        startActivity(intent);
    }

    private void clickBack() {
        finish();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    /**
     * Also runs right after onCreate, so the pricing request is sent again on first display and
     * every time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

}
