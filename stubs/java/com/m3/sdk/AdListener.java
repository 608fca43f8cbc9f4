// Stand-in for the ad SDK's ad listener; the ad service is not rebuilt.
package com.m3.sdk;

import com.m3.sdk.data.AdBase;

public abstract class AdListener {
    public void onAdLoadSucceeded(AdBase adBase) {
    }

    public void onAdNoFound(AdBase adBase) {
    }

    public void onAdError(AdBase adBase, String message, Exception e) {
    }

    public void onRewarded(AdBase adBase) {
    }
}
