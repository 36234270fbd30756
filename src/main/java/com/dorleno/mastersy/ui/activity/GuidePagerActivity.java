/*
 * Shows a swipeable intro made of three GuideFragment pages. onCreate binds the ViewPager, builds
 * the fragments with the page indexes 0, 1 and 2 as their "type" argument, and then gives the list
 * to a ViewPagerAdapter that uses the support fragment manager.
 */
package com.dorleno.mastersy.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.news.adapter.ViewPagerAdapter;
import com.dorleno.mastersy.ui.fragment.GuideFragment;

import java.util.ArrayList;

public class GuidePagerActivity extends AppCompatActivity {


    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled before the adapter is created, so the adapter receives all three pages at once.
     */
    private ArrayList<Fragment> mFragmentArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pager);
        ButterKnife.bind(this);
        initFragmentList();
        initWidget();
    }

    private void initFragmentList() {
        // The loop index sets both the page order and the "type" each fragment reads, so page 0
        // gets type 0.
        for (int i = 0; i < 3; i++) {
            GuideFragment guideFragment = new GuideFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            guideFragment.setArguments(bundle);
            mFragmentArrayList.add(guideFragment);
        }
    }

    private void initWidget() {
        ViewPagerAdapter adapter =
                new ViewPagerAdapter(getSupportFragmentManager());
        // The list is set before the adapter is attached to the pager, so the pager never sees it
        // empty.
        adapter.setFragmentList(mFragmentArrayList);
        viewPager.setAdapter(adapter);
    }
}
