// Stand-in for the ad SDK's application class; the ad service is not rebuilt.
package com.m3.sdk;

import android.app.Application;

public class BaseApplication extends Application {
}
