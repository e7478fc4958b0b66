/*
 * Drives a signed-in HomeActivity under Robolectric through adding, validating, editing, removing
 * and browsing SydeVos, and checks both the screens and what the server stored. Each test sets
 * location on or off, signs in, may seed SydeVos with direct API calls, and then calls startHome.
 * startHome stores the activity in the home field that every screen helper reads, so it must run
 * before any of them. Taps go through click, which idles the main looper so that posted fragment
 * work finishes before the next lookup, and asynchronous results are polled with waitFor.
 * Fragments are found by walking the fragment tree, views by recursive text search, and every
 * place lookup is answered by the TownGeocoder shadow from three fixed entries.
 */
package com.sydevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.AddMovingCrushRequest;
import com.sydevo.api.model.request.RemoveCrushRequest;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.frgament.EditMovingCrushFrgament;
import com.sydevo.frgament.EditSydeVoFragment;
import com.sydevo.frgament.MapViewFragment;
import com.sydevo.frgament.MovingCrushFragment;
import com.sydevo.frgament.MovingCrushLooks;
import com.sydevo.frgament.MyAccountFragment;
import com.sydevo.frgament.SaveMovingCrushFragment;
import com.sydevo.frgament.SaveStaticCrushFragment;
import com.sydevo.frgament.StaticCrushFragment;
import com.sydevo.frgament.SydeVoDetails1;
import com.sydevo.frgament.SydeVoFragment;
import com.sydevo.logic.entities.User;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SydeVo jobs through the real screens of a signed-in HomeActivity: add (static, moving),
 * the form checks, My CrushLooks (edit, remove) and All CrushLooks, against the API stand-in.
 */
@Config(shadows = CrushJobsTest.TownGeocoder.class)
public class CrushJobsTest extends AppTest {

    /**
     * Both location permissions are always granted or denied together, and allowLocation also
     * passes this array as the permissions answered in the prompt result.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Set by startHome; click targets, find, pickPlace, listed, onMap and shown all read it, so
     * startHome must run before any of them.
     */
    private HomeActivity home;

    /**
     * Runs before each test: grants location and feeds one GPS fix at coordinates identical to
     * TownGeocoder's first place, so a reverse lookup from the device returns that place at
     * distance 0. Tests that need location off call denyPermissions after this has run.
     */
    @Before
    public void deviceIsAtDowningStreet() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.5034);
        here.setLongitude(-0.1276);
        // A new Location carries time 0 otherwise; the fix is stamped with the current clock
        // instead.
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
    }

    /**
     * Full static flow: fill the form, check the preview, save, then expect the title both in My
     * CrushLooks and on the home map. The preview must show the geocoded address line of the
     * picked place, not the typed query.
     */
    @Test
    public void staticSydeVoIsPreviewedSavedListedAndMapped() {
        signIn("Ann", "ann");
        startHome();
        click(home.findViewById(R.id.btn_add));
        View form = shown(StaticCrushFragment.class).getView();
        type(form, R.id.edit_switched, "Coffee at the corner");
        pickDate(form.findViewById(R.id.date_and_time));
        // The field must show the picked day formatted, with pickDate's zero-based month index 4
        // shown as the fifth month.
        assertTrue(hasText(form.findViewById(R.id.date_and_time), "01 May 2024"));
        pickPlace(form.findViewById(R.id.edit_address), "Baker Street");
        type(form, R.id.edit_message, "Red scarf, reading a paperback");
        click(form.findViewById(R.id.btn_save_crush));

        View preview = shown(SaveStaticCrushFragment.class).getView();
        assertTrue(hasText(preview, "Coffee at the corner"));
        assertTrue(hasText(preview, "221B Baker Street, London"));
        click(preview.findViewById(R.id.btn_save));

        // Saving is asynchronous, so the list is polled; listed stays false until My CrushLooks is
        // in the fragment tree.
        waitFor("the SydeVo in My CrushLooks", () -> listed("Coffee at the corner"));
        click(home.findViewById(R.id.btn_home));
        waitFor("the SydeVo on the map", () -> onMap("Coffee at the corner"));
    }

    /**
     * No address is picked and no description is typed. With location granted in setup the form
     * fills the address from the device, as aPlacePickedWhileTheFormWasStoppedStays asserts. That
     * leaves the description as the empty field the message must name, and no preview may open.
     */
    @Test
    public void formNamesItsEmptyField() {
        signIn("Ann", "ann");
        startHome();
        click(home.findViewById(R.id.btn_add));
        View form = shown(StaticCrushFragment.class).getView();
        type(form, R.id.edit_switched, "Coffee at the corner");
        pickDate(form.findViewById(R.id.date_and_time));
        click(form.findViewById(R.id.btn_save_crush));

        assertTrue(hasText(home.getWindow().getDecorView(), "Please Enter Description Of Crushes"));
        assertNull(find(home.getSupportFragmentManager(), SaveStaticCrushFragment.class));
    }

    /**
     * With location denied nothing fills the address fields, so only typed text reaches them; each
     * form must refuse it with its own message and open no preview.
     */
    @Test
    public void addressesTypedWithoutAPlaceOrLocationAreRefused() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        signIn("Ann", "ann");
        startHome();
        click(home.findViewById(R.id.btn_add));
        View form = shown(StaticCrushFragment.class).getView();
        type(form, R.id.edit_switched, "Coffee at the corner");
        pickDate(form.findViewById(R.id.date_and_time));
        type(form, R.id.edit_address, "Baker Street");
        type(form, R.id.edit_message, "Red scarf, reading a paperback");
        click(form.findViewById(R.id.btn_save_crush));
        assertTrue(hasText(home.getWindow().getDecorView(), "Please Select Correct Address"));
        assertNull(find(home.getSupportFragmentManager(), SaveStaticCrushFragment.class));

        // The moving form is looked up without any navigation, so the test expects it in the
        // fragment tree alongside the static one.
        form = shown(MovingCrushFragment.class).getView();
        type(form, R.id.edit_switched, "Bus 24 northbound");
        pickDate(form.findViewById(R.id.date_and_time));
        type(form, R.id.edit_start_point, "Baker Street");
        type(form, R.id.edit_end_point, "Tower Bridge");
        type(form, R.id.edit_message, "Green coat, top deck");
        click(form.findViewById(R.id.btn_save_crush));
        assertTrue(hasText(home.getWindow().getDecorView(), "Please Enter Correct address"));
        assertNull(find(home.getSupportFragmentManager(), SaveMovingCrushFragment.class));
    }

    /**
     * The place search result arrives while the activity is stopped; after restart and resume, the
     * field must show the picked place and must not be overwritten by the device address it showed
     * first.
     */
    @Test
    public void aPlacePickedWhileTheFormWasStoppedStays() {
        signIn("Ann", "ann");
        ActivityController<HomeActivity> controller = startHome();
        click(home.findViewById(R.id.btn_add));
        View form = shown(StaticCrushFragment.class).getView();
        // With permission granted in setup, the form fills the address from the device fix before
        // the user touches it.
        assertTrue(hasText(form.findViewById(R.id.edit_address), "10 Downing Street"));
        controller.pause().stop();
        pickPlace(form.findViewById(R.id.edit_address), "Baker Street");
        controller.restart().resume();
        waitFor(() -> true);
        assertTrue(hasText(form.findViewById(R.id.edit_address), "221B Baker Street"));
    }

    /**
     * Pausing, granting and resuming mimics the user answering the system prompt outside the app.
     * No permission result is delivered, so the form must notice the grant on resume.
     */
    @Test
    public void locationFillsTheAddressOnceThePermissionPromptIsAnswered() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        signIn("Ann", "ann");
        ActivityController<HomeActivity> controller = startHome();
        click(home.findViewById(R.id.btn_add));
        View form = shown(StaticCrushFragment.class).getView();
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        controller.resume();
        waitFor("the address", () -> hasText(form.findViewById(R.id.edit_address), "10 Downing Street"));
    }

    @Test
    public void movingSydeVoIsPreviewedSavedListedAndMapped() {
        signIn("Ann", "ann");
        startHome();
        click(home.findViewById(R.id.btn_add));
        View form = shown(MovingCrushFragment.class).getView();
        type(form, R.id.edit_switched, "Bus 24 northbound");
        pickDate(form.findViewById(R.id.date_and_time));
        pickPlace(form.findViewById(R.id.edit_start_point), "Baker Street");
        pickPlace(form.findViewById(R.id.edit_end_point), "Tower Bridge");
        type(form, R.id.edit_message, "Green coat, top deck");
        click(form.findViewById(R.id.btn_save_crush));
        home.onBackPressed(); // back to the form, then on to the preview again
        // Runs the back-stack pop so the next assertion sees the preview gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(find(home.getSupportFragmentManager(), SaveMovingCrushFragment.class));
        // Saving again from the same form must open a fresh preview with the picked start and end
        // intact.
        click(shown(MovingCrushFragment.class).getView().findViewById(R.id.btn_save_crush));

        View preview = shown(SaveMovingCrushFragment.class).getView();
        // Both lines come from the geocoded places, start first and then end.
        assertTrue(hasText(preview, "221B Baker Street, London"));
        assertTrue(hasText(preview, "Tower Bridge Road, London"));
        click(preview.findViewById(R.id.btn_save));

        waitFor("the SydeVo in My CrushLooks", () -> listed("Bus 24 northbound"));
        click(home.findViewById(R.id.btn_home));
        waitFor("the SydeVo on the map", () -> onMap("Bus 24 northbound"));
    }

    /**
     * Location is denied at start; allowLocation then hands a granted prompt result straight to
     * the form, and the start tracker must fill the start field from the device.
     */
    @Test
    public void movingFormTrackerGivesTheDevicePlaceOnceLocationIsAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        signIn("Ann", "ann");
        startHome();
        click(home.findViewById(R.id.btn_add));
        MovingCrushFragment form = shown(MovingCrushFragment.class);
        allowLocation(form);
        assertStartTrackerGivesTheDevicePlace(form);
    }

    /**
     * Seeds a static SydeVo (null end) through the API, edits its title in the UI, and checks that
     * the server copy keeps its type and start address.
     */
    @Test
    public void editingChangesTheSydeVoOnTheServerAndInTheList() throws IOException {
        User ann = signIn("Ann", "ann");
        createCrush(ann, "static", "Coffee at the corner", null);
        startHome();
        View form = edit("Coffee at the corner").getView();
        // This instanceof compiles only because EditSydeVoFragment is a subclass of
        // EditMovingCrushFrgament. A static SydeVo must open that subclass, while the moving edit
        // test asserts it gets the base class.
        assertTrue(shown(EditMovingCrushFrgament.class) instanceof EditSydeVoFragment);
        assertEquals("Coffee at the corner", ((EditText) form.findViewById(R.id.edit_switched)).getText().toString());
        type(form, R.id.edit_switched, "Tea at the corner");
        click(form.findViewById(R.id.save_button));

        waitFor("the new title in My CrushLooks", () -> listed("Tea at the corner"));
        // get(0) relies on Ann owning exactly this one SydeVo.
        SydeVoListResponse.DataBean saved = myCrushes(ann).get(0);
        assertEquals("Tea at the corner", saved.getCrush_title());
        assertEquals("static", saved.getCrush_type());
        assertEquals("221B Baker Street, London", saved.getStarting_address());
    }

    @Test
    public void editingAMovingSydeVoOpensTheMovingFormAndChangesItsEndPoint() throws IOException {
        User ann = signIn("Ann", "ann");
        createCrush(ann, "moving", "Bus 24 northbound", "221B Baker Street, London");
        startHome();
        EditMovingCrushFrgament form = edit("Bus 24 northbound");
        // A moving SydeVo must open the base moving edit form, not the static subclass.
        assertFalse(form instanceof EditSydeVoFragment);
        pickPlace(form.getView().findViewById(R.id.edit_end_point), "Tower Bridge");
        click(form.getView().findViewById(R.id.save_button));

        waitFor("My CrushLooks again", () -> listed("Bus 24 northbound"));
        assertEquals("Tower Bridge Road, London", myCrushes(ann).get(0).getEnding_address());
    }

    /**
     * Location is denied, so tapping the end tracker must leave the end field showing the address
     * the SydeVo was created with. After a prompt-like pause, grant and resume, the start tracker
     * must give the device place.
     */
    @Test
    public void movingEditTrackerWaitsForAFixAndLocationStartsAfterThePermissionPrompt() throws IOException {
        createCrush(signIn("Ann", "ann"), "moving", "Bus 24 northbound", "221B Baker Street, London");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        ActivityController<HomeActivity> controller = startHome();
        EditMovingCrushFrgament form = edit("Bus 24 northbound");
        click(form.getView().findViewById(R.id.iv_tracker_end_point));
        assertTrue(hasText(form.getView().findViewById(R.id.edit_end_point), "221B Baker Street, London"));

        controller.pause();
        allowLocation(form);
        controller.resume();
        waitFor(() -> true);
        assertStartTrackerGivesTheDevicePlace(form);
    }

    @Test
    public void movingEditTrackerGivesTheDevicePlaceOnceLocationIsAllowed() throws IOException {
        createCrush(signIn("Ann", "ann"), "moving", "Bus 24 northbound", "221B Baker Street, London");
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        startHome();
        EditMovingCrushFrgament form = edit("Bus 24 northbound");
        allowLocation(form);
        assertStartTrackerGivesTheDevicePlace(form);
    }

    /**
     * The SydeVo is removed on the server while the form is open. Saving then targets an id that
     * no longer exists, and the server's failure message must reach the screen.
     */
    @Test
    public void aFailedEditIsReported() throws IOException {
        User ann = signIn("Ann", "ann");
        createCrush(ann, "moving", "Bus 24 northbound", "221B Baker Street, London");
        startHome();
        EditMovingCrushFrgament form = edit("Bus 24 northbound");
        RemoveCrushRequest gone = new RemoveCrushRequest();
        gone.setCrush_id(myCrushes(ann).get(0).getId());
        gone.setMethodname("remove_crush");
        // The removal must report status 1, the same value createCrush requires of creation.
        assertEquals(1, api().removeCrush("YOUR_API_KEY", gone).execute().body().getStatus());
        click(form.getView().findViewById(R.id.save_button));
        waitFor("the failure message", () -> hasText(home.getWindow().getDecorView(), "SydeVo not found"));
    }

    /**
     * Checks that a save reply arriving after the form has been detached does not crash the app.
     */
    @Test
    public void leavingTheMovingEditBeforeItIsSavedIsNoCrash() throws IOException {
        createCrush(signIn("Ann", "ann"), "moving", "Bus 24 northbound", "221B Baker Street, London");
        startHome();
        EditMovingCrushFrgament form = edit("Bus 24 northbound");
        synchronized (server) { // the server (one lock) answers only once the user has left the form
            // performClick is called directly rather than through click, so the main looper is not
            // idled between the tap and the back press.
            form.getView().findViewById(R.id.save_button).performClick();
            home.onBackPressed();
            // The wait ends once the fragment is detached and getActivity returns null; only then
            // is the lock released, so the reply can come.
            waitFor("the form closed", () -> form.getActivity() == null);
        }
        // After the lock is released, the test waits until more than 500 ms of wall time have
        // passed, giving the late reply time to reach the detached form; it passes if nothing
        // throws meanwhile.
        long until = System.currentTimeMillis() + 500;
        waitFor("the reply", () -> System.currentTimeMillis() > until);
    }

    @Test
    public void removingTakesTheSydeVoOffTheListAndTheMap() throws IOException {
        User ann = signIn("Ann", "ann");
        createCrush(ann, "static", "Coffee at the corner", null);
        startHome();
        // The seeded SydeVo must be on the map before removal, so its absence at the end shows the
        // removal took effect.
        waitFor("the SydeVo on the map", () -> onMap("Coffee at the corner"));
        click(home.findViewById(R.id.tool_bar_icon_mycrush));
        waitFor(() -> listed("Coffee at the corner"));
        // The confirmation is a support-library AlertDialog, not an android.app.AlertDialog. It is
        // therefore fetched with ShadowDialog.getLatestDialog and cast, rather than through
        // ShadowAlertDialog as in pickDate.
        click(row(shown(MyAccountFragment.class).getView(), "Coffee at the corner").findViewById(R.id.btn_remove));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The list view is fetched once and polled until its adapter holds no rows; the server
        // copy is then checked as well.
        RecyclerView list = shown(MyAccountFragment.class).getView().findViewById(R.id.recyclerView);
        waitFor("an empty list", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(myCrushes(ann).isEmpty());
        click(home.findViewById(R.id.btn_home));
        waitFor("the SydeVo off the map", () -> !onMap("Coffee at the corner"));
    }

    /**
     * Bob's SydeVo is created without signing him in, and then Ann signs in, so All CrushLooks
     * must list another user's SydeVo beside Ann's own.
     */
    @Test
    public void allCrushLooksListsBothKindsAndOpensDetails() throws IOException {
        createCrush(createUser("Bob", "bob"), "moving", "Bus 24 northbound", "Tower Bridge Road, London");
        createCrush(signIn("Ann", "ann"), "static", "Coffee at the corner", null);
        startHome();
        openAllCrushLooks();

        // Both titles may appear anywhere under SydeVoFragment's view, including the views of its
        // child fragments.
        waitFor("both kinds listed", () -> hasText(shown(SydeVoFragment.class).getView(), "Coffee at the corner")
                && hasText(shown(SydeVoFragment.class).getView(), "Bus 24 northbound"));
        click(row(shown(SydeVoFragment.class).getView(), "Bus 24 northbound").findViewById(R.id.btn_view_details));

        View details = shown(SydeVoDetails1.class).getView();
        assertTrue(hasText(details, "Moving SydeVo"));
        assertTrue(hasText(details, "Bus 24 northbound"));
        assertTrue(hasText(details, "Tower Bridge Road, London"));
        // Back from the details must return to the list screen, whose toolbar title is checked
        // once the looper has run the pop.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All CrushLooks", ((TextView) home.findViewById(R.id.tool_bar_title)).getText().toString());
    }

    @Test
    public void aFailedPullToRefreshStopsTheSpinner() throws IOException {
        createCrush(signIn("Ann", "ann"), "moving", "Bus 24 northbound", "Tower Bridge Road, London");
        startHome();
        openAllCrushLooks();
        waitFor("the list", () -> hasText(shown(SydeVoFragment.class).getView(), "Bus 24 northbound"));
        MovingCrushLooks list = shown(MovingCrushLooks.class);
        String api = System.getProperty("sydevo.api.url");
        int closedPort;
        // Port 0 makes the OS pick a free port. The socket closes at the end of the try, so
        // nothing is expected to listen there and the refresh request should fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            // Points the API base URL at that port for the refresh only; the finally block
            // restores the earlier value so later calls in this JVM reach the server again.
            System.setProperty("sydevo.api.url", "http://127.0.0.1:" + closedPort + "/");
            // Called directly instead of simulating the swipe gesture.
            list.onRefresh();
            // The watermark frame becoming visible is the failure signal awaited here; after it,
            // the spinner must no longer be refreshing.
            waitFor("the failure", () -> list.getView().findViewById(R.id.frameLayout_water_marker).getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty("sydevo.api.url", api);
        }
        assertFalse(((SwipeRefreshLayout) list.getView().findViewById(R.id.swipeRefreshLayout)).isRefreshing());
    }

    /**
     * Location is denied when All CrushLooks opens. Pause, grant and resume mimic answering the
     * prompt, and the list must then load without any permission result being delivered.
     */
    @Test
    public void allCrushLooksLoadOnceAPromptThatPausedThemIsGranted() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        createCrush(signIn("Ann", "ann"), "moving", "Bus 24 northbound", "Tower Bridge Road, London");
        ActivityController<HomeActivity> controller = startHome();
        openAllCrushLooks();
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        controller.resume();
        waitFor("the list", () -> hasText(shown(SydeVoFragment.class).getView(), "Bus 24 northbound"));
    }

    /** Opens All CrushLooks from the side menu. */
    private void openAllCrushLooks() {
        // Clicks every ImageButton directly under the toolbar, which reaches the navigation button
        // that opens the side menu without needing its id.
        for (View child : children(home.findViewById(R.id.toolbar))) {
            if (child instanceof ImageButton) click(child);
        }
        RecyclerView drawer = home.findViewById(R.id.list);
        // Adapter position 4, the fifth menu entry, opens All CrushLooks, as the toolbar title
        // check in allCrushLooksListsBothKindsAndOpensDetails confirms. Its holder exists only
        // once the drawer has laid it out, so it is polled.
        waitFor(() -> drawer.findViewHolderForAdapterPosition(4) != null);
        click(drawer.findViewHolderForAdapterPosition(4).itemView);
    }

    /**
     * Opens HomeActivity through the base class with a null intent and stores it in home. Tests
     * that pause or restart the activity keep the returned controller.
     */
    private ActivityController<HomeActivity> startHome() {
        ActivityController<HomeActivity> controller = open(HomeActivity.class, null);
        home = controller.get();
        waitFor(() -> true);
        return controller;
    }

    /** Opens the edit form of the signed-in user's SydeVo from My CrushLooks. */
    private EditMovingCrushFrgament edit(String title) {
        click(home.findViewById(R.id.tool_bar_icon_mycrush));
        waitFor(() -> listed(title));
        click(row(shown(MyAccountFragment.class).getView(), title).findViewById(R.id.btn_edit));
        return shown(EditMovingCrushFrgament.class);
    }

    /** Taps the form's start tracker: the start field shows the device's place. */
    private static void assertStartTrackerGivesTheDevicePlace(Fragment form) {
        // The field is checked right after the looper run that click performs. The expected line
        // is the geocoder place nearest the device fix.
        click(form.getView().findViewById(R.id.ivTracker_start_point));
        assertTrue(hasText(form.getView().findViewById(R.id.edit_start_point), "10 Downing Street, London"));
    }

    /** The user allows location in the prompt that the form asked for once connected. */
    private static void allowLocation(Fragment form) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        // Calls the form's callback directly with the request code MovingCrushFragment declares
        // and both results granted, as if the system prompt had answered. The permissions are
        // granted first so that any check the form makes afterwards agrees.
        form.onRequestPermissionsResult(MovingCrushFragment.ADDRESS_READER_PERMISSION_REQUEST, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Runs whatever the callback posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view) {
        // The looper is idled after the tap so that posted work, such as fragment transactions and
        // dialog creation, has run before the caller looks anything up.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly without idling the looper.
     */
    private static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Opens the form's date dialog, picks 1 May 2024 and confirms. */
    private static void pickDate(View field) {
        click(field);
        // The date dialog must be an android.app.AlertDialog, such as a DatePickerDialog, for
        // ShadowAlertDialog to return it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // DatePicker months are zero-based, so 4 is the fifth month.
        datePicker(dialog.getWindow().getDecorView()).updateDate(2024, 4, 1);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first search of the dialog's view tree for the first DatePicker; returns null if there
     * is none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        for (View child : children(view)) {
            DatePicker found = datePicker(child);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the place search from the field, searches for the query and returns its result. */
    private void pickPlace(View field, String query) {
        click(field);
        // The field starts the search for a result from home, and the shadow hands back that
        // intent so the same request can be opened here and answered later.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        AutocompleteActivity search = open(AutocompleteActivity.class, started.intent).get();
        // Relies on the search screen's first content child being a ViewGroup with the query field
        // at index 0 and the search control at index 1.
        List<View> views = children((View) search.findViewById(android.R.id.content));
        ViewGroup screen = (ViewGroup) views.get(0);
        ((EditText) screen.getChildAt(0)).setText(query);
        click(screen.getChildAt(1));
        // The search finishes itself after setting its result; the test polls for that.
        waitFor("the place search to end", search::isFinishing);
        // Hands the search's result code and intent back to home as the reply to the original
        // intent, then idles so the fragment's result handling runs.
        // aPlacePickedWhileTheFormWasStoppedStays calls this while home is stopped.
        shadowOf(home).receiveResult(started.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns false when My CrushLooks is not in the tree, so it can be polled before the screen
     * has opened.
     */
    private boolean listed(String title) {
        MyAccountFragment myCrushLooks = find(home.getSupportFragmentManager(), MyAccountFragment.class);
        return myCrushLooks != null && hasText(myCrushLooks.getView(), title);
    }

    /**
     * Looks for the title in the view of the child fragment the map screen holds under R.id.map.
     */
    private boolean onMap(String title) {
        MapViewFragment map = find(home.getSupportFragmentManager(), MapViewFragment.class);
        return hasText(map.getChildFragmentManager().findFragmentById(R.id.map).getView(), title);
    }

    /**
     * Fails the test with the missing type's simple name; otherwise returns what find returned.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        T fragment = find(home.getSupportFragmentManager(), type);
        assertNotNull(type.getSimpleName() + " is not shown", fragment);
        return fragment;
    }

    /** The last added fragment of the type that has a view, searched through child managers. */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // A match found deeper overrides its parent and earlier siblings, so the result is the
        // last match in depth-first order. Null entries, fragments not added, and fragments
        // without a view are skipped.
        T found = null;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isAdded()) continue;
            if (type.isInstance(fragment) && fragment.getView() != null) found = type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) found = child;
        }
        return found;
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    private static View row(View root, String text) {
        // Returns the first view in depth-first order whose parent is a RecyclerView and whose
        // subtree contains the text, or null if no row shows it.
        if (root.getParent() instanceof RecyclerView && hasText(root, text)) return root;
        for (View child : children(root)) {
            View row = row(child, text);
            if (row != null) return row;
        }
        return null;
    }

    /**
     * Substring match on any TextView in the subtree, EditText included, so a field's typed or
     * filled text counts. For example, "London" matches any address line that ends in it.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        for (View child : children(view)) {
            if (hasText(child, text)) return true;
        }
        return false;
    }

    /**
     * Direct children only; a view that is not a ViewGroup gives an empty list, which ends the
     * recursive searches at the leaves.
     */
    private static List<View> children(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) children.add(((ViewGroup) view).getChildAt(i));
        }
        return children;
    }

    /**
     * Builds a fresh client on each call through the app's WebApi factory; used to seed and check
     * server state outside the UI.
     */
    private static WebServiceApi api() {
        return WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD");
    }

    /** A SydeVo of the owner at Baker Street (moving ones end at the given address). */
    private static void createCrush(User owner, String type, String title, String end) throws IOException {
        // The start address and coordinates equal TownGeocoder's second place, and the end is null
        // for static SydeVos. The call must return status 1, or the test fails before the UI
        // starts.
        AddMovingCrushRequest request = new AddMovingCrushRequest();
        request.setMethodName("create_crush");
        request.setUserId(owner.getId());
        request.setCrushType(type);
        request.setCrushTitle(title);
        request.setCrushDate("2024-05-01 18:30:00");
        request.setCrushDescription("Seen there");
        request.setStartPointAddress("221B Baker Street, London");
        request.setLatitude(51.5238);
        request.setLongitude(-0.1586);
        request.setEndPointAddress(end);
        assertEquals(1, api().addMovingCrush("YOUR_API_KEY", request).execute().body().getStatus());
    }

    /**
     * Asks the server for the owner's own list (api_type "my") and returns the response data as
     * is; tests read the first entry, so they rely on one SydeVo per owner.
     */
    private static List<SydeVoListResponse.DataBean> myCrushes(User owner) throws IOException {
        SydeVoRequest request = new SydeVoRequest();
        request.setMethodname("crush_list");
        request.setApi_type("my");
        request.setUser_id(owner.getId());
        return api().crushList("YOUR_API_KEY", request).execute().body().getData();
    }

    /**
     * The platform geocoder (a network service Robolectric lacks) for a small town: three known
     * places, found by name and as the nearest to a point.
     */
    @Implements(Geocoder.class)
    public static class TownGeocoder {
        /**
         * Filled once in the static block and only read afterwards. Order matters: getFromLocation
         * starts from the first entry and keeps the earlier one on a tie.
         */
        private static final List<Address> PLACES = new ArrayList<>();

        static {
            PLACES.add(place("10 Downing Street, London", 51.5034, -0.1276));
            PLACES.add(place("221B Baker Street, London", 51.5238, -0.1586));
            PLACES.add(place("Tower Bridge Road, London", 51.5055, -0.0754));
        }

        private static Address place(String line, double latitude, double longitude) {
            Address address = new Address(Locale.UK);
            address.setAddressLine(0, line);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return address;
        }

        /**
         * Reports the geocoder as available, so code that checks Geocoder.isPresent goes on to the
         * lookups below.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        /**
         * Ignores maxResults and always returns exactly one place, the nearest by distance. For
         * example, from the device fix (51.5034, -0.1276) the first place scores 0 and the second
         * 0.0204 + 0.0310 = 0.0514, so the first is returned; the strict less-than keeps the
         * earlier place on a tie.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address nearest = PLACES.get(0);
            for (Address place : PLACES) {
                if (distance(place, latitude, longitude) < distance(nearest, latitude, longitude)) nearest = place;
            }
            List<Address> found = new ArrayList<>();
            found.add(nearest);
            return found;
        }

        /**
         * The listener form of the lookup: every place whose first line contains the name,
         * ignoring case under Locale.ROOT, is passed to the listener in list order before the
         * method returns. A name that matches nothing gives an empty list, and maxResults is
         * ignored.
         */
        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            for (Address place : PLACES) {
                if (place.getAddressLine(0).toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) found.add(place);
            }
            listener.onGeocode(found);
        }

        /**
         * The sum of the absolute latitude and longitude differences in degrees; it is not a true
         * distance and serves only to rank the entries.
         */
        private static double distance(Address place, double latitude, double longitude) {
            return Math.abs(place.getLatitude() - latitude) + Math.abs(place.getLongitude() - longitude);
        }
    }
}
