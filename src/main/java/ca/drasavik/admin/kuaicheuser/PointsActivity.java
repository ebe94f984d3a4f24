/*
 * Shows the passenger's points balance and a list of gifts that can be exchanged for points, and
 * closes on a horizontal swipe. onCreate wires the views, then issues two view-model requests,
 * getPoints and getGifts. Their replies arrive through two observed LiveData streams and are
 * rendered by getPointsResult and getGiftsResult. The points list is filled by getGiftsResult and
 * read by the item click handler, which stores the tapped entry's giftId for the confirm button.
 * Confirming sends the exchange request and then calls getPoints again to refresh the balance.
 */
package ca.drasavik.admin.kuaicheuser;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.PointsAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Points;
import ca.drasavik.admin.kuaicheuser.databinding.PointsActivityBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PointsActivity extends BaseActivity<PointsActivityBinding, MainMV> {

    private ListView listView;
    private PointsAdapter adapter;
    /**
     * Backing list for the adapter; item clicks look rows up by list position, so it must stay in
     * the order the adapter shows.
     */
    private List<Points> points = new ArrayList<>();

    private TextView totalPoints, notes, blurView, name, description, pointsLabel;
    private LinearLayout comingSoon, giftView, confirmView, mainView;
    private Button closeConfirm, confirmExchange;

    private Functions functions;

    /**
     * x1 holds the X coordinate from the last ACTION_DOWN and x2 the one from ACTION_UP; both go
     * back to 0 after each lift.
     */
    private float x1 = 0, x2 = 0;
    /**
     * Horizontal travel in pixels, as reported by MotionEvent.getX, that a gesture must exceed to
     * count as a swipe.
     */
    private int min_distance = 300;
    private boolean swiped = false;

    /**
     * Set from the tapped list item and read when the exchange is confirmed.
     */
    private String giftId;

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders scopes the view model to this activity, so every call returns the
        // same MainMV, and the requests and observers below share its LiveData.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //hide title bar
        getSupportActionBar().hide();

        // API 23 and later resolve the color against the theme, API 21–22 use the older overload,
        // and earlier versions keep the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorLight,getTheme()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorLight));
        }

        // Asks for dark status bar icons so they stay visible on the light color set above; the
        // flag only takes effect from API 23.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Functions class
        this.functions = new Functions();

        // Elements
        listView = (ListView)findViewById(R.id.listView);
        totalPoints = (TextView)findViewById(R.id.totalPoints);
        notes = (TextView)findViewById(R.id.notes);
        comingSoon = (LinearLayout)findViewById(R.id.comingSoon);
        giftView = (LinearLayout)findViewById(R.id.giftView);
        blurView = (TextView)findViewById(R.id.blurView);
        confirmView = (LinearLayout)findViewById(R.id.confirmView);
        closeConfirm = (Button)findViewById(R.id.closeConfirm);
        name = (TextView)findViewById(R.id.name);
        description = (TextView)findViewById(R.id.description);
        pointsLabel = (TextView)findViewById(R.id.pointsLabel);

        // Swipe to close
        mainView = (LinearLayout)findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean b = swipeButton(event);
                if (b) {
                    finish();
                }
                // Always consuming the event keeps the ACTION_UP that follows an ACTION_DOWN
                // coming to this listener, so a swipe on the background can be measured.
                return true;
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean b = swipeButton(event);
                if (b) {
                    finish();
                }
                // Returning the swipe result lets ordinary taps and drags fall through to the
                // list's own scrolling and item clicks, while a long enough horizontal swipe is
                // consumed and closes the screen.
                return b;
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

        // confirm exchange
        confirmExchange = (Button)findViewById(R.id.confirmExchange);
        confirmExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Builds the exchange request from the stored passenger mobile and the giftId of
                // the last tapped item.
                String url = "https://www.rideapp.example/app/points-exchange.php?passengerMobile="+Global.passengerMobile+"&giftId="+giftId;
                functions.send(PointsActivity.this, url, "Thread", true);

                // close view
                blurView.setVisibility(View.INVISIBLE);
                confirmView.setVisibility(View.INVISIBLE);

                // Reloads the balance so the total reflects the exchange; the reply comes back
                // through mgetDataResponse into getPointsResult.
                getPoints();
            }
        });
        closeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurView.setVisibility(View.INVISIBLE);
                confirmView.setVisibility(View.INVISIBLE);
            }
        });
        blurView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                blurView.setVisibility(View.INVISIBLE);
                confirmView.setVisibility(View.INVISIBLE);
            }
        });

        // list view
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes the same points list handed to the adapter, so the tapped row
                // and the stored entry match.
                Points clickedItem = points.get(position);
                giftId = clickedItem.getGiftId();

                // show confirmation view
                blurView.setVisibility(View.VISIBLE);
                confirmView.setVisibility(View.VISIBLE);

                name.setText(clickedItem.getName());
                description.setText(clickedItem.getDescription());

                // The points value is shown with the localized points label appended, e.g. "120"
                // followed by the label text.
                pointsLabel.setText(clickedItem.getPoints()+getResources().getString(R.string.points));

            }
        });

        // Both requests are issued before the observers are registered; LiveData hands an observer
        // its latest value once it becomes active, so this order does not lose the replies.
        getPoints();
        getGifts();

        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                getPointsResult(jsonObject);
            }
        });
        getViewModel().mgetDataResponse2.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject jsonObject) {
                getGiftsResult(jsonObject);
            }
        });
    }


    /**
     * Returns true only for an ACTION_UP whose X distance from the last ACTION_DOWN exceeds
     * min_distance, in either direction; every other action returns false because swiped is reset
     * first. Example: down at x=50 and up at x=400 gives deltaX=350 > 300, a swipe; down at 100
     * and up at 350 gives 250, not a swipe. ACTION_MOVE events are ignored, so only the start and
     * end points count.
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

    private void getPoints() {

        // get points info
        String url = "https://www.rideapp.example/app/points.php?passengerMobile="+ Global.passengerMobile;

        // call view model
        getViewModel().getData(url);
    }

    /**
     * Renders the points reply: the total with a fixed suffix, the notes text, and whether the
     * gift list or the coming-soon panel is shown. Each key is read with get(...).getAsString(),
     * so the reply must carry points, notes and showList.
     */
    private void getPointsResult(JsonObject result) {

        // show total points
        totalPoints.setText(result.get("points").getAsString()+"积分");

        // notes below points
        notes.setText(result.get("notes").getAsString());

        // 1. remove points gifts list
        // 2. show coming soon
        if (result.get("showList").getAsString().equals("1")) {
            // A showList of "1" shows the gift list; any other value hides it and shows the
            // coming-soon panel instead.
            giftView.setVisibility(View.VISIBLE);
            comingSoon.setVisibility(View.GONE);
        } else {
            giftView.setVisibility(View.GONE);
            comingSoon.setVisibility(View.VISIBLE);
        }
    }

    private void getGifts() {

        // get gift list
        String url = "https://www.rideapp.example/app/gifts.php?phoneType=Android&passengerMobile="+ Global.passengerMobile;

        // call view model
        getViewModel().getData2(url);
    }

    /**
     * Rebuilds the gift list from the reply's message array. The old entries are cleared, one
     * Points object is made from each element's name, points, photo, giftId and description, and a
     * new adapter is set on the list. A null reply is skipped. A reply without the array or with a
     * missing field throws, which is caught and logged, and no new adapter is set.
     */
    public void getGiftsResult(JsonObject result) {

        if (result != null) {
            try {
                JsonArray arrays = result.getAsJsonArray("message");
                // Clearing first keeps a repeated reply from appending duplicates to the shared
                // list.
                points.clear();

                for (int i = 0; i < arrays.size(); i++) {
                    JsonObject object = arrays.get(i).getAsJsonObject();

                    Points point = new Points();
                    point.setName(object.get("name").getAsString());
                    point.setPoints(object.get("points").getAsString());
                    point.setPhoto(object.get("photo").getAsString());
                    point.setGiftId(object.get("giftId").getAsString());
                    point.setDescription(object.get("description").getAsString());

                    // add to arrayList
                    points.add(point);
                }

                // create adapter
                adapter = new PointsAdapter(PointsActivity.this, points);
                // send data to activity listview
                listView.setAdapter(adapter);

            } catch(Exception e) {
                Log.d("getPoints", "getPoints: json error");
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

    @Override
    public int getBindingVariable() {
        // BR._all is the data-binding id that stands for every variable in the layout.
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.points_activity;
    }
}
