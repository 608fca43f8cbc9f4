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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LongMainActivityTest {

    /** What the ad SDK stand-in was asked, in order. */
    static List<String> sdkLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SDKAgent")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startsTheAppWithTheBannerAtTheBottom() {
        LongMainActivity activity = Robolectric.buildActivity(LongMainActivity.class).setup().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof LongApplication);
        assertEquals("com.zentafen.three.fruitflow.free", activity.getPackageName());
        assertSame(activity, LongLongAdSDK._activity);
        assertTrue(sdkLog().contains("showBanner gravity=" + Gravity.BOTTOM));
    }
}
