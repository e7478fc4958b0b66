/*
 * Drives the entry flows end to end under Robolectric and JUnit. Each test starts an activity,
 * types into its fields and clicks, then uses follow to get the next activity and checks toasts,
 * field errors, shared preferences or the Firebase status node. Plain clicks are settled by idling
 * the main looper. Steps that depend on a server reply are polled with waitFor before anything is
 * asserted. The @Before hook grants both location permissions for every test, and the helpers at
 * the end share the click, idle and text-search steps.
 */
package com.sydevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sydevo.frgament.MapViewFragment;
import com.sydevo.logic.entities.User;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The way in and out: launcher, sign-up, sign-in (password and Facebook), forgotten password,
 * guest browsing and logout, each driven through its screens against the API stand-in.
 */
public class EntryJobsTest extends AppTest {

    @Before
    public void grantLocation() {
        // Both location permissions are granted before every test, so location checks in these
        // flows pass without a runtime prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void signUpThenSignInOpensHomeWithTheUsersNameInTheSideMenu() {
        LoginMainActivity main = start(LoginMainActivity.class);
        click(main.findViewById(R.id.btn_new_account));
        Activity signUp = follow(main);
        type(signUp, R.id.edit_name, "Nora New");
        type(signUp, R.id.edit_user_name, "nora");
        type(signUp, R.id.edit_email, "nora@example.com");
        type(signUp, R.id.edit_password, "secret7");
        click(signUp.findViewById(R.id.btn_sign_up));
        // Success is detected by an activity being queued, and the toast is read only after that.
        // peekNextStartedActivity leaves the intent in place so that follow can still take it.
        waitFor("login screen", () -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals("Signed up successfully", ShadowToast.getTextOfLatestToast());

        Activity login = follow(signUp);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.edit_user_name, "nora");
        type(login, R.id.edit_password, "secret7");
        click(login.findViewById(R.id.btn_sign_in));
        waitFor("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = follow(login);
        assertTrue(home instanceof HomeActivity);
        // The side menu header must show the full name given at sign-up, not the user name used to
        // sign in.
        assertEquals("Nora New", ((TextView) home.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersFailureMessage() {
        // The account exists before the attempt, so the refusal can only come from the wrong
        // password.
        createUser("Wes Wrong", "wes");
        LoginMainActivity main = start(LoginMainActivity.class);
        click(main.findViewById(R.id.btn_sign_in));
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.edit_user_name, "wes");
        type(login, R.id.edit_password, "notmine1");
        click(login.findViewById(R.id.btn_sign_in));
        // shown searches the whole window for a TextView whose text equals the message exactly.
        waitFor("failure message", () -> shown(login, "Invalid user name or password"));
        // getNextStartedActivity returns null when nothing was started, so a refused sign-in must
        // keep the user on this screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyUserNameShowsTheFieldError() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edit_password, PASSWORD);
        // No wait follows this click, so the empty-name error must already be set once the looper
        // is idle.
        click(login.findViewById(R.id.btn_sign_in));
        EditText userName = login.findViewById(R.id.edit_user_name);
        // String.valueOf turns a missing error into the text null, so the assertion fails with a
        // readable message instead of throwing.
        assertEquals(login.getString(R.string.empty_field_test), String.valueOf(userName.getError()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void facebookSignInWithASuppliedIdentitySignsInAndEndsTheGuestMode() {
        LoginMainActivity main = start(LoginMainActivity.class);
        // Puts the app in guest mode before the sign-in, so the test can check that a successful
        // sign-in ends it.
        main.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("fromSkip", "fromSkip").commit();
        click(main.findViewById(R.id.btn_fb_login));
        // The click only starts the login request intent. The test then answers that request
        // itself through receiveResult, with the identity extras the app reads.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginManager.SIGN_IN_ACTION, request.getAction());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("id", "fb-77").putExtra("first_name", "Fiona").putExtra("email", "fiona@example.com"));
        waitFor("home", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Fiona", prefs(main, "user_pref").getString("name", null));
        assertEquals("fiona@example.com", prefs(main, "user_pref").getString("email_id", null));
        // The guest marker must be overwritten with an empty value, not removed, because a removed
        // key would make getString return null.
        assertEquals("", prefs(main, "").getString("fromSkip", null));
    }

    @Test
    public void forgottenPasswordAnswersAKnownAndAnUnknownEmailDifferently() {
        createUser("Kim Known", "kim");
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class);
        type(forgot, R.id.edit_email, "kim@example.com");
        click(forgot.findViewById(R.id.btn_submit));
        // Both submissions reuse one activity, and each wait looks for its own exact message
        // anywhere in the window.
        waitFor("reset sent", () -> shown(forgot, "A reset link was sent to kim@example.com"));
        type(forgot, R.id.edit_email, "nobody@example.com");
        click(forgot.findViewById(R.id.btn_submit));
        waitFor("unknown email", () -> shown(forgot, "No account with this email"));
    }

    @Test
    public void skipOpensTheGuestHomeWhoseOtherTabsAskToLogIn() {
        LoginMainActivity main = start(LoginMainActivity.class);
        click(main.findViewById(R.id.tv_skip_login_for_now));
        Activity guest = follow(main);
        assertTrue(guest instanceof WithoutLoginActivity);
        // Skipping stores the guest marker in the same preferences file that the Facebook test
        // expects to be cleared.
        assertEquals("fromSkip", prefs(guest, "").getString("fromSkip", null));
        assertTrue(((WithoutLoginActivity) guest).getSupportFragmentManager().getFragments().get(0) instanceof MapViewFragment);
        click(guest.findViewById(R.id.btn_chat));
        // Tabs other than the map are closed to guests: they show a toast instead of switching
        // pages.
        assertEquals("Please Login", ShadowToast.getTextOfLatestToast());
        click(guest.findViewById(R.id.iv_login));
        assertEquals(LoginMainActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutReturnsToTheLauncherLoggedOut() {
        User me = signIn("Lou Out", "lou");
        HomeActivity home = start(HomeActivity.class);
        AtomicReference<Object> state = new AtomicReference<>();
        // The listener records each new value of status/<id>/state. This lets the test watch
        // presence go from Online when home opens to Offline after logout.
        FirebaseDatabase.getInstance().getReference().child("status").child("" + me.getId()).child("state")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        state.set(snapshot.getValue());
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
        // Waiting for Online first makes sure the later Offline check sees a real change and not a
        // value that was never set.
        waitFor("online", () -> "Online".equals(state.get()));
        click(home.findViewById(R.id.btn_setting));
        // Logout sits on the settings page's toolbar icon and asks for confirmation, and the
        // positive button confirms it.
        click(home.findViewById(R.id.tool_bar_icon));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("offline", () -> "Offline".equals(state.get()));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK drops home from the task, so Back from the launcher cannot
        // reach the signed-out home.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(home.isFinishing());
        // Every key in user_pref must be gone, not only the name.
        assertTrue(prefs(home, "user_pref").getAll().isEmpty());
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type) {
        // open hands back a controller. Idling the main looper runs the work posted during
        // start-up before the caller inspects any views.
        T activity = open(type, null).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void click(View view) {
        // performClick returns false when the view has no click listener, so this assert catches a
        // tap on an inert view.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static android.content.SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Whether a text view showing exactly this text is on the activity's window. */
    private static boolean shown(Activity activity, String text) {
        return hasText(activity.getWindow().getDecorView(), text);
    }

    private static boolean hasText(View view, String text) {
        // Depth-first search that stops at the first exact match. Visibility is not checked, so
        // hidden views count as matches too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }
}
