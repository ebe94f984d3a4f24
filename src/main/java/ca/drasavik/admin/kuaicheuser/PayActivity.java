/*
 * Shows a payment page for the current order in a WebView and polls the server for that order's
 * payment status while the screen is visible. onCreate builds the payment URL from the Global
 * order fields and the chosen method, loads it, and hands every view-model response to
 * checkResult. onResume starts a timer that calls checkOrder every five seconds; each fetch result
 * comes back through the observer and updates the status text and paid icon. The timer is static,
 * so all instances share it, and onStop, onDestroy and back each cancel it. A long horizontal
 * swipe on the main view closes the screen.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.PayActivityBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;

import com.google.gson.JsonObject;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PayActivity extends BaseActivity<PayActivityBinding, MainMV> {
    /**
     * x1 and x2 carry the down and up horizontal positions across the two touch events of one
     * gesture; min_distance is the pixel threshold for a swipe.
     */
    private float x1=0,x2=0;
    private int min_distance=300;
    private boolean swiped=false;
    private TextView paymentStatus;
    private ImageView paidIcon;
    private static Timer checktimer;
    private LinearLayout mainView;
    private JSONObject result;
    
    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        paymentStatus=(TextView)findViewById(R.id.paymentStatus);
        paidIcon=(ImageView)findViewById(R.id.paidIcon);
        // If Global.paymentMethod matches neither branch below, payurl keeps this empty start and
        // only the query string is appended.
        String payurl="";
        ImageButton back=(ImageButton)findViewById(R.id.btn_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mainView=(LinearLayout)findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every event, so the view keeps getting the ACTION_UP
                // that swipeButton needs after ACTION_DOWN.
                if(swipeButton(motionEvent)){
                    finish();
                }
                return true;
            }
        });

        if(Global.paymentMethod.equals("Wechat")){
            payurl="https://www.rides.example/order/wechat.php";
        }
        if(Global.paymentMethod.equals("Alipay")){
            // A noAlipay value of "1" selects alipay.php; any other value selects the wap pay
            // page.
            if(Global.noAlipay.equals("1")){
                payurl="https://www.rides.example/order/alipay.php";
            }else{
                payurl="https://www.rides.example/order/alipay/wappay/pay.php";
            }

        }
        // Fields are appended as raw query parameters, e.g. orderId 12 and amount 30 give
        // ?orderId=12&amount=30&topup=...
        payurl+="?orderId="+Global.orderId+"&amount="+Global.payTotal+"&topup="+Global.topup+"&passengerMobile="+Global.passengerMobile;
        Log.d("payurl", "payurl method: "+payurl);


        WebView webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webView.loadUrl(payurl);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Alipay deep links are handed to the installed Alipay app
                if (url.contains("alipays:")) {
                    // If no installed app handles the link, startActivity throws; the failure is
                    // only logged and the page stays as it is.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {

                        Log.d("alipay", "shouldOverrideUrlLoading: failed");
                    }
                } else {
                    // Other links load in this same WebView, and returning true tells it the app
                    // has handled the navigation itself.
                    view.loadUrl(url);

                }
                return true;
            }
        });

        // The observer is tied to this activity's lifecycle and receives each result that getData
        // publishes.
        getViewModel().mgetDataResponse.observe(this, result -> {

            checkResult(result);
        });
    }

    /**
     * Returns true only on ACTION_UP with horizontal travel over min_distance; e.g. down at 100
     * and up at 450 gives dx 350, a swipe, while up at 350 gives 250, not a swipe. Other actions
     * return false.
     */
    public boolean swipeButton(MotionEvent event){
        swiped=false;
        int action=event.getAction();
        switch(action){
            case MotionEvent.ACTION_DOWN:
                x1=event.getX();
                Log.d("swipeButton", "button down x1="+x1);
                break;
            case MotionEvent.ACTION_UP:
                x2=event.getX();
                float dx=x2-x1;
                if(Math.abs(dx)>min_distance){
                    Log.d("swipeButton", "enough "+dx+", x1="+x1+", x2="+x2);
                    swiped=true;
                }else{
                    Log.d("swipeButton", "not enough "+dx+", x1="+x1+", x2="+x2);
                    swiped=false;
                }
                x1=0;
                x2=0;
                break;


        }
        return swiped;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshOrder();
    }

    /**
     * Any running timer is cancelled first so repeated resumes never stack pollers; a delay of 0
     * makes the first check run at once, on the Timer's background thread.
     */
    private void refreshOrder() {
        if (checktimer != null) {
            checktimer.cancel();
        }
        checktimer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {

            @Override
            public void run() {
                checkOrder();
            }
        };
        checktimer.scheduleAtFixedRate(doAsynchronousTask, 0, 5000);//execute in every 5000 ms
    }

    private void checkOrder(){



        String url = "https://www.rides.example/order/check-payment.php?orderId=" + Global.orderId+"&passengerMobile="+Global.passengerMobile;

       // The response is not returned here; it arrives later through mgetDataResponse and reaches
       // checkResult.
       getViewModel().getData(url);
    }
    
    /**
     * Needs "message" and "paid" fields; a missing one throws and is logged. The message is shown
     * before paid is read, so text still updates then. Only a paid value of "1" shows the icon.
     */
    public void checkResult(JsonObject result) {
        if (result != null) {
            try{
                String message=result.get("message").getAsString();
                paymentStatus.setText(message);
                String paid=result.get("paid").getAsString();
                if(paid.equals("1")){
                    paidIcon.setVisibility(View.VISIBLE);
                }else{
                    paidIcon.setVisibility(View.GONE);
                }
            }
            catch(Exception e){
                Log.d("payurl", "no json");
            }
        }else{
            Log.d("payurl", "no result");
        }
    }

    /**
     * Setting the field to null makes a second call do nothing and lets refreshOrder start fresh.
     */
    public void clearTimer(){
        if(checktimer!=null){
            checktimer.cancel();
            checktimer=null;
            Log.d("payurl", "clearTimer: ");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("payurl", "clearTimer: stop");
        clearTimer();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.d("payurl", "clearTimer: destroy");
        clearTimer();
    }


    @Override
    public void onBackPressed() {
        Log.d("payurl", "clearTimer: back");
        clearTimer();
        finish();
    }

}
