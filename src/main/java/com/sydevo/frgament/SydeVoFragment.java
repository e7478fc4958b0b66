/*
 * Inflates a layout holding a ViewPager and a TabLayout and fills the pager with two
 * MovingCrushLooks pages. The first page gets crushType "static" and the second keeps the default
 * that MovingCrushLooks gives it. Titles are paired with pages by position, and the tabs follow
 * the pager once it has its adapter.
 */
package com.sydevo.frgament;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydevo.R;
import com.sydevo.adapter.ViewPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * All CrushLooks: every SydeVo, in two tabs over a ViewPager, the static ones and the moving ones,
 * each listed by a MovingCrushLooks.
 */
public class SydeVoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_crush_look, container, false);
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout);
        MovingCrushLooks staticCrushLooks = new MovingCrushLooks();
        // Set straight on the field before the fragment is attached; the second instance is never
        // touched.
        staticCrushLooks.crushType = "static";
        List<Fragment> fragments = Arrays.<Fragment>asList(staticCrushLooks, new MovingCrushLooks());
        // Uses the child fragment manager, so the pages are managed as children of this fragment
        // rather than of its activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        // The title order must match the fragment order: index 0, the static page, gets "Static
        // CrushLooks".
        adapter.setFragments(fragments, Arrays.asList("Static CrushLooks", "Moving CrushLooks"));
        viewPager.setAdapter(adapter);
        // Called after setAdapter, so the tabs are built from the adapter set on the line before.
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }
}
