/*
 * Shows one FAQ question with its answer: onCreate requests the entry for Global.questionId
 * through MainMV, and the observer on mgetDataResponse fills the two text views when the JSON
 * arrives. The help button opens HelpActivity. The back button, system back, or a horizontal swipe
 * of more than 300 pixels closes the screen.
 */
package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.databinding.AnswerBinding;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonObject;

public class AnswerActivity extends BaseActivity<AnswerBinding, MainMV> {

    private Functions functions;
    private TextView question;
    private TextView answer;
    private float x1 = 0, x2 = 0;
    private int min_distance = 300;
    private boolean swiped = false;

    @Override
    public MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    private LinearLayout mainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();
        functions = new Functions();

        question = (TextView) findViewById(R.id.question);
        answer = (TextView) findViewById(R.id.answer);

        Handler handler = new Handler();

        mainView = (LinearLayout) findViewById(R.id.mainView);
        // Returning true consumes every touch so the up event reaches swipeButton after the down
        // event.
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

        ImageButton btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack();
            }
        });

        Button clickHelp = findViewById(R.id.clickHelp);
        clickHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent triphelpIntent = new Intent(getBaseContext(), HelpActivity.class);
                startActivity(triphelpIntent);
            }
        });

        // The request goes out before the observer is attached; LiveData hands its latest value to
        // a newly active observer, so a reply posted in between is still delivered.
        getAnswer();

        getViewModel().mgetDataResponse.observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(@Nullable JsonObject result) {
                getResult(result);
            }
        });

    }


    /**
     * Same test as in AddressActivity: down stores x1, and up returns true only when the
     * horizontal travel exceeds min_distance; other actions return false.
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
                x1 = 0;
                x2 = 0;
                break;
        }
        return swiped;
    }


    private void getAnswer() {
        // Builds the FAQ URL from Global.questionId; the JSON reply comes back through
        // mgetDataResponse, not from this call.
        String url = "https://www.rideapp.example/app/faq-answer.php?questionId=" + Global.questionId;
        getViewModel().getData(url);
    }

    private void getResult(JsonObject result) {
        // A null reply, or one missing "question" or "answer", is only logged; a missing answer
        // still leaves the question text set.
        if (result != null) {
            try {
                question.setText(result.get("question").getAsString());
                answer.setText(result.get("answer").getAsString());
            } catch (Exception e) {
                Log.d("getMenuResult", "no json");
            }

        } else {
            Log.d("getMenuResult", "no result");
        }
    }

    private void clickBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling, which already finishes this activity.
        super.onBackPressed();
        finish();
    }

    @Override
    public int getBindingVariable() {
        return BR._all;
    }

    @Override
    public int getLayoutId() {
        return R.layout.answer;
    }

}
