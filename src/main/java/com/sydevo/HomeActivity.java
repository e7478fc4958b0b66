/*
 * Runs the main signed-in screen: a four-page ViewPager (home, chat, notifications, settings)
 * driven both by swipes and by a bottom row of text buttons, with a sliding side menu whose
 * entries either switch pages or push extra fragments into content_frame on the back stack.
 * displaySelectedItem restyles the bottom buttons and records tabSelected, which onBackPressed and
 * setToolBartTitle later read to restore the toolbar title after a pushed fragment is popped.
 * State shared between paths lives in the "user_pref" SharedPreferences (badge count, profile
 * data, the one-time notice flag). That state is read in onCreate, by two local broadcast
 * receivers, and by an EventBus subscriber that is registered only between onStart and onStop.
 * onCreate must create the pager adapter before filling it, and must inject the side menu before
 * looking up the menu's views.
 */
package com.sydevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.adapter.ViewPagerAdapter;
import com.sydevo.chats.ChatFragment;
import com.sydevo.customview.CustomAlertDialog;
import com.sydevo.customview.CustomAlertDialog2;
import com.sydevo.customview.LogoutAlertDialog;
import com.sydevo.frgament.AddCrushFragment;
import com.sydevo.frgament.SydeVoDetailFragment;
import com.sydevo.frgament.SydeVoDetails1;
import com.sydevo.frgament.SydeVoFragment;
import com.sydevo.frgament.EditSydeVoFragment;
import com.sydevo.frgament.EditMovingCrushFrgament;
import com.sydevo.frgament.MapViewFragment;
import com.sydevo.frgament.MyAccountFragment;
import com.sydevo.frgament.NotificationFragment;
import com.sydevo.frgament.SaveMovingCrushFragment;
import com.sydevo.frgament.SaveStaticCrushFragment;
import com.sydevo.frgament.SettingFragment;
import com.sydevo.sidemenu.DrawerAdapter;
import com.sydevo.sidemenu.DrawerItem;
import com.sydevo.sidemenu.LineItem;
import com.sydevo.sidemenu.SimpleItem;
import com.sydevo.sidemenu.SpaceItem;
import com.sydevo.util.FunctionUtil;
import com.squareup.picasso.Picasso;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;
import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the drawer listener so side-menu taps arrive in onItemSelected, and DragStateListener
 * so onDragEnd can keep the dimming overlay in step with a menu opened or closed by dragging.
 */
public class HomeActivity extends AppCompatActivity implements DrawerAdapter.OnItemSelectedListener,
        DragStateListener {

    /**
     * These values index the title and icon arrays in createItemFor. The drawer list in onCreate
     * puts spacer and line items at indices 5 to 7, so every menu entry's index in that list
     * equals its constant; for example, Logout sits at index 10.
     */
    private static final int POS_HOME = 0;
    private static final int POS_MYACCOUNT = 1;
    private static final int POS_MESSAGES = 2;
    private static final int POS_NOTIFICATION = 3;
    private static final int POS_CRUSH_LOOK = 4;
    private static final int POS_SETTINGS = 9;
    private static final int POS_ADD_CRUSH_LOOKS = 8;
    private static final int POS_LOGOUT = 10;
    /**
     * Every fragment pushed over the pager is added under FRAGMENT_TAG and recorded on the back
     * stack under this name, so onBackPressed can find the pushed fragment by tag and
     * removeFragment can pop every entry.
     */
    private static final String FRAGMENT_SOURCE_TAG = "YOUR_SOURCE_FRAGMENT_TAG";
    private static final String FRAGMENT_TAG = "YOUR_TARGET_FRAGMENT_TAG";
    public static final int ADDRESS_READER_PERMISSION_REQUEST = 203;


    /**
     * Both faces are loaded in onCreate before the first displaySelectedItem call, which sets the
     * selected face on the active bottom button and the normal face on the rest.
     */
    Typeface normalFontFace, selectedFontFace;
    /**
     * onPageSelected indexes this array by page position, so it must keep the same order and
     * length as fragmentList in onCreate.
     */
    String[] title = {"Home", "Chat", "Notifications", "Settings"};
    public RecyclerView list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ViewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_badge)
    TextView tv_badge;
    @BindView(R.id.tv_badge1)
    TextView tv_badge1;

    @BindView(R.id.tool_bar_title)
    TextView toolBarTitleTextView;
    @BindView(R.id.btn_home)
    TextView homeTextView;
    @BindView(R.id.btn_chat)
    TextView chatTextView;
    @BindView(R.id.btn_setting)
    TextView settingTextView;
    @BindView(R.id.btn_notification)
    TextView notificationTextView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tool_bar_icon_mycrush)
    ImageView ivMyCrush;
    @BindView(R.id.tool_bar_icon)
    ImageView ivLogout;
    private ViewPagerAdapter viewPagerAdapter;
    CircleImageView profileImageView;
    /**
     * Set by the navigation-icon handler and kept in step by onDragEnd; decides whether a tap
     * opens or closes the side menu.
     */
    private boolean isMenuOpen;
    /**
     * Side-menu controller returned by SlidingRootNavBuilder.inject() in onCreate; every menu open
     * and close goes through it.
     */
    private SlidingRootNav slidingRootNav;
    private String[] screenTitles;
    private Drawable[] screenIcons;
    private TextView userNameTextView, emailTextView;
    private String profileUrl;
    SharedPreferences preferences;
    private List<String> titlesList;
    /**
     * Holds the last title chosen by displaySelectedItem or onBackPressed; setToolBartTitle copies
     * it back to the toolbar after a pushed fragment is popped.
     */
    private String tabSelected;
    LinearLayout llabout;
    @BindView(R.id.view_transparent)
    View transparentView;
    @BindView(R.id.main_activity_container)
    LinearLayout mainActivityContainer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);

        // receiver switches to the chat or notifications page and badgeReceiver refreshes the badge.
        // Both are registered with LocalBroadcastManager, so only broadcasts sent in-process
        // through that manager reach them.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("com.kommi_FCM-Messages"));

        LocalBroadcastManager.getInstance(this).registerReceiver(badgeReceiver,
                new IntentFilter("com.kommi_FCM-Messages1"));

        // Fills every @BindView field. It must run after setContentView and before any bound view
        // is used, for example tv_badge a few lines below.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        preferences = getSharedPreferences("user_pref", MODE_PRIVATE);

        profileUrl = preferences.getString("profile_url", null);

        // The count defaults to 0 when nothing is stored, which hides the badge; a stored 3 shows
        // "3".
        int badge = preferences.getInt("badge", 0);
        if (badge > 0) {
            tv_badge.setVisibility(View.VISIBLE);
            tv_badge.setText(badge + "");
        } else {
            tv_badge.setVisibility(View.GONE);
        }


        MyApplication.getInstance().updateFirebase();


        selectedFontFace = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Medium_1.ttf");
        normalFontFace = Typeface.createFromAsset(this.getAssets(), "fonts/Montserrat-Regular.otf");

        // The built-in title is hidden because toolBarTitleTextView shows every title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Creates viewPagerAdapter, which must exist before setFragments is called on it below.
        setupViewPager();

        // The order here fixes the page indices used throughout: 0 home, 1 chat, 2 notifications,
        // 3 settings.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MapViewFragment());
        fragmentList.add(new ChatFragment());
        fragmentList.add(new NotificationFragment());
        fragmentList.add(new SettingFragment());

        // Four empty titles, one per fragment, so the tabs show no text; the list length must
        // match fragmentList.
        titlesList = new ArrayList<>();
        titlesList.add("");
        titlesList.add("");
        titlesList.add("");
        titlesList.add("");

        viewPagerAdapter.setFragments(fragmentList, titlesList);
        viewPagerAdapter.notifyDataSetChanged();

        tabLayout.setupWithViewPager(viewPager);
        // Styles the home button and sets tabSelected for the first page directly, without relying
        // on the page listener.
        displaySelectedItem(0);

        toolbar.setNavigationIcon(R.drawable.menu_bar_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Both branches hide the keyboard, so a field focused on the content view does not
                // keep its keyboard over the menu.
                if (!isMenuOpen) {
                    slidingRootNav.openMenu();
                    FunctionUtil.hideKeyboard(HomeActivity.this);
                    transparentView.setVisibility(View.VISIBLE);
                    isMenuOpen = true;

                } else {
                    slidingRootNav.closeMenu();
                    FunctionUtil.hideKeyboard(HomeActivity.this);
                    isMenuOpen = false;
                    transparentView.setVisibility(View.INVISIBLE);
                }
            }
        });


        // This activity subscribes only from onStart, so this post reaches only subscribers
        // already registered, not this activity.
        EventBus.getDefault().post(new String("ChatFragment"));

        // inject() installs the menu layout around the content view. After it returns, the menu's
        // views can be found with findViewById, and slidingRootNav is non-null before the
        // navigation icon can be tapped.
        slidingRootNav = new SlidingRootNavBuilder(this)
                .withMenuOpened(false)
                .withSavedState(savedInstanceState)
                .withDragDistance(150) //Horizontal translation of a view
                .withRootViewScale(0.7f) //Content view's scale will be interpolated between 1f and 0.7f
                .withRootViewElevation(10) //Content view's elevation will be interpolated between 0 and 10dp
                .withRootViewYTranslation(4) //Content view's translationY will be interpolated between 0 and 4
                .addDragStateListener(this)
                .withMenuLayout(R.layout.menu_left_drawer)
                .inject();


        // Both arrays must be loaded before createItemFor indexes them, and each must hold at
        // least 11 entries, because POS_LOGOUT is 10.
        screenIcons = loadScreenIcons();
        screenTitles = loadScreenTitles();

        DrawerAdapter adapter = new DrawerAdapter(Arrays.asList(
                createItemFor(POS_HOME).setChecked(false),
                createItemFor(POS_MYACCOUNT),
                createItemFor(POS_MESSAGES),
                createItemFor(POS_NOTIFICATION),
                createItemFor(POS_CRUSH_LOOK),
                new SpaceItem(24),
                new LineItem(2),
                new SpaceItem(24),
                createItemFor(POS_ADD_CRUSH_LOOKS),
                createItemFor(POS_SETTINGS),
                createItemFor(POS_LOGOUT)));
        adapter.setListener(this);

        // list, profile_image, llabout, userName and email come from menu_left_drawer, so these
        // lookups only work after inject() above.
        list = findViewById(R.id.list);
        profileImageView = findViewById(R.id.profile_image);
        llabout = findViewById(R.id.llabout);
        userNameTextView = findViewById(R.id.userName);
        emailTextView = findViewById(R.id.email);

        userNameTextView.setText(preferences.getString("name", null));
        emailTextView.setText(preferences.getString("email_id", null));

        // The picture is loaded only for a non-empty URL; otherwise the image view keeps its
        // layout default.
        if (profileUrl != null && !profileUrl.equals("")) {
            Picasso.with(this).load(profileUrl).into(profileImageView);
        }

        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        adapter.setSelected(POS_HOME);

        // A launch intent whose "type" extra is "chat" opens the chat page instead of home; any
        // other value or a missing extra leaves page 0.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String type = getIntent().getExtras().getString("type");
            if (type != null && type.equals("chat")) {
                viewPager.setCurrentItem(1);
            }
        }

        // Tapping either the profile image or the llabout area in the menu header opens
        // EditLoginDetails.
        profileImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, EditLoginDetails.class);
                startActivity(intent);
            }
        });

        llabout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, EditLoginDetails.class);
                startActivity(intent);
            }
        });

        // A limit of 4 is larger than the three other pages, so every page's fragment stays alive
        // while the user swipes between them.
        viewPager.setOffscreenPageLimit(4);

        showOnceAlert();

    }

    /**
     * Cases that switch pages clear any pushed fragments first, so the chosen page is not covered.
     * Cases that show My Account or all CrushLooks add the fragment over content_frame and push a
     * back-stack entry, so Back returns to the pager.
     */
    @Override
    public void onItemSelected(int position) {

        switch (position) {
            case POS_HOME:

                viewPager.setCurrentItem(0);
                slidingRootNav.closeMenu();
                ivMyCrush.setVisibility(View.VISIBLE);
                ivLogout.setVisibility(View.GONE);
                removeFragment();
                break;

            case POS_MYACCOUNT:
                ivMyCrush.setVisibility(View.VISIBLE);
                slidingRootNav.closeMenu();
                ivLogout.setVisibility(View.GONE);
                // add rather than replace leaves the current content under the new fragment;
                // addToBackStack lets onBackPressed pop it.
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.content_frame, new MyAccountFragment(), FRAGMENT_TAG);
                fragmentTransaction.addToBackStack(FRAGMENT_SOURCE_TAG);
                fragmentTransaction.commit();
                toolBarTitleTextView.setText("My CrushLooks");
                break;

            case POS_NOTIFICATION:

                ivMyCrush.setVisibility(View.VISIBLE);
                removeFragment();
                viewPager.setCurrentItem(2);
                ivLogout.setVisibility(View.GONE);
                slidingRootNav.closeMenu();
                break;

            case POS_MESSAGES:
                removeFragment();
                ivMyCrush.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                ivLogout.setVisibility(View.GONE);
                slidingRootNav.closeMenu();
                break;

            case POS_CRUSH_LOOK:

                ivMyCrush.setVisibility(View.VISIBLE);
                slidingRootNav.closeMenu();
                ivLogout.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction1 = getSupportFragmentManager().beginTransaction();
                fragmentTransaction1.add(R.id.content_frame, new SydeVoFragment(), FRAGMENT_TAG);
                fragmentTransaction1.addToBackStack(FRAGMENT_SOURCE_TAG);
                fragmentTransaction1.commit();
                toolBarTitleTextView.setText("All CrushLooks");
                break;

            case POS_SETTINGS:
                removeFragment();
                viewPager.setCurrentItem(3);
                slidingRootNav.closeMenu();
                break;

            case 5:

                ivMyCrush.setVisibility(View.VISIBLE);
                slidingRootNav.closeMenu();
                ivLogout.setVisibility(View.GONE);
                break;

            case POS_ADD_CRUSH_LOOKS:
                ivLogout.setVisibility(View.GONE);
                ivMyCrush.setVisibility(View.VISIBLE);
                removeFragment();
                slidingRootNav.closeMenu();

                // Wait for the menu to close before showing the fragment
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        FragmentTransaction fragmentTransaction3 = getSupportFragmentManager().beginTransaction();
                        fragmentTransaction3.add(R.id.content_frame, new AddCrushFragment(), FRAGMENT_TAG);
                        fragmentTransaction3.addToBackStack(FRAGMENT_SOURCE_TAG);
                        fragmentTransaction3.commit();
                        toolBarTitleTextView.setText(R.string.add_crush_look);
                    }
                }, 300);

                break;

            // The dialog only shows the question; its buttons are handled inside
            // LogoutAlertDialog.
            case POS_LOGOUT:
                String logoutMsg = "Are you sure you wants to logout?";

                LogoutAlertDialog dialog = new LogoutAlertDialog(HomeActivity.this, logoutMsg);
                dialog.show();
                break;
        }
    }

    /**
     * The normal and selected tints are all the same hint color, so a selected entry looks the
     * same as an unselected one.
     */
    private DrawerItem createItemFor(int position) {
        return new SimpleItem(screenIcons[position], screenTitles[position])
                .withIconTint(color(R.color.hint))
                .withTextTint(color(R.color.hint))
                .withSelectedIconTint(color(R.color.hint))
                .withSelectedTextTint(color(R.color.hint));
    }

    private String[] loadScreenTitles() {
        return getResources().getStringArray(R.array.ld_activityScreenTitles);
    }

    /**
     * getResourceId returns 0 for an entry that is not a resource reference; that slot stays null
     * instead of throwing. recycle() hands the TypedArray back to the system once it has been
     * read.
     */
    private Drawable[] loadScreenIcons() {
        TypedArray ta = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] icons = new Drawable[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            int id = ta.getResourceId(i, 0);
            if (id != 0) {
                icons[i] = ContextCompat.getDrawable(this, id);
            }
        }
        ta.recycle();
        return icons;
    }

    @ColorInt
    private int color(@ColorRes int res) {
        return ContextCompat.getColor(this, res);
    }


    /**
     * Unlike the menu paths, this handler uses replace, so the fragment currently in content_frame
     * is removed rather than covered; the back-stack entry still lets Back restore it.
     */
    @OnClick(R.id.btn_add)
    public void onClickAddCrush() {

        toolBarTitleTextView.setText(R.string.add_sydevo);

        Fragment addSydeVo = new AddCrushFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, addSydeVo, FRAGMENT_TAG);
        fragmentTransaction.addToBackStack(FRAGMENT_SOURCE_TAG);
        fragmentTransaction.commit();
    }

    /**
     * The "chat" post also reaches this activity's own subscriber while it is started, which
     * refreshes the drawer header; "chat" is not "requestAccept", so the subscriber posts nothing
     * further.
     */
    @OnClick(R.id.btn_home)
    public void onClickHome() {

        EventBus.getDefault().post(new String("chat"));

        // The title is set twice, first to "Home", then to R.string.sydevo. If setCurrentItem
        // actually changes page, for example from chat, onPageSelected sets "Home" again; on the
        // home page already, the sydevo string remains.
        displaySelectedItem(0);
        removeFragment();
        toolBarTitleTextView.setText(R.string.sydevo);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.btn_chat)
    public void onClickChats() {

        EventBus.getDefault().post(new String("chat"));

        displaySelectedItem(1);
        removeFragment();
        toolBarTitleTextView.setText(R.string.chat_contacts);
        viewPager.setCurrentItem(1);
    }

    /**
     * Clears pushed fragments before adding MyAccountFragment, so repeated taps leave only one
     * copy on the back stack.
     */
    @OnClick(R.id.tool_bar_icon_mycrush)
    public void onMyCrushIconClick() {

        removeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_frame, new MyAccountFragment(), FRAGMENT_TAG);
        fragmentTransaction.addToBackStack(FRAGMENT_SOURCE_TAG);
        fragmentTransaction.commit();
        toolBarTitleTextView.setText("My CrushLooks");
    }

    //Button click listeners
    @OnClick(R.id.btn_notification)
    public void onClickNotification() {

        displaySelectedItem(2);
        removeFragment();
        EventBus.getDefault().post(new String("Notification"));
        toolBarTitleTextView.setText("Notifications");
        viewPager.setCurrentItem(2);
    }

    @OnClick(R.id.btn_setting)
    public void onClickSettings() {

        displaySelectedItem(3);
        removeFragment();
        toolBarTitleTextView.setText("Settings");
        viewPager.setCurrentItem(3);

    }


    /**
     * Sets the toolbar title, tabSelected and the drawable, color and face of all four bottom
     * buttons, so only the given button looks selected. A position outside 0 to 3 changes nothing.
     */
    public void displaySelectedItem(int position) {

        switch (position) {
            case 0:
                toolBarTitleTextView.setText("Home");
                tabSelected = "Home";
                homeTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_selected, 0, 0);
                homeTextView.setTypeface(selectedFontFace);
                homeTextView.setTextColor(getResources().getColor(R.color.black));
                chatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat, 0, 0);
                chatTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                chatTextView.setTypeface(normalFontFace);
                notificationTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.notifications, 0, 0);
                notificationTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                notificationTextView.setTypeface(normalFontFace);
                settingTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.settings, 0, 0);
                settingTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                settingTextView.setTypeface(normalFontFace);
                break;
            case 1:

                tabSelected = "Chat Contacts";
                toolBarTitleTextView.setText("Chat Contacts");

                chatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat_selected, 0, 0);
                chatTextView.setTextColor(getResources().getColor(R.color.hint));
                chatTextView.setTypeface(selectedFontFace);
                notificationTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.notifications, 0, 0);
                notificationTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                notificationTextView.setTypeface(normalFontFace);
                settingTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.settings, 0, 0);
                settingTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                settingTextView.setTypeface(normalFontFace);
                homeTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home, 0, 0);
                homeTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                homeTextView.setTypeface(normalFontFace);
                break;
            case 2:
                tabSelected = "Notifications";
                toolBarTitleTextView.setText("Notifications");
                notificationTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.notifications_selected, 0, 0);
                notificationTextView.setTextColor(getResources().getColor(R.color.hint));
                notificationTextView.setTypeface(selectedFontFace);

                settingTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.settings, 0, 0);
                settingTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                settingTextView.setTypeface(normalFontFace);
                homeTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home, 0, 0);
                homeTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                homeTextView.setTypeface(normalFontFace);
                chatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat, 0, 0);
                chatTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                chatTextView.setTypeface(normalFontFace);

                // Opening notifications resets the stored badge count. commit() writes
                // synchronously, so badgeReceiver and the next onCreate read 0 afterwards.
                preferences.edit().putInt("badge", 0).commit();
                tv_badge.setVisibility(View.GONE);
                break;

            case 3:
                tabSelected = "Settings";
                toolBarTitleTextView.setText("Settings");
                settingTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.settings_selected, 0, 0);
                settingTextView.setTextColor(getResources().getColor(R.color.hint));
                settingTextView.setTypeface(selectedFontFace);
                homeTextView.setTypeface(normalFontFace);
                homeTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home, 0, 0);
                homeTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                chatTextView.setTypeface(normalFontFace);
                chatTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.chat, 0, 0);
                chatTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                notificationTextView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.notifications, 0, 0);
                notificationTextView.setTextColor(getResources().getColor(R.color.hint_gray));
                notificationTextView.setTypeface(normalFontFace);
                break;
        }
    }

    /**
     * The adapter is attached here with no fragments; onCreate supplies them through setFragments
     * right after this returns.
     */
    private void setupViewPager() {

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe or setCurrentItem, passes through here
                // and restyles the bottom buttons to match.
                toolBarTitleTextView.setText(title[position]);
                viewPager.setCurrentItem(position);
                displaySelectedItem(position);

                // The settings page shows the logout icon instead of the my-crush icon; INVISIBLE
                // keeps each icon's space, so the toolbar layout does not shift.
                if (position == 3) {
                    ivLogout.setVisibility(View.VISIBLE);
                    ivMyCrush.setVisibility(View.INVISIBLE);
                } else {
                    ivLogout.setVisibility(View.INVISIBLE);
                    ivMyCrush.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The action depends on the type of the fragment found under FRAGMENT_TAG. AddCrushFragment
     * and MyAccountFragment show the confirmation dialog instead of popping, the others pop one
     * entry and fix the title.
     * SydeVoDetails1 is a SydeVoDetailFragment, so it is tested first.
     * With an empty back stack, the confirmation dialog also replaces the default Back behavior.
     */
    @Override
    public void onBackPressed() {

        FragmentManager fm = getSupportFragmentManager();

        if (fm.getBackStackEntryCount() > 0) {
            Log.i("MainActivity", "popping backstack");

            Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);


            if (fragment instanceof AddCrushFragment) {
                showAlert();
            } else if (fragment instanceof SaveStaticCrushFragment) {
                fm.popBackStack();
                toolBarTitleTextView.setText("Add SydeVo");
            } else if (fragment instanceof EditMovingCrushFrgament) {
                fm.popBackStack();
                toolBarTitleTextView.setText("My CrushLooks");
            } else if (fragment instanceof EditSydeVoFragment) {
                fm.popBackStack();
                toolBarTitleTextView.setText("My CrushLooks");
            } else if (fragment instanceof SaveMovingCrushFragment) {
                fm.popBackStack();
                setToolBartTitle();
            } else if (fragment instanceof SydeVoDetails1) {
                // tabSelected is overwritten before setToolBartTitle, so popping SydeVoDetails1
                // shows "All CrushLooks" whatever tab was active.
                fm.popBackStack();
                tabSelected = "All CrushLooks";
                setToolBartTitle();
            } else if (fragment instanceof SydeVoDetailFragment) {
                fm.popBackStack();
                setToolBartTitle();
            } else if (fragment instanceof SydeVoFragment) {
                tabSelected = "Home";
                fm.popBackStack();
                setToolBartTitle();
            } else if (fragment instanceof MyAccountFragment) {
                showAlert();
            } else {
                fm.popBackStack();
            }

        } else {
            String message = getString(R.string.confirmation_msg);
            new CustomAlertDialog(HomeActivity.this, message).show();
        }
    }

    /**
     * Shows the same confirmation dialog as the empty-back-stack branch of onBackPressed.
     */
    private void showAlert() {
        String message = getString(R.string.confirmation_msg);
        new CustomAlertDialog(HomeActivity.this, message).show();
    }

    /**
     * A missing "once" key reads as "", which shows the notice; "1" is then stored every time, so
     * on later launches the check fails and the notice stays hidden.
     */
    private void showOnceAlert() {
        String once = preferences.getString("once", "");
        if (once != null && once.equals("")) {
            String message = "Non-SydeVo (inappropriate) Posts will be deleted.";
            new CustomAlertDialog2(HomeActivity.this, message).show();
        }
        preferences.edit().putString("once", "1").commit();
    }


    /**
     * The loop bound is the entry count read once at the start, and each pass requests one pop of
     * the top entry; with 3 entries, three pops empty the stack. Any exception from a pop is
     * ignored, so the remaining passes still run.
     */
    public void removeFragment() {
        for (int i = getSupportFragmentManager().getBackStackEntryCount() - 1; i >= 0; i--) {
            try {
                getSupportFragmentManager().popBackStack();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDragStart() {


    }

    /**
     * The overlay follows the menu state when a drag ends, showing for an open menu and hiding for
     * a closed one.
     */
    @Override
    public void onDragEnd(boolean isMenuOpened) {
        isMenuOpen = isMenuOpened;
        if (isMenuOpened) {
            transparentView.setVisibility(View.VISIBLE);
        } else {
            transparentView.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Restores the title recorded in tabSelected; if nothing has set it yet, the title is set to
     * null.
     */
    public void setToolBartTitle() {
        toolBarTitleTextView.setText(tabSelected);
    }


    /**
     * Unregistering here pairs with the register call in onStart, so String events posted while
     * the activity is stopped are not delivered to it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(badgeReceiver);
        super.onDestroy();
    }


    /**
     * Receives every String posted on the default EventBus while registered, including this
     * activity's own "chat" and "Notification" posts. The drawer header texts are refreshed each
     * time; the picture only when a non-empty profile URL is stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toChangeSearchFocus(String event) {

        SharedPreferences sharedPreferences = getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        String profileImage = sharedPreferences.getString("profile_url", null);

        userNameTextView.setText(sharedPreferences.getString("name", null));
        emailTextView.setText(sharedPreferences.getString("email_id", null));
        if (profileImage != null && !profileImage.equals("")) {
            Picasso.with(this).load(profileImage).into(profileImageView);
        }

        // A "requestAccept" event posts "chat", which re-enters this method without matching this
        // branch, then switches to the chat page.
        if (event.equalsIgnoreCase("requestAccept")) {
            EventBus.getDefault().post(new String("chat"));
            displaySelectedItem(1);
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * A "type" extra of "2" opens chat; any other value opens notifications. An intent with no
     * extras is ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {

                String type = intent.getExtras().getString("type");

                if (type.equals("2")) {

                    onClickChats();
                } else {
                    onClickNotification();
                }
            }
        }
    };

    /**
     * Another component stores the count in preferences and then broadcasts; this receiver only
     * re-reads and shows it, so 0 or a missing key hides the badge.
     */
    private BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            int badge = preferences.getInt("badge", 0);

            if (badge > 0) {
                tv_badge.setVisibility(View.VISIBLE);
                tv_badge.setText(badge + "");
            } else {
                tv_badge.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Reads the static MyApplication.badge into the second badge view; a value of 0 makes it
     * INVISIBLE, which keeps its layout space.
     */
    public void setBadge() {
        if (MyApplication.badge == 0) {
            tv_badge1.setVisibility(View.INVISIBLE);
        } else {
            tv_badge1.setVisibility(View.VISIBLE);
            tv_badge1.setText("" + MyApplication.badge);
        }
    }


    /**
     * Passes every result straight to the superclass, which lets the activity's fragments receive
     * results for requests they started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
    }
}
