/*
 * Exercises the signed-in home screen under Robolectric against a server seeded before each test
 * with four crushes. Two belong to the signed-in user and two to another user, one static and one
 * moving each, and a GPS fix is simulated near all of them. Tests open HomeActivity and wait until
 * the map view holds marker rows. They then click markers, tab buttons, toolbar icons, drawer rows
 * and dialogs, and check titles, fragments, toasts and preferences. Crushes are created and the
 * other user's notifications are read straight through WebServiceApi, so a contact request can be
 * checked at the receiving end. The helpers at the end time the waits, search view trees by text
 * or type, and drive date pickers.
 */
package com.sydevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.AddSydeVoRequest;
import com.sydevo.api.model.request.NotificationRequest;
import com.sydevo.api.model.response.NotificationResponse;
import com.sydevo.frgament.MyAccountFragment;
import com.sydevo.frgament.SydeVoDetailFragment;
import com.sydevo.logic.entities.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The signed-in home: map of crushes near the device, search, filter, details and contact
 * request, tabs and side menu, Back, the one-time notice and the badge.
 */
public class HomeJobsTest extends AppTest {
    /**
     * Order matters. Entries 0 and 1 are created for the signed-in user and 2 and 3 for the other
     * user, alternating static and moving, and the icon test relies on this.
     */
    private static final String[] TITLES = {"Park smile", "Tram reader", "Bookshop glance", "Bus 42 scarf"};
    /**
     * other owns half the crushes and receives contact requests, and me is the user home runs as.
     */
    private User me, other;

    @Before
    public void setUpCrushesAndLocation() {
        // other is only created, while me signs in, so every home opened in these tests belongs to
        // me.
        other = createUser("Olga Other", "olga");
        me = signIn("Mia Me", "mia");
        crush(me, "static", TITLES[0], "Park Road 1", "You fed the ducks", "2025-06-10 10:00:00");
        crush(me, "moving", TITLES[1], "Tram stop A", "Green coat, line 3", "2025-06-12 08:30:00");
        crush(other, "static", TITLES[2], "Book Street 5", "We reached for the same novel", "2025-06-15 17:00:00");
        crush(other, "moving", TITLES[3], "Bus stop B", "Red scarf on bus 42", "2025-07-20 09:00:00");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix sits a few hundredths of a degree from the shared crush position 52.5, 13.4, so
        // all four crushes are expected to load as nearby.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.52);
        here.setLongitude(13.40);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    @Test
    public void homeShowsNearbyCrushesAsMarkersWithTheirIcons() {
        HomeActivity home = startHome();
        waitFor("four markers", () -> markerRows(home).size() == 4);
        // Colour tracks ownership and shape tracks type. Purple marks the viewer's own crushes and
        // black another user's, and static_crush and movin_crush mark static and moving.
        assertEquals(R.drawable.static_crush_purple, iconOf(markerRow(home, TITLES[0])));
        assertEquals(R.drawable.movin_crush_purple, iconOf(markerRow(home, TITLES[1])));
        assertEquals(R.drawable.static_crush_black, iconOf(markerRow(home, TITLES[2])));
        assertEquals(R.drawable.movin_crush_black, iconOf(markerRow(home, TITLES[3])));
    }

    @Test
    public void grantingTheLocationPromptLoadsTheMarkers() {
        // With both permissions denied, home must ask at start, and markers appear only after the
        // grant is delivered.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = startHome();
        grantLocation(home);
        waitFor("four markers", () -> markerRows(home).size() == 4);
    }

    @Test
    public void markersLoadWhenThePromptThatPausedHomeIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<HomeActivity> controller = open(HomeActivity.class, null);
        waitFor(() -> true);
        // Pausing models the system prompt covering home. The grant lands while home is paused,
        // and the markers must load after resume.
        controller.pause();
        grantLocation(controller.get());
        controller.resume();
        waitFor("four markers", () -> markerRows(controller.get()).size() == 4);
    }

    @Test
    public void withLocationOffHomeAsksToTurnItOnAndOpensTheLocationSettings() {
        Context app = RuntimeEnvironment.getApplication();
        // With GPS switched off, home must open a dialog titled Location is off, and its positive
        // button must start the system location settings.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        HomeActivity home = startHome();
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location is off", text(ask.getWindow().getDecorView(), R.id.alertTitle));
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void tappingAMarkerShowsItsAddressAndDescriptionAndThePanelOpensDetails() {
        HomeActivity home = startHome();
        waitFor("markers", () -> markerRow(home, TITLES[2]) != null);
        // Clicking a marker row shows the crush_description panel filled with that crush's address
        // and description.
        click(markerRow(home, TITLES[2]));
        View panel = home.findViewById(R.id.crush_description);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Book Street 5", text(panel, R.id.tv_address));
        assertEquals("We reached for the same novel", text(panel, R.id.tv_description));

        // Clicking the panel adds SydeVoDetailFragment under the tag YOUR_TARGET_FRAGMENT_TAG and
        // retitles the toolbar.
        click(panel);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("YOUR_TARGET_FRAGMENT_TAG") instanceof SydeVoDetailFragment);
        assertEquals("SydeVo Details", text(home.getWindow().getDecorView(), R.id.tool_bar_title));
        View details = home.getSupportFragmentManager().findFragmentByTag("YOUR_TARGET_FRAGMENT_TAG").getView();
        assertEquals(TITLES[2], text(details, R.id.crush_title));
        // The server's 24-hour 17:00 must come back as 5:00 PM, after the day, the abbreviated
        // month and the year.
        assertEquals("15 Jun 2025 5:00 PM", text(details, R.id.date_and_time));
    }

    @Test
    public void searchFindsCrushesByAWordOfTheTitleAndReportsNoneFound() {
        HomeActivity home = startHome();
        waitFor("markers", () -> markerRows(home).size() == 4);
        // Without this pause, a late start-up load could bring all four markers back after the
        // search has narrowed them.
        settle();
        EditText search = home.findViewById(R.id.search_editText);
        // Upper-case SCARF must still find the crush whose title ends in scarf, so matching
        // ignores case.
        search.setText("SCARF");
        click(home.findViewById(R.id.search_crush_btn));
        waitFor("one result", () -> markerRows(home).size() == 1);
        assertNotNull(markerRow(home, TITLES[3]));

        search.setText("zebra");
        click(home.findViewById(R.id.search_crush_btn));
        // A search with no match must clear every marker and show the none-found text somewhere in
        // the window.
        waitFor("none-found message", () -> findText(home.getWindow().getDecorView(), "No SydeVo found") != null);
        assertTrue(markerRows(home).isEmpty());
    }

    @Test
    public void filterByTypeAndDatesNarrowsTheMarkersAndAMissingDateIsRefused() {
        ActivityController<HomeActivity> controller = open(HomeActivity.class, null);
        HomeActivity home = controller.get();
        waitFor("markers", () -> markerRows(home).size() == 4);
        settle();
        click(home.findViewById(R.id.filter));
        controller.pause(); // the filter dialog covers home
        // Robolectric records started activities without launching them, so the filter screen is
        // built from the recorded request intent.
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        FilterDialogActivity filter = open(FilterDialogActivity.class, request).get();
        ((Spinner) filter.findViewById(R.id.spinner)).setSelection(1); // Moving SydeVo
        // Months count from 0, so 5 is the sixth month. With only the start date set, Done must
        // refuse with a toast and keep the dialog open.
        pickDate(filter, R.id.tv_from_date_and_time, 2025, 5, 1);
        click(filter.findViewById(R.id.btn_done));
        assertEquals("please select end date", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        // With both dates set, Done finishes the dialog, and its result code and intent are passed
        // back to home by hand.
        pickDate(filter, R.id.tv_to_date_and_time, 2025, 5, 30);
        click(filter.findViewById(R.id.btn_done));
        assertTrue(filter.isFinishing());
        shadowOf(home).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        controller.resume();
        // Only one of the two moving crushes lies between the picked days, so exactly one marker
        // must remain.
        waitFor("only June's moving crush", () -> markerRows(home).size() == 1);
        settle();
        // The count is checked again after settle, so a late start-up load refilling the map would
        // be caught.
        assertEquals(1, markerRows(home).size());
        assertNotNull(markerRow(home, TITLES[1]));
    }

    @Test
    public void aMessageToAnotherUsersCrushReachesTheOwnerAndAnEmptyOneIsRefused() throws IOException {
        HomeActivity home = startHome();
        waitFor("markers", () -> markerRow(home, TITLES[3]) != null);
        click(markerRow(home, TITLES[3]));
        click(home.findViewById(R.id.crush_description));
        // The contact button on another user's crush details opens a dialog with a message field
        // and a send button.
        click(home.findViewById(R.id.contact_person));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sending an empty message must stop at a toast.
        click(dialog.findViewById(R.id.btn_send_message));
        assertEquals("Please enter message", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.edit_message)).setText("Was that you on bus 42?");
        click(dialog.findViewById(R.id.btn_send_message));
        waitFor("sent", () -> "Request sent successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The owner's notifications are read straight from the server, so delivery is proven at
        // the receiving end, carrying the sender's full name.
        NotificationResponse inbox = inbox(other);
        assertEquals(1, inbox.getData().size());
        assertEquals("Was that you on bus 42?", inbox.getData().get(0).getUsermessage());
        assertEquals("Mia Me", inbox.getData().get(0).getCrushUsername());
    }

    @Test
    public void leavingTheDetailsBeforeTheMessageIsAnsweredIsNoCrash() {
        HomeActivity home = startHome();
        waitFor("markers", () -> markerRow(home, TITLES[3]) != null);
        click(markerRow(home, TITLES[3]));
        click(home.findViewById(R.id.crush_description));
        Fragment details = home.getSupportFragmentManager().findFragmentByTag("YOUR_TARGET_FRAGMENT_TAG");
        click(home.findViewById(R.id.contact_person));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_message)).setText("Was that you on bus 42?");
        synchronized (server) { // the server (one lock) answers only once the user has left the details
            // The click and the Back press both happen inside the lock. The server's reply can
            // therefore only arrive once the details fragment is detached, which a null
            // getActivity confirms.
            dialog.findViewById(R.id.btn_send_message).performClick();
            home.onBackPressed();
            waitFor("the details closed", () -> details.getActivity() == null);
        }
        // Once the lock is released, the request must still reach the owner.
        waitFor("the request at the owner", () -> inbox(other).getData().size() == 1);
        settle(); // the reply lands
    }

    @Test
    public void tabsAndSideMenuFromTheToolbarIconSwitchPagesAndTitles() {
        HomeActivity home = startHome();
        ViewPager pager = home.findViewById(R.id.ViewPager);
        assertEquals("Home", title(home));
        // Each tab button moves the pager and sets the toolbar title: chat is page 1 and settings
        // is page 3.
        click(home.findViewById(R.id.btn_chat));
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Chat Contacts", title(home));
        click(home.findViewById(R.id.btn_setting));
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Settings", title(home));

        View menu = home.findViewById(R.id.list);
        // The toolbar's image button toggles the side menu list between shown and hidden.
        click(menuIcon(home));
        assertTrue(menu.isShown());
        click(menuIcon(home));
        assertFalse(menu.isShown());
        click(menuIcon(home));
        // Drawer rows are picked by adapter position. Row 3 moves the pager to page 2 and closes
        // the menu.
        click(drawerRow(home, 3)); // Notifications
        assertFalse(menu.isShown());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Notifications", title(home));
        click(menuIcon(home)); // one tap after a menu choice opens it again
        assertTrue(menu.isShown());
        click(drawerRow(home, 1)); // My CrushLooks
        // Row 1 adds MyAccountFragment under the shared tag, and row 0 removes that fragment and
        // returns the pager to page 0.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("YOUR_TARGET_FRAGMENT_TAG") instanceof MyAccountFragment);
        assertEquals("My CrushLooks", title(home));
        click(drawerRow(home, 0)); // Home
        assertNull(home.getSupportFragmentManager().findFragmentByTag("YOUR_TARGET_FRAGMENT_TAG"));
        assertEquals(0, pager.getCurrentItem());
        assertEquals("Home", title(home));
    }

    @Test
    public void backAsksForConfirmationBeforeLeaving() {
        HomeActivity home = startHome();
        // Back does not finish right away. It shows the confirmation_msg dialog, and only the
        // positive button finishes home.
        home.onBackPressed();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.confirmation_msg), text(dialog.getWindow().getDecorView(), android.R.id.message));
        assertFalse(home.isFinishing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theOneTimeNoticeShowsOnlyOnTheFirstStart() {
        // Both starts share the stored preferences, and notices counts over every dialog shown so
        // far, so a second notice would raise the count to two.
        startHome();
        assertEquals(1, notices());
        startHome();
        assertEquals(1, notices());
    }

    @Test
    public void aBroadcastOnTheBadgeChannelShowsTheStoredCountUntilHomeIsClosed() {
        ActivityController<HomeActivity> controller = open(HomeActivity.class, null);
        HomeActivity home = controller.get();
        waitFor(() -> true);
        TextView badge = home.findViewById(R.id.tv_badge);
        // The badge starts hidden. It becomes visible only when a broadcast arrives, and it shows
        // the badge count from user_pref, because the intent carries no extras.
        assertEquals(View.GONE, badge.getVisibility());
        home.getSharedPreferences("user_pref", Context.MODE_PRIVATE).edit().putInt("badge", 3).commit();
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("com.kommi_FCM-Messages1"));
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        // LocalBroadcastManager.sendBroadcast returns false when no receiver matches, so after
        // destroy the badge receiver must be unregistered.
        controller.pause().stop().destroy();
        assertFalse("a closed home still receives", LocalBroadcastManager.getInstance(home)
                .sendBroadcast(new Intent("com.kommi_FCM-Messages1")));
    }

    // ---- helpers ----

    private static void crush(User owner, String type, String title, String address, String description, String date) {
        // Every crush gets the same position, 52.5 and 13.4, and an ending address made from its
        // starting address.
        AddSydeVoRequest request = new AddSydeVoRequest();
        request.setMethodname("create_crush");
        request.setUser_id(owner.getId());
        request.setCrush_type(type);
        request.setCrush_title(title);
        request.setStarting_address(address);
        request.setEnding_address("End of " + address);
        request.setCrush_description(description);
        request.setCrush_date(date);
        request.setLat(52.5);
        request.setLang(13.4);
        try {
            // Status 1 counts as created. Any other status fails setup, and an IOException is
            // rethrown as AssertionError.
            assertEquals(1, WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                    .addCrush("YOUR_API_KEY", request).execute().body().getStatus());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the owner's notification list with the same credentials as crush, and turns IO
     * failures into AssertionError.
     */
    private static NotificationResponse inbox(User owner) {
        NotificationRequest request = new NotificationRequest();
        request.setMethodname("getNotification");
        request.setUser_id(owner.getId());
        try {
            return WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                    .getNotification("YOUR_API_KEY", request).execute().body();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static HomeActivity startHome() {
        HomeActivity home = open(HomeActivity.class, null).get();
        waitFor(() -> true);
        return home;
    }

    /** The user grants the location prompt that home showed; the result reaches home as the system sends it. */
    private static void grantLocation(HomeActivity home) {
        // Answers home's last permission request with its own request code and permissions. Both
        // are first granted in the app, so later permission checks also pass. The result array
        // holds two grants, one for each location permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
    }

    /** Lets the start's second crush-list load (two location listeners) land first. */
    private static void settle() {
        // Waits on wall-clock time: called at time t, it returns once the clock passes t + 300 ms.
        long until = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > until);
    }

    private static void click(View view) {
        // Unlike the entry tests' click, a false result from performClick is tolerated here, but a
        // missing view fails at once.
        assertNotNull(view);
        view.performClick();
        waitFor(() -> true);
    }

    private static String title(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.tool_bar_title);
    }

    private static String text(View root, int id) {
        // The id must name a TextView under root, otherwise the cast or the null view throws.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The map stand-in shows each marker as a row (a TextView with the title) in the map view. */
    private static List<TextView> markerRows(Activity home) {
        // Every TextView under the map view counts as a marker row, in depth-first order.
        List<TextView> rows = new ArrayList<>();
        collectTexts(home.findViewById(R.id.map), rows);
        return rows;
    }

    private static TextView markerRow(Activity home, String title) {
        // Returns the first row with exactly this title, or null while the markers have not
        // loaded.
        for (TextView row : markerRows(home)) if (row.getText().toString().equals(title)) return row;
        return null;
    }

    private static int iconOf(TextView row) {
        // Index 0 of getCompoundDrawables is the left drawable, and its shadow reports the
        // resource id it was created from.
        return shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
    }

    private static TextView findText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collectTexts(root, all);
        for (TextView view : all) if (view.getText().toString().equals(text)) return view;
        return null;
    }

    private static View menuIcon(HomeActivity home) {
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        // Takes the toolbar's first direct ImageButton child as the menu icon, or returns null if
        // there is none.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        return null;
    }

    private static View drawerRow(HomeActivity home, int position) {
        RecyclerView list = home.findViewById(R.id.list);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so only rows
        // currently in the list can be clicked.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the picker behind the field, picks the day (month from 0) and confirms. */
    private static void pickDate(Activity activity, int field, int year, int month, int day) {
        click(activity.findViewById(field));
        // The picker is the latest shown dialog, and found.get(0) throws if its window holds no
        // DatePicker.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        findDatePicker(picker.getWindow().getDecorView(), found);
        ((DatePicker) found.get(0)).updateDate(year, month, day);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static void findDatePicker(View view, List<View> out) {
        if (view instanceof DatePicker) out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findDatePicker(((ViewGroup) view).getChildAt(i), out);
    }

    private static int notices() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Counts every dialog shown so far in the test whose message starts with Non-SydeVo,
            // the text that marks the one-time notice.
            if (message != null && message.getText().toString().startsWith("Non-SydeVo")) n++;
        }
        return n;
    }
}
