/*
 * Shows the passenger's balance history as a list and closes on the back button, the system back
 * key or a long horizontal swipe. onCreate wires the touch listeners, requests the list through
 * the view model and observes its response LiveData. Each response is parsed by getBalancesResult
 * into Balance beans that are put in a new adapter. Both the page layout and the list feed their
 * touch events into swipeButton, which keeps the press position in fields between calls, so a
 * swipe is judged across a down event and a later up event.
 */
package ca.drasavik.admin.kuaicheuser;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.BalanceAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Balance;
import ca.drasavik.admin.kuaicheuser.databinding.BalanceActivityBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity<BalanceActivityBinding, MainMV> {

    /**
     * Reused across responses: cleared and refilled each time a result arrives, then handed to a
     * new adapter.
     */
    private List<Balance> balances = new ArrayList<Balance>();
    private BalanceAdapter adapter;
    private ListView listView;
    private Functions functions;
    /**
     * x1 holds the press position from ACTION_DOWN until the matching ACTION_UP reads it; both are
     * reset to 0 afterwards.
     */
    private float x1 = 0;
    private float x2 = 0;
    /**
     * Horizontal travel in pixels that a press must exceed, as an absolute value, to count as a
     * swipe.
     */
    private int min_distance = 300;
    private boolean swiped = false;
    private LinearLayout mainView;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.balance_activity;
    }

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders scopes the model to this activity, so each call returns the same
        // instance and the observer below sees the response to the request that getBalances makes.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide(); // Hide action bar

        functions = new Functions();
        listView = findViewById(R.id.listView);

        ImageButton btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });

        //--------------------------------------------- Swipe to return to main page
        mainView = (LinearLayout) findViewById(R.id.mainView);
        // Returning true consumes the down event, which this listener needs in order to receive
        // the matching up event that swipeButton measures.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeButton(event)) {
                    finish();
                }
                return true;
            }
        });

        listView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Boolean finished = swipeButton(event);
                if (finished) {
                    finish();
                }
                // Returns false for every event that is not a completed swipe, so the list still
                // scrolls and handles its own touches.
                return finished;
            }
        });
        //--------------------------------------------- Swipe to return to main page End

        getBalances();

        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                getBalancesResult(result);
            }
        });
    }

    /**
     * Returns true only on ACTION_UP after enough sideways travel; down, move and other events
     * return false. Example: down at x=100 and up at x=450 gives 350, above 300, so true; up at
     * x=350 gives 250, so false. Either direction counts.
     */
    public boolean swipeButton(MotionEvent event) {

        swiped = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                x1 = event.getX();
                Log.d("swipeButton", "button down x1=" + x1);
                break;
            }

            case MotionEvent.ACTION_UP: {
                x2 = event.getX();
                float swipeWidth = x2 - x1;
                if (Math.abs(swipeWidth) > min_distance) {
                    Log.d("swipeButton", "enough " + swipeWidth + ", x1=" + x1 + ", x2=" + x2);
                    swiped = true;
                } else {
                    Log.d("swipeButton", "not enough " + swipeWidth + ", x1=" + x1 + ", x2=" + x2);
                    swiped = false;
                }
                x1 = 0;
                x2 = 0;
                break;
            }
        }
        return swiped;
    }

    // Get Data
    private void getBalances() {
        String url = "https://www.rideapp.example/app/balance-list.php?phoneType=Android&passengerMobile=" + Global.passengerMobile;
        getViewModel().getData(url);
    }

    // Get data result
    public void getBalancesResult(JsonObject result) {
        // A null response is ignored and the list is left as it is.
        if (result != null) {
            try {
                // Expects an array under "message" whose items each carry balanceDate, balanceType
                // and balance as strings. A missing key or wrong type throws; the catch ignores it
                // and the adapter is not replaced, while balances may already be cleared or partly
                // filled.
                JsonArray jsonArray = result.getAsJsonArray("message");
                balances.clear();
                for (int i = 0; i < jsonArray.size(); i++) {
                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                    Balance balance = new Balance();
                    balance.setBalanceDate(jsonObject.get("balanceDate").getAsString());
                    balance.setBalanceType(jsonObject.get("balanceType").getAsString());
                    balance.setBalance(jsonObject.get("balance").getAsString());
                    balances.add(balance);
                }
                adapter = new BalanceAdapter(this, balances);
                listView.setAdapter(adapter);
            } catch (Exception e) {
            }
        }
    }

    // Close page
    private void clickBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
