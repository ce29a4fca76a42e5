// Stand-in for AdMob: why an ad failed.
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message) {
    }
}
