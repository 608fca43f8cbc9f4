// Stand-in for the ad SDK's exit dialog listener; the ad service is not rebuilt.
package com.m3.sdk;

public interface ExitListener {
    void onExit();

    void onNo();
}
