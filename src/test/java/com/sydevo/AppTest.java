package com.sydevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.LoginRequest;
import com.sydevo.api.model.request.SignUpRequest;
import com.sydevo.api.model.response.LoginResponse;
import com.sydevo.logic.entities.User;
import com.sydevo.stub.ApiStandInServer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the app's Robolectric tests: one API stand-in server for the whole run (sydevo.api.url
 * points at it), emptied with the Firebase stand-in's tree before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The password of the users that createUser makes. */
    protected static final String PASSWORD = "secret1";

    protected static ApiStandInServer server;

    /** The activities the test opened; an activity left started stays registered on EventBus. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void resetBackEnds() {
        if (server == null) server = ApiStandInServer.start();
        server.reset();
        FirebaseDatabase.getInstance().getReference().removeValue();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes the test's activities, so they don't answer the next tests' events. */
    @After
    public void closeActivities() {
        for (ActivityController<?> activity : opened) activity.close();
        opened.clear();
    }

    /** Builds and sets up an activity as the system starts it (intent may be null); closed after the test. */
    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> activity = Robolectric.buildActivity(type, intent).setup();
        opened.add(activity);
        return activity;
    }

    /** Creates the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
            Activity next = open(type, intent).get();
            shadowOf(Looper.getMainLooper()).idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Runs the main looper until condition holds, letting its clock move on with real time (so
     * posted delays and Retrofit's callbacks run); fails after 10 s.
     */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor("condition", condition);
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("Timed out after 10 s waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Signs a user up on the stand-in (name, user name, userName@example.com, PASSWORD) through
     * the API and returns the user as login returns it.
     */
    protected static User createUser(String name, String userName) {
        WebServiceApi api = WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD");
        try {
            assertEquals(1, api.signUp("YOUR_API_KEY", new SignUpRequest(name, userName,
                    userName + "@example.com", PASSWORD, "user_signup", null)).execute().body().getStatus());
            LoginRequest login = new LoginRequest();
            login.setUsername(userName);
            login.setPassword(PASSWORD);
            login.setMethodname("user_login");
            LoginResponse response = api.userLogin("YOUR_API_KEY", login).execute().body();
            assertEquals(1, response.getStatus());
            return response.getData();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes user_pref (and clears fromSkip) as the login screens do after a sign-in. */
    protected static User signIn(User user) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit()
                .putInt("user_id", user.getId())
                .putString("name", user.getName())
                .putString("profile_url", null)
                .putString("email_id", user.getEmail())
                .putString("user_name", user.getUserName())
                .commit();
        context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("fromSkip", "").commit();
        return user;
    }

    /** createUser, then signIn. */
    protected static User signIn(String name, String userName) {
        return signIn(createUser(name, userName));
    }
}
