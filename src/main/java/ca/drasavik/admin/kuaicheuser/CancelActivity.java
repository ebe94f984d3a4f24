/*
 * Lets the passenger pick one of seven cancel reasons and then cancel the current order, or leave
 * the page without cancelling. Each reason button stores a reason text and code, highlights itself
 * after unselectAll clears the others, and reveals the cancel button. cancelBooking sends those
 * values with Global.orderId through the view model, and the observed response goes to
 * cancelOrderResult. On success the server message is shown in a dialog whose OK closes the page
 * after a delay; back, don't-cancel and a long horizontal swipe close it at once.
 */
package ca.drasavik.admin.kuaicheuser;

import android.os.Bundle;
import android.os.Handler;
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
import ca.drasavik.admin.kuaicheuser.databinding.CancelBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.AlertDialog;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonObject;

public class CancelActivity extends BaseActivity<CancelBinding, MainMV> {

    /**
     * clickCancel submits the cancellation, clickCancel1 to clickCancel7 are the reason options
     * and clickDontCancel leaves the page.
     */
    private Button clickCancel, clickCancel1, clickCancel2, clickCancel3, clickCancel4, clickCancel5, clickCancel6, clickCancel7, clickDontCancel;
    private ImageButton btn_back;
    private TextView cancelText;
    /**
     * Both stay null until a reason option is tapped; cancelBooking appends them to the request as
     * they are.
     */
    private String cancelReason;
    private String reasonNum;
    private Functions functions;
    /**
     * Press position between ACTION_DOWN and ACTION_UP, read by swipeButton and reset to 0 after
     * each up event.
     */
    private float x1 = 0,x2 = 0;
    private int min_distance = 300;
    private boolean swiped = false;
    private LinearLayout mainView;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cancel;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide(); //Hide action bar

        functions = new Functions();

        //--------------------------------------------- Swipe to return to main page
        mainView = (LinearLayout) findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeButton(event)) {
                    finish();
                }
                // Always consuming the event keeps the down event owned by this view, so the up
                // event that swipeButton measures also arrives here.
                return true;
            }
        });
        //--------------------------------------------- Swipe to return to main page End

        cancelText = findViewById(R.id.cancelText);

        //按钮-取消
        clickCancel = findViewById(R.id.clickCancel);
        clickCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelBooking();
            }
        });
        // 按钮-暂不取消
        clickDontCancel = findViewById(R.id.clickDontCancel);
        clickDontCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dontCancelBooking();
            }
        });

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //Cancel reason option-司机太远
        clickCancel1 = findViewById(R.id.clickCancel1);
        clickCancel1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Text and code travel together in the request, and each option sets its own pair;
                // the codes are not in option order (option 6 sends 18, option 7 sends 17).
                cancelReason = "司机太远";
                reasonNum = "11";
                // The cancel button becomes visible on selection, so tapping a reason is what
                // offers submitting.
                clickCancel.setVisibility(View.VISIBLE);   //Show cancel button
                // Clears the earlier choice before highlighting this one, so only one option looks
                // selected; the stored reason and code are simply overwritten.
                unselectAll();
                clickCancel1.setBackgroundResource(R.layout.cancel_on);
                // Padding is set after the background, because changing the background can replace
                // the view's padding; selected items use top and bottom padding 2.
                clickCancel1.setPadding(10,2,5,2);
            }
        });

        //Cancel reason option-司机没联系我（超过5分钟）
        clickCancel2 = findViewById(R.id.clickCancel2);
        clickCancel2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelReason = "司机没联系我（超过5分钟）";
                reasonNum = "12";
                clickCancel.setVisibility(View.VISIBLE);   //Show cancel button
                unselectAll();
                clickCancel2.setBackgroundResource(R.layout.cancel_on);
                clickCancel2.setPadding(10,2,5,2);
            }
        });
        //Cancel reason option-司机接不了，说要取消
        clickCancel3 = findViewById(R.id.clickCancel3);
        clickCancel3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelReason = "司机接不了，说要取消";
                reasonNum = "13";
                clickCancel.setVisibility(View.VISIBLE);   //Show cancel button
                unselectAll();
                clickCancel3.setBackgroundResource(R.layout.cancel_on);
                clickCancel3.setPadding(10,2,5,2);
            }
        });
        //Cancel reason option-地址有误，重新下单
        clickCancel4 = findViewById(R.id.clickCancel4);
        clickCancel4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelReason = "地址有误，重新下单";
                reasonNum = "14";
                clickCancel.setVisibility(View.VISIBLE);   //Show cancel button
                unselectAll();
                clickCancel4.setBackgroundResource(R.layout.cancel_on);
                clickCancel4.setPadding(10,2,5,2);
            }
        });
        //Cancel reason option-我不需要车了
        clickCancel5 = findViewById(R.id.clickCancel5);
        clickCancel5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelReason = "我不需要车了";
                reasonNum = "15";
                clickCancel.setVisibility(View.VISIBLE);   //Show cancel button
                unselectAll();
                clickCancel5.setBackgroundResource(R.layout.cancel_on);
                clickCancel5.setPadding(10,2,5,2);
            }
        });
        //Cancel reason option-司机叫我取消
        clickCancel6 = findViewById(R.id.clickCancel6);
        clickCancel6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelReason = "司机叫我取消";
                reasonNum = "18";
                clickCancel.setVisibility(View.VISIBLE);   //Show cancel button
                unselectAll();
                clickCancel6.setBackgroundResource(R.layout.cancel_on);
                clickCancel6.setPadding(10,2,5,2);
            }
        });
        //Cancel reason option-车装不下
        clickCancel7 = findViewById(R.id.clickCancel7);
        clickCancel7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                cancelReason = "车装不下";
                reasonNum = "17";
                clickCancel.setVisibility(View.VISIBLE);   //Show cancel button
                unselectAll();
                clickCancel7.setBackgroundResource(R.layout.cancel_on);
                clickCancel7.setPadding(10,2,5,2);
            }
        });
        // Starting state: every option shows the off background with top and bottom padding 2,
        // while unselectAll uses 5 instead.
        clickCancel1.setBackgroundResource(R.layout.cancel_off);
        clickCancel1.setPadding(10,2,5,2);
        clickCancel2.setBackgroundResource(R.layout.cancel_off);
        clickCancel2.setPadding(10,2,5,2);
        clickCancel3.setBackgroundResource(R.layout.cancel_off);
        clickCancel3.setPadding(10,2,5,2);
        clickCancel4.setBackgroundResource(R.layout.cancel_off);
        clickCancel4.setPadding(10,2,5,2);
        clickCancel5.setBackgroundResource(R.layout.cancel_off);
        clickCancel5.setPadding(10,2,5,2);
        clickCancel6.setBackgroundResource(R.layout.cancel_off);
        clickCancel6.setPadding(10,2,5,2);
        clickCancel7.setBackgroundResource(R.layout.cancel_off);
        clickCancel7.setPadding(10,2,5,2);

        // Only cancelBooking issues a request on this page, so each response delivered here is
        // treated as the cancel result.
        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject json) {
                cancelOrderResult(json);
            }
        });
    }

    /**
     * Same rule as in BalanceActivity: true only on an ACTION_UP more than 300 pixels left or
     * right of the last ACTION_DOWN. Example: down at 600 and up at 250 gives -350, whose absolute
     * value passes.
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

    /**
     * Resets all seven options to the off background with padding 10,5,5,5; the caller then
     * re-highlights the chosen one.
     */
    private void unselectAll() {
        //Reset the colour
        clickCancel1.setBackgroundResource(R.layout.cancel_off);
        clickCancel1.setPadding(10,5,5,5);
        clickCancel2.setBackgroundResource(R.layout.cancel_off);
        clickCancel2.setPadding(10,5,5,5);
        clickCancel3.setBackgroundResource(R.layout.cancel_off);
        clickCancel3.setPadding(10,5,5,5);
        clickCancel4.setBackgroundResource(R.layout.cancel_off);
        clickCancel4.setPadding(10,5,5,5);
        clickCancel5.setBackgroundResource(R.layout.cancel_off);
        clickCancel5.setPadding(10,5,5,5);
        clickCancel6.setBackgroundResource(R.layout.cancel_off);
        clickCancel6.setPadding(10,5,5,5);
        clickCancel7.setBackgroundResource(R.layout.cancel_off);
        clickCancel7.setPadding(10,5,5,5);
    }

    //按钮-暂不取消
    public void dontCancelBooking() {
        onBackPressed();
    }

    //按钮-取消
    public void cancelBooking() {
        // The loading indicator is hidden again in cancelOrderResult when the response arrives.
        Functions.showLoading(this,"");
        // The status is fixed to Canceled with a passenger-cancelled status text; the reason and
        // code come from the last option tapped.
        String url = "https://www.rideapp.example/app/change-status.php?orderId=" + Global.orderId
                + "&orderStatus=Canceled&orderStatusText=乘客取消了&cancelReason=" + cancelReason
                + "&reasonNum=" + reasonNum;
        Log.d("cancelBooking", "cancelBooking: " + url);
        getViewModel().getData(url);
    }

    //取消訂單FOR-乘客取消
    private void cancelOrderResult(JsonObject json) {
        // Hidden first, so a null response also clears the indicator even though nothing else
        // happens then.
        Functions.hideLoading();
        if (json != null) {
            try {
                // Success means the "error" field is the string "0"; any other value shows the
                // failure toast. A missing error or message field throws into the catch, which
                // shows the same toast.
                if (json.get("error").getAsString().equals("0")) {
                    new AlertDialog(this).builder()
                            .setMsg(json.get("message").getAsString())
                            .setPositiveButton("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Closing waits for OK, so the passenger reads the server
                                    // message before the page ends.
                                    doCancel();
                                }
                            }).show();
                } else {
                    Functions.toast(getBaseContext(), getString(R.string.cancel_failed));
                }
            } catch (Exception e) {
                Functions.toast(getBaseContext(), getString(R.string.cancel_failed));
            }
        }
    }

    /**
     * Shows the loading indicator again, then after 2000 ms on the current thread's looper
     * finishes the activity and hides the indicator.
     */
    private void doCancel() {
        Handler handler = new Handler();
        Functions.showLoading(this,"");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                Functions.hideLoading();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Also reached from the back arrow and the don't-cancel button, so all three leave the
        // page the same way.
        super.onBackPressed();
        finish();
    }
}
