/*
 * Robolectric tests that drive the home screen, the chat activity and the settings page against
 * the API test server and the Firebase tree, both emptied by AppTest before each test. Users,
 * SydeVo posts, contact requests and acceptances are set up directly through WebServiceApi. Bob's
 * chat messages are written straight into Firebase under messages and user-messages. The UI is
 * then driven with clicks and checked by reading views and the stored data back. The ann, bob,
 * crushId and chat fields carry what the helpers create into the test that uses them. Steps are
 * followed by waitFor because Retrofit answers and Firebase listeners arrive asynchronously on the
 * main looper.
 */
package com.sydevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sun.net.httpserver.HttpServer;
import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.AcceptRequest;
import com.sydevo.api.model.request.AddSydeVoRequest;
import com.sydevo.api.model.request.NotificationRequest;
import com.sydevo.api.model.request.SendMessageRequest;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.response.NotificationResponse;
import com.sydevo.chats.ChatActivity;
import com.sydevo.chats.ChatFragment;
import com.sydevo.frgament.NotificationDetailsFragment;
import com.sydevo.frgament.NotificationFragment;
import com.sydevo.frgament.SettingFragment;
import com.sydevo.logic.entities.User;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Notifications (contact requests), chat contacts and conversations, and the settings page.
 */
public class ChatJobsTest extends AppTest {
    private static final String KEY = "YOUR_API_KEY";
    /**
     * JUnit makes a fresh instance per test, so these start null in every test. requestFromBob
     * fills bob each time but ann only while it is still null.
     */
    private User ann, bob;
    /**
     * Id of the SydeVo that Bob's latest request points at; accept() needs it to answer that
     * request.
     */
    private String crushId;
    /**
     * Set by openChatWithBob and kept so a test can pause, stop, restart or destroy the
     * conversation screen.
     */
    private ActivityController<ChatActivity> chat;

    @Test
    public void bobsRequestShowsInAnnsNotificationsAndAcceptingMakesHimAChatContact() {
        requestFromBob("Were you on the 8:15 bus?");
        HomeActivity home = startHome();
        click(home.findViewById(R.id.btn_notification));
        RecyclerView notes = page(home, NotificationFragment.class).findViewById(R.id.recyclerView);
        // This is a waitFor rather than an assert because the list fills only after the
        // notification call returns.
        waitFor("Bob's request", () -> "Were you on the 8:15 bus?".equals(rowText(notes, 0, R.id.tv_address)));
        click(notes.findViewHolderForAdapterPosition(0).itemView);
        View details = page(home, NotificationDetailsFragment.class);
        assertEquals("Bob", text(details, R.id.crush_user_name));
        assertEquals("Were you on the 8:15 bus?", text(details, R.id.description));

        // After the accept button is tapped, the test expects the pager to move to index 1 and
        // list Bob with the request's text as his last message.
        click(details.findViewById(R.id.btn_send_message));
        RecyclerView chats = page(home, ChatFragment.class).findViewById(R.id.recyclerView);
        waitFor("Bob in Ann's chat contacts", () -> "Bob".equals(rowText(chats, 0, R.id.crush_title)));
        assertEquals(1, ((ViewPager) home.findViewById(R.id.ViewPager)).getCurrentItem());
        assertEquals("Were you on the 8:15 bus?", rowText(chats, 0, R.id.message));
    }

    @Test
    public void pushesRaiseTheAlertsBadgeOpenTheChatsAndUnreadMessagesShowOnTheChatsBadge() {
        ann = createUser("Ann Lee", "ann");
        // Ann logs in through the login screen rather than signIn, so the home screen under test
        // is the one the login flow itself starts.
        LoginActivity login = open(LoginActivity.class, null).get();
        waitFor(() -> true);
        type(login, R.id.edit_user_name, "ann");
        type(login, R.id.edit_password, PASSWORD);
        click(login.findViewById(R.id.btn_sign_in));
        // The login answer is asynchronous, so this waits until LoginActivity has started another
        // activity before following it.
        waitFor("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        HomeActivity home = (HomeActivity) follow(login);

        // Bob's request, arriving after login, should raise the Alerts badge to 1, and opening the
        // Alerts page should hide it.
        requestFromBob("Coffee?");
        TextView alerts = home.findViewById(R.id.tv_badge);
        waitFor("the Alerts badge", () -> alerts.isShown() && "1".equals(alerts.getText().toString()));
        click(home.findViewById(R.id.btn_notification));
        assertFalse(alerts.isShown());

        // The roles swap here: Bob owns a new SydeVo, Ann requests it and Bob accepts through the
        // API. The test expects this to switch Ann's home to page 1.
        accept(ann, bob, request(ann, bob, "Same bus tomorrow?"));
        waitFor("the Chats page", () -> ((ViewPager) home.findViewById(R.id.ViewPager)).getCurrentItem() == 1);
        messageFromBob("m1");
        TextView chats = home.findViewById(R.id.tv_badge1);
        waitFor("the Chats badge", () -> chats.isShown() && "1".equals(chats.getText().toString()));
        openChatWithBob(home);
        // Opening the conversation should clear the unread count and so hide the Chats badge.
        waitFor("the Chats badge hidden", () -> !chats.isShown());
    }

    @Test
    public void decliningRemovesTheRequest() {
        requestFromBob("Coffee?");
        HomeActivity home = startHome();
        RecyclerView notes = openBobsRequest(home);
        // btn_close answers the request negatively. The list must empty and show its watermark,
        // and the server must list no chat contact for Ann.
        click(page(home, NotificationDetailsFragment.class).findViewById(R.id.btn_close));
        waitFor("an empty list", () -> notes.getAdapter().getItemCount() == 0
                && page(home, NotificationFragment.class).findViewById(R.id.textview_water_mark).getVisibility() == View.VISIBLE);
        assertEquals(0, chatList(ann).size());
    }

    @Test
    public void leavingBeforeTheAnswerArrivesStillRefreshesTheList() {
        requestFromBob("Coffee?");
        HomeActivity home = startHome();
        RecyclerView notes = openBobsRequest(home);
        // performClick is used instead of click because click would idle the looper and let the
        // answer arrive while the page is still shown. Here the user leaves first, and the list
        // must still refresh.
        page(home, NotificationDetailsFragment.class).findViewById(R.id.btn_close).performClick();
        home.onBackPressed();
        waitFor("an empty list", () -> notes.getAdapter().getItemCount() == 0);
    }

    @Test
    public void leavingTheAppBeforeTheAnswerArrivesStillRefreshesTheList() {
        requestFromBob("Coffee?");
        ActivityController<HomeActivity> home = open(HomeActivity.class, null);
        waitFor(() -> true);
        RecyclerView notes = openBobsRequest(home.get());
        page(home.get(), NotificationDetailsFragment.class).findViewById(R.id.btn_close).performClick();
        // This is the same case, but the whole activity is paused and stopped before the server's
        // answer is delivered.
        home.pause().stop();
        waitFor("an empty list", () -> notes.getAdapter().getItemCount() == 0);
    }

    @Test
    public void acceptingARequestAnsweredElsewhereSaysItFailed() {
        requestFromBob("Coffee?");
        HomeActivity home = startHome();
        openBobsRequest(home);
        // Ann's acceptance goes through the API first, so the later tap finds the request already
        // answered. The server's failure text must then appear as a toast.
        accept(bob, ann, crushId);
        click(page(home, NotificationDetailsFragment.class).findViewById(R.id.btn_send_message));
        waitFor("the failure message", () -> "Request not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRequestWithoutIsRequestShowsItsAnswerButtons() throws IOException {
        requestFromBob("Coffee?");
        HomeActivity home = startHome();
        NotificationRequest request = new NotificationRequest();
        request.setMethodname("getNotification");
        request.setUser_id(ann.getId());
        NotificationResponse.DataBean note = api().getNotification(KEY, request).execute().body().getData().get(0);
        // is_request is cleared and the item is fed straight to onItemClick, bypassing the list.
        // The details page must still show the accept button for such a notification.
        note.setIs_request(null);
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (fragment instanceof NotificationFragment) ((NotificationFragment) fragment).onItemClick(note);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, page(home, NotificationDetailsFragment.class).findViewById(R.id.btn_send_message).getVisibility());
    }

    @Test
    public void messagesShowOnTheirSidesAndReachTheFriendAndEmptyOnesAreNotSent() {
        contactsWithBobsMessage();
        ChatActivity chat = openChatWithBob(startHome());
        ListView lines = chat.findViewById(R.id.msgview);
        waitFor("Bob's message", () -> lines.getAdapter().getCount() == 1);
        // Bob's message sits on the start side; Ann's own message must land on the end side.
        assertLine(lines, 0, "Hello Ann", Gravity.START);

        send(chat, "Hi Bob");
        waitFor("Ann's message", () -> lines.getAdapter().getCount() == 2);
        assertLine(lines, 1, "Hi Bob", Gravity.END);
        // Sending also writes Bob's side, keyed bob-ann, with the text as lastMessage and an
        // unread count of 1.
        Map<?, ?> bobsSide = (Map<?, ?>) firebase("user-messages/" + bob.getId() + "-" + ann.getId());
        assertEquals("Hi Bob", bobsSide.get("lastMessage"));
        assertEquals(1, ((Number) bobsSide.get("unRead")).intValue());

        // Whitespace-only text must not be sent, so messages still holds two entries (m1 and
        // Ann's) and the list still shows two lines.
        send(chat, "   ");
        assertEquals(2, ((Map<?, ?>) firebase("messages")).size());
        assertEquals(2, lines.getAdapter().getCount());
    }

    @Test
    public void aChatInTheBackgroundLeavesNewMessagesUnreadAndAClosedOneStopsListening() {
        contactsWithBobsMessage();
        openChatWithBob(startHome());
        // This reads the chat field because openChatWithBob's return value is not kept in this
        // test.
        ListView lines = chat.get().findViewById(R.id.msgview);
        waitFor("Bob's message", () -> lines.getAdapter().getCount() == 1);
        String annsSide = "user-messages/" + ann.getId() + "-" + bob.getId();
        // messageFromBob itself writes unRead 1. The stopped chat must leave it at 1, while its
        // still-live listener adds m2 to the list.
        chat.pause().stop();
        messageFromBob("m2");
        waitFor("Bob's second message", () -> lines.getAdapter().getCount() == 2);
        assertEquals(1, ((Number) ((Map<?, ?>) firebase(annsSide)).get("unRead")).intValue());
        // Coming back to the foreground should mark the conversation read, bringing unRead to 0.
        chat.restart().resume();
        waitFor("read on return", () -> ((Number) ((Map<?, ?>) firebase(annsSide)).get("unRead")).intValue() == 0);

        // After destroy the listener must be gone: m3 must not reach the list, which stays at 2
        // lines.
        chat.pause().stop().destroy();
        messageFromBob("m3");
        waitFor(() -> true);
        assertEquals(2, lines.getAdapter().getCount());
    }

    @Test
    public void blockingBobStopsAnnsMessagesAndTellsTheServerUntilSheUnblocks() {
        contactsWithBobsMessage();
        ChatActivity chat = openChatWithBob(startHome());
        Toolbar toolbar = chat.findViewById(R.id.toolbar);
        waitFor("the menu", () -> toolbar.getMenu().findItem(R.id.action_settings) != null);
        // The settings menu item toggles blocking, and the dialog's positive button confirms it.
        // The server should then report block_status "1" on Ann's SydeVo when Bob views the list.
        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the server's block", () -> "1".equals(blockStatusOfAnnsSydeVoFor(bob)));

        // While Bob is blocked, a send writes nothing, so messages holds only m1. Ann's side is
        // flagged isBlock "1".
        send(chat, "Still there?");
        assertEquals(1, ((Map<?, ?>) firebase("messages")).size());
        assertEquals("1", ((Map<?, ?>) firebase("user-messages/" + ann.getId() + "-" + bob.getId())).get("isBlock"));

        toolbar.getMenu().performIdentifierAction(R.id.action_settings, 0); // now UNBLOCK
        waitFor(() -> true);
        // After unblocking, sending works again and a second entry appears under messages.
        send(chat, "Back again");
        assertEquals(2, ((Map<?, ?>) firebase("messages")).size());
    }

    @Test
    public void turningPushOffSendsZeroToTheServerAndFirebase() throws IOException {
        User me = signIn("Ann Lee", "ann");
        AtomicReference<String> sent = new AtomicReference<>();
        // A throwaway HTTP server on a free port records the body of the request it receives and
        // always answers with status 1.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            sent.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] reply = "{\"status\":1,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        recorder.start();
        String api = System.getProperty("sydevo.api.url");
        try {
            HomeActivity home = startHome();
            click(home.findViewById(R.id.btn_setting));
            // The API URL is switched only after home has loaded and the settings page is shown,
            // so the recorder sees the toggle's call. The finally block restores the URL for later
            // tests.
            System.setProperty("sydevo.api.url", "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
            click(page(home, SettingFragment.class).findViewById(R.id.push_notification));
            waitFor("the request", () -> sent.get() != null);
        } finally {
            System.setProperty("sydevo.api.url", api);
            recorder.stop(0);
        }
        // One tap is expected to send a set_notification call with notification_key "0" and to
        // write notification "0" under status/<user id> in Firebase.
        assertTrue(sent.get(), sent.get().contains("\"notification_key\":\"0\"") && sent.get().contains("\"set_notification\""));
        assertEquals("0", ((Map<?, ?>) firebase("status/" + me.getId())).get("notification"));
    }

    @Test
    public void editedLoginDetailsShowInTheSideMenu() {
        signIn("Ann Lee", "ann");
        ActivityController<HomeActivity> home = open(HomeActivity.class, null);
        waitFor(() -> true);
        click(home.get().findViewById(R.id.llabout));
        // The about row in the side menu starts EditLoginDetails. Home is stopped as the system
        // would stop it while the edit screen is in front, and restarted after the save finishes
        // that screen.
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        home.pause().stop();
        ActivityController<EditLoginDetails> edit = open(EditLoginDetails.class, intent);
        assertEquals("Ann Lee", ((EditText) edit.get().findViewById(R.id.edit_name)).getText().toString());
        ((EditText) edit.get().findViewById(R.id.edit_email)).setText("ann.lee@example.com");
        click(edit.get().findViewById(R.id.btn_save));
        assertTrue(edit.get().isFinishing());
        home.restart().resume();
        edit.pause().stop().destroy();
        waitFor(() -> true);
        // The side menu must show the new email once home resumes.
        assertEquals("ann.lee@example.com", text(home.get().findViewById(R.id.llabout), R.id.email));
    }

    @Test
    public void eachSettingsRowOpensItsPageOrIntent() {
        signIn("Ann Lee", "ann");
        HomeActivity home = startHome();
        click(home.findViewById(R.id.btn_setting));
        View settings = page(home, SettingFragment.class);
        // Each row holds the view to tap, the activity it must start, and the string resource that
        // activity must show in its title view.
        Object[][] pages = {{R.id.btn_edit_login, EditLoginDetails.class, R.string.edit_login_details},
                {R.id.privacy_and_policy, PrivacyAndPolicy.class, R.string.title_privacy_policy},
                {R.id.term_and_services, TermsAndServices.class, R.string.title_terms_and_services},
                {R.id.dating_and_safety, DatingSafetyTips.class, R.string.title_dating_safety_tips},
                {R.id.tv_about_static_movinng, AboutStaticAndMoving.class, R.string.title_about_static_and_moving},
                {R.id.open_web_site, OpenWebSite.class, R.string.title_web_site}};
        for (Object[] row : pages) {
            click(settings.findViewById((Integer) row[0]));
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), intent.getComponent().getClassName());
            // The started activity is built from the recorded intent, as the system would build
            // it, so its own title setup runs.
            android.app.Activity shown = open(((Class<?>) row[1]).asSubclass(android.app.Activity.class), intent).get();
            assertEquals(home.getString((Integer) row[2]), text(shown.getWindow().getDecorView(), R.id.title));
        }
        // The remaining rows start system intents rather than app pages: a chooser for sharing, a
        // view intent with a fixed data URI for rating, and ACTION_SEND for feedback.
        click(settings.findViewById(R.id.share_with_friends));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
        click(settings.findViewById(R.id.rate_this_app));
        assertEquals("market://details?id=com.sydevo", shadowOf(home).getNextStartedActivity().getDataString());
        click(settings.findViewById(R.id.send_your_feedback));
        assertEquals(Intent.ACTION_SEND, shadowOf(home).getNextStartedActivity().getAction());
    }

    // ---- helpers ----

    private static WebServiceApi api() {
        // This uses the same credentials as AppTest.createUser, so the helpers talk to the same
        // server the app uses.
        return WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD");
    }

    /** Ann (signed in, unless she is already) posts a SydeVo; Bob sends her a contact request for it. */
    private void requestFromBob(String message) {
        // Bob is signed up on every call. Ann is created only when the field is still null, for
        // example not when a test has already logged her in through the UI.
        bob = createUser("Bob Stone", "bob");
        if (ann == null) ann = signIn("Ann Lee", "ann");
        crushId = request(bob, ann, message);
    }

    /** owner posts a SydeVo and from sends a contact request for it; returns the SydeVo's id. */
    private static String request(User from, User owner, String message) {
        // The SydeVo is a static post with a fixed title and date; the tests rely only on its id.
        AddSydeVoRequest crush = new AddSydeVoRequest();
        crush.setMethodname("create_crush");
        crush.setUser_id(owner.getId());
        crush.setCrush_type("static");
        crush.setCrush_title("Red scarf");
        crush.setCrush_date("2026-12-01 08:15:00");
        SendMessageRequest request = new SendMessageRequest();
        request.setMethodname("crush_request");
        request.setSender_id(from.getId());
        request.setUser_id(String.valueOf(owner.getId()));
        request.setMessage(message);
        try {
            // The id comes from the first data item of the create_crush reply and must be known
            // before crush_request can name it, so the two calls run in this order.
            String id = api().addCrush(KEY, crush).execute().body().getData().get(0).getId();
            request.setCrush_id(id);
            assertEquals(1, api().sendContactRequest(KEY, request).execute().body().getStatus());
            return id;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** owner accepts requester's contact request for the SydeVo through the API. */
    private static void accept(User requester, User owner, String crushId) {
        // user_id holds the requester and sender_id the owner who answers, which is the reverse of
        // how crush_request fills the same two names.
        AcceptRequest accept = new AcceptRequest();
        accept.setMethodname("crush_accept_request");
        accept.setUser_id(requester.getId());
        accept.setSender_id(String.valueOf(owner.getId()));
        accept.setCrush_id(crushId);
        accept.setRequest("1");
        try {
            assertEquals(1, api().acceptRequest(KEY, accept).execute().body().getStatus());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the Alerts page and taps Bob's request on it; returns the page's list. */
    private static RecyclerView openBobsRequest(HomeActivity home) {
        click(home.findViewById(R.id.btn_notification));
        RecyclerView notes = page(home, NotificationFragment.class).findViewById(R.id.recyclerView);
        // Any text in row 0 will do, because callers set up Bob's request as Ann's only
        // notification.
        waitFor("Bob's request", () -> rowText(notes, 0, R.id.tv_address) != null);
        click(notes.findViewHolderForAdapterPosition(0).itemView);
        return notes;
    }

    /** Ann accepted Bob's request; Bob's first message waits unread in Firebase. */
    private void contactsWithBobsMessage() {
        // Ann accepts through the API, so Bob is already her chat contact before any screen opens.
        requestFromBob("Hi");
        accept(bob, ann, crushId);
        messageFromBob("m1");
    }

    /** Bob's message "Hello Ann" (under key) waits unread on Ann's side in Firebase. */
    private void messageFromBob(String key) {
        Map<String, Object> message = new HashMap<>();
        message.put("message", "Hello Ann");
        message.put("fromID", String.valueOf(bob.getId()));
        message.put("toID", String.valueOf(ann.getId()));
        message.put("time", "2026-12-01 09:00:00");
        message.put("status", "0");
        DatabaseReference root = FirebaseDatabase.getInstance().getReference();
        // The message body goes under messages/<key>. Ann's side, user-messages/ann-bob, gets the
        // same key plus lastMessage, isBlock and unRead through updateChildren, which merges, so
        // earlier keys such as m1 stay in place.
        root.child("messages").child(key).setValue(message);
        Map<String, Object> annsSide = new HashMap<>();
        annsSide.put(key, "1");
        annsSide.put("lastMessage", "Hello Ann");
        annsSide.put("isBlock", "0");
        annsSide.put("unRead", 1);
        root.child("user-messages").child(ann.getId() + "-" + bob.getId()).updateChildren(annsSide);
    }

    /** The chat page lists Bob with his unread count; tapping him opens the conversation. */
    private ChatActivity openChatWithBob(HomeActivity home) {
        click(home.findViewById(R.id.btn_chat));
        RecyclerView chats = page(home, ChatFragment.class).findViewById(R.id.recyclerView);
        // Waiting for count "1" also proves that Bob's unread message reached the chat list before
        // the row is tapped.
        waitFor("Bob's unread count", () -> "1".equals(rowText(chats, 0, R.id.count)));
        click(chats.findViewHolderForAdapterPosition(0).itemView);
        // The row starts ChatActivity for a result. It is opened here from the recorded intent and
        // kept in the chat field for lifecycle control.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        chat = open(ChatActivity.class, intent);
        waitFor(() -> true);
        return chat.get();
    }

    private static void send(ChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.msg)).setText(text);
        click(chat.findViewById(R.id.send));
    }

    private static void assertLine(ListView lines, int position, String message, int gravity) {
        // getView with no convert view inflates a fresh row for the given position.
        TextView line = (TextView) lines.getAdapter().getView(position, null, lines);
        assertTrue(line.getText().toString(), line.getText().toString().startsWith(message));
        // RELATIVE_HORIZONTAL_GRAVITY_MASK keeps only the horizontal part, including the
        // relative-direction bit, so vertical flags don't disturb the START/END comparison.
        assertEquals(gravity, line.getGravity() & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK);
    }

    private static java.util.List<com.sydevo.api.model.response.ChatListModel> chatList(User user) {
        NotificationRequest request = new NotificationRequest();
        request.setMethodname("chat_list");
        request.setUser_id(user.getId());
        try {
            return api().chatList(KEY, request).execute().body().getData();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** block_status of Ann's SydeVo in the crush list the server gives the viewer. */
    private static String blockStatusOfAnnsSydeVoFor(User viewer) {
        SydeVoRequest request = new SydeVoRequest();
        request.setMethodname("crush_list");
        request.setApi_type("all");
        request.setUser_id(viewer.getId());
        try {
            // Only the first post is read; in the blocking test, Ann's SydeVo is the only post.
            return api().crushList(KEY, request).execute().body().getData().get(0).getBlock_status();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The value stored at path in the Firebase stand-in. */
    private static Object firebase(String path) {
        AtomicReference<Object> value = new AtomicReference<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference();
        // Each path segment becomes a child call; for example, "status/7" is read as
        // child("status").child("7").
        for (String part : path.split("/")) ref = ref.child(part);
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value.set(dataSnapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The listener fires while the main looper idles. The non-null assert then turns a missing
        // path into a failure that names it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(path, value.get());
        return value.get();
    }

    private static HomeActivity startHome() {
        HomeActivity home = open(HomeActivity.class, null).get();
        // waitFor with an always-true condition idles the main looper once, so startup callbacks
        // posted during setup have run.
        waitFor(() -> true);
        return home;
    }

    /**
     * Returns the view of the first attached fragment of that type, so the caller searches only
     * that page; a missing fragment fails the test.
     */
    private static View page(HomeActivity home, Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment)) return fragment.getView();
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Returns null while the row is not bound yet, which lets waitFor keep polling instead of
        // throwing.
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // Every click idles the looper afterwards so its effects are visible at once. Tests that
        // must act before those callbacks call performClick directly.
        waitFor(() -> true);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
