/*
 * Runs the referral screen. It loads the passenger's referral title, body and code through the
 * view model, fills in a QR image, and lets the user invite a friend by phone number, share a
 * referral link to WeChat, or open the referrals list. getProcess issues the request, and the
 * mgetDataResponse observer passes the reply to getResult. The SMS invite runs on a worker thread
 * and posts its UI updates back through a Handler made in onCreate. Button clicks toggle two
 * panels, QR and SMS, and a horizontal swipe on the background closes the screen.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.ReferCodeBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonObject;
import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ReferCodeActivity extends BaseActivity<ReferCodeBinding, MainMV> {

    private TextView referTitle, referBody, referCode;
    private ImageView referQR;
    private LinearLayout smsView, qrView, mainView;

    private Button sendSMS, clickRewards, shareWechat, shareTimeline, clickQR, clickSMS, closeQR, closeSMS;
    private EditText friendPhone;

    private Functions functions;
    /**
     * Created in onCreate on the main thread, so runnables posted to it from the SMS worker thread
     * run on the UI thread.
     */
    private Handler handler;

    private float x1 = 0, x2 = 0;
    /**
     * Pixel distance that a horizontal drag must exceed to close the screen.
     */
    private int min_distance = 300;
    private boolean swiped = false;

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders returns the same activity-scoped MainMV on every call, so getProcess
        // and the observer share one LiveData.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide title bar
        getSupportActionBar().hide();

        // Elements
        referTitle = (TextView)findViewById(R.id.referTitle);
        referBody = (TextView)findViewById(R.id.referBody);
        referCode = (TextView)findViewById(R.id.referCode);
        referQR = (ImageView)findViewById(R.id.referQR);
        friendPhone = (EditText)findViewById(R.id.friendPhone);

        // API 23 and later resolve the color against the theme, API 21–22 use the older overload,
        // and earlier versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorOrange,getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorOrange));
        }

        // Swipe to close
        mainView = (LinearLayout)findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean b = swipeButton(event);
                if (b) {
                    finish();
                }
                // Always consuming the event keeps the ACTION_UP after an ACTION_DOWN arriving
                // here, so the swipe distance can be measured.
                return true;
            }
        });

        // Functions class
        this.functions = new Functions();

        // Handler that hands the SMS reply back to the main thread
        handler = new Handler();
        smsView = (LinearLayout)findViewById(R.id.smsView);
        qrView = (LinearLayout)findViewById(R.id.qrView);

        // Send SMS
        sendSMS = (Button)findViewById(R.id.sendSMS);
        sendSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loading dialog is shown here on the UI thread; sendSMS hides it again on
                // success or failure.
                functions.showLoading(ReferCodeActivity.this, "");

                // The HTTP call in sendSMS blocks, so it runs off the main thread, where Android
                // refuses network access.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendSMS();
                    }
                }).start();


            }
        });

        // Share to wechat
        shareWechat = (Button)findViewById(R.id.shareWechat);
        shareWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWechat();
            }
        });

        // Share to wechat timeline
        shareTimeline = (Button)findViewById(R.id.shareTimeline);
        shareTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTimeline();
            }
        });

        // Click qrView
        clickQR = (Button)findViewById(R.id.clickQR);
        clickQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the QR panel hides the SMS panel and the title and body text; closeQR
                // brings the text back.
                qrView.setVisibility(View.VISIBLE);
                smsView.setVisibility(View.INVISIBLE);

                // hide title and body
                referTitle.setVisibility(View.INVISIBLE);
                referBody.setVisibility(View.INVISIBLE);
            }
        });

        // Click sms
        clickSMS = (Button)findViewById(R.id.clickSMS);
        clickSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike clickQR, this leaves the title and body as they are.
                qrView.setVisibility(View.INVISIBLE);
                smsView.setVisibility(View.VISIBLE);
            }
        });

        // Close qrView
        closeQR = (Button)findViewById(R.id.closeQR);
        closeQR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qrView.setVisibility(View.INVISIBLE);
                smsView.setVisibility(View.INVISIBLE);

                // show title and body
                referTitle.setVisibility(View.VISIBLE);
                referBody.setVisibility(View.VISIBLE);
            }
        });

        // Close sms
        closeSMS = (Button)findViewById(R.id.closeSMS);
        closeSMS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides both panels but, unlike closeQR, does not restore the title and body.
                qrView.setVisibility(View.INVISIBLE);
                smsView.setVisibility(View.INVISIBLE);
            }
        });

        // Click rewards
        clickRewards = (Button)findViewById(R.id.clickRewards);
        clickRewards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // go to referrals window
                Intent intent = new Intent(getBaseContext(), ReferralsActivity.class);
                startActivity(intent);
            }
        });

        // Go back
        ImageButton button = (ImageButton)findViewById(R.id.btn_back);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBack();
            }
        });

        // The request is issued before the observer is registered; LiveData delivers its latest
        // value once the observer is active, so the reply is still handled.
        getProcess();

        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                getResult(jsonObject);
            }
        });
    }

    /**
     * Returns true only for an ACTION_UP whose X distance from the last ACTION_DOWN exceeds
     * min_distance, in either direction. Example: down at x=40 and up at x=380 gives 340 > 300, so
     * the screen closes; down at 40 and up at 300 gives 260, so it stays. All other actions return
     * false because swiped is reset at the start.
     */
    public boolean swipeButton(MotionEvent event) {

        swiped = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                x1 = event.getX();
                Log.d("swipeButton", "button down x1=" + x1);
                break;

            case MotionEvent.ACTION_UP:

                x2 = event.getX();
                float deltaX = x2 - x1;

                if (Math.abs(deltaX) > min_distance) {

                    // horizontal swipe in either direction
                    Log.d("swipeButton", "enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = true;

                } else {
                    Log.d("swipeButton", "not enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = false;
                }
                // reset values
                x1 = 0;
                x2 = 0;

                break;
        }
        return swiped;
    }

    /**
     * Sends the invite for the typed phone number through a blocking Unirest GET, so it must run
     * on a worker thread. Uri.encode escapes the number for the query, e.g. "+1 555" becomes
     * "%2B1%20555". On a reply, the UI work is posted to handler. On a UnirestException the
     * loading dialog is hidden and the error logged, with no toast, and the phone field is left as
     * typed.
     */
    private void sendSMS() {
        String url = "https://www.rideapp.example/app/invite-friend.php?passengerMobile="+Global.passengerMobile+"&phone="+Uri.encode(friendPhone.getText().toString());

        try {
            HttpResponse<JsonNode> response = Unirest.get(url)
                    .header("accept", "application/json")
                    .asJson();


            JsonNode jsonNode = response.getBody();
            jsonNode.getObject();

            // the reply is handled on the main thread
            handler.post(new Runnable() {
                // Runs on the main thread: hides the loading dialog, shows the sent message and
                // clears the phone field for the next invite.
                @Override
                public void run() {
                    // hide the loading dialog
                    functions.hideLoading();

                    String msg = getString(R.string.sms_sent);
                    functions.toast(ReferCodeActivity.this, msg);
                    friendPhone.setText("");
                }
            });

        } catch (UnirestException ex) {
            functions.hideLoading();
            Log.e("ERROR response", ex.getMessage());
        }
    }

    private void getProcess() {

        // get refer portal info
        String url = "https://www.rideapp.example/app/my-refercode.php?passengerMobile="+ Global.passengerMobile;

        // call view model
        getViewModel().getData(url);
    }

    /**
     * Fills the three text views from referTitle, referBody and referCode, then loads the QR image
     * from a URL built from the passenger mobile. All steps share one try block, so a missing key
     * skips the remaining steps, including the QR load. A null reply is only logged.
     */
    private void getResult(JsonObject result) {

        if (result != null) {

            try {

                // refer title
                referTitle.setText(result.get("referTitle").getAsString());

                // refer body
                referBody.setText(result.get("referBody").getAsString());

                // refer code
                referCode.setText(result.get("referCode").getAsString());

                // load qr code
                String strQR = "https://www.rideapp.example/app/driver-qr.php?passengerMobile="+ Global.passengerMobile;
                // Picasso fetches the image in the background and sets it on referQR when it
                // arrives.
                Picasso.with(this).load(strQR).into(referQR);

            } catch(Exception e) {
                Log.d("getMenuResult", "no json");
            }
        } else {
            Log.d("getMenuResult", "no result");
        }
    }

    /**
     * Shares the referral link to a WeChat chat as a web page card with a title, description and
     * logo thumbnail. The API object is created and registered with Global.appId before use. If
     * WeChat is not installed, a toast says so and nothing is sent.
     */
    private void shareWechat() {

        // share to wechat
        IWXAPI api = WXAPIFactory.createWXAPI(this, Global.appId);
        api.registerApp(Global.appId);

        if (!api.isWXAppInstalled()) {
            functions.toast(this, "手机没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.rideapp.example/app/driver-referring.php?passengerMobile="+Global.passengerMobile;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "U滴快车-领取打车优惠券！";
        msg.description = "领取打车优惠券！U滴快车是海外华人打车APP，让同胞出行更方便，便宜过出租车，讲中文更亲切！";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.new_logo2);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends the card to a single chat, and the user picks the contact inside
        // WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Builds the same message as shareWechat but posts it to the WeChat timeline instead of a
     * chat.
     */
    private void shareTimeline() {

        // share to wechat timeline
        IWXAPI api = WXAPIFactory.createWXAPI(this, Global.appId);
        api.registerApp(Global.appId);

        if (!api.isWXAppInstalled()) {
            functions.toast(this, "手机没有安装微信");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://www.rideapp.example/app/driver-referring.php?passengerMobile="+Global.passengerMobile;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "U滴快车-领取打车优惠券！";
        msg.description = "领取打车优惠券！U滴快车是海外华人打车APP，让同胞出行更方便，便宜过出租车，讲中文更亲切！";

        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.new_logo2);
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneTimeline posts the card to the user's timeline rather than to one contact.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    private void clickBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public int getBindingVariable() {
        // BR._all is the data-binding id that stands for every variable in the layout.
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.refer_code;
    }
}
