/*
 * Hosts the Cocos2d-x game and ties the ad SDK to its lifecycle. `onCreate` publishes the Activity
 * to `LongLongAdSDK` and registers the listener, then sets up analytics and shows a bottom banner.
 * Resume, pause and destroy are forwarded to `SDKAgent`.
 */
package com.zentafen.three.fruitflow.free;

import android.os.Bundle;
import android.view.Gravity;

import com.m3.sdk.SDKAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LongMainActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before the listener is constructed and before any game call, since every
        // static ad method checks this field.
        LongLongAdSDK._activity = this;
        new LongLongAdSDK();

        SDKAgent.setUmengAnalyticsType(1);
        SDKAgent.setFacebookAnalytics(true);
        SDKAgent.onCreate(this);

        SDKAgent.showBanner(this, Gravity.BOTTOM);
    }

    public void on_RankMain() {
    }

    public void Set_RankValue(int nLev) {
    }


    /**
     * Does not call super, so the back key is swallowed instead of finishing the Activity.
     */
    @Override
    public void onBackPressed() {

    }

    public String GetPackageName() {
        return getPackageName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        SDKAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SDKAgent.onDestroy(this);
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    static public native void MySignInSuccessd();
}
