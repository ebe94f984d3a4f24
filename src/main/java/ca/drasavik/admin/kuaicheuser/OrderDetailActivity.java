/*
 * Shows one order, chosen by Global.viewOrderId, and keeps it current while the screen is in the
 * foreground. onResume starts a Timer that calls getOrder at once and then every 5 seconds. Each
 * request goes through MainMV, and the observer registered in onCreate hands the reply to
 * getResult, which fills the text views and decides which panels and buttons show from the order
 * status and whether a driver is assigned. The passenger can call the driver, open chat or the
 * cancel screen, and for a Complete or Canceled order pick one to five stars and send a comment on
 * a background thread. onStop and onDestroy stop the timer, and leaving with the back button or
 * the back arrow clears Global.viewOrderId.
 */
package ca.drasavik.admin.kuaicheuser;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.OrderDetailBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonObject;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;
import com.squareup.picasso.Picasso;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity<OrderDetailBinding, MainMV> {
    private Functions functions;
    private LinearLayout mainView, orderView, driverView, contactButtons, ratingView;
    private ImageButton btn_back;
    private Button cancelOrder, clickCall, clickChat, submitComment;
    /**
     * Holds the driver's number from the latest getResult; clickCall dials it.
     */
    private String mobile;
    private ImageView star1, star2, star3, star4, star5, coverImageUrl;
    private TextView nickName, shortDesc, carPlate, orderNumber, createDatetime, totalMoney, fromAddress, toAddress, ratingComment, orderStatus, bookDatetime;
    private ScrollView scrollView;
    /**
     * This is the polling Timer; it is null whenever no polling runs, and clearTimer is the only
     * place that cancels it.
     */
    private Timer checktimer;
    /**
     * Stays null until a star is tapped; submitComment treats null and 0 alike as no rating.
     */
    private Integer rating;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_detail;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // Keeps the soft keyboard hidden when the screen opens, even if a text field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        functions = new Functions();

        nickName      = (TextView)findViewById(R.id.nickName);
        shortDesc     = (TextView)findViewById(R.id.shortDesc);
        orderNumber   = (TextView)findViewById(R.id.orderNumber);
        createDatetime= (TextView)findViewById(R.id.createDatetime);
        totalMoney    = (TextView)findViewById(R.id.totalMoney);
        fromAddress   = (TextView)findViewById(R.id.fromAddress);
        toAddress     = (TextView)findViewById(R.id.toAddress);
        orderStatus   = (TextView)findViewById(R.id.orderStatus);
        bookDatetime  = (TextView)findViewById(R.id.bookDatetime);
        carPlate      = (TextView)findViewById(R.id.carPlate);
        coverImageUrl = (ImageView)findViewById(R.id.coverImageUrl);

        clickCall = (Button)findViewById(R.id.clickCall);
        clickChat = (Button)findViewById(R.id.clickChat);
        cancelOrder = (Button)findViewById(R.id.cancelOrder);
        ratingView = (LinearLayout)findViewById(R.id.ratingView);
        contactButtons = (LinearLayout)findViewById(R.id.contactButtons);
        driverView = (LinearLayout)findViewById(R.id.driverView);
        orderView = (LinearLayout)findViewById(R.id.orderView);
        ratingComment = (TextView)findViewById(R.id.ratingComment);
        submitComment = (Button)findViewById(R.id.submitComment);

        mainView = (LinearLayout)findViewById(R.id.mainView);
        // Returning true keeps this view receiving the whole gesture, so swipeButton sees the
        // ACTION_UP that follows ACTION_DOWN.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean swiped = swipeButton(event);
                if(swiped) finish();
                return true;
            }
        });

        scrollView = (ScrollView)findViewById(R.id.scollView);
        // Returning false lets the ScrollView still scroll; the swipe check only watches the
        // events.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean swiped = swipeButton(event);
                if(swiped) finish();
                return false;
            }
        });



        clickChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen, like the cancel screen below, is started without extras.
                Intent intent = new Intent(getBaseContext(), ChatsActivity.class);
                startActivity(intent);
            }
        });
        clickCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCall();
            }
        });
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), CancelActivity.class);
                startActivity(intent);
            }
        });
        submitComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitComment();
            }
        });


        //Button click events
        btn_back = (ImageButton)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });

        star1 = (ImageView)findViewById(R.id.star1);
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStar1();
            }
        });

        star2 = (ImageView)findViewById(R.id.star2);
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStar2();
            }
        });

        star3 = (ImageView)findViewById(R.id.star3);
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStar3();
            }
        });

        star4 = (ImageView)findViewById(R.id.star4);
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStar4();
            }
        });

        star5 = (ImageView)findViewById(R.id.star5);
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStar5();
            }
        });


        // Every poll reply, from the first immediate one onward, reaches getResult through this
        // observer.
        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject response) {
                getResult(response);
            }
        });

    }


    private float x1 = 0, x2 = 0;
    private int min_distance = 300;
    private boolean swiped = false;
    /**
     * Uses the same swipe test as the order list: true only on an ACTION_UP whose x is more than
     * min_distance from the last ACTION_DOWN. For example, down at 50 and up at 400 gives 350,
     * which is a swipe.
     */
    public boolean swipeButton(MotionEvent event){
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
                    // left or right
                    Log.d("swipeButton", "enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = true;
                }
                else{
                    Log.d("swipeButton", "not enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = false;
                }
                x1 = 0;
                x2 = 0;
                break;
        }
        return swiped;
    }


    //Refresh the order every 5 seconds
    private void refreshOrders(){
        Log.d("refreshOrders", "timer start");
        // A cancelled Timer cannot schedule again, and two live timers would poll twice, so any
        // old timer is cleared before a new one is made.
        clearTimer();
        checktimer = new Timer();
        // A delay of 0 sends the first poll at once; later polls follow every 5000 ms on the
        // Timer's own thread, not the main thread.
        checktimer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                getOrder();
            }
        }, 0, 5000);
    }

    private void getOrder(){
        // The URL is rebuilt on every tick, so each poll uses Global.viewOrderId as it is at that
        // moment.
        String http = "https://www.rideservice.example/app/get-order.php?orderId="+Global.viewOrderId
                + "&passengerMobile="+Global.passengerMobile+"&apikey="+Global.apikey;
        getViewModel().getData(http);
    }
    /**
     * Fills the screen from one get-order reply, which holds a nested "car" object that holds a
     * "driver" object. Each field is read with get(...).getAsString(), so a missing field throws.
     * The empty catch then stops the update at that point: views set before it keep their new
     * values, and views after it keep their old ones.
     */
    private void  getResult(JsonObject response){

        if(response!=null) {

            try {

                JsonObject car    = response.get("car").getAsJsonObject();
                JsonObject driver = car.get("driver").getAsJsonObject();

                orderStatus.setText(response.get("statusText").getAsString());

                nickName.setText(car.get("nickName").getAsString());
                mobile = driver.get("mobile").getAsString();
                shortDesc.setText(car.get("shortDesc").getAsString());
                orderNumber.setText(response.get("orderNumber").getAsString());
                createDatetime.setText(response.get("createDatetime").getAsString());
                totalMoney.setText("$"+response.get("totalMoney").getAsString());
                fromAddress.setText(response.get("fromAddress").getAsString());
                toAddress.setText(response.get("toAddress").getAsString());
                Global.totalMoney = response.get("totalMoney").getAsString();

                orderView.setVisibility(View.VISIBLE);

                //When have driver
                if(response.get("carId").getAsString().equals("0") || response.get("driverId").getAsString().equals("0")){
                    driverView.setVisibility(View.GONE);
                    contactButtons.setVisibility(View.GONE);
                }
                else{
                    driverView.setVisibility(View.VISIBLE);
                    contactButtons.setVisibility(View.VISIBLE);
                }

                // An empty plate hides the plate view with INVISIBLE, which keeps its space in the
                // layout.
                if(!car.get("carPlate").getAsString().equals("")) {
                    carPlate.setVisibility(View.VISIBLE);
                    carPlate.setText(car.get("carPlate").getAsString());
                }
                else {
                    carPlate.setVisibility(View.INVISIBLE);

                }

                //Is Book
                if(response.get("orderType").getAsString().equals("1")){
                    // orderType "1" marks a booked order, the value the booking tab in
                    // OrderActivity sends, and only then is the booked time shown after the book
                    // label.
                    bookDatetime.setVisibility(View.VISIBLE);
                    bookDatetime.setText(getString(R.string.book)+": "+response.get("bookDatetime").getAsString());
                }
                else{
                    bookDatetime.setVisibility(View.INVISIBLE);
                }

                //Picture
                if(!car.get("coverImageUrl_m").getAsString().equals(""))
                    Picasso.with(this).load(car.get("coverImageUrl_m").getAsString()).into(coverImageUrl);



                //Control the cancel_button, when it is "Complete" or "Canceled" or "Pending", hide the button
                if(response.get("orderStatus").getAsString().equals("Complete") || response.get("orderStatus").getAsString().equals("Canceled")
                        || response.get("orderStatus").getAsString().equals("Pending")){
                    // Together the two status checks give this: Complete and Canceled hide both
                    // the cancel button and the contact buttons. Pending hides the contact
                    // buttons, and the check below shows cancel again. Any other status shows
                    // both. For example, "Pending" ends with cancel visible and the contact
                    // buttons invisible.
                    cancelOrder.setVisibility(View.INVISIBLE);

                    contactButtons.setVisibility(View.INVISIBLE);
                }
                else{
                    //Show cancel_button
                    cancelOrder.setVisibility(View.VISIBLE);
                    contactButtons.setVisibility(View.VISIBLE);
                }

                //Pending orders can still be canceled
                if(response.get("orderStatus").getAsString().equals("Pending")){
                    cancelOrder.setVisibility(View.VISIBLE);
                }

                // The rating panel shows only for a Complete or Canceled order with no rating yet,
                // meaning an empty ratingComment and a rating of "0". For example, a Complete
                // order with rating "4" keeps the panel hidden.
                if(response.get("orderStatus").getAsString().equals("Complete") || response.get("orderStatus").getAsString().equals("Canceled")){

                    if(!response.get("ratingComment").getAsString().equals("") || !response.get("rating").getAsString().equals("0")){

                        ratingView.setVisibility(View.INVISIBLE);
                    }
                    else {

                        ratingView.setVisibility(View.VISIBLE);
                    }
                }
                else{
                    ratingView.setVisibility(View.INVISIBLE);
                }

            } catch (Exception e) {

            }

        }

    }

    //Click Call now
    private void clickCall(){
        // ACTION_CALL places the call with no dialer step, which is why CALL_PHONE is checked
        // first. The server is notified through functions.send before dialing. If no app handles
        // the intent, the exception is ignored and nothing is shown.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
            String http = "https://www.rideservice.example/app/call-passenger.php?orderId="+Global.viewOrderId
                    +"&passengerMobile="+Global.passengerMobile;
            functions.send(this, http,"Thread",false);

            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + mobile));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try{
                startActivity(intent);
            }
            catch (ActivityNotFoundException e){

            }
        }
        else{
            requestPermission();
        }
    }

    /**
     * When the system says a rationale should be shown, which happens after the user has refused
     * before, only a toast explaining the need appears and no request is made. Otherwise the
     * system prompt opens with request code 1.
     */
    public void requestPermission() {
        //If app has been rejected before
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)){
            functions.toast(this, getString(R.string.app_needs_phone_access));
        }
        else {
            //Request Phone permission
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    //Star rating events
    public void clickStar1(){
        // Sets rating to 1 and lights only the first star. clickStar2 to clickStar5 follow the
        // same pattern, lighting stars 1 to N with star and the rest with star_off, so tapping a
        // lower star also turns off the higher ones; clickStar3, for example, fills three stars
        // and clears four and five.
        rating = 1;
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star_off).into(star2);
        Picasso.with(this).load(R.drawable.star_off).into(star3);
        Picasso.with(this).load(R.drawable.star_off).into(star4);
        Picasso.with(this).load(R.drawable.star_off).into(star5);
    }
    public void clickStar2(){
        rating = 2;
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star).into(star2);
        Picasso.with(this).load(R.drawable.star_off).into(star3);
        Picasso.with(this).load(R.drawable.star_off).into(star4);
        Picasso.with(this).load(R.drawable.star_off).into(star5);
    }
    public void clickStar3(){
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star).into(star2);
        Picasso.with(this).load(R.drawable.star).into(star3);
        Picasso.with(this).load(R.drawable.star_off).into(star4);
        Picasso.with(this).load(R.drawable.star_off).into(star5);
        rating = 3;
    }
    public void clickStar4(){
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star).into(star2);
        Picasso.with(this).load(R.drawable.star).into(star3);
        Picasso.with(this).load(R.drawable.star).into(star4);
        Picasso.with(this).load(R.drawable.star_off).into(star5);
        rating = 4;
    }
    public void clickStar5(){
        Picasso.with(this).load(R.drawable.star).into(star1);
        Picasso.with(this).load(R.drawable.star).into(star2);
        Picasso.with(this).load(R.drawable.star).into(star3);
        Picasso.with(this).load(R.drawable.star).into(star4);
        Picasso.with(this).load(R.drawable.star).into(star5);
        rating = 5;
    }

    //Click Submit Comment button
    public void submitComment(){
        // A comment is sent only once a star is chosen; empty comment text is allowed.
        if(rating==null || rating==0) functions.toast(this, getString(R.string.at_least_a_star));
        else{
            // The request runs on its own thread, and its reply is handed back to the main thread.
            functions.showLoading(OrderDetailActivity.this,"");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    submitCommentProcess();
                    // This runs once the request has finished, whether it succeeded or threw;
                    // submitCommentResult calls hideLoading again.
                    functions.hideLoading();
                }
            }).start();
        }
    }

    /**
     * Sends a blocking GET, off the main thread. The comment text is URI-encoded so spaces and '&'
     * stay inside the ratingComment parameter. On UnirestException only a log entry is written and
     * no toast appears.
     */
    private void submitCommentProcess(){
        // rating and the comment text are read at send time, on the worker thread.
        String http = "https://www.rideservice.example/app/add-comment.php?orderId="+Global.viewOrderId
                +"&rating="+rating
                +"&ratingComment="+Uri.encode(ratingComment.getText().toString());
        try {
            JsonNode json = Unirest.get(http)
                    .header("accept", "application/json")
                    .asJson()
                    .getBody();
            // json can be used inside the anonymous Runnable because it is never reassigned.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    submitCommentResult(json.getObject());
                }
            });

        } catch (UnirestException e) {
            Log.e("ERROR", e.getMessage());
        }
    }
    /**
     * An "error" value of "0" counts as success: a thank-you toast appears and the rating panel is
     * removed with GONE. A later poll sets ratingView again from the order's rating fields. Any
     * other value shows nothing. A reply without "error" throws JSONException, which is printed,
     * and hideLoading is then skipped.
     */
    private void  submitCommentResult(JSONObject response){

        if(response!=null) {
            try {

                if(response.getString("error").equals("0")){
                    functions.toast(this, getString(R.string.thankyou_feedback));
                    ratingView.setVisibility(View.GONE);
                }

                functions.hideLoading();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    //Leave the screen and forget the viewed order
    private void clickBack(){
        Global.viewOrderId="";
        finish();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // Clears the id the same way clickBack does, so the next row tapped in OrderActivity sets
        // a fresh one.
        Global.viewOrderId="";
        finish();
    }

    /**
     * cancel drops every future run, though a poll already in progress finishes. Setting the field
     * to null lets refreshOrders create a new Timer.
     */
    private void clearTimer(){
        if(checktimer!=null){
            checktimer.cancel();
            checktimer = null;
        }
        Log.d("clearTimer", "clearTimer: ");
    }

    @Override
    public void onStop(){
        super.onStop();
        // Polling stops whenever the screen is no longer visible; onResume starts it again.
        clearTimer();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearTimer();
    }
    @Override
    public void onResume(){
        super.onResume();
        clearTimer();
        // Each return to the foreground sends an immediate poll and restarts the 5-second cycle.
        refreshOrders();
    }


}
