/*
 * Lists the passenger's orders in one of two groups, which the user picks with two tab buttons,
 * and opens a detail screen for a tapped order. Each tab sets orderType ("1" for the booking tab,
 * "0" for the history tab) and calls getOrders, which sends a request through MainMV. The reply
 * comes back through the observer registered at the end of onCreate, and getResult turns it into
 * Order rows for the adapter. A long horizontal swipe on the page or on the list closes the
 * screen. Tapping a row passes that order's id to OrderDetailActivity through Global.viewOrderId.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Adapter.OrderAdapter;
import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.Bean.Order;
import ca.drasavik.admin.kuaicheuser.databinding.ListOrderBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity<ListOrderBinding,MainMV> {
    private Functions functions;
    private ListView listView;
    private Button clickBook, clickHistory;
    private TextView bookCount;
    private LinearLayout mainView;
    private OrderAdapter adapter;
    /**
     * The same list is handed to the adapter at construction, getResult appends to it, and
     * onItemClick indexes into it by position, so a row's position is its index here.
     */
    private List<Order> orders = new ArrayList<>();
    private ImageButton btn_back;
    /**
     * orderType holds "0" or "1" for the selected tab; http is the request URL built in onCreate
     * from Global.passengerMobile and Global.apikey.
     */
    private String orderType, http;
    private ImageView underline1, underline2;


    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_order;
    }

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders returns the same MainMV for this activity on every call, so the
        // getData calls and the observer in onCreate all work on one instance.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        functions = new Functions();

        listView = (ListView)findViewById(R.id.orderList);
        clickBook = (Button)findViewById(R.id.clickBook);
        clickHistory = (Button)findViewById(R.id.clickHistory);
        underline1 =(ImageView)findViewById(R.id.underline1);
        underline2 = (ImageView)findViewById(R.id.underline2);
        bookCount = (TextView)findViewById(R.id.bookCount);


        mainView = (LinearLayout)findViewById(R.id.mainView);
        // Returning true for every event keeps this view receiving the gesture after ACTION_DOWN,
        // so it also sees the matching ACTION_UP that swipeButton needs.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean swiped = swipeButton(event);
                if(swiped) finish();
                return true;
            }
        });

        clickBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType = "1";
                getOrders();
                underline1.setVisibility(View.VISIBLE);
                underline2.setVisibility(View.INVISIBLE);
            }
        });

        clickHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderType = "0";
                getOrders();
                underline1.setVisibility(View.INVISIBLE);
                underline2.setVisibility(View.VISIBLE);
            }
        });

        // The pending-booking badge shows Global.bookOrders as it is, and is hidden when that
        // value is null or "0".
        if(Global.bookOrders!=null && !Global.bookOrders.equals("0")){
            bookCount.setText(Global.bookOrders);
            bookCount.setVisibility(View.VISIBLE);
        }
        else{
            bookCount.setVisibility(View.INVISIBLE);
        }


        // The starting group is "0", the value clickHistory sets, so the first fetch below lists
        // history orders.
        orderType = "0";
        http = "https://www.rideservice.example/app/list-orders.php?phoneType=Android"
                + "&passengerMobile=" + Global.passengerMobile
                + "&apikey=" + Global.apikey;

        adapter = new OrderAdapter(OrderActivity.this, orders);
        listView.setAdapter(adapter);

        // Unlike the page listener, this returns swiped, which is false for ACTION_DOWN and for
        // short gestures, so the ListView still gets the events it needs to scroll and to fire
        // item clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Boolean swiped = swipeButton(event);
                if(swiped) finish();
                return swiped;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final Order order = orders.get(position);

                order.getOrderStatus().equals("Canceled");

                // The loading dialog stays up for a fixed 2000 ms before the detail screen opens;
                // the Handler is created on the main thread, so the delayed runnable runs there
                // too.
                functions.showLoading(OrderActivity.this, getResources().getString(R.string.loading_order_details));
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        functions.hideLoading();
                        // OrderDetailActivity builds its request from this global, so it is set
                        // before that activity starts.
                        Global.viewOrderId = order.getOrderId();
                        Intent intent = new Intent(getBaseContext(), OrderDetailActivity.class);
                        startActivity(intent);
                    }
                }, 2000);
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

        // The first fetch goes out before the observer below is registered; its reply still
        // reaches getResult through mgetDataResponse.
        getOrders();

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
     * Tracks a horizontal swipe across calls: ACTION_DOWN stores x1, and the next ACTION_UP
     * computes deltaX = x2 - x1 and reports true only when its absolute value is over
     * min_distance. For example, down at 100 and up at 450 gives 350 > 300, which is a swipe; up
     * at 350 gives 250, which is not. Every other action returns false. x1 and x2 go back to 0
     * after each ACTION_UP, so an UP with no stored DOWN is measured from 0.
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

    private void getOrders(){
        http += "&orderType="+orderType;
        // Nothing is returned here; the reply arrives later through the mgetDataResponse observer.
        getViewModel().getData(http);
    }
    /**
     * Rebuilds the list from the response's "message" array, reading nine string fields from each
     * element into an Order. A null response leaves the list as it was. A missing or non-string
     * field throws inside the loop; the exception is swallowed, orders added before that element
     * stay, and notifyDataSetChanged is skipped.
     */
    private void getResult(JsonObject response){

        if(response !=null) {
            try {
                // The adapter is emptied before the new rows are appended to orders.
                adapter.clear();

                JsonArray arr = response.getAsJsonArray("message");
                for (int i = 0; i < arr.size(); i++) {
                    JsonObject one = arr.get(i).getAsJsonObject();
                    Order order = new Order();
                    order.setOrderId(one.get("orderId").getAsString());
                    order.setCreateDateTime(one.get("createDatetime").getAsString());
                    order.setBookDateTime(one.get("bookDatetime").getAsString());
                    order.setFromAddress(one.get("fromAddress").getAsString());
                    order.setToAddress(one.get("toAddress").getAsString());
                    order.setOrderStatus(one.get("orderStatus").getAsString());
                    order.setOrderStatusText(one.get("orderStatusText").getAsString());
                    order.setOrderNumber(one.get("orderNumber").getAsString());
                    order.setTotalMoney(one.get("totalMoney").getAsString());
                    orders.add(order);

                }

                // The ListView is told about the change once, after every row has been added.
                adapter.notifyDataSetChanged();

            } catch (Exception e) {

            }

        }

    }

    private void clickBack()
    {
        finish();
    }



    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

}
