/*
 * Shows the coupons for the mobile number in Global.passengerMobile as a list. The screen closes
 * on a back tap, a back press, a long horizontal swipe or a coupon pick. onCreate sets up the
 * views and listeners, sends the coupon request through the view model and observes its response.
 * getResult turns each response into Coupon objects and a new adapter. Both touch listeners share
 * swipeButton's x1 state between a down and an up event. Picking a coupon writes its code and a
 * selection flag into Global before the screen finishes.
 */
package ca.drasavik.admin.kuaicheuser;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.CouponsAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Coupon;
import ca.drasavik.admin.kuaicheuser.databinding.ListCouponsBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class CouponsActivity extends BaseActivity<ListCouponsBinding, MainMV> {
    private Functions functions;
    private ListView listView;
    private ImageButton btn_back;
    private List<Coupon> coupons = new ArrayList<>();
    private TextView usedCoupons, newCoupons, expiredCoupons;
    private CouponsAdapter adapter;
    private LinearLayout mainView;
    /**
     * x1 holds the press position from ACTION_DOWN until the matching ACTION_UP; both are set back
     * to 0 after every up event.
     */
    private float x1 = 0, x2 = 0;
    /**
     * A swipe must move more than 300 along x, in either direction, in the units MotionEvent.getX
     * reports.
     */
    private int min_distance = 300;
    private boolean swiped = false;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_coupons;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // From M on, the theme-aware getColor is used; on Lollipop the older overload is used;
        // below Lollipop no status bar color is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorLight, getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorLight));
        }
        // The light status bar flag asks for dark status bar icons so they stay visible on the
        // light color.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        functions = new Functions();
        usedCoupons = findViewById(R.id.usedCoupons);
        newCoupons = findViewById(R.id.newCoupons);
        expiredCoupons = findViewById(R.id.expiredCoupons);
        mainView = findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeButton(event)) {
                    finish();
                }
                // Returning true for every event keeps this layout receiving the whole gesture, so
                // the up event that ends a swipe reaches swipeButton after its down event.
                return true;
            }
        });
        listView = findViewById(R.id.couponsList);
        listView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                Boolean result = swipeButton(event);
                if (result) {
                    finish();
                }

                // Only a finished swipe returns true, so taps and scrolling still reach the
                // ListView and item clicks keep working.
                return result;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                functions.showLoading(CouponsActivity.this, "");
                // position indexes the same coupons list the adapter was built on in getResult, so
                // it picks the tapped entry.
                Global.couponCode = coupons.get(position).getCouponCode();
                Global.select_coupon = "1";
                clickBack();
            }
        });
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickBack();
            }
        });
        getCoupons();
        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            public void onChanged(JsonObject result) {
                getResult(result);
            }
        });
    }

    public boolean swipeButton(MotionEvent event) {
        // Reset on every call, so down, move and any other action return false and only an up
        // event can return true.
        swiped = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                x1 = event.getX();
                Log.d("swipeButton", "button down x1=" + x1);
                break;
            }
            case MotionEvent.ACTION_UP: {
                x2 = event.getX();
                // Example: down at x=100 and up at x=450 gives 350, which is above 300, so the
                // gesture is a swipe; up at x=350 gives 250, which is not. A leftward swipe gives
                // a negative value, hence Math.abs.
                float dis = (x2 - x1);

                if (Math.abs(dis) > min_distance) {
                    Log.d("swipeButton", "enough " + dis + ", x1=" + x1 + ", x2=" + x2);
                    swiped = true;
                } else {
                    Log.d("swipeButton", "not enough " + dis + ", x1=" + x1 + ", x2=" + x2);
                    swiped = false;
                }
                x1 = 0;
                x2 = 0;
                break;
            }
        }
        return swiped;
    }

    private void getCoupons() {
        String webURL = "https://www.rideapp.example/app/coupons.php"
                + "?phoneType=Android"
                + "&passengerMobile=" + Global.passengerMobile;
        getViewModel().getData(webURL);
    }

    /**
     * A null result leaves the list as it is. Each delivered result lists its entries anew.
     */
    private void getResult(JsonObject result) {
        if (result != null) {
            try {
                JsonArray couponJsonArray = result.getAsJsonArray("coupons");
                // Cleared before parsing so every response replaces the list rather than adding to
                // it.
                coupons.clear();
                for (int i = 0; i < couponJsonArray.size(); i++) {
                    JsonObject couponObject = couponJsonArray.get(i).getAsJsonObject();
                    Coupon coupon = new Coupon();
                    coupon.setDiscount(couponObject.get("discount").getAsString());
                    coupon.setExpDate(couponObject.get("expDate").getAsString());
                    coupon.setCouponCode(couponObject.get("couponCode").getAsString());
                    coupon.setValid(couponObject.get("valid").getAsString());
                    // The three counters are read from every entry, so the values of the last
                    // entry are the ones shown; an empty array leaves them unchanged and shows an
                    // empty list.
                    usedCoupons.setText(couponObject.get("usedCoupons").getAsString());
                    newCoupons.setText(couponObject.get("newCoupons").getAsString());
                    expiredCoupons.setText(couponObject.get("expiredCoupons").getAsString());
                    coupons.add(coupon);
                }
                // A new adapter is made for every response, wrapping the same coupons list.
                adapter = new CouponsAdapter(this, coupons);
                listView.setAdapter(adapter);

            } catch (Exception e) {

            }
        }
    }

    private void clickBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called after the default back handling.
        finish();
    }
}
