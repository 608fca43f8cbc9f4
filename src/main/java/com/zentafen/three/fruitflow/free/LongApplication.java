/*
 * Installs MultiDex as soon as the base context is attached, after the SDK base application's own
 * attach step runs.
 */
package com.zentafen.three.fruitflow.free;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.m3.sdk.BaseApplication;

public class LongApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
