/*
 * Lets the passenger pick a pickup or drop-off address, writes it into the static fields on Global
 * (the from or the to set, as chosen by Global.getAddress), then closes the screen. Candidates
 * come from three places: hotspot categories loaded through the MainMV view model and observed
 * into mAddress, a server search fired once typing pauses, and the Places autocomplete screen
 * started for a result. Global.customAddress decides which entry panel is shown. Both list loaders
 * clear the adapter, append to mAddress and then notify the adapter. A wide horizontal swipe on
 * the main view or the list also closes the screen.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.HotspotsAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.HotspotsAddress;
import ca.drasavik.admin.kuaicheuser.databinding.ListAddressBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;
import ca.drasavik.admin.kuaicheuser.utils.PlacesFieldSelector;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binds the list_address layout with MainMV as its view model; every method below reaches that
 * view model through getViewModel.
 */
public class AddressActivity extends BaseActivity<ListAddressBinding, MainMV> {

    private Functions functions;
    /**
     * Passed to startActivityForResult in clickAutoComplete and matched in onActivityResult;
     * results under any other code are ignored there.
     */
    private int PLACE_AUTOCOMPLETE_REQUEST_CODE = 1;

    private LinearLayout mainView;
    private ListView listView;

    private RelativeLayout googleAddressView;
    private LinearLayout addressView;
    private EditText enterAddress;
    private Button enterAddressOK;
    private Button clickAutoComplete;
    private ImageView googleIcon;
    private ImageView customIcon;
    private ImageButton btn_back;
    private PlacesFieldSelector fieldSelector;
    private TextView underline1, underline2, underline3, underline4, underline5, underline6;


    /**
     * Backing list for the adapter; the hotspot observer and the typed-address search both append
     * to it, and onItemClick reads it by list position, so its order must match what the list
     * shows.
     */
    private ArrayList<HotspotsAddress> mAddress = new ArrayList<>();
    private HotspotsAdapter adapter;
    private String selectedMap = "";

    /**
     * afterTextChanged schedules input_finish_checker this far ahead and onTextChanged cancels any
     * pending run, so only the last edit in a burst triggers a search.
     */
    private long delay = 1000; // 1 seconds after user stops typing
    /**
     * Time in milliseconds of the latest non-empty edit; input_finish_checker compares the current
     * time against it.
     */
    private long last_text_edit = 0;
    private Handler handler = new Handler();

    /**
     * x1 holds the touch-down x position until the matching up event; both are reset to 0 after
     * each up.
     */
    private float x1 = 0, x2 = 0;
    /**
     * Horizontal travel in pixels that a touch must exceed between down and up to count as a
     * swipe; with x1 = 100 and x2 = 450, deltaX is 350, which is over 300, so the screen closes.
     */
    private int min_distance = 300;
    private boolean swiped = false;

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders.of(this) scopes MainMV to this activity, so repeated calls return the
        // same instance and the observer set up in onCreate receives the data that getHotspots
        // requests.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        fieldSelector = new PlacesFieldSelector();
        // Initialize the SDK
        Places.initialize(getApplicationContext(), Global.googleAPI);

        mainView = findViewById(R.id.mainView);
        // Returning true consumes every touch on the background, which is what lets the up event
        // reach swipeButton after the down event.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean isSwiped = swipeButton(event);
                if (isSwiped) {
                    finish();
                }
                return true;
            }
        });

        listView = (ListView) findViewById(R.id.hotspots);
        // Returns the swipe result, so ordinary touches return false and go on to the list's own
        // scrolling and item clicks; only a completed swipe is consumed.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean isSwiped = swipeButton(event);
                if (isSwiped) {
                    finish();
                }
                return isSwiped;
            }
        });

        adapter = new HotspotsAdapter(this, mAddress);
        listView.setAdapter(adapter);

        googleAddressView = (RelativeLayout) findViewById(R.id.googleAddressView);
        addressView = (LinearLayout) findViewById(R.id.addressView);
        enterAddress = (EditText) findViewById(R.id.enterAddress);
        enterAddressOK = (Button) findViewById(R.id.enterAddressOK);
        clickAutoComplete = (Button) findViewById(R.id.clickAutoComplete);

        underline1 = (TextView) findViewById(R.id.underline1);
        underline2 = (TextView) findViewById(R.id.underline2);
        underline3 = (TextView) findViewById(R.id.underline3);
        underline4 = (TextView) findViewById(R.id.underline4);
        underline5 = (TextView) findViewById(R.id.underline5);
        underline6 = (TextView) findViewById(R.id.underline6);

        googleIcon = (ImageView) findViewById(R.id.googleIcon);
        customIcon = (ImageView) findViewById(R.id.customIcon);

        // pin1 is shown when Global.getAddress matches "fromAddress"; any other value, including
        // "toAddress", shows pin2.
        if (Global.getAddress == "fromAddress") {
            googleIcon.setImageResource(R.drawable.pin1);
            customIcon.setImageResource(R.drawable.pin1);
        } else {
            googleIcon.setImageResource(R.drawable.pin2);
            customIcon.setImageResource(R.drawable.pin2);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // get the currently selcted item
                final HotspotsAddress searchAddress = mAddress.get(position);
                String hAddress = searchAddress.getAddress();
                String hLatitude = searchAddress.getLatitude();
                String hLongitude = searchAddress.getLongitude();
                // A latitude of "0" marks an entry without coordinates, so the address is geocoded
                // by the server and the screen closes from that callback instead; any other entry
                // has its stored coordinates copied straight into Global.
                if (hLatitude.equals("0")) {
                    getLocationFromAddress(hAddress);
                } else {
                    // Only the fields chosen by Global.getAddress are written; if it matches
                    // neither value, the screen still closes with nothing saved.
                    if (Global.getAddress == "fromAddress") {
                        Global.fromAddress = hAddress;
                        Global.from_lat = hLatitude;
                        Global.from_long = hLongitude;
                    }
                    if (Global.getAddress == "toAddress") {
                        Global.toAddress = hAddress;
                        Global.to_lat = hLatitude;
                        Global.to_long = hLongitude;
                    }
                    finish();
                }
            }
        });

        clickAutoComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickAutoComplete();
            }
        });

        enterAddressOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterAddressOK();
            }
        });

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each of the six category buttons loads its hotspots by passing its index as a string
        // from "0" to "5", which switchTab also maps to the matching underline.
        Button hotspot0 = findViewById(R.id.hotspot0);
        hotspot0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHotspots("0");
            }
        });

        Button hotspot1 = findViewById(R.id.hotspot1);
        hotspot1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHotspots("1");
            }
        });

        Button hotspot2 = findViewById(R.id.hotspot2);
        hotspot2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHotspots("2");
            }
        });

        Button hotspot3 = findViewById(R.id.hotspot3);
        hotspot3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHotspots("3");
            }
        });

        Button hotspot4 = findViewById(R.id.hotspot4);
        hotspot4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHotspots("4");
            }
        });

        Button hotspot5 = findViewById(R.id.hotspot5);
        hotspot5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHotspots("5");
            }
        });

        // A customAddress of "3" shows addressView and hides googleAddressView; any other value
        // does the reverse, so only one entry panel is visible.
        if (Global.customAddress.equals("3")) {
            googleAddressView.setVisibility(View.GONE);
            addressView.setVisibility(View.VISIBLE);
        } else {
            googleAddressView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.GONE);
        }

        // Each hotspots reply clears the adapter and rebuilds the list from the "hotspots" array;
        // a missing key or a non-string field throws and is logged, leaving the rows parsed up to
        // that point in mAddress without notifying the adapter.
        getViewModel().getmHotspotsResponse().observe(this, object -> {
            try {
                adapter.clear();
                JsonArray array = object.get("hotspots").getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    JsonObject item = array.get(i).getAsJsonObject();
                    final HotspotsAddress hotspotsAddress = new HotspotsAddress();
                    hotspotsAddress.setName(item.get("name").getAsString());
                    hotspotsAddress.setAddress(item.get("address").getAsString());
                    hotspotsAddress.setCity(item.get("city").getAsString());
                    hotspotsAddress.setLatitude(item.get("latitude").getAsString());
                    hotspotsAddress.setLongitude(item.get("longitude").getAsString());
                    mAddress.add(hotspotsAddress);
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.d("log", "hotspots error");
            }
        });

        // Loads category 0 at startup, so the first tab is underlined and filled before the user
        // picks one.
        getHotspots("0");


        enterAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                // Cancels any pending search on every change, so a new one is scheduled only by
                // the edit that follows.
                handler.removeCallbacks(input_finish_checker);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // An empty field schedules nothing, so clearing the text leaves the current list
                // as it is.
                if (s.length() > 0) {
                    last_text_edit = System.currentTimeMillis();
                    handler.postDelayed(input_finish_checker, delay);
                }
            }
        });

    }


    /**
     * Runs delay milliseconds after an edit; the test against last_text_edit + delay - 500 allows
     * half a second of timer slack, e.g. an edit at t = 10000 passes at any time after t = 10500.
     */
    private Runnable input_finish_checker = new Runnable() {
        public void run() {
            if (System.currentTimeMillis() > (last_text_edit + delay - 500)) {
                String theEnterAddress = enterAddress.getText().toString();
                // The adapter is cleared before each search, so the server rows that follow take
                // the place of the list that was shown.
                adapter.clear();
                if (theEnterAddress != null && !theEnterAddress.isEmpty()) {
                    // The query text is URL-encoded so that spaces and symbols in an address
                    // travel as a single q parameter.
                    String doAutoComplete = Global.server + "autocomplete.php?phoneType=Android&task=search&passengerMobile=" + Global.passengerMobile + "&q=" + encodeParam(theEnterAddress);
                    Log.d("Constraints", "doAutoComplete=" + doAutoComplete);
                    Functions.asyncTask atask = new Functions.asyncTask(new Functions.asyncTask.AsyncTaskCompleteListener<JSONObject>() {
                        @Override
                        public void onTaskComplete(JSONObject result) {
                            try {
                                // Each row of the "message" array becomes an entry with an empty
                                // name and the returned coordinates; a malformed row is logged,
                                // and parsing stops there without notifying the adapter.
                                JSONArray array = result.getJSONArray("message");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject row = array.getJSONObject(i);
                                    final HotspotsAddress item = new HotspotsAddress();
                                    item.setName("");
                                    item.setAddress(row.getString("address"));
                                    item.setLatitude(row.getString("latitude"));
                                    item.setLongitude(row.getString("longitude"));
                                    mAddress.add(item);
                                }
                                adapter.notifyDataSetChanged();
                                Log.d("doAutoComplete", "doAutoComplete: done fetch");
                            } catch (JSONException e) {
                                Log.d("doAutoComplete", "doAutoComplete: " + e.getMessage());
                            }
                        }
                    });
                    atask.execute(doAutoComplete);
                }
            }
        }
    };


    // URL-encode a query parameter value
    private static String encodeParam(String value) {
        // Null is returned as null; the catch returns the unencoded text, although every Java
        // platform supports UTF-8.
        if (value == null) {
            return value;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }


    /**
     * Asks the server to geocode an address that was listed without coordinates, writes the
     * returned address and coordinates into the from or to fields, then closes the screen; a reply
     * missing any of the three keys is swallowed and the screen stays open.
     */
    private void getLocationFromAddress(String strAddress) {

        String getLatLong = Global.server + "get-latlong.php?address=" + encodeParam(strAddress) + "&apikey=" + Global.apikey + "&passengerMobile=" + Global.passengerMobile;
        Functions.asyncTask atask = new Functions.asyncTask(new Functions.asyncTask.AsyncTaskCompleteListener<JSONObject>() {
            @Override
            public void onTaskComplete(JSONObject result) {

                try {
                    if (Global.getAddress == "fromAddress") {
                        Global.fromAddress = result.getString("address");
                        Global.from_lat = result.getString("latitude");
                        Global.from_long = result.getString("longitude");
                    }
                    if (Global.getAddress == "toAddress") {
                        Global.toAddress = result.getString("address");
                        Global.to_lat = result.getString("latitude");
                        Global.to_long = result.getString("longitude");
                    }
                    finish();
                } catch (JSONException e) {
                }
            }
        });
        atask.execute(getLatLong);
    }


    /**
     * Tracks one gesture across calls: ACTION_DOWN records x1 and returns false, ACTION_UP
     * measures the horizontal distance and returns true only past min_distance, and other actions
     * such as moves return false without touching x1.
     */
    public boolean swipeButton(MotionEvent e) {
        swiped = false;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = e.getX();
                Log.d("swipeButton", "button down x1=" + x1);
                break;
            case MotionEvent.ACTION_UP:
                x2 = e.getX();
                float deltaX = x2 - x1;
                if (Math.abs(deltaX) > min_distance) {
                    Log.d("swipeButton", "enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = true;
                } else {
                    Log.d("swipeButton", "not enough " + deltaX + ", x1=" + x1 + ", x2=" + x2);
                    swiped = false;
                }
                // Resetting here makes the next gesture measure from its own down event.
                x1 = 0;
                x2 = 0;
                break;
        }
        return swiped;
    }


    /**
     * Reverses the array in place by swapping the two ends and moving inward, then returns the
     * same array; an odd length leaves the middle element where it is, and an empty array is
     * returned unchanged.
     */
    public static String[] reverse(String[] data) {
        for (int left = 0, right = data.length - 1; left < right; left++, right--) {
            // swap the values at the left and right indices
            String temp = data[left];
            data[left] = data[right];
            data[right] = temp;
        }
        return data;
    }


    /**
     * Stores the typed text unchanged as the chosen address; no coordinates are looked up here.
     */
    private void enterAddressOK() {
        if (Global.getAddress == "fromAddress") {
            Global.fromAddress = enterAddress.getText().toString();
        }
        if (Global.getAddress == "toAddress") {
            Global.toAddress = enterAddress.getText().toString();
        }
        finish();
    }


    /**
     * Hides all six underlines, then shows the one for cat "0" to "5"; any other value leaves
     * every tab unmarked.
     */
    private void switchTab(String cat) {
        underline1.setVisibility(View.INVISIBLE);
        underline2.setVisibility(View.INVISIBLE);
        underline3.setVisibility(View.INVISIBLE);
        underline4.setVisibility(View.INVISIBLE);
        underline5.setVisibility(View.INVISIBLE);
        underline6.setVisibility(View.INVISIBLE);
        if (cat.equals("0")) underline1.setVisibility(View.VISIBLE);
        if (cat.equals("1")) underline2.setVisibility(View.VISIBLE);
        if (cat.equals("2")) underline3.setVisibility(View.VISIBLE);
        if (cat.equals("3")) underline4.setVisibility(View.VISIBLE);
        if (cat.equals("4")) underline5.setVisibility(View.VISIBLE);
        if (cat.equals("5")) underline6.setVisibility(View.VISIBLE);
    }


    /**
     * Underlines the tab before the request; the results arrive through the mHotspotsResponse
     * observer registered in onCreate.
     */
    private void getHotspots(String cat) {
        Handler handler = new Handler();
        switchTab(cat);
        getViewModel().getHotspots(cat);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_AUTOCOMPLETE_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                Log.d("places", "Place: " + place.getName());
                if (Global.getAddress == "fromAddress") {
                    Global.fromAddress = place.getAddress().toString();
                }
                if (Global.getAddress == "toAddress") {
                    Global.toAddress = place.getAddress().toString();
                }
                Intent intent = new Intent(getBaseContext(), MapsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            } else if (resultCode == AutocompleteActivity.RESULT_CANCELED) {
                // The user canceled the operation.
                Log.d("clickAutoComplete", "clickAutoComplete: error3");
                finish();
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.d("places", status.getStatusMessage());
                Log.d("clickAutoComplete", "clickAutoComplete: error4");
            }
        }
    }


    /**
     * Opens the full-screen Places search with the fields from PlacesFieldSelector; the pick comes
     * back in onActivityResult under PLACE_AUTOCOMPLETE_REQUEST_CODE.
     */
    public void clickAutoComplete() {
        Intent intent =
                new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.FULLSCREEN, fieldSelector.getAllFields())
                        .build(this);

        startActivityForResult(intent, PLACE_AUTOCOMPLETE_REQUEST_CODE);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public int getBindingVariable() {
        // Returns BR._all, which is 0, as the data binding variable id.
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_address;
    }

}
