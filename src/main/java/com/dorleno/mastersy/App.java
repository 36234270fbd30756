/*
 * Keeps a static handle to the running Application for code that has no context, and subscribes to
 * the default EventBus. Registration happens in onCreate, so only RecorderEvents posted after that
 * are saved here. Each event is handled on a background thread, which keeps the file write off the
 * main thread.
 */
package com.dorleno.mastersy;

import android.app.Application;
import android.os.Environment;

import com.dorleno.mastersy.ad.util.Logger;
import com.dorleno.mastersy.ui.event.RecorderEvent;
import com.dorleno.mastersy.utils.ChangeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.IOException;

/**
 * Holds the application context for the singletons, and saves the changed voice that
 * ChangeActivity posts as a RecorderEvent.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before anything else runs, so SharedPreUtils and other callers of
        // getInstance() see a non-null value once onCreate has started.
        instance = this;
        EventBus.getDefault().register(this);
    }

    /**
     * Writes the event's source with its effect applied. A save path under "sdcard/" lands in the
     * external storage folder, where ChangeActivity counts the saved files.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRecorderEvent(RecorderEvent event) {
        // The regex drops a leading "sdcard/" or "/sdcard/", so the rest resolves under the
        // external storage root; e.g. "/sdcard/voice/a.wav" becomes <external root>/voice/a.wav.
        File target = new File(Environment.getExternalStorageDirectory(), event.getSavePath().replaceFirst("^/?sdcard/", ""));
        try {
            ChangeUtils.save(event.getPath(), event.getType(), target);
        } catch (IOException e) {
            // A failed save is only logged, and the poster of the event gets no answer.
            Logger.outPut("App", "save failed: " + e.getMessage());
        }
    }
}
