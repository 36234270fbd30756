/*
 * STAND-IN for the ad service's ADHelper (an ad SDK, not rebuilt here). It shows no ads: an info
 * ad leaves its container as it is, and a video ad is reported as watched to its end, on the main
 * thread, so that the app's unlock flows run.
 */
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class ADHelper {

    public static ADHelper createPageFactory(Context context) {
        return new ADHelper();
    }

    /**
     * The feed or banner ad for the container. The activity may be null.
     */
    public void showInfoAD(Activity activity, ViewGroup container, int type) {
    }

    /**
     * The rewarded video. The activity may be null.
     */
    public void showVideoAD(Activity activity, final OnVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoComplete();
            }
        });
    }

    public interface OnVideoListener {
        void onVideoComplete();
    }
}
