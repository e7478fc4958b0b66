/*
 * Fills three fields from the stored name, user name and e-mail, and keeps a snapshot of those
 * values taken when the screen opens. Save trims the fields and compares them with the snapshot.
 * It writes them back and sets the changed flag only when they differ. onDestroy reads that flag
 * to decide whether to post the refresh event. Save always closes the screen, changed or not.
 */
package com.sydevo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.sydevo.api.model.request.EditLoginRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * Edits the name, user name and e-mail kept in "user_pref". A changed form is saved; once this
 * screen is gone the change is posted on EventBus, so HomeActivity, started again by then,
 * refreshes its side menu.
 */
public class EditLoginDetails extends AppCompatActivity {
    EditText nameEditText, userNameEditText, emailEditText;
    SharedPreferences preferences;
    /**
     * Values as stored when the screen opened; the save handler compares against it, so edits made
     * and then undone before saving count as no change.
     */
    private EditLoginRequest saved;
    private boolean changed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_login_details);
        nameEditText = findViewById(R.id.edit_name);
        userNameEditText = findViewById(R.id.edit_user_name);
        emailEditText = findViewById(R.id.edit_email);

        preferences = getSharedPreferences("user_pref", MODE_PRIVATE);
        // profile_url is read for both this snapshot and the save-time request, so the comparison
        // turns only on the three edited fields.
        saved = new EditLoginRequest(preferences.getString("name", ""), preferences.getString("user_name", ""),
                preferences.getString("profile_url", ""), preferences.getString("email_id", ""));
        nameEditText.setText(preferences.getString("name", ""));
        userNameEditText.setText(preferences.getString("user_name", ""));
        emailEditText.setText(preferences.getString("email_id", ""));

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameEditText.getText().toString().trim();
                String userName = userNameEditText.getText().toString().trim();
                String email = emailEditText.getText().toString().trim();
                if (!new EditLoginRequest(name, userName, preferences.getString("profile_url", ""), email).equals(saved)) {
                    preferences.edit().putString("name", name).putString("user_name", userName)
                            .putString("email_id", email).commit();
                    changed = true;
                }
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set only by a save that wrote new values, so closing without a change posts nothing.
        if (changed) {
            EventBus.getDefault().post("EditLoginDetails");
        }
    }
}
