/*
 * Stand-in for the Audience Network SDK's AdSize (the ad service is not rebuilt here): only the
 * banner size that the screens ask for, with its height in dp.
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
