/*
 * Main screen. onCreate builds the page fragments and hands them to a ViewPager through
 * ViewPagerAdapter. It then wires each child of the tab bar to the page with the same index, plus
 * a separate entry that opens ChangeActivity. The tab order in the layout must therefore follow
 * the order of the fragments list.
 */
package com.dorleno.mastersy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.dorleno.mastersy.R;
import com.dorleno.mastersy.news.adapter.ViewPagerAdapter;
import com.dorleno.mastersy.news.fragment.NewsFragment;
import com.dorleno.mastersy.ui.fragment.SettingFragment;
import com.dorleno.mastersy.ui.fragment.YunyinbaoFragment;
import com.dorleno.mastersy.ui.fragment.jokeFragment.JingDianJokeFragment;
import com.dorleno.mastersy.ui.fragment.jokeFragment.JokeChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the pages (voice packs, classic jokes, paged jokes, news, settings), switched by the
 * labels below them, and the entry to the voice changer.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A fragment's position in this list is its page index; reordering pages means reordering
        // the tabs too.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new YunyinbaoFragment());
        fragments.add(new JingDianJokeFragment());
        fragments.add(new JokeChildFragment());
        fragments.add(new NewsFragment());
        fragments.add(new SettingFragment());
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragmentList(fragments);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        // Every page stays alive, so each one is built once.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With that limit, all five fragments are created as soon as the adapter is set. Every
        // page's setup and network request therefore runs at launch, not when the page is first
        // shown.
        viewPager.setAdapter(adapter);

        ViewGroup tabs = findViewById(R.id.ll_tabs);
        // Tabs are matched by child index: the i-th child of ll_tabs opens page i.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // A final copy of i is needed because the anonymous listener can capture only
            // effectively final locals.
            final int page = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
        }
        findViewById(R.id.tv_change_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice changer is a separate activity rather than a page, so it opens over
                // this screen, and back returns here.
                startActivity(new Intent(MainActivity.this, ChangeActivity.class));
            }
        });
    }
}
