// Stand-in for the ad SDK's entry point; the ad service is not rebuilt. It fetches nothing: each
// show or hide logs what it was asked for, and the ads count as ready once the SDK has started.
package com.m3.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.m3.sdk.data.AdBase;
import com.m3.sdk.plugin.AdType;
import com.umeng.analytics.game.UMGameAgent;

public class SDKAgent {

    private static final String TAG = "SDKAgent";
    private static AdListener adListener;
    private static int umengAnalyticsType;
    private static boolean started;

    public static void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public static void setUmengAnalyticsType(int type) {
        umengAnalyticsType = type;
    }

    public static void setFacebookAnalytics(boolean enabled) {
        Log.i(TAG, "facebook analytics " + enabled);
    }

    public static void onCreate(Activity activity) {
        // Type 1 is Umeng's game analytics, which must be set up before its level calls.
        if (umengAnalyticsType == 1) {
            UMGameAgent.init(activity);
        }
        started = true;
        Log.i(TAG, "onCreate");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onDestroy(Activity activity) {
        started = false;
        Log.i(TAG, "onDestroy");
    }

    public static void showBanner(Activity activity, int gravity) {
        Log.i(TAG, "showBanner gravity=" + gravity);
    }

    public static void showBanner(Activity activity) {
        Log.i(TAG, "showBanner");
    }

    public static void hideBanner(Activity activity) {
        Log.i(TAG, "hideBanner");
    }

    public static void showInterstitial(String place) {
        Log.i(TAG, "showInterstitial " + place);
    }

    public static void showInterstitial(boolean flag, int number, String place) {
        Log.i(TAG, "showInterstitial " + place + " " + flag + " " + number);
    }

    public static void showExit(final Activity activity, final ExitListener listener) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                new AlertDialog.Builder(activity)
                        .setMessage("Exit?")
                        .setPositiveButton("Exit", (dialog, which) -> listener.onExit())
                        .setNegativeButton("No", (dialog, which) -> listener.onNo())
                        .show();
            }
        });
    }

    public static void exit(Activity activity) {
        Log.i(TAG, "exit");
        activity.finish();
    }

    public static boolean hasIcon() {
        return started;
    }

    public static void showIcon(Activity activity, int width, int height, int x, int y, Object extra) {
        Log.i(TAG, "showIcon " + width + "x" + height + " at " + x + "," + y);
    }

    public static void hideIcon(Activity activity) {
        Log.i(TAG, "hideIcon");
    }

    public static boolean hasNative() {
        return started;
    }

    public static void showNative(Activity activity, int width, int height, int x, int y) {
        Log.i(TAG, "showNative " + width + "x" + height + " at " + x + "," + y);
    }

    public static void hideNative(Activity activity) {
        Log.i(TAG, "hideNative");
    }

    public static boolean hasVideo() {
        return started;
    }

    /** Plays the video and rewards it on the calling thread. */
    public static void showVideo() {
        Log.i(TAG, "showVideo");
        AdBase video = new AdBase();
        video.type = AdType.TYPE_VIDEO;
        if (adListener != null) {
            adListener.onRewarded(video);
        }
    }

    public static boolean hasInterstitialGift(String place) {
        return started;
    }

    public static void showInterstitialGift(String place) {
        Log.i(TAG, "showInterstitialGift " + place);
    }

    public static boolean hasMore() {
        return started;
    }

    public static void showMore(Activity activity) {
        Log.i(TAG, "showMore");
    }
}
