// Stand-in for the channel's ad and game SDK wrapper, which can't be had here: it logs the calls
// and plays the SDK's answers, with no ad network behind it.
package com.android.common;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

public class SDKUtils {
    private static final String TAG = "SDKUtils";
    /** Whether a rewarded video is ready, and whether it is watched to its end; only a test sets them. */
    public static boolean videoReady = true, videoWatched = true;

    public interface IRewardVideoListener {
        void onRewardLoaded();
        void onRewardLoadedFail();
        void onReward();
        void onRewardClicked();
        void onRewardHidden();
    }

    public static void init(Application application) { Log.d(TAG, "init"); }
    public static void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }
    public static void onPause(Activity activity) { Log.d(TAG, "onPause"); }
    public static void onResume(Activity activity) { Log.d(TAG, "onResume"); }
    public static void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }
    public static void showAd(boolean show) { Log.d(TAG, "showAd " + show); }

    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        activity.finish();
        return true;
    }

    public static void showRewardedVideo(IRewardVideoListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!videoReady) {
                listener.onRewardLoadedFail();
                return;
            }
            listener.onRewardLoaded();
            if (videoWatched) listener.onReward();
            listener.onRewardHidden();
        });
    }
}
