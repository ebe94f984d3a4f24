/*
 * Wallet hub that shows the passenger's balance and opens the coupons, ride cash, points, top-up
 * and balance screens. The balance is requested through MainMV each time the screen resumes and is
 * drawn by getDataResult from the balance field of the reply. If Global.select_coupon is "1" on
 * resume, the screen closes instead of refreshing. A horizontal swipe, the back button or the
 * system back key close it.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.WalletActivityBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonObject;

public class WalletActivity extends BaseActivity<WalletActivityBinding, MainMV> {

    private LinearLayout clickCoupons;
    private LinearLayout clickRideCash;
    private LinearLayout clickPoints;
    private TextView balance;
    private Button clickTopup;
    private Button clickBalance;

    private Functions functions;

    private LinearLayout mainView;
    private float x1 = 0,x2 = 0;
    private int min_distance = 300;
    private boolean swiped = false;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wallet_activity;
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

        // Filled only by getDataResult; onCreate sends no request, because onResume always runs
        // afterwards and does that.
        balance = findViewById(R.id.balance);

        mainView= findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                if(swipeButton(event)){
                    finish();
                }
                // Consuming every event is what lets the touch-up reach swipeButton, which closes
                // the wallet on a swipe.
                return true;
            }
        });

        clickCoupons = findViewById(R.id.clickCoupons);
        // The wallet stays on the back stack under each screen it opens, and onResume refreshes
        // the balance when the user comes back, for example after a top-up.
        clickCoupons.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), CouponsActivity.class);
                startActivity(intent);}
        });

        clickRideCash = findViewById(R.id.clickRideCash);
        clickRideCash.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), RidecashActivity.class);
                startActivity(intent);
            }
        });

        clickPoints = findViewById(R.id.clickPoints);
        clickPoints.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), PointsActivity.class);
                startActivity(intent);
            }
        });

        clickTopup = findViewById(R.id.clickTopup);
        clickTopup.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), TopUpActivity.class);
                startActivity(intent);
            }
        });

        clickBalance = findViewById(R.id.clickBalance);
        clickBalance.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), BalanceActivity.class);
                startActivity(intent);
            }
        });

        ImageButton imageButton = findViewById(R.id.btn_back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through onBackPressed so the button and the system back key both end up
                // calling finish.
                onBackPressed();
            }
        });

        // Each reply from MainMV replaces the balance text; this is the only observer in this
        // class.
        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject s){
                getDataResult(s);}
        });
    }

    /**
     * A touch counts as a swipe only when it is released more than 300 pixels left or right of
     * where it went down; for example, from x=500 to x=150 gives -350 and counts. Only ACTION_UP
     * can return true.
     */
    public boolean swipeButton(MotionEvent event){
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
                x1 = 0;
                x2 = 0;
                break;
            default:
                break;
        }
        return swiped;
    }

    /**
     * Asks the server for the current balance of Global.passengerMobile.
     */
    private void getData() {
        String url = "https://www.rideapp.example/app/balance.php?passengerMobile=" + Global.passengerMobile;
        getViewModel().getData(url);
    }

    private void getDataResult(JsonObject jsonObject){
        // The server string is shown after a dollar sign as sent, for example "12.50" becomes
        // "$12.50", with no number formatting here.
        balance.setText("$" + jsonObject.get("balance").getAsString());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, including the first one, so a "1" left in Global.select_coupon
        // closes the wallet as soon as it appears.
        if ("1".equals(Global.select_coupon)) {
            finish();
        }else{
            getData();
        }
    }

    /**
     * Calls finish without super, which closes the wallet just as the default back handling would.
     */
    @Override
    public void onBackPressed()
    {
        finish();
    }
}
