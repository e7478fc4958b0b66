/*
 * Builds the toolbar and a pager holding a single map page with one untitled tab. It then answers
 * the menu actions: home returns to that page, the login action replaces this screen with the
 * launcher, and the rest show a toast. Back opens a confirmation dialog instead of closing.
 */
package com.sydevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.sydevo.adapter.ViewPagerAdapter;
import com.sydevo.customview.CustomAlertDialog;
import com.sydevo.frgament.MapViewFragment;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The guest home, opened by "skip login": HomeActivity's screen without the side menu and
 * badges. Only the map page works; the other tabs and the add button ask the guest to log in,
 * and the login icon opens the launcher screen.
 */
public class WithoutLoginActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView homeTextView;
    TextView chatTextView;
    TextView notificationTextView;
    TextView settingTextView;
    TextView toolBarTitleTextView;
    ViewPager viewPager;
    TabLayout tabLayout;
    LinearLayout linearLayout;
    RelativeLayout relativeLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_without_login);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title; the toolbar's text view carries it instead, set here
        // and by onClickHome.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolBarTitleTextView.setText("Home");

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MapViewFragment());
        List<String> titlesList = new ArrayList<>();
        // One empty title keeps the titles list the same length as the pages, since getPageTitle
        // indexes it by position.
        titlesList.add("");
        // The adapter was attached with empty lists; setFragments swaps in one page and one title,
        // and notifyDataSetChanged makes the pager read the new count of one.
        viewPagerAdapter.setFragments(fragmentList, titlesList);
        viewPagerAdapter.notifyDataSetChanged();
        // Run after the adapter is filled, so the tab strip is built from its one page.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void onClickHome() {
        toolBarTitleTextView.setText("Home");
        viewPager.setCurrentItem(0);
    }

    public void onClickChats() {
        askToLogin();
    }

    public void onClickNotification() {
        askToLogin();
    }

    public void onClickSettings() {
        askToLogin();
    }

    public void onClickAddCrush() {
        askToLogin();
    }

    /**
     * Finishing means back from the launcher does not come back to the guest screen.
     */
    public void loginButtonClick() {
        startActivity(new Intent(this, LoginMainActivity.class));
        finish();
    }

    private void askToLogin() {
        Toast.makeText(this, "Please Login", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        new CustomAlertDialog(this, getString(R.string.confirmation_msg)).show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
