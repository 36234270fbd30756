/*
 * Runs MainActivity with every media source lasting 1.5 s. It checks the voice pack grid, the
 * video unlock of a locked pack, playing and collecting a pack's sound, and playback and deletion
 * in the favourites list. Private fields such as mediaPlayer and isPlay are read by reflection, so
 * those names must stay as they are.
 */
package com.dorleno.mastersy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorleno.mastersy.db.CollectDb;
import com.dorleno.mastersy.ui.activity.CollectActivity;
import com.dorleno.mastersy.ui.activity.MainActivity;
import com.dorleno.mastersy.ui.activity.YuyinbaoActivity;
import com.dorleno.mastersy.ui.entity.Collect;
import com.dorleno.mastersy.ui.fragment.SettingFragment;
import com.dorleno.mastersy.ui.fragment.YunyinbaoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Voice packs, a pack's sounds and the favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class VoicePackTest extends TestSupport {

    private MainActivity main;

    @Before
    public void startMain() {
        // Set before any activity is built, so every player created later reports 1500 ms.
        mediaLasts(1500);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView packGrid() {
        return fragment(main, YunyinbaoFragment.class).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void gridShowsNinePacksAndFreePackOpensAtOnce() {
        RecyclerView grid = packGrid();
        // Nine packs; at start, indices 1, 3 and 7 are locked and carry the iv_touming overlay.
        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals("李云龙语音包", ((TextView) row(grid, 3).findViewById(R.id.tv_yuyinbao)).getText().toString());
        for (int locked : new int[]{1, 3, 7}) {
            assertEquals(View.VISIBLE, row(grid, locked).findViewById(R.id.iv_touming).getVisibility());
        }
        // Pack 2 is open, so a tap starts YuyinbaoActivity with the position as "title".
        assertEquals(View.INVISIBLE, row(grid, 2).findViewById(R.id.iv_touming).getVisibility());
        click(row(grid, 2).findViewById(R.id.ll_yuyinbao));
        Intent intent = nextStarted(main);
        assertEquals(YuyinbaoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("title", -1));

        // a locked pack's row, recycled for an open pack, drops its overlay
        RecyclerView.ViewHolder recycled = grid.getChildViewHolder(row(grid, 1));
        ((RecyclerView.Adapter) grid.getAdapter()).bindViewHolder(recycled, 2);
        assertEquals(View.INVISIBLE, recycled.itemView.findViewById(R.id.iv_touming).getVisibility());
    }

    @Test
    public void lockedPackUnlocksByVideoThenOpens() {
        RecyclerView grid = packGrid();
        View pack = row(grid, 7);
        click(pack.findViewById(R.id.ll_yuyinbao));
        // A locked pack starts nothing on tap; it shows a dialog instead.
        assertNull(nextStarted(main));
        // Confirming the dialog sets isMengFirst in the mastersy preferences and hides the overlay
        // at once.
        confirmLatestDialog();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("mastersy", 0).getBoolean("isMengFirst", false));
        assertEquals(View.INVISIBLE, pack.findViewById(R.id.iv_touming).getVisibility());
        click(pack.findViewById(R.id.ll_yuyinbao));
        // The same row now opens pack 7.
        assertEquals(7, nextStarted(main).getIntExtra("title", -1));

        // the flag is kept: a new start shows the pack open
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The rebuilt activity reads the flag again. Pack 7 stays open while pack 1 is still
        // locked, so the flag covers pack 7 only.
        assertEquals(View.INVISIBLE, row(packGrid(), 7).findViewById(R.id.iv_touming).getVisibility());
        assertEquals(View.VISIBLE, row(packGrid(), 1).findViewById(R.id.iv_touming).getVisibility());
    }

    @Test
    public void collectedSoundShowsInFavouritesAndDeleteRemovesIt() {
        YuyinbaoActivity pack = Robolectric.buildActivity(YuyinbaoActivity.class,
                new Intent().putExtra("title", 3)).setup().get();
        RecyclerView sounds = pack.findViewById(R.id.recyclerView);
        // Pack 3 has two sounds.
        assertEquals(2, sounds.getAdapter().getItemCount());
        click(row(sounds, 1).findViewById(R.id.tv_name));
        MediaPlayer playing = ReflectionHelpers.getField(pack, "mediaPlayer");
        // Tapping a name starts playback on the activity's player.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playing).getState());
        click(row(sounds, 1).findViewById(R.id.tv_collect));
        List<Collect> stored = CollectDb.getInstance(pack).searAll();
        assertEquals(1, stored.size());
        // The stored path is the raw resource id, and type is the pack number.
        assertEquals(R.raw.yuyin3_2, stored.get(0).getPath());
        assertEquals(3, stored.get(0).getType());

        // Favourites open from the settings page of MainActivity.
        click(fragment(main, SettingFragment.class).getView().findViewById(R.id.ll_collect));
        Intent open = nextStarted(main);
        assertEquals(CollectActivity.class.getName(), open.getComponent().getClassName());
        CollectActivity favourites = Robolectric.buildActivity(CollectActivity.class, open).setup().get();
        RecyclerView list = favourites.findViewById(R.id.RecyclerView);
        View item = row(list, 0);
        assertEquals(stored.get(0).getName(), ((TextView) item.findViewById(R.id.tv_name)).getText().toString());
        // The pack name is derived from the stored type and matches the grid's label for pack 3.
        assertEquals("李云龙语音包", ((TextView) item.findViewById(R.id.tv_type)).getText().toString());
        // 1500 ms shows as 00:01, so durations are cut to whole seconds.
        assertEquals("00:01", ((TextView) item.findViewById(R.id.tv_size)).getText().toString());

        click(item.findViewById(R.id.iv_delete));
        // Deletion needs confirmation, then removes both the row and the database entry.
        confirmLatestDialog();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(CollectDb.getInstance(favourites).searAll().isEmpty());
    }

    @Test
    public void favouriteTapPlaysStopsAndSwitches() {
        CollectDb db = CollectDb.getInstance(RuntimeEnvironment.getApplication());
        // Inserted before the activity is built so the list loads both entries; type 8 shows its
        // own pack name.
        db.insert(new Collect("a", R.raw.yuyin0_1, 0));
        db.insert(new Collect("b", R.raw.yuyin8_1, 8));
        ActivityController<CollectActivity> controller = Robolectric.buildActivity(CollectActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.RecyclerView);
        assertEquals("周星驰语音包", ((TextView) row(list, 1).findViewById(R.id.tv_type)).getText().toString());
        Object adapter = list.getAdapter();

        click(row(list, 0).findViewById(R.id.ll_collect));
        MediaPlayer first = ReflectionHelpers.getField(adapter, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        click(row(list, 1).findViewById(R.id.ll_collect));
        MediaPlayer second = ReflectionHelpers.getField(adapter, "mediaPlayer");
        // Tapping another row releases the first player (END) and starts a new one.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(second).getState());
        click(row(list, 1).findViewById(R.id.ll_collect));
        // Tapping the playing row again releases its player and clears isPlay.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
        assertFalse(ReflectionHelpers.<Boolean>getField(adapter, "isPlay"));

        // a sound played to its end is released too
        click(row(list, 0).findViewById(R.id.ll_collect));
        MediaPlayer third = ReflectionHelpers.getField(adapter, "mediaPlayer");
        // Two seconds pass the 1500 ms duration, so the completion path releases the player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(third).getState());
        assertFalse(ReflectionHelpers.<Boolean>getField(adapter, "isPlay"));
    }
}
