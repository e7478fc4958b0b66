/*
 * Hosts a two-page ViewPager, with a static page and a moving page, under a TabLayout whose tabs
 * show an icon beside a title. onCreateView builds the adapter, fills it with the two fragments
 * and their titles, and links the tabs to the pager. It then replaces each tab's content with a
 * custom text view. Last, wrapTabIndicatorToTitle trims the tab widths and sets margins on each
 * tab.
 */
package com.sydevo.frgament;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.R;
import com.sydevo.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddCrushFragment extends Fragment implements TabLayout.OnTabSelectedListener{
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private ViewPagerAdapter adapter;
    private LinearLayout tabLinearLayout;
    private TextView tabTextTitle;

    /**
     * Indexed in step with titlesList and the tab positions. Both hold two entries, so the tab
     * count must stay at two or the loop in setupTabIcons goes out of range.
     */
    private int[] tabIcons = {R.drawable.static_crush_purple,R.drawable.movin_crush_purple};
    private List<String> titlesList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.add_crush_look,container,false);
        ButterKnife.bind(this, view);
        // Creates the adapter, which has to exist before setFragments is called below.
        setupViewPager();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StaticCrushFragment());
        fragments.add(new MovingCrushFragment());
        titlesList = new ArrayList<>();
        titlesList.add("Static Crush ");
        titlesList.add("Moving Crush");
        adapter.setFragments(fragments,titlesList);
        // After this notify, setupWithViewPager can build one tab per page. setupTabIcons then
        // needs those tabs to exist.
        adapter.notifyDataSetChanged();
        // Setting ViewPager for each Tabs
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        return view;
    }

    private void setupTabIcons() {
        // getTabAt returns null for a position that does not exist, so these calls and the loop
        // assume both tabs were created.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
                // Inflated without a parent. Only the inner TextView becomes the tab view,
                // carrying the title with two leading spaces and the icon drawn at its start.
                tabLinearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tablayout_title, null);
                tabTextTitle = tabLinearLayout.findViewById(R.id.tabContent);
                tabTextTitle.setText("  "+titlesList.get(i));
                tabTextTitle.setCompoundDrawablesWithIntrinsicBounds(tabIcons[i],0,0,0);
                tabLayout.getTabAt(i).setCustomView(tabTextTitle);
            }
        // The margins of 24 and 24 are in pixels, because the margin setters take pixels.
        wrapTabIndicatorToTitle(tabLayout, 24, 24);

    }


    private void setupViewPager() {
        adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Treats the TabLayout's first child as the row of tab views, and changes nothing if that
     * child is not a ViewGroup. Each tab loses its minimum width and its side padding. The first
     * tab gets externalMargin at its start and internalMargin at its end, and the last tab gets
     * the reverse. Any middle tab gets internalMargin on both sides. With two tabs and 24/24, both
     * tabs get 24 on each side. With a single tab, only the first-tab case runs.
     */
    public void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMargin, int internalMargin) {
        View tabStrip = tabLayout.getChildAt(0);
        if (tabStrip instanceof ViewGroup) {
            ViewGroup tabStripGroup = (ViewGroup) tabStrip;
            int childCount = tabStripGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tabView = tabStripGroup.getChildAt(i);
                tabView.setMinimumWidth(0);
                tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                if (tabView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
                    if (i == 0) {
                        settingMargin(layoutParams, externalMargin, internalMargin);
                    } else if (i == childCount - 1) {
                        settingMargin(layoutParams, internalMargin, externalMargin);
                    } else {
                        settingMargin(layoutParams, internalMargin, internalMargin);
                    }
                }
            }
            tabLayout.requestLayout();
        }
    }
    private void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        // From API 17, start and end margins follow the layout direction. Older versions only have
        // left and right margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
        } else {
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        }
    }
}
