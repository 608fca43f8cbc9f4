// Stand-in for the ad SDK's ad types; the ad service is not rebuilt.
package com.m3.sdk.plugin;

public class AdType {
    public static final String TYPE_VIDEO = "video";
}
