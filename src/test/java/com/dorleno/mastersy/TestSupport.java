/*
 * Base for the Robolectric tests: one stub API server runs per test class, and each test points
 * the app's API setting at it. The static helpers advance the main looper in 50 ms steps while
 * clicking, scrolling, waiting and reading started intents.
 */
package com.dorleno.mastersy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.ApiStubServer;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Drives the app's screens under Robolectric's paused main looper.
 */
public abstract class TestSupport {

    /** The stub API server on a free port of 127.0.0.1; the app's API setting points at it. */
    protected static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the server pick a free port; the stub data comes from stubs/api-data.json.
        server = new ApiStubServer(0, "stubs/api-data.json");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointApiAtServer() {
        // Runs before each test, so a test that changes the URL affects only itself.
        setApiBaseUrl(server.baseUrl());
    }

    /** Each test has its own App; the one EventBus outlives them. */
    @After
    public void tearDown() {
        // Without these steps, Glide state and the application's EventBus registration would carry
        // into the next test.
        Glide.tearDown();
        EventBus.getDefault().unregister(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper's due tasks and the next frames. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline uses wall-clock time, while each pass also advances the looper by 50 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The real-time sleep gives work on other threads time to progress between passes.
            Thread.sleep(20);
        }
    }

    /** Clicks the view and lets ButterKnife's debouncing flag reset. */
    public static void click(View view) {
        // Fails when the view has no click listener.
        assertTrue(view.performClick());
        idle();
    }

    public static View row(RecyclerView recyclerView, int position) {
        // Scrolls and idles first so the holder for position is laid out; otherwise the lookup
        // returns null.
        recyclerView.scrollToPosition(position);
        idle();
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void confirmLatestDialog() {
        // The latest dialog must be a support AlertDialog, or the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    public static Intent nextStarted(Activity activity) {
        // Each call consumes the next started intent; null means none was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type, searching only the activity's own
        // fragment manager.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Stands for the device's media framework: every source lasts durationMs. */
    public static void mediaLasts(int durationMs) {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    public static void setApiBaseUrl(String url) {
        // commit writes synchronously, so the next request already reads the new URL.
        RuntimeEnvironment.getApplication().getSharedPreferences("mastersy", 0).edit().putString("api_base_url", url).commit();
    }
}
