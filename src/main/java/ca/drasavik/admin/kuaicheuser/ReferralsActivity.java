/*
 * Shows a passenger's referral totals in a header and the referral rows in a list, using two
 * separate requests through the same MainMV. onCreate wires the views and sends the stats request
 * through getData2 and the list request through getData. It then observes mgetDataResponse2 and
 * mgetDataResponse, which feed getStatsResult and getReferralsResult. Touch listeners on the root
 * layout and on the list both pass events to swipeButton, which keeps the gesture's start and end
 * x in shared fields, and either listener closes the screen when a long horizontal drag is
 * reported.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.ReferralsAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Referral;
import ca.drasavik.admin.kuaicheuser.databinding.ListReferralsBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The passenger's referrals: totals in the header and one row per referral in the list. A
 * horizontal swipe on either view closes it.
 */
public class ReferralsActivity extends BaseActivity<ListReferralsBinding, MainMV> {

    /**
     * Reused across responses: getReferralsResult clears and refills it, then hands it to a new
     * adapter.
     */
    private List<Referral> referrals = new ArrayList<>();
    private ReferralsAdapter adapter;
    private ListView listView;
    private Functions functions;
    private ImageButton btn_back;
    private Button clickRefer;
    private LinearLayout mainView;
    private TextView referUsers,referTotal,successReferrals;
    /**
     * Start and end x of the current gesture, in pixels, shared by both touch listeners and reset
     * to 0 after each ACTION_UP.
     */
    private float x1 = 0;
    private float x2 = 0;
    /**
     * Horizontal travel, in pixels, that a drag must exceed to count as a swipe.
     */
    private int min_distance = 300;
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
        return R.layout.list_referrals;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        functions = new Functions();

        referUsers = findViewById(R.id.referUsers);
        referTotal = findViewById(R.id.referTotal);
        successReferrals = findViewById(R.id.successReferrals);

        mainView = (LinearLayout) findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (swipeButton(event)) {
                    finish();
                }

                // Returning true for every event, ACTION_DOWN included, keeps this layout
                // receiving the rest of the gesture, so ACTION_UP reaches swipeButton.
                return true;
            }
        });

        listView = findViewById(R.id.referralsList);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Boolean result = swipeButton(event);
                if (result) {
                    finish();
                }

                // Returning false for anything but a swipe leaves the ListView's own touch
                // handling free to scroll and click.
                return result;
            }
        });

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });

        clickRefer = findViewById(R.id.clickRefer);
        clickRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), ReferCodeActivity.class);
                startActivity(intent);
                // Finishing after starting the refer-code screen means Back from there does not
                // return here.
                finish();
            }
        });

        // The request goes out before the observer is attached; LiveData gives a newly attached
        // observer its latest value, so the reply is received either way.
        getStats();
        getViewModel().mgetDataResponse2.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                getStatsResult(jsonObject);
            }
        });

        // The list uses getData and is read from mgetDataResponse, while the stats use getData2
        // and mgetDataResponse2.
        getReferrals();
        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject jsonObject) {
                getReferralsResult(jsonObject);
            }
        });
    }

    /**
     * Returns true only on the ACTION_UP that ends a drag whose horizontal travel exceeds
     * min_distance, in either direction; every other action, moves included, returns false.
     * Example: down at x=100 and up at x=450 give deltaX 350 > 300, a swipe; up at x=350 gives
     * 250, not one.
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
                // With both ends cleared, an UP that has no recorded DOWN measures from x=0.
                x1 = 0;
                x2 = 0;
                break;
            }
        }

        return swiped;
    }

    /**
     * Builds the query by appending Global.passengerMobile; the reply arrives through
     * mgetDataResponse.
     */
    private void getReferrals() {
        String url = "https://www.rideservice.example/app/my-referrals.php?phoneType=Android&passengerMobile=" + Global.passengerMobile;
        getViewModel().getData(url);
    }

    /**
     * Each element of the "message" array needs phone, status and amount as strings.
     */
    public void getReferralsResult(JsonObject result) {
        if (result != null) {
            try {
                JsonArray jsonArray = result.getAsJsonArray("message");
                referrals.clear();
                // Each response lists its rows anew. A missing field or a non-array "message"
                // jumps to the catch with the adapter left unchanged.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject object = jsonArray.get(i).getAsJsonObject();
                    Referral referral = new Referral();

                    referral.setPhone(object.get("phone").getAsString());
                    referral.setStatus(object.get("status").getAsString());
                    referral.setAmount(object.get("amount").getAsString());
                    referrals.add(referral);
                }

                adapter = new ReferralsAdapter(this, referrals);
                listView.setAdapter(adapter);

            } catch (Exception ex) {
            }
        }
    }

    private void getStats() {
        String url = "https://www.rideservice.example/app/my-refercode.php?passengerMobile=" + Global.passengerMobile;
        getViewModel().getData2(url);
    }

    /**
     * Copies three top-level strings into the header; a failure partway, such as a missing
     * referTotal, leaves referUsers already set and the later fields unchanged.
     */
    private void getStatsResult(JsonObject result) {
        if (result != null) {
            try {
                referUsers.setText(result.get("referUsers").getAsString());
                referTotal.setText(result.get("referTotal").getAsString());
                successReferrals.setText(result.get("successReferrals").getAsString());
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
