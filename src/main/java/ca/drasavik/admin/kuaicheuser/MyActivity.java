/*
 * Shows the "my" menu. On create it fetches menu titles for the saved passenger mobile from the
 * server with Unirest on a worker thread, hands the JSON to the main thread and fills the ListView
 * through MenuAdapter. Clicks are mapped by position, not by title, to five fixed screens, so the
 * order of the server's list must match that mapping. The back button and system back both finish
 * the activity.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import ca.drasavik.admin.kuaicheuser.Adapter.MenuAdapter;
import ca.drasavik.admin.kuaicheuser.Bean.Order;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.http.exceptions.UnirestException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends AppCompatActivity {

    private Functions functions;
    ListView listView;
    ImageButton btn_back;
    List<Order> orders;
    MenuAdapter adapter;

    public MyActivity() {
        this.orders = new ArrayList();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.list_menu);
        functions = new Functions();
        // Called before listView is looked up, which works because getResult is posted to the main
        // thread and cannot run until onCreate returns.
        getMenu();

        listView = (ListView) findViewById(R.id.menuList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0–4 open orders, refer code, referrals, questions and help in that
                // order; any other position does nothing.
                switch (i) {
                    case 0:
                        Intent intent0 = new Intent(getBaseContext(), OrderActivity.class);
                        startActivity(intent0);
                        break;
                    case 1:
                        Intent intent1 = new Intent(getBaseContext(), ReferCodeActivity.class);
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(getBaseContext(), ReferralsActivity.class);
                        startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getBaseContext(), QuestionsActivity.class);
                        startActivity(intent3);
                        break;
                    case 4:
                        Intent intent4 = new Intent(getBaseContext(), HelpActivity.class);
                        startActivity(intent4);
                        break;
                }
            }
        });
        this.btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                clickBack();
            }
        });
    }

    /**
     * The request runs on a plain thread. The loading view is hidden as soon as getProcess
     * returns, which can happen before the posted getResult has filled the list.
     */
    private void getMenu() {
        Functions.showLoading(this, "");
        new Thread(new Runnable() {

            public void run() {
                getProcess();
                functions.hideLoading();
            }
        }).start();
    }

    private void getProcess() {
        // The saved passenger mobile is the only query parameter.
        String url = "https://www.rideapp.example/app/my3.php?passengerMobile=" + Global.passengerMobile;
        Log.d("getmy", url);
        try {
            HttpResponse<JsonNode> response = Unirest.get(url).header("accept", "application/json").asJson();
            final JsonNode body = response.getBody();
            runOnUiThread(new Runnable() {
                public void run() {
                    getResult(body.getObject());
                }
            });
        } catch (UnirestException e) {
            // On a failed request the error is only logged and the list stays empty.
            Log.e("ERROR response", e.getMessage());
        }
    }

    /**
     * Expects a "message" array of objects that each carry a "title". A missing key or a wrong
     * type raises JSONException, which is logged and leaves the list without an adapter.
     */
    private void getResult(JSONObject result) {
        if (result != null) {
            try {
                Log.d("MenuResult", "MenuResult: " + result.length());
                JSONArray jArray = result.getJSONArray("message");
                List<String> list = new ArrayList();

                for (int i = 0; i < jArray.length(); ++i) {
                    JSONObject order = jArray.getJSONObject(i);
                    list.add(order.getString("title"));
                }

                adapter = new MenuAdapter(this, list);
                listView.setAdapter(adapter);
            } catch (JSONException e) {
                Log.d("getMenuResult", "no json");
            }
        } else {
            Log.d("getMenuResult", "no result");
        }
    }

    private void clickBack() {
        finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
