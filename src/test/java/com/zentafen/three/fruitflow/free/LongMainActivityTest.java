/*
 * Robolectric tests that start LongMainActivity and check how it wires up the app: the application
 * class, the package name, the static activity reference in LongLongAdSDK and the SDK calls made
 * at each lifecycle step. sdkLog collects the messages logged under the "SDKAgent" tag in order,
 * and LongLongAdSDKTest reuses it.
 */
package com.zentafen.three.fruitflow.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LongMainActivityTest {

    /** What the ad SDK stand-in was asked, in order. */
    static List<String> sdkLog() {
        List<String> messages = new ArrayList<>();
        // Only this tag is read, so other logging by the app or by Robolectric does not disturb
        // the comparisons.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKAgent")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static final String PACKAGE = "com.zentafen.three.fruitflow.free";

    @Test
    public void startsTheAppWithTheBannerAtTheBottom() {
        LongMainActivity activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof LongApplication);
        assertEquals(PACKAGE, activity.getPackageName());
        assertSame(activity, LongLongAdSDK._activity);
        // Gravity.BOTTOM is 80, which is why the lifecycle test below expects "gravity=80".
        assertTrue(sdkLog().contains("showBanner gravity=" + Gravity.BOTTOM));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        Robolectric.buildActivity(LongMainActivity.class).setup().pause().stop().destroy();
        // This is an exact list, so it also checks the order (analytics is set before onCreate)
        // and that no other SDK call is logged between these steps.
        assertEquals(Arrays.asList("facebook analytics true", "onCreate", "showBanner gravity=80",
                "onResume", "onPause", "onDestroy"), sdkLog());
    }

    @Test
    public void backKeyKeepsTheGameRunning() {
        LongMainActivity activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();
        // The back key does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void lookupsForTheNativeSide() {
        LongMainActivity activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();
        // The activity registered during setup is what GetActivity returns.
        assertSame(activity, LongLongAdSDK.GetActivity());
        assertEquals(PACKAGE, LongLongAdSDK.GetPackageName());
        assertEquals(PACKAGE, activity.GetPackageName());
    }
}
