/*
 * Shows the FAQ question list and opens the answer for the chosen question. onCreate asks the view
 * model for the help data and observes its response. getQuestionsResult turns each response into
 * list rows and fills questionIds in the same order, so a tapped position maps to its id. That id
 * reaches AnswerActivity through Global.questionId. Both touch listeners feed swipeButton, which
 * keeps the x1 and x2 fields shared between them.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.ListQuestionsBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the FAQ questions from help.php; a tap opens the answer of that question. Back or a
 * horizontal swipe closes it.
 */
public class QuestionsActivity extends BaseActivity<ListQuestionsBinding, MainMV> {

    /**
     * Index i holds the id of list row i; rebuilt on every response.
     */
    private List<String> questionIds = new ArrayList<>();
    private ListView listView;
    private LinearLayout mainView;
    private float x1 = 0, x2 = 0;
    /**
     * In pixels. A down at x 100 and an up at 450 give 350, above 300, so a swipe; an up at 350
     * gives 250, not enough.
     */
    private int min_distance = 300;
    private boolean swiped = false;

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_questions;
    }

    @Override
    public MainMV getViewModel() {
        // ViewModelProviders returns the same instance for this activity on each call, so the
        // request and the observer below act on one MainMV.
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        listView = findViewById(R.id.questionsList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes questionIds directly because the adapter rows were added in the
                // same loop order.
                Global.questionId = questionIds.get(position);
                startActivity(new Intent(getBaseContext(), AnswerActivity.class));
            }
        });
        // Returns the swipe result, so taps and scrolling still reach the list.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean finished = swipeButton(event);
                if (finished) {
                    finish();
                }
                return finished;
            }
        });

        mainView = (LinearLayout) findViewById(R.id.mainView);
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (swipeButton(event)) {
                    finish();
                }
                // Always consuming keeps the ACTION_DOWN here, which this view needs in order to
                // receive the matching ACTION_UP.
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

        Button clickHelp = findViewById(R.id.clickHelp);
        clickHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), HelpActivity.class));
            }
        });

        getViewModel().getHelp();
        // LiveData hands an already posted value to a new observer, so a response set before this
        // line still arrives.
        getViewModel().getmHelpResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                getQuestionsResult(result);
            }
        });
    }

    /**
     * True only on an ACTION_UP more than min_distance px from the last ACTION_DOWN.
     */
    public boolean swipeButton(MotionEvent event) {
        // Cleared on every event, so only the ACTION_UP branch can return true.
        swiped = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                x2 = event.getX();
                float deltaX = x2 - x1;
                // Absolute value, so left and right swipes both count.
                swiped = Math.abs(deltaX) > min_distance;
                Log.d("swipeButton", (swiped ? "enough " : "not enough ") + deltaX);
                x1 = 0;
                x2 = 0;
                break;
        }
        return swiped;
    }

    /**
     * Reads "message": an array of {"questionId", "question"}.
     */
    private void getQuestionsResult(JsonObject result) {
        try {
            // A missing or non-array message, or an entry without its keys, throws and ends in the
            // catch with only a log line.
            JsonArray jsonArray = result.getAsJsonArray("message");
            List<String> questions = new ArrayList<>();
            questionIds.clear();
            for (int i = 0; i < jsonArray.size(); i++) {
                JsonObject question = jsonArray.get(i).getAsJsonObject();
                questionIds.add(question.get("questionId").getAsString());
                questions.add(question.get("question").getAsString());
            }
            // A new adapter each time replaces all rows, matching the rebuilt questionIds.
            listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, questions));
        } catch (Exception e) {
            Log.d("getQuestionsResult", "no json");
        }
    }
}
