/*
 * Shows the passenger's ride cash entries in a list, with a balance and a note line above it,
 * loaded by one request through MainMV. onCreate styles the status bar, wires the views and touch
 * listeners, sends the request through getData and observes mgetDataResponse, which feeds
 * getRidecashResult. Both the root layout and the list pass touches to swipeButton. It keeps the
 * gesture's start and end x in shared fields and reports a horizontal drag over 300 pixels, on
 * which the screen closes.
 */
package ca.drasavik.admin.kuaicheuser;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.RidecashAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Ridecash;
import ca.drasavik.admin.kuaicheuser.databinding.RidecashActivityBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RidecashActivity extends BaseActivity<RidecashActivityBinding, MainMV> {

    private List<Ridecash> ridecashes = new ArrayList<>();
    private RidecashAdapter adapter;
    private ListView listView;
    private TextView balance, notes;
    private LinearLayout mainView;
    /**
     * Gesture start and end x, in pixels, shared by both touch listeners and reset after each
     * ACTION_UP.
     */
    private float x1 = 0;
    private float x2 = 0;
    private int min_distance = 300;
    private Functions functions;
    private boolean swiped = false;

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ridecash_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        // API 23 and up use the theme-aware getColor and API 21–22 the older overload; below 21
        // the status bar colour is not set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorLight, getTheme()));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.colorLight));
            }
        }
        // Darkens the status bar icons on API 23 and up, so they stay visible on the light bar
        // colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        functions = new Functions();
        listView = findViewById(R.id.listView);
        balance = findViewById(R.id.balance);
        notes = findViewById(R.id.notes);

        mainView = (LinearLayout) findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (swipeButton(event)) {
                    finish();
                }

                // Returning true for every event keeps this layout receiving the gesture through
                // to ACTION_UP.
                return true;
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Boolean result = swipeButton(event);
                if (result) {
                    finish();
                }

                // Returning false except on a swipe lets the ListView scroll and handle clicks
                // itself.
                return result;
            }
        });

        ImageButton btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });

        getRidecashes();
        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                getRidecashResult(jsonObject);
            }
        });
    }

    /**
     * Example: down at x=600 and up at x=250 give deltaX -350; its absolute value exceeds 300, so
     * a right-to-left drag also returns true. Any action other than ACTION_UP returns false.
     */
    public boolean swipeButton(MotionEvent event) {

        swiped = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                x1 = event.getX();
                Log.d("swipeButton","button down x1=" + x1);
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = event.getX();
                float deltaX = x2 - x1;
                if (Math.abs(deltaX) > min_distance)
                {
                    // Left to Right swipe action
                    if (x2 > x1)
                    {
                        Log.d("swipeButton","enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    }
                    // Right to left swipe action
                    else
                    {
                        Log.d("swipeButton","enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    }
                    swiped = true;
                }
                else
                {
                    // consider as something else - a screen tap for example
                    Log.d("swipeButton","not enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = false;
                }
                x1 = 0;
                x2 = 0;
                break;
            }
        }

        return swiped;
    }

    /**
     * The reply is delivered to the mgetDataResponse observer set up in onCreate.
     */
    private void getRidecashes() {
        String url = "https://www.rideservice.example/app/ride-cash.php?phoneType=Android&passengerMobile=" + Global.passengerMobile;
        getViewModel().getData(url);
    }

    /**
     * Each element of "message" must carry dateText, cashType, amount, ridecash and notes as
     * strings.
     */
    public void getRidecashResult(JsonObject ridecashResult) {
        if (ridecashResult != null) {
            try {
                JsonArray arr = ridecashResult.getAsJsonArray("message");
                ridecashes.clear();

                for (int i = 0; i < arr.size(); i++) {
                    JsonObject object = arr.get(i).getAsJsonObject();
                    Ridecash ridecash = new Ridecash();

                    ridecash.setDateText(object.get("dateText").getAsString());
                    ridecash.setCashType(object.get("cashType").getAsString());
                    ridecash.setAmount(object.get("amount").getAsString());
                    Log.d("getRidecash","getRidecash: " + object.get("dateText").getAsString());
                    // Balance and notes are rewritten on every row, so the last row's values stay
                    // on screen; for example, ridecash 5.00 then 7.50 leaves "$7.50". With an
                    // empty array both keep their earlier text and the list is set empty.
                    balance.setText("$" + object.get("ridecash").getAsString());
                    notes.setText(object.get("notes").getAsString());
                    // The list holds this response's rows alone. If any field fails to parse, the
                    // catch skips setting the adapter for this response.
                    ridecashes.add(ridecash);
                }

                // A fresh adapter over the refilled list replaces the previous one on each
                // response.
                adapter = new RidecashAdapter(this, ridecashes);
                listView.setAdapter(adapter);

            } catch (Exception ex) {
            }
        }
    }

    private void clickBack() {

        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
