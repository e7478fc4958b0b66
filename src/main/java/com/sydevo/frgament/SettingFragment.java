/*
 * Builds the settings screen, where most rows open an app screen, share the store link, open the
 * store for rating, or start a feedback email. The push notification switch is the one control
 * that keeps state. Its value is saved in "user_pref" under "push_key", sent to the server by
 * updateApi, and mirrored to Firebase under status/<user_id>. onCreateView sets the switch before
 * attaching its listener and applies the stored value afterwards. onActivityCreated turns the
 * activity's toolbar icon into a logout button.
 */
package com.sydevo.frgament;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.AboutStaticAndMoving;
import com.sydevo.DatingSafetyTips;
import com.sydevo.EditLoginDetails;
import com.sydevo.OpenWebSite;
import com.sydevo.PrivacyAndPolicy;
import com.sydevo.R;
import com.sydevo.TermsAndServices;
import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.PushNotifcationRequest;
import com.sydevo.api.model.response.PushNotifcationResponse;
import com.sydevo.customview.LogoutAlertDialog;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.btn_edit_login)
    TextView loginEditTextView;

    @BindView(R.id.privacy_and_policy)
    TextView privacyTextView;

    @BindView(R.id.term_and_services)
    TextView termAndServiceTextView;

    @BindView(R.id.dating_and_safety)
    TextView dateAndSafety;

    @BindView(R.id.tv_about_static_movinng)
    TextView aboutMoving;

    @BindView(R.id.open_web_site)
    TextView open_web_site;

    @BindView(R.id.push_notification)
    SwitchCompat switchCompat;

    @BindView(R.id.share_with_friends)
    TextView share_with_friends;

    @BindView(R.id.rate_this_app)
    TextView rateThisApp;

    @BindView(R.id.send_your_feedback)
    TextView sendYourFeedBack;

    @BindView(R.id.push_notification_relative)
    RelativeLayout relativeLayout;

    public SettingFragment() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragments, container, false);
        ButterKnife.bind(this, view);

        loginEditTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), EditLoginDetails.class);
                startActivity(intent);
            }
        });
        privacyTextView.setOnClickListener(this);
        termAndServiceTextView.setOnClickListener(this);
        dateAndSafety.setOnClickListener(this);
        aboutMoving.setOnClickListener(this);
        open_web_site.setOnClickListener(this);
        share_with_friends.setOnClickListener(this);
        rateThisApp.setOnClickListener(this);
        sendYourFeedBack.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);

        // Checking the switch before the listener exists means this default never triggers a
        // server or Firebase update.
        switchCompat.setChecked(true);

        // Read once when the view is created; it is null until updateApi has stored a value, and
        // then the switch stays on.
        final String notificationKey = getActivity().getSharedPreferences(
                "user_pref", Context.MODE_PRIVATE).getString("push_key",null);

        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                HashMap<String,Object> param = new HashMap<>();
                SharedPreferences sharedPreferences = getActivity()
                        .getSharedPreferences("user_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // Both branches send the same "0" or "1" string to the server and to Firebase.
                if (!switchCompat.isChecked()){
                    updateApi("0");
                    param.put("notification","0");
                }else {
                    updateApi("1");
                    param.put("notification","1");
                }
                editor.commit();

                // A stored id of 0 is the default from getInt and skips the Firebase write.
                int userId = sharedPreferences.getInt("user_id", 0);

                // The key is the id in decimal, for example user 42 writes under status/42, and
                // updateChildren changes only the notification child.
                if (userId!=0)
                    FirebaseDatabase.getInstance()
                        .getReference()
                        .child("status")
                        .child(userId+"")
                        .updateChildren(param);

            }
        });

        // The stored value is applied after the listener is attached. A stored "0" turns the
        // switch off, which fires the listener and resends "0". A stored "1" changes nothing,
        // because the listener fires only on a change of state.
        if (notificationKey!=null){
            if (notificationKey.equals("1")){
                switchCompat.setChecked(true);
            }else
                switchCompat.setChecked(false);
        }

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Takes over the activity's shared toolbar icon, replacing its image and click handler
        // with a logout confirmation dialog.
        ImageView logout = getActivity().findViewById(R.id.tool_bar_icon);
        logout.setImageDrawable(getResources().getDrawable(R.drawable.logout));
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogoutAlertDialog logoutAlertDialog =new LogoutAlertDialog(getActivity(),
                        "Are you sure you wants to logout?");
                logoutAlertDialog.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One handler serves all rows and dispatches on view id; the edit-login row has its own
        // listener, and unlisted ids do nothing.
        switch (v.getId()) {
            case R.id.privacy_and_policy:
                Intent intent = new Intent(getActivity(), PrivacyAndPolicy.class);
                startActivity(intent);
                break;
            case R.id.term_and_services:
                Intent intent1 = new Intent(getActivity(), TermsAndServices.class);
                startActivity(intent1);
                break;
            case R.id.dating_and_safety:
                Intent intent2 = new Intent(getActivity(), DatingSafetyTips.class);
                startActivity(intent2);
                break;
            case R.id.tv_about_static_movinng:
                Intent intent3 = new Intent(getActivity(), AboutStaticAndMoving.class);
                startActivity(intent3);
                break;
            case R.id.open_web_site:
                Intent intent4 = new Intent(getActivity(), OpenWebSite.class);
                startActivity(intent4);
                break;
            case R.id.push_notification_relative:
                // Tapping the row flips the switch, which runs the same checked-change listener as
                // tapping the switch itself.
                if (switchCompat.isChecked())
                    switchCompat.setChecked(false);
                else
                    switchCompat.setChecked(true);
                break;
            case R.id.share_with_friends:
                share_with_friends();
                break;
            case R.id.rate_this_app:
                rateThisApp();
                break;
            case R.id.send_your_feedback:
                sendYourFeedBack();
                break;
        }
    }

    private void share_with_friends() {
        try {
            // Shares a store URL built from this app's package name; for a package a.b the text
            // ends in details?id=a.b. Any failure to start the chooser is swallowed.
            ShareCompat.IntentBuilder.from(getActivity())
                    .setType("text/plain")
                    .setChooserTitle("Chooser title")
                    .setText("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())
                    .startChooser();
        } catch (Exception ex) {

        }

    }

    private void updateApi(String notificationKey){
        SharedPreferences sharedPreferences = getActivity()
                .getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        // A missing user id is sent as the string "0".
        String userId = String.valueOf(sharedPreferences.getInt("user_id", 0));

        PushNotifcationRequest request = new PushNotifcationRequest();
        request.setMethodname("set_notification");
        request.setNotification_key(notificationKey);
        request.setUser_id(userId);

        // commit writes synchronously before the request is queued, so the saved choice persists
        // whatever the server returns.
        sharedPreferences.edit().putString("push_key",notificationKey).commit();

        WebServiceApi api = WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD");
        // enqueue returns at once and runs the request on Retrofit's background executor.
        api.pushOnOff("YOUR_API_KEY", request)
                .enqueue(new Callback<PushNotifcationResponse>() {
                    @Override
                    public void onResponse(Call<PushNotifcationResponse> call, Response<PushNotifcationResponse> response) {
                        PushNotifcationResponse response1 = response.body();
                    }

                    @Override
                    public void onFailure(Call<PushNotifcationResponse> call, Throwable t) {

                    }
                });
    }

    private void sendYourFeedBack() {
        try {
            // If no app handles ACTION_SEND, startActivity throws and the catch shows the toast
            // instead.
            Intent intent = new Intent(Intent.ACTION_SEND);
            String[] TO = {"feedback@mail.example"};
            intent.putExtra(Intent.EXTRA_EMAIL, TO);
            intent.putExtra(Intent.EXTRA_SUBJECT, "SydeVo Help");
            intent.setType("plain/text");
            startActivity(intent);

        } catch (Exception e) {
            Toast.makeText(getActivity(), "No Mail Services Available", Toast.LENGTH_SHORT).show();
        }
    }

    private void rateThisApp() {
        Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store screen from history once the user leaves it, and NEW_DOCUMENT
        // with MULTIPLE_TASK opens it as a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // No market app installed; fall back to the web store page
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
        }
    }
}
