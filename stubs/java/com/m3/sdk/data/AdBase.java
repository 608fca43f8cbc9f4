// Stand-in for the ad SDK's ad description; the ad service is not rebuilt.
package com.m3.sdk.data;

public class AdBase {
    public String type;
}
