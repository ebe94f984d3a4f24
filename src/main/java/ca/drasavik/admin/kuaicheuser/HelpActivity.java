/*
 * Help screen: after BaseActivity binds the help layout, it hides the action bar, wires a back
 * button and a swipe-to-close touch listener, asks the shared MainMV for the help data and fills
 * four views when that LiveData delivers a JsonObject. The swipe is detected by remembering the x
 * of the last ACTION_DOWN and comparing it with the x of the next ACTION_UP.
 */
package ca.drasavik.admin.kuaicheuser;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.HelpBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;

import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

/**
 * Shows the help contacts (phone, e-mail, WeChat name and QR code) that help.php reports. Back or
 * a horizontal swipe closes it.
 */
public class HelpActivity extends BaseActivity<HelpBinding, MainMV> {

    private LinearLayout mainView;
    /**
     * x of the last ACTION_DOWN and of the matching ACTION_UP; both return to 0 after each
     * ACTION_UP.
     */
    private float x1 = 0, x2 = 0;
    /**
     * Horizontal distance in pixels, in either direction, a finger must travel for the swipe to
     * count.
     */
    private int min_distance = 300;
    private boolean swiped = false;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.help;
    }

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders returns the same MainMV for this activity on each call, so the
        // request and the observer below share one LiveData.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        mainView = (LinearLayout) findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeButton(event)) {
                    finish();
                }
                // Returning true consumes ACTION_DOWN; without it the view would not receive the
                // ACTION_UP that completes the swipe.
                return true;
            }
        });

        ImageButton btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The request starts before the observer is added; LiveData still hands the latest value
        // to an observer that registers later.
        getViewModel().getHelp();
        getViewModel().getmHelpResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                getHelpResult(result);
            }
        });
    }

    private void getHelpResult(JsonObject result) {
        // A missing key makes get return null and getAsString throw, which lands in the catch;
        // views filled before the failing key keep their new text.
        try {
            ((TextView) findViewById(R.id.phone)).setText(result.get("phone").getAsString());
            ((TextView) findViewById(R.id.email)).setText(result.get("email").getAsString());
            ((TextView) findViewById(R.id.wechatName)).setText(result.get("wechatName").getAsString());
            Picasso.with(this).load(result.get("wechatQR").getAsString()).into((ImageView) findViewById(R.id.wechatQR));
        } catch (Exception e) {
            Log.d("getHelpResult", "no json");
        }
    }

    /**
     * True only on an ACTION_UP more than min_distance px from the last ACTION_DOWN.
     */
    public boolean swipeButton(MotionEvent event) {
        swiped = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                float deltaX = x2 - x1;
                // E.g. DOWN at x=500 and UP at x=150 give deltaX -350, whose absolute value
                // exceeds 300, so the screen closes; UP at x=300 gives -200 and the screen stays.
                swiped = Math.abs(deltaX) > min_distance;
                Log.d("swipeButton", (swiped ? "enough " : "not enough ") + deltaX);
                x1 = 0;
                x2 = 0;
                break;
        }
        return swiped;
    }
}
