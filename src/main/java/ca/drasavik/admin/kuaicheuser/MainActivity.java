/*
 * Runs the app's entry screen. A returning passenger, whose mobile number is saved in SharedPrefs,
 * sees a splash image and is forwarded to MapsActivity after six seconds. A new passenger picks an
 * area code, requests an SMS code and, on entering it correctly, has the number saved and is sent
 * to InviteActivity. Meanwhile onCreate starts a background task that obtains a Pushy token and,
 * back on the main thread, posts it with the device language and ID through MainMV, keeping the
 * returned apikey in Global. The resend countdown uses a java.util.Timer whose ticks reach the
 * main thread through mHandler, and a granted location permission (re)starts MyService.
 */
package ca.drasavik.admin.kuaicheuser;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.ActivityMainBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.repository.local.prefs.SharedPrefs;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.pushy.sdk.Pushy;

import org.json.JSONObject;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainMV> {
    /**
     * Request codes handed to requestPermissions and echoed back in onRequestPermissionsResult,
     * which uses them to tell which permission the answer belongs to.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    public static final int MY_PERMISSIONS_READ_PHONE_STATE = 88;

    RelativeLayout splashView;
    Button skipSplash;
    Button clickSplash;
    EditText enterPhone;
    EditText enterCode;
    ImageView splashImage;
    Button splashBanner;
    LinearLayout registerView;
    Handler handler;

    Functions functions;

    Button submitCode;
    TextView statusText;
    Button sendBtn;
    Button clickHelp;

    String token;
    String passengerMobile;
    /**
     * Area code chosen in the spinner and prefixed to the typed number; it stays empty until a
     * spinner item is selected.
     */
    String areaCode = "";

    Timer mTimer;
    /**
     * Seconds left on the resend countdown; doCounting decrements it once per timer tick and puts
     * it back to 60 when the countdown ends.
     */
    int count = 60;
    /**
     * Verification code generated once per activity instance in onCreate; the same value is sent
     * by SMS and compared in submitCode.
     */
    int code;
    int totalCount = 0;
    /**
     * Device identifier sent along with the push token: ANDROID_ID from onCreate, or the telephony
     * device ID once phone-state permission is granted.
     */
    String phoneID;

    Spinner areaCodeSpinner;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added to the window.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // Lifts every StrictMode check for the main thread, so disk and network calls made on it
        // are neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        phoneID = "denied";

        enterPhone = (EditText) findViewById(R.id.enterPhone);
        enterCode = (EditText) findViewById(R.id.enterCode);

        splashImage = (ImageView) findViewById(R.id.splashImage);
        registerView = (LinearLayout) findViewById(R.id.registerView);
        splashView = (RelativeLayout) findViewById(R.id.splashView);
        skipSplash = (Button) findViewById(R.id.skipSplash);
        clickSplash = (Button) findViewById(R.id.clickSplash);

        functions = new Functions();

        // A saved mobile number marks a user who already verified; further down it decides between
        // the splash path and the registration path.
        Global.passengerMobile = SharedPrefs.getString(this, "passengerMobile", null);
        token = SharedPrefs.getString(this, "token", null);

        Random rand = new SecureRandom();
        // nextInt(8889) yields 0..8888, so the code lies in 1111..9999 and always has four digits.
        code = rand.nextInt(8889) + 1111;
        // Must exist before the first timer tick, because startCounter posts every tick through
        // it.
        mHandler = new Handler();

        sendBtn = (Button) findViewById(R.id.btnSendSMS);
        sendBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                sendCode();
            }
        });
        submitCode = (Button) findViewById(R.id.submitCode);
        submitCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitCode();
            }
        });

        clickHelp = (Button) findViewById(R.id.clickHelp);
        clickHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickHelp();
            }
        });
        skipSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels the delayed MapsActivity launch queued by LoginToMain on this handler,
                // so the activity is not started a second time.
                handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(getBaseContext(), MapsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        clickSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Also drops the pending automatic launch, so opening the browser does not bring
                // up MapsActivity behind it.
                handler.removeCallbacksAndMessages(null);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.rideapp.example/app/splash.php"));
                startActivity(intent);
            }
        });

        // The task's onPostExecute runs on the main thread only after onCreate has returned, so by
        // then phoneID already holds the ANDROID_ID assigned two lines below.
        new getTokenProcess().execute();
        checkLocationPermission();
        phoneID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Returning user: show the splash image, fill in the saved number and forward after a
        // delay. New user: show the registration form and load the area codes.
        if (Global.passengerMobile != null) {
            registerView.setVisibility(View.INVISIBLE);
            splashView.setVisibility(View.VISIBLE);
            // NO_CACHE and NO_STORE make Picasso skip its memory cache for both reading and
            // writing, so each launch loads the splash image anew.
            Picasso.with(this).load("https://www.rideapp.example/images/app/splash.jpg").memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(splashImage);
            enterPhone.setText(Global.passengerMobile);
            LoginToMain();
        } else {
            splashView.setVisibility(View.INVISIBLE);
            registerView.setVisibility(View.VISIBLE);
            getAreaCodes();
        }
    }

    private Handler mHandler;
    private int mInterval = 60000;

    /**
     * Each time it runs, it reschedules itself on mHandler mInterval (60000) milliseconds later.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(mStatusChecker, mInterval);
        }
    };

    /**
     * Runs once per second on the main thread. Example: count starts at 60, the first tick shows
     * 59s, and the 59th tick brings it to 1, which resets count, cancels the timer, re-enables
     * sending and the phone field, and hides code entry.
     */
    private void doCounting() {
        totalCount++;
        count--;
        Log.d("count", "counting: " + count);
        sendBtn.setText(getString(R.string.resend_after) + " " + count + "s");
        if (count <= 1) {
            count = 60;
            mTimer.cancel(); //end Timer
            sendBtn.setEnabled(true);
            sendBtn.setText(getString(R.string.resend_verification));

            enterPhone.setEnabled(true);
            clickHelp.setVisibility(View.VISIBLE);
            enterCode.setVisibility(View.GONE);
            submitCode.setVisibility(View.GONE);
        }
    }

    /**
     * A TimerTask runs on the Timer's own thread, so it only forwards each tick to the main thread
     * through mHandler, where views may be changed.
     */
    private class startCounter extends TimerTask {
        @Override
        public void run() {
            mHandler.post(new Runnable() {
                public void run() {
                    doCounting();
                }
            });
        }
    }

    /**
     * A number that is empty after trimming gets a toast and stops here. Otherwise the loading
     * message is shown, and 100 ms later doSendCode runs on the main thread, after which the
     * loading view is hidden.
     */
    private void sendCode() {
        String getPhoneStr = enterPhone.getText().toString().trim();
        if ("".equals(getPhoneStr)) {
            Functions.toast(this, getString(R.string.please_enter_phone));
            return;
        }

        Handler handler = new Handler();
        Functions.showLoading(this, getString(R.string.please_check_text_message));
        handler.postDelayed(new Runnable() {
            public void run() {
                doSendCode();
                functions.hideLoading();
            }
        }, 100);
    }

    private void doSendCode() {
        // Kept in the field for submitCode, which joins it with areaCode once the code matches.
        passengerMobile = enterPhone.getText().toString().trim();

        sendBtn.setEnabled(false);
        sendBtn.setText(getString(R.string.resend_after_1_minute));

        enterPhone.setEnabled(false);
        enterCode.setVisibility(View.VISIBLE);
        submitCode.setVisibility(View.VISIBLE);

        // A new Timer is made on every send: the first tick comes after 5 ms, then one every
        // second, until doCounting cancels it.
        mTimer = new Timer();
        startCounter counter = new startCounter();
        mTimer.scheduleAtFixedRate(counter, 5, 1000);

        // Area code and local number are joined with no separator, e.g. "86" and "5551234" give
        // "865551234"; the code is sent as text.
        getViewModel().sendCode(areaCode + passengerMobile, code + "");
        // shouldPrint is false here, so the server's message is only logged, never toasted.
        getViewModel().getmSendCodeResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                showMessage(result, false);
            }
        });
    }

    /**
     * A null reply is ignored. Otherwise the "message" member is read and logged, and it is
     * toasted only when shouldPrint is true and the text is non-empty.
     */
    private void showMessage(JsonObject result, boolean shouldPrint) {
        if (result != null) {
            String getResult = result.get("message").getAsString();
            Log.d("getResult", getResult);
            if (shouldPrint && getResult.length() > 0)
                Functions.toast(this, getResult);
        }
    }

    /**
     * Compares the typed digits numerically with the generated code; empty input returns without
     * any message.
     */
    private void submitCode() {
        if (enterCode.getText().toString() == null) return;
        if (enterCode.getText().toString().equals("")) return;
        int getCodeStr = Integer.parseInt(enterCode.getText().toString());

        if (getCodeStr == code) {
            Functions.showLoading(this, "");
            // Area code "1" is dropped before saving: "1" with "5551234" stores "5551234", while
            // "86" stores "865551234".
            if (areaCode.equals("1"))
                areaCode = "";
            Global.passengerMobile = areaCode + passengerMobile;
            // Saving the number here makes the next launch take the splash path in onCreate.
            SharedPrefs.save(MainActivity.this, "passengerMobile", Global.passengerMobile);

            Intent intent = new Intent(getBaseContext(), InviteActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);

        } else {
            Functions.toast(this, getString(R.string.verification_code_is_wrong));
        }
    }

    /**
     * Queues the MapsActivity launch six seconds out on the handler field, which the splash
     * buttons clear to cancel it.
     */
    private void LoginToMain() {
        handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                Intent intent = new Intent(getBaseContext(), MapsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        };
        handler.postDelayed(runnable, 6 * 1000);
    }

    /**
     * Gets the push token off the main thread, then registers it with the server from
     * onPostExecute on the main thread.
     */
    class getTokenProcess extends AsyncTask<Void, Void, Void> {
        JSONObject result;

        @Override
        protected Void doInBackground(Void... params) {
            getToken();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Two-letter language code of the default locale, such as "en".
            final String deviceLanguage = Locale.getDefault().getLanguage();

            getViewModel().saveToken(token, deviceLanguage, phoneID);
            // On a non-null reply, the server's "apikey" string is stored in Global.apikey.
            getViewModel().getmSaveTokenResponse().observe(MainActivity.this, new Observer<JsonObject>() {
                @Override
                public void onChanged(@Nullable JsonObject result) {
                    if (result != null) {
                        String getResult = result.get("apikey").getAsString();
                        Global.apikey = getResult;
                    }
                }
            });
        }
    }

    /**
     * Registers with Pushy only when no token was loaded from SharedPrefs. Any exception is logged
     * and leaves token as it was, so a null token is passed on to saveToken.
     */
    private void getToken() {
        try {
            if (token == null) {
                Pushy.register(getApplicationContext());
                token = Pushy.register(getApplicationContext());
                Log.d("getToken", "getToken: new");
            }
        } catch (Exception ex) {
            Log.d("token", "Pushy device token failed" + ex);
        }
    }

    private void clickHelp() {
        Intent intent = new Intent(getBaseContext(), HelpActivity.class);
        startActivity(intent);
    }

    /**
     * Starts the area-code request and fills the spinner once the LiveData delivers a non-null
     * reply.
     */
    public void getAreaCodes() {
        getViewModel().getAreaCodesProcess();
        getViewModel().getmAreaCodesResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                if (result != null) {
                    getAreaCodesResult(result);
                }
            }
        });
    }

    /**
     * Expects a "code" array of strings. Each entry becomes one spinner item in server order, and
     * choosing an item overwrites areaCode with its text.
     */
    private void getAreaCodesResult(JsonObject result) {
        if (result != null) {
            JsonArray getResult = result.getAsJsonArray("code");
            Log.d("area codes", getResult.toString());

            List<String> list = new ArrayList<String>();
            for (int i = 0; i < getResult.size(); i++) {
                list.add(getResult.get(i).getAsString());
            }

            areaCodeSpinner = (Spinner) findViewById(R.id.areaCodeSpinner);
            ArrayAdapter adapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, list);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            areaCodeSpinner.setAdapter(adapter);
            areaCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    areaCode = parentView.getItemAtPosition(position).toString();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }

            });
        }
    }

    /**
     * Downloads an image on a background thread and sets it as the background of splashBanner; a
     * bad URL or an I/O error makes doInBackground return null.
     */
    private class LoadBackground extends AsyncTask<String, Void, Drawable> {

        private String imageUrl, imageName;

        public LoadBackground(String url, String file_name) {
            this.imageUrl = url;
            this.imageName = file_name;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Drawable doInBackground(String... arg0) {
            try {
                InputStream is = (InputStream) this.fetch(this.imageUrl);
                Drawable d = Drawable.createFromStream(is, this.imageName);
                return d;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Returns whatever URL.getContent yields; doInBackground casts the result to InputStream.
         */
        private Object fetch(String address) throws MalformedURLException, IOException {
            URL url = new URL(address);
            Object content = url.getContent();
            return content;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            splashBanner.setBackgroundDrawable(result);

        }
    }

    /**
     * If READ_PHONE_STATE is held, reads the telephony device ID into phoneID and returns true.
     * Otherwise it requests the permission, after a rationale dialog when Android asks for one,
     * and returns false; the answer then arrives in onRequestPermissionsResult.
     */
    public boolean checkPhonePermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {

            Log.d("checkPhonePermission", "checkPhonePermission: ask for perm");
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_PHONE_STATE)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(this)
                        .setTitle("phone")
                        .setMessage("phone")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(MainActivity.this,
                                        new String[]{Manifest.permission.READ_PHONE_STATE},
                                        MY_PERMISSIONS_READ_PHONE_STATE);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_READ_PHONE_STATE);
            }
            return false;
        } else {
            TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
            phoneID = telephonyManager.getDeviceId();

            return true;
        }
    }

    /**
     * If fine location is held, restarts MyService and returns true. Otherwise it requests the
     * permission, via a rationale dialog when needed, and returns false; the grant is handled in
     * onRequestPermissionsResult.
     */
    public boolean checkLocationPermission() {

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            Log.d("checkLocationPermission", "checkLocationPermission: ask for perm");
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {

                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                new AlertDialog.Builder(this)
                        .setTitle("location")
                        .setMessage("location")
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //Prompt the user once explanation has been shown
                                ActivityCompat.requestPermissions(MainActivity.this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                        MY_PERMISSIONS_REQUEST_LOCATION);
                            }
                        })
                        .create()
                        .show();


            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            return false;
        } else {
            Log.d("checkLocationPermission", "checkLocationPermission: ok");
            Intent startIntent = new Intent(getBaseContext(), MyService.class);
            // Stopping before starting makes the service begin anew instead of delivering another
            // start to an instance that is already running.
            stopService(startIntent);
            startService(startIntent);
            return true;
        }
    }


    /**
     * Dispatches on the request code given to requestPermissions. Only the first result is
     * checked, since each request asks for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {


            case MY_PERMISSIONS_READ_PHONE_STATE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
                    phoneID = telephonyManager.getDeviceId();
                }
                return;
            }

            case MY_PERMISSIONS_REQUEST_LOCATION: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Same restart of MyService as in checkLocationPermission, now that location
                    // has been granted.
                    Intent startIntent = new Intent(getBaseContext(), MyService.class);
                    stopService(startIntent);
                    startService(startIntent);

                    Log.d("checkLocationPermission", "checkLocationPermission: allowed");
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                }
                return;
            }
        }
    }
}
