package ca.drasavik.admin.kuaicheuser;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import ca.drasavik.admin.kuaicheuser.modelView.MainMV;
import ca.drasavik.admin.kuaicheuser.utils.Functions;

import com.google.gson.JsonObject;

/**
 * Shown once after sign-in: the new passenger may enter an invite code, or leave it empty, and then
 * goes on to the map.
 */
public class InviteActivity extends AppCompatActivity {

    private EditText inviteCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.invite);
        // Ends the loading MainActivity showed when the SMS code was accepted.
        Functions.hideLoading();

        inviteCode = findViewById(R.id.inviteCode);
        Button submitInvite = findViewById(R.id.submitInvite);
        submitInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInvite();
            }
        });

        getViewModel().getmInviteCodeResponse().observe(this, new Observer<JsonObject>() {
            @Override
            public void onChanged(JsonObject result) {
                getInviteResult(result);
            }
        });
    }

    private MainMV getViewModel() {
        return ViewModelProviders.of(this).get(MainMV.class);
    }

    private void submitInvite() {
        String code = inviteCode.getText().toString().trim();
        if (code.equals("")) {
            openMaps();
        } else {
            getViewModel().sendInviteCode(code);
        }
    }

    /**
     * A non-empty "message" is shown; "error" "0" goes on to the map, otherwise the passenger can
     * correct or clear the code.
     */
    private void getInviteResult(JsonObject result) {
        try {
            String message = result.get("message").getAsString();
            if (message.length() > 0)
                Functions.toast(this, message);
            if (result.get("error").getAsString().equals("0"))
                openMaps();
        } catch (Exception e) {
            Log.d("getInviteResult", "no json");
        }
    }

    private void openMaps() {
        Intent intent = new Intent(getBaseContext(), MapsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
