/*
 * Shows the installed version and asks the server whether a newer build is available, offering a
 * link to update. checkUpdate sends the passenger mobile, the platform and Global.version through
 * MainMV; the JSON reply reaches getResult via mgetDataResponse. getResult sets the message, shows
 * or hides the update and later buttons, and stores the link that doUpdate opens with an
 * ACTION_VIEW intent. The later button or a horizontal swipe of more than 300 pixels closes the
 * screen.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.UpdateActivityBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonObject;

public class UpdateActivity extends BaseActivity<UpdateActivityBinding, MainMV> {

    private Button laterButton;
    private Button updateButton;
    private TextView versionLabel;
    private TextView message;
    /**
     * Update link from the server's Redirect field; it is set only in getResult and only when that
     * field is non-empty.
     */
    private String redirect;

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
        return R.layout.update_activity;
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

        mainView= findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                if(swipeButton(event)){
                    finish();
                }
                // Returning true for every event lets the touch-up reach swipeButton; the same
                // swipe logic as in the top-up screen closes this one.
                return true;
            }
        });

        laterButton = findViewById(R.id.laterButton);
        updateButton = findViewById(R.id.updateButton);
        versionLabel = findViewById(R.id.versionLabel);
        message = findViewById(R.id.message);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doUpdate();
            }
        });
        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Shows the locally known version, for example a label followed by ": v" and the
        // Global.version value.
        versionLabel.setText(getString(R.string.version) + ": v" + Global.version);

        checkUpdate();

        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject s){
                getResult(s);}
        });

    }

    /**
     * Counts a swipe only on ACTION_UP with horizontal travel above 300 pixels in either
     * direction, for example from x=50 to x=400; every other event returns false.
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
     * Hands redirect to whichever app handles ACTION_VIEW for that URI, usually a browser or an
     * app store.
     */
    private void doUpdate(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect));
        startActivity(intent);

    }

    /**
     * Sends the platform as the fixed value Android together with the installed version, so the
     * server can decide whether an update applies.
     */
    private void checkUpdate() {
        String url = "https://www.rideapp.example/app/alert.php?passengerMobile=" + Global.passengerMobile +
                "&phoneType=Android" +
                "&version=" + Global.version;
        getViewModel().getData(url);
    }

    /**
     * A null reply is ignored. Field order matters: if Redirect is missing, the exception skips
     * the Message check and the screen keeps its layout defaults.
     */
    private void getResult(JsonObject jsonObject){
        if (jsonObject != null)  {
            try {

                // A non-empty Redirect means an update exists; the text shown then comes from the
                // lowercase message key.
                if(!jsonObject.get("Redirect").getAsString().equals("")){
                    updateButton.setVisibility(View.VISIBLE);
                    redirect = jsonObject.get("Redirect").getAsString();
                    message.setText(jsonObject.get("message").getAsString());
                }else{
                    updateButton.setVisibility(View.INVISIBLE);
                    message.setText(R.string.you_have_the_lastest_version);
                }

                // The capitalised Message key, a separate field, hides the later button when it
                // equals "1", leaving the update button or a swipe as the ways to leave.
                if(jsonObject.get("Message").getAsString().equals("1")){
                    laterButton.setVisibility(View.INVISIBLE);
                }

            }
            catch(Exception ignored){
            }

        }
    }

}
