/*
 * Shows the payment screen for a ride order, lets the passenger add a percentage tip, and charges
 * the total through whichever method Global.paymentMethod names. Inputs and outputs pass through
 * static fields on Global: order id and number, passenger mobile, base amount, chosen card and the
 * resulting payTotal. Card lists, order lookups and card charges go through the MainMV view model
 * and come back on three LiveData observers registered in onCreate. Balance, ride-cash and WeChat
 * requests instead run Unirest calls on plain threads and return to the UI thread with
 * runOnUiThread. Web-based processors open WebviewActivity with a title and URL placed in Global,
 * and onResume re-checks the order on return so a paid order closes the screen.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.CardsAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Card;
import ca.drasavik.admin.kuaicheuser.databinding.PaymentBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.AlertDialog;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the payment layout to a MainMV view model through BaseActivity; the three overrides below
 * supply the binding variable, layout id and view model that base class asks for.
 */
public class PaymentActivity extends BaseActivity<PaymentBinding, MainMV> {


    /**
     * Replaced by a fresh instance on each card-list result and null before the first; the item
     * click listener can only fire once rows exist, which needs this adapter set.
     */
    private CardsAdapter adapter;

    private String savedCard = "";
    private Functions functions;

    private LinearLayout mainView;
    private ImageButton btn_back;

    private ListView listView;
    private Button clickNewCard;
    private LinearLayout creditCardView;
    private LinearLayout wechatView;
    private LinearLayout alipayView;
    private LinearLayout balanceView;
    private LinearLayout tipsView;
    private LinearLayout ridecashView;
    private LinearLayout paypalView;

    /**
     * Backing list handed to the adapter; getCardsResult clears and refills it in place, and item
     * clicks index into it by row position.
     */
    private List<Card> cards = new ArrayList<>();

    /**
     * Both views are looked up in initiate, so nothing may write to them before initiate has run.
     */
    private TextView amount, tipLabel;
    /**
     * tip is a percentage (0, 10, 15, 20, 50 or 100), not a dollar amount; payTotal is the base
     * plus that tip, rounded to cents by setTotal.
     */
    private Double payTotal, tip;
    /**
     * Base amount string copied from Global.totalMoney once in onCreate; setTotal always starts
     * again from it, so pressing several tip buttons never stacks tips.
     */
    private String getTotal;
    private Button doCharge;

    /**
     * Horizontal touch positions in pixels, recorded on ACTION_DOWN and ACTION_UP by swipeButton
     * and set back to 0 after each release.
     */
    private float x1 = 0, x2 = 0;
    /**
     * Minimum absolute horizontal travel, in pixels, for a release to count as a swipe.
     */
    private int min_distance = 300;

    /**
     * Cleared at the start of every swipeButton call, so it only holds true for the ACTION_UP that
     * ends a long enough swipe.
     */
    private boolean swiped = false;


    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.payment;
    }

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders returns the same MainMV instance for this activity on every call, so
        // the requests made below and the observers registered in onCreate share one view model.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        // Kept as a field because doCharge calls slowHiding on it after dispatching the payment.
        functions = new Functions();
        mainView = (LinearLayout) findViewById(R.id.mainView);
        // The main view returns true for every touch; a listener must consume ACTION_DOWN to keep
        // receiving the move and up events that swipeButton compares.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Boolean r = swipeButton(event);
                if(r==true){
                    finish();
                }
                return true;
            }
        });

        listView = (ListView) findViewById(R.id.card_list);
        // Unlike the main view, the list returns the swipe result, so a plain tap is not consumed
        // and still reaches the ListView's own handling and the item click listener below.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Boolean r = swipeButton(event);
                if(r==true){
                    finish();
                }
                return r;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Global.last4 is what clickCreditCard requires before charging and what
                // doChargeProcess sends as the card to use.
                Global.last4 = cards.get(i).getLast4();
                Log.d("last4", "last4: " + Global.last4);

                // Redraws the rows after the selection changes.
                adapter.notifyDataSetChanged();

            }
        });

        // Must run before the next lines: it looks up amount and tipLabel, which are written just
        // below, and may start the card-list request.
        initiate();

        tip = 0.0;
        payTotal = 0.0;
        // Global.totalMoney must be a numeric string: Double.valueOf below throws
        // NumberFormatException on text and NullPointerException on null, which fails onCreate.
        getTotal = Global.totalMoney;

        amount.setText("$" + getTotal);

        Log.d("getTotal", "getTotal: " + getTotal);

        payTotal = Double.valueOf(getTotal);
        // Publishes the untipped total so a web checkout opened before any tip button still has a
        // price; for example totalMoney "25.00" gives Global.payTotal "25.0".
        Global.payTotal = payTotal + "";

        // Every value posted to mgetDataResponse is handled as an order lookup.
        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                getOrderResult(result);
            }
        });

        // Every value posted to mgetDataResponse2 is handled as the saved-card list.
        getViewModel().mgetDataResponse2.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                getCardsResult(result);
            }
        });

        // Every value posted to mchargeCreditCardResponse is handled as the outcome of a card
        // charge.
        getViewModel().mchargeCreditCardResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                getChargeResult(result);
            }
        });

    }

    // Returns true when a touch ends a horizontal swipe longer than min_distance.
    public boolean swipeButton(MotionEvent event) {
        // ACTION_DOWN, ACTION_MOVE and any other action leave this false, so only a qualifying
        // ACTION_UP returns true.
        swiped = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                Log.d("swipeButton", "button down x1=" + x1);
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                float deltaX = x2 - x1;
                // Math.abs ignores direction, so left and right swipes both count, and the test is
                // strict: down at x=100 and up at x=450 gives 350 and returns true, while exactly
                // 300 returns false.
                if (Math.abs(deltaX) > min_distance) {
                    Log.d("swipeButton", "enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = true;
                } else {
                    Log.d("swipeButton", "not enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = false;

                }
                // Resetting both ends means an ACTION_UP that arrives without a matching
                // ACTION_DOWN measures its travel from x=0.
                x1 = 0;
                x2 = 0;
                break;
        }


        return swiped;
    }

    /**
     * Looks up the views, shows the panel for the chosen payment method, and wires the tip, back,
     * new-card and charge buttons to their handlers.
     */
    private void initiate() {
        creditCardView = (LinearLayout) findViewById(R.id.creditCardView);
        wechatView = (LinearLayout) findViewById(R.id.wechatView);
        alipayView = (LinearLayout) findViewById(R.id.alipayView);
        balanceView = (LinearLayout) findViewById(R.id.balanceView);
        tipsView = (LinearLayout) findViewById(R.id.tipsView);
        ridecashView = (LinearLayout) findViewById(R.id.ridecashView);
        paypalView = (LinearLayout) findViewById(R.id.paypalView);

        // A top-up (Global.topup equal to "1") hides the tip section; any other value shows it.
        if(Global.topup.equals("1")){
            tipsView.setVisibility(View.GONE);
        }else {
            tipsView.setVisibility(View.VISIBLE);
        }

        // Only the panel matching Global.paymentMethod is made visible, and an unmatched value
        // changes none of them. The credit-card case also requests the card list, which onResume
        // requests again.
        switch (Global.paymentMethod) {
            case "Credit Card":
                creditCardView.setVisibility(View.VISIBLE);
                getCards();
                break;
            case "Ride Cash":
                ridecashView.setVisibility(View.VISIBLE);
                break;
            case "Alipay":
                alipayView.setVisibility(View.VISIBLE);
                break;
            case "Wechat":
                wechatView.setVisibility(View.VISIBLE);
                break;
            case "PayPal":
                paypalView.setVisibility(View.VISIBLE);
                break;
            case "Balance":
                balanceView.setVisibility(View.VISIBLE);
                break;
        }

        amount = (TextView) findViewById(R.id.amount);
        tipLabel = (TextView) findViewById(R.id.tipLabel);

        doCharge = (Button) findViewById(R.id.doCharge);
        clickNewCard = (Button) findViewById(R.id.clickNewCard);

        // Each tip button sets one percentage and recomputes the displayed total through setTotal.
        Button addTip0 = (Button) findViewById(R.id.addTip0);
        Button addTip10 = (Button) findViewById(R.id.addTip10);
        Button addTip15 = (Button) findViewById(R.id.addTip15);
        Button addTip20 = (Button) findViewById(R.id.addTip20);
        Button addTip50 = (Button) findViewById(R.id.addTip50);
        Button addTip100 = (Button) findViewById(R.id.addTip100);

        addTip0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTip0();
            }
        });

        addTip10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTip10();
            }
        });

        addTip15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTip15();
            }
        });

        addTip20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTip20();
            }
        });

        addTip50.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTip50();
            }
        });

        addTip100.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTip100();
            }
        });

        btn_back = (ImageButton) findViewById(R.id.btn_back);

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });

        clickNewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickNewCard();
            }
        });

        doCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doCharge();
            }
        });
    }

    /**
     * Builds a checkout URL from Global.payTotal, the passenger mobile and the order number,
     * stores it with a title in Global and opens WebviewActivity; when this screen resumes,
     * getOrder re-checks whether the order was paid.
     */
    private void clickPaypal() {
        Global.webview_title = "PayPal";
        Global.webview_url = "https://www.payments.example/buy.php?processor=PayPal&plan=Ride&price=" + Global.payTotal + "&mobile=" + Global.passengerMobile + "&orderNumber=" + Global.orderNumber;
        Log.d("paypal", "clickPaypal: " + Global.webview_url);
        startActivity(new Intent(getBaseContext(), WebviewActivity.class));
    }

    /**
     * Opens the card-entry page for this passenger in WebviewActivity; on return, onResume reloads
     * the card list so a new card appears.
     */
    private void clickNewCard() {
        Global.webview_title = getString(R.string.add_card);
        Global.webview_url = "https://www.rideapp.example/checkout/card.php?passengerMobile=" + Global.passengerMobile;
        startActivity(new Intent(getBaseContext(), WebviewActivity.class));
    }

    /**
     * A zero tip brings the displayed total back to the base amount.
     */
    private void addTip0() {
        tip = 0D;
        setTotal();
    }

    private void addTip10() {
        tip = 10D;
        Log.d("addtip", "addTip10: ");
        setTotal();
    }

    private void addTip15() {
        tip = 15D;
        setTotal();
    }

    private void addTip20() {
        tip = 20D;
        setTotal();
    }

    private void addTip50() {
        tip = 50D;
        setTotal();
    }

    private void addTip100() {
        tip = 100D;
        setTotal();
    }

    private void clickBack() {
        finish();
    }

    /**
     * Applies the tip percentage to the base amount, rounding the tip and then the total to cents.
     * With base "25.00" and tip 15: Math.round(25*15)=375, so tp=3.75, and the total is
     * Math.round(28.75*100)/100.0 = 28.75. With base "33.33" and tip 10: 333.3 rounds to 333,
     * tp=3.33, total 36.66.
     */
    private void setTotal() {
        payTotal = Double.valueOf(getTotal);
        Double tp = Math.round(payTotal * tip) / 100.0;
        payTotal = Math.round((payTotal + tp) * 100) / 100.0;
        tipLabel.setText("$" + tp);
        amount.setText("$" + payTotal);
        Log.d("payTotal", "payTotal: $" + payTotal);
        // Global.payTotal is what the web checkout URLs carry, while the payTotal field goes into
        // the card-charge and WeChat order URLs.
        Global.payTotal = payTotal + "";
    }

    /**
     * Shows a loading indicator, then runs the method handler 100 ms later on the UI thread
     * through a Handler, after this click has returned. slowHiding is called as soon as that
     * handler returns, while the balance, ride-cash and WeChat requests may still be running on
     * their own threads.
     */
    private void doCharge() {
        Functions.showLoading(this, getString(R.string.please_wait));

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                // Uses the same method names as initiate; a value matching none of them starts no
                // payment.
                switch (Global.paymentMethod) {
                    case "Credit Card":
                        clickCreditCard();
                        break;
                    case "Ride Cash":
                        clickRidecash();
                        break;
                    case "Alipay":
                        clickAlipay();
                        break;
                    case "Wechat":
                        clickWechatPay();
                        break;
                    case "PayPal":
                        clickPaypal();
                        break;
                    case "Balance":
                        clickBalance();
                        break;
                }
                functions.slowHiding();

            }
        }, 100);

    }

    /**
     * A processor value of "Stripe" charges a saved card through the view model; any other
     * processor opens its web checkout with the current Global.payTotal instead.
     */
    private void clickCreditCard() {
        if (Global.creditcardProcessor.equals("Stripe")) {
            // Recomputes payTotal from the base and the current tip, so the charged amount matches
            // what the screen shows.
            setTotal();
            // An empty Global.last4 means no card row has been tapped, so a prompt asks for a card
            // and nothing is charged.
            if (Global.last4.equals("")) {

                AlertDialog dialog = new AlertDialog(PaymentActivity.this).builder()
                        .setMsg("请选择信用卡")
                        .setPositiveButton("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.show();

            } else {
                doChargeProcess();
            }

        } else {
            Global.webview_title = getString(R.string.payment);
            Global.webview_url = "https://www.payments.example/buy.php?processor=" + Global.creditcardProcessor + "&plan=Ride&price=" + Global.payTotal + "&mobile=" + Global.passengerMobile + "&orderNumber=" + Global.orderNumber;
            Log.d("payment", "click: " + Global.webview_url);
            startActivity(new Intent(getBaseContext(), WebviewActivity.class));
        }
    }

    private void doChargeProcess() {
        // Sends the order identifiers together with payTotal, the chosen last4 and the top-up
        // flag; the view model performs the request.
        String url = "https://www.rideapp.example/checkout/charge.php?passengerMobile=" + Global.passengerMobile + "&orderId=" + Global.orderId + "&orderNumber=" + Global.orderNumber + "&amount=" + payTotal + "&last4=" + Global.last4 + "&topup=" + Global.topup;
        getViewModel().chargeCreditCard(url);
    }

    /**
     * Reads "success" as a string: "1" shows the success dialog and closes the screen 2 s later,
     * while anything else shows the failure dialog and leaves the screen open for another attempt.
     * Every path resets Global.topup to "0", including a null result and a missing key, where
     * Gson's get returns null and the catch absorbs the exception.
     */
    private void getChargeResult(JsonObject result) {
        if (result != null) {
            try {

                if (result.get("success").getAsString().equals("1")) {
                    Log.d("docharge", "ok");
                    AlertDialog dialog = new AlertDialog(PaymentActivity.this).builder()
                            .setMsg(getString(R.string.payment_successful))
                            .setPositiveButton("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    dialog.show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);

                } else {
                    Log.d("docharge", "failed");
                    AlertDialog dialog = new AlertDialog(PaymentActivity.this).builder()
                            .setMsg(getString(R.string.payment_failed))
                            .setPositiveButton("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                    dialog.show();
                }
                Global.topup = "0";

            } catch (Exception e) {
                Log.d("docharge", "no json");
                Global.topup = "0";
            }
        } else {
            Log.d("docharge", "no result");
            Global.topup = "0";
        }

    }

    /**
     * Runs the Unirest request on a new thread because Android does not allow network I/O on the
     * main thread, then hands the parsed body to useBalance on the UI thread, where dialogs must
     * be created. A UnirestException is only logged, so the user sees no dialog in that case.
     */
    private void clickBalance() {
        String url = "https://www.rideapp.example/app/balance-pay.php?passengerMobile=" + Global.passengerMobile + "&orderId=" + Global.orderId;
        Log.d("balance", "usebalance: " + url);

        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpResponse<JsonNode> response = Unirest.get(url)
                            .header("accept", "application/json")
                            .asJson();

                    final JSONObject obj = response.getBody().getObject();

                    runOnUiThread(new Runnable() {
                        public void run() {
                            useBalance(obj);
                        }
                    });


                } catch (UnirestException e) {
                    Log.e("ERROR", e.getMessage());
                }
            }
        }).start();
    }

    /**
     * Unlike the card path, both success and failure close the screen 2 s after the dialog. A
     * reply without a "success" key throws JSONException, which is logged and leaves the screen
     * open with no message.
     */
    private void useBalance(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {

                String message = "";
                if (jsonObject.getString("success").equals("1")) {
                    message = getString(R.string.payment_successful);
                } else {
                    message = getString(R.string.payment_failed);
                }
                AlertDialog dialog = new AlertDialog(PaymentActivity.this).builder()
                        .setMsg(message)
                        .setPositiveButton("OK", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                dialog.show();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);

            } catch (JSONException e) {
                Log.d("balance", "json error");
            }
        } else {
            Log.d("balance", "no result");
        }

    }

    /**
     * Follows the same pattern as clickBalance and useBalance: a background request, then on the
     * UI thread a success or failure dialog followed by closing the screen 2 s later.
     */
    private void clickRidecash() {
        String url = "https://www.rideapp.example/app/ride-cash-pay.php?passengerMobile=" + Global.passengerMobile + "&orderId=" + Global.orderId;

        new Thread(new Runnable() {
            public void run() {
                try {
                    HttpResponse<JsonNode> response = Unirest.get(url)
                            .header("accept", "application/json")
                            .asJson();

                    final JSONObject jsonObject = response.getBody().getObject();

                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (jsonObject != null) {
                                try {

                                    String message = "";
                                    if (jsonObject.getString("success").equals("1")) {
                                        message = getString(R.string.payment_successful);
                                    } else {
                                        message = getString(R.string.payment_failed);
                                    }
                                    AlertDialog dialog = new AlertDialog(PaymentActivity.this).builder()
                                            .setMsg(message)
                                            .setPositiveButton("OK", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                }
                                            });
                                    dialog.show();

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 2000);

                                } catch (JSONException e) {
                                    Log.d("balance", "json error");
                                }
                            } else {
                                Log.d("balance", "no result");
                            }
                        }
                    });

                } catch (UnirestException e) {
                    Log.e("ERROR", e.getMessage());
                }
            }
        }).start();
    }

    private void clickAlipay() {
        // PayActivity handles the whole Alipay flow; this screen stays open and re-checks the
        // order when it resumes.
        startActivity(new Intent(getBaseContext(), PayActivity.class));
    }

    /**
     * When Global.noWechatPay is "1", the PayActivity flow takes over and this screen closes;
     * otherwise the server creates a WeChat order and the returned fields are passed to the WeChat
     * SDK.
     */
    private void clickWechatPay() {

        if (Global.noWechatPay.equals("1")) {
            Log.d("payurl", "clickWechatPay: old");
            startActivity(new Intent(getBaseContext(), PayActivity.class));
            finish();

        } else {
            Log.d("payurl", "clickWechatPay: new");
            // Uses payTotal, so a tip chosen before the charge button is included in the order
            // amount.
            String orderString = "https://www.rideapp.example/order/wechat-order.php?orderId=" + Global.orderId + "&item=" + Global.orderNumber + "&amount=" + payTotal;

            Log.d("wechatpay url", orderString);

            new Thread(new Runnable() {
                public void run() {
                    try {
                        HttpResponse<JsonNode> response = Unirest.get(orderString)
                                .header("accept", "application/json")
                                .asJson();

                        final JSONObject json = response.getBody().getObject();

                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    Log.d("wechatpay json", json.toString());
                                    // All four server fields are read before return_code is
                                    // checked, so a reply missing any of them ends in the catch
                                    // and its toast, even when the server reported a failure code.
                                    String appid = Global.appId;
                                    String partnerid = Global.partnerId;
                                    String noncestr = json.getString("nonce_str");
                                    String prepayid = json.getString("prepay_id");
                                    String sign = json.getString("sign");
                                    String timestamp = json.getString("timestamp");

                                    if (json.getString("return_code").equals("SUCCESS")) {
                                        // The app id is registered before any request is sent; if
                                        // the WeChat app is not installed, a toast is shown and no
                                        // request is sent.
                                        IWXAPI msgApi = WXAPIFactory.createWXAPI(PaymentActivity.this, appid);
                                        msgApi.registerApp(appid);
                                        if (!msgApi.isWXAppInstalled()) {
                                            Functions.toast(PaymentActivity.this, "手机没有安装微信");
                                            return;
                                        }

                                        PayReq request = new PayReq();
                                        request.appId = appid;
                                        request.partnerId = partnerid;
                                        request.prepayId = prepayid;
                                        // The fixed package value the WeChat SDK pay request uses
                                        // for in-app payments.
                                        request.packageValue = "Sign=WXPay";
                                        request.nonceStr = noncestr;
                                        request.timeStamp = timestamp;
                                        request.sign = sign;
                                        // The boolean only says whether the request was handed to
                                        // the WeChat app. The payment outcome is not received in
                                        // this class; getOrder in onResume is what notices a
                                        // completed payment.
                                        boolean result = msgApi.sendReq(request);
                                        Log.d("wechatpay", "wechatpay return: " + result);

                                    } else {
                                        Functions.toast(PaymentActivity.this, "操作没成功，请稍后再试");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Log.d("wechatpay", "wechatpay error 1");
                                    Functions.toast(PaymentActivity.this, "支付没成功，请稍后再试");
                                }
                            }
                        });

                    } catch (UnirestException e) {
                        Log.d("wechatpay", e.getMessage());
                    }
                }
            }).start();

        }


    }


    /**
     * Asks the view model to load this passenger's saved cards.
     */
    private void getCards() {
        String url = "https://www.rideapp.example/app/get-cards.php?phoneType=Android&passengerMobile=" + Global.passengerMobile;

        getViewModel().getData2(url);
    }

    /**
     * Rebuilds the list from the "cards" array, keeping only last4 for each card, and attaches a
     * fresh adapter. A missing array makes getAsJsonArray return null and the loop throw, which
     * the catch only logs.
     */
    public void getCardsResult(JsonObject result) {
        if (result != null) {
            try {

                JsonArray array = result.getAsJsonArray("cards");
                cards.clear();
                for (int i = 0; i < array.size(); i++) {
                    JsonObject item = array.get(i).getAsJsonObject();
                    Card card = new Card();
                    card.setLast4(item.get("last4").getAsString());
                    cards.add(card);
                }

                adapter = new CardsAdapter(this, cards);
                listView.setAdapter(adapter);

            } catch (Exception e) {
                Log.d("getcards", "no json");
            }
        } else {
            Log.d("getcards", "no result");
        }
    }

    /**
     * Requests the order record for the current order and passenger.
     */
    private void getOrder() {
        String url = "https://www.rideapp.example/app/get-order.php?orderId=" + Global.orderId + "&passengerMobile=" + Global.passengerMobile;

        getViewModel().getData(url);
    }

    /**
     * Treats any moneyReceived other than exactly "0.00" as paid and closes the screen with a
     * toast. For example, "12.50" closes it, and so would "0", because the comparison is on the
     * string.
     */
    public void getOrderResult(JsonObject result) {
        try {
            if (result != null) {
                if (!result.get("moneyReceived").getAsString().equals("0.00")) {
                    Functions.toast(PaymentActivity.this, getString(R.string.already_paid));
                    finish();
                }
            }
        } catch (Exception e) {
            Log.d("getcards", "no json");
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    /**
     * Runs on first display and again after returning from WebviewActivity or PayActivity. This
     * refreshes the card list for card payments and closes the screen if the order has been paid
     * in the meantime.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Global.paymentMethod.equals("Credit Card")) {
            getCards();
        }

        getOrder();
    }

}
