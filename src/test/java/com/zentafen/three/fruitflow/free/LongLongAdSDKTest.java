/*
 * Robolectric tests that call the static entry points of LongLongAdSDK against a freshly set-up
 * LongMainActivity and check what reached the ad SDK, Umeng analytics, dialogs and started
 * intents. SDK calls are read back from the "SDKAgent" log tag through sdkLog, and analytics calls
 * are checked through Mockito static mocks opened only around the calls under test. Calls whose
 * effect appears on another thread are awaited with waitFor, which polls the condition and runs
 * whatever has been posted to the main looper in between.
 */
package com.zentafen.three.fruitflow.free;

import static com.zentafen.three.fruitflow.free.LongMainActivityTest.sdkLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.m3.sdk.SDKAgent;
import com.m3.sdk.data.AdBase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedStatic;
import org.mockito.Mockito;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LongLongAdSDKTest {

    /**
     * Kept so that a test can drive the lifecycle further than setup, as
     * adsAreReadyOnlyWhileTheSdkRuns does with pause, stop and destroy.
     */
    private ActivityController<LongMainActivity> controller;
    /**
     * The activity that LongLongAdSDK targets; tests use it for shadow lookups and as the context
     * that analytics calls must receive.
     */
    private LongMainActivity activity;

    @Before
    public void startApp() {
        // setup runs create, start and resume. Because @Before runs before every test, each test
        // gets a new activity and LongLongAdSDK._activity points at it again, even after a test
        // sets it to null.
        controller = Robolectric.buildActivity(LongMainActivity.class).setup();
        activity = controller.get();
    }

    /** Waits for what a worker thread does, running what it posts to the UI thread. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, by failing the assertTrue. The
        // condition is checked before each sleep, so a condition that already holds costs no wait.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 500);
            Thread.sleep(10);
            // Posted runnables, such as the one that shows the exit dialog through runOnUiThread,
            // run only when the main looper is idled, so without this the condition could never
            // become true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Shared by two tests: one expects these seven calls to reach the SDK log, the other expects
     * none of them to once _activity is null.
     */
    private static void bannerAndInterstitialCalls() {
        LongLongAdSDK.ShowBanner();
        LongLongAdSDK.HideBanner();
        LongLongAdSDK.on_FullScreen();
        LongLongAdSDK.on_ShowPauseDlgAd0();
        LongLongAdSDK.on_ShowPauseDlgAd1();
        LongLongAdSDK.on_ShowWinDlgAd0();
        LongLongAdSDK.on_ShowWinDlgAd2();
    }

    @Test
    public void bannerAndInterstitials() {
        bannerAndInterstitialCalls();

        // containsAll ignores order and any other entries, such as those logged during setup. The
        // seven expected strings match the seven calls.
        assertTrue(sdkLog().containsAll(Arrays.asList("showBanner", "hideBanner",
                "showInterstitial home", "showInterstitial pause true 1", "showInterstitial pause true 2",
                "showInterstitial success true 1", "showInterstitial success true 2")));
    }

    @Test
    public void exitDialogEndsTheActivityOnlyOnExit() throws InterruptedException {
        LongLongAdSDK.on_Exit();
        // Waiting for a non-null dialog is enough here, because no dialog has been shown yet in
        // this test.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog no = ShadowAlertDialog.getLatestAlertDialog();
        // A negative click leaves the activity running, so the second on_Exit below works on the
        // same activity.
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        LongLongAdSDK.on_Exit();
        // Waiting for a non-null dialog would pass at once on the first dialog, which is still the
        // latest, so the test waits for a different one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != no);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePage() throws InterruptedException {
        LongLongAdSDK.on_Rate();
        // A one-element array lets the lambda store the intent. getNextStartedActivity removes the
        // intent from the queue, so it has to be kept from the same call that found it.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        // The market URI ends in the same package name that LongMainActivityTest checks.
        assertEquals("market://details?id=com.zentafen.three.fruitflow.free", started[0].getDataString());
    }

    @Test
    public void iconAdInPixelsOfTheScreen() {
        // Robolectric's screen is 320 x 470 pixels.
        LongLongAdSDK.on_ShowIcon(0.1f, 0.2f, 0.25f, 0.1f);
        LongLongAdSDK.on_HideIconAd();
        // Traced on 320 x 470: width 0.25 * 320 = 80, height 0.1 * 470 = 47, x 0.1 * 320 = 32, y
        // 0.2 * 470 = 94.
        assertTrue(sdkLog().containsAll(Arrays.asList("showIcon 80x47 at 32,94", "hideIcon")));
    }

    @Test
    public void nativeAdKeepsItsRatioOnTheScreen() {
        // Height 0.5 * 470 = 235 and top 0.25 * 470 = 117. In every expected size the width is
        // about 1.28 times the height, for example 300 / 235.
        LongLongAdSDK.on_ShowNativeAd(1f, 0.5f, 0.25f);
        // Too wide from the height: sized from the width, bottom edge kept at 470.
        LongLongAdSDK.on_ShowNativeAd(0.5f, 0.75f, 0.25f);
        // Past the bottom of the screen: clamped to it.
        LongLongAdSDK.on_ShowNativeAd(1f, 0.5f, 0.75f);
        // In the clamped case the top is 0.75 * 470 = 352, which leaves 118 pixels below it, and
        // the height comes out at 117.
        LongLongAdSDK.on_HideNativeAd();
        assertTrue(sdkLog().containsAll(Arrays.asList("showNative 300x235 at -1,117",
                "showNative 160x125 at -1,345", "showNative 150x117 at -1,352", "hideNative")));
    }

    @Test
    public void videoRewardsOnlyAVideoAd() throws InterruptedException {
        // The SDK log line shows that the video request reached the SDK.
        LongLongAdSDK.play_Video();
        waitFor(() -> sdkLog().contains("showVideo"));

        // The mock opens only after play_Video, so no event from that first video is recorded by
        // it.
        try (MockedStatic<MobclickAgent> umeng = Mockito.mockStatic(MobclickAgent.class)) {
            // The SDK rewards the listener that the activity registered; videoOK is native.
            SDKAgent.showVideo();
            umeng.verify(() -> MobclickAgent.onEvent(activity, "playvideook"));

            AdBase banner = new AdBase();
            banner.type = "banner";
            // onRewarded is an instance method, so a new LongLongAdSDK is enough to call it
            // directly with a non-video AdBase.
            new LongLongAdSDK().onRewarded(banner);
            // Still only the video's event: other ads give no reward.
            umeng.verify(() -> MobclickAgent.onEvent(any(), anyString()));
        }
    }

    @Test
    public void giftAndMoreGames() {
        LongLongAdSDK.ShowGiftAd();
        LongLongAdSDK.ShowMoreAd();
        assertTrue(sdkLog().containsAll(Arrays.asList("showInterstitialGift gift", "showMore")));
    }

    /**
     * One flag per ad type, in the order icon, native, video, gift, more.
     */
    private static String hasAds() {
        return Arrays.toString(new int[] {LongLongAdSDK.hasIcon(), LongLongAdSDK.hasNative(),
                LongLongAdSDK.hasVideo(), LongLongAdSDK.hasGif(), LongLongAdSDK.hasMore()});
    }

    @Test
    public void adsAreReadyOnlyWhileTheSdkRuns() {
        assertEquals("[1, 1, 1, 1, 1]", hasAds());
        // Destroying the activity clears the SDK's started flag, which every has query reads.
        controller.pause().stop().destroy();
        assertEquals("[0, 0, 0, 0, 0]", hasAds());
    }

    @Test
    public void levelAnalytics() {
        try (MockedStatic<UMGameAgent> game = Mockito.mockStatic(UMGameAgent.class);
             MockedStatic<MobclickAgent> umeng = Mockito.mockStatic(MobclickAgent.class)) {
            // The expected names map 7 to Level_007, 42 to Level_042, 123 to Level_123 and 1005 to
            // Level_5.
            for (int level : new int[] {7, 42, 123, 1005}) {
                LongLongAdSDK.RunGameStart(level);
            }
            for (String name : new String[] {"Level_007", "Level_042", "Level_123", "Level_5"}) {
                game.verify(() -> UMGameAgent.startLevel(name));
            }

            // With a result of 2, level 7 is reported as finished and sends a "win" event.
            assertEquals(0, LongLongAdSDK.SetUmengWin(7, 2));
            // With a result of 0, level 42 is reported as failed and sends a "failure" event.
            assertEquals(0, LongLongAdSDK.SetUmengWin(42, 0));
            // With a result of 1, level 1005 sends only the "tiaozhan" event and neither
            // finishLevel nor failLevel, as the two never-verifies below check.
            assertEquals(0, LongLongAdSDK.SetUmengWin(1005, 1));
            game.verify(() -> UMGameAgent.finishLevel("Level_007"));
            game.verify(() -> UMGameAgent.failLevel("Level_042"));
            umeng.verify(() -> MobclickAgent.onEvent(activity, "win", played("Level_007")));
            umeng.verify(() -> MobclickAgent.onEvent(activity, "failure", played("Level_042")));
            umeng.verify(() -> MobclickAgent.onEvent(activity, "tiaozhan", played("Level_5")));
            game.verify(() -> UMGameAgent.finishLevel("Level_5"), Mockito.never());
            game.verify(() -> UMGameAgent.failLevel("Level_5"), Mockito.never());
        }
    }

    private static Map<String, String> played(String level) {
        // Mockito matches this map by equals, so the code must pass exactly these two entries.
        return Map.of("Name", "Cake Line", "Level", level);
    }

    @Test
    public void nothingHappensBeforeTheActivityIsSet() throws InterruptedException {
        // The activity itself stays alive; only the static field that LongLongAdSDK reads is
        // cleared.
        LongLongAdSDK._activity = null;
        // Drops the entries logged during setup, so the empty-list assertion covers only the calls
        // below.
        ShadowLog.clear();
        bannerAndInterstitialCalls();
        LongLongAdSDK.on_Exit();
        LongLongAdSDK.on_Rate();
        LongLongAdSDK.on_ShowIcon(0.1f, 0.1f, 0.1f, 0.1f);
        LongLongAdSDK.on_HideIconAd();
        LongLongAdSDK.on_ShowNativeAd(0.5f, 0.5f, 0.1f);
        LongLongAdSDK.on_HideNativeAd();
        LongLongAdSDK.play_Video();
        LongLongAdSDK.ShowGiftAd();
        LongLongAdSDK.ShowMoreAd();
        // There is no condition to wait for when nothing should happen, so the test sleeps a fixed
        // time and then runs anything that may have been posted.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(), sdkLog());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
