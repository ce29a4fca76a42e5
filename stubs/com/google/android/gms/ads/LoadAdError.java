// Stand-in for AdMob: why an ad did not load. With no ad server to reach, every load ends in one.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** Hands a "no ad server" error to the callback on the main thread, as a real load would. */
    public static void post(java.util.function.Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.accept(new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "No ad server is reachable")));
    }
}
