/*
 * Starts at GuidePagerActivity, moves to its last page and taps enter. It then builds MainActivity
 * from the started intent and checks its five pages, the fifth tab and the entry to
 * ChangeActivity.
 */
package com.dorleno.mastersy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.dorleno.mastersy.news.adapter.ViewPagerAdapter;
import com.dorleno.mastersy.news.fragment.NewsFragment;
import com.dorleno.mastersy.ui.activity.ChangeActivity;
import com.dorleno.mastersy.ui.activity.GuidePagerActivity;
import com.dorleno.mastersy.ui.activity.MainActivity;
import com.dorleno.mastersy.ui.fragment.SettingFragment;
import com.dorleno.mastersy.ui.fragment.YunyinbaoFragment;
import com.dorleno.mastersy.ui.fragment.jokeFragment.JingDianJokeFragment;
import com.dorleno.mastersy.ui.fragment.jokeFragment.JokeChildFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app from its launcher to MainActivity, with the stub API server running.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {


    @Test
    public void guidePagesLeadToMainActivityWithItsPages() {
        GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        // Jumps to the last page without animation, then idles so its view is laid out.
        pager.setCurrentItem(2, false);
        idle();
        // getItem(2) must return the fragment already shown, since a fragment without a view has
        // no button to click.
        click(((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.btn_enter));
        Intent started = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The guide closes itself after starting the main screen.
        assertTrue(guide.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        // fragment() throws when a page is missing, so these lines assert that all five pages are
        // attached.
        fragment(main, YunyinbaoFragment.class);
        fragment(main, JingDianJokeFragment.class);
        fragment(main, JokeChildFragment.class);
        fragment(main, NewsFragment.class);
        fragment(main, SettingFragment.class);
        ViewPager mainPager = main.findViewById(R.id.viewPager);
        ViewGroup tabs = main.findViewById(R.id.ll_tabs);
        // The fifth tab selects page index 4.
        click(tabs.getChildAt(4));
        assertEquals(4, mainPager.getCurrentItem());
        // After switching to page 4, the change entry is clickable and starts ChangeActivity.
        click(main.findViewById(R.id.tv_change_entry));
        assertEquals(ChangeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
