/*
 * Loads and shows one portrait app open ad at a time. loadAd requests an ad unless one under 4
 * hours old is held, and runs an optional closure when an ad arrives. showAdIfAvailable shows the
 * ad unless one is already on screen or one was shown in the last 20 minutes, using a timestamp
 * kept in SharedPrefDataAccess. The caller's closure runs when no ad is shown, or after the ad is
 * dismissed or fails to show. Dismissal also saves the timestamp and starts the next load.
 */
package com.ixtelix.qiblanewedition.others.ads_manager;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ixtelix.qiblanewedition.others.data_access.SharedPrefDataAccess;

import java.util.Date;

public class AppOpenManager {
    private final Context context;
    private static AppOpenManager instance;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Optional hook, set through setOnLoadAdClosure, run every time an ad finishes loading.
     */
    private Runnable appOpenAdLoadClosure;

    public AppOpenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppOpenManager shared(Context context) {
        if (instance == null)
            instance = new AppOpenManager(context);
        return instance;
    }

    /**
     * Static, so the flag is shared by every AppOpenManager, including ones built directly through
     * the public constructor.
     */
    private static boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch when appOpenAd was loaded; 0 until the first load.
     */
    private long loadTime = 0;

    public void setOnLoadAdClosure(Runnable appOpenAdLoadClosure) {
        this.appOpenAdLoadClosure = appOpenAdLoadClosure;
    }

    public void loadAd() {
        // Avoids replacing an ad that can still be shown; a missing or expired ad leads to a new
        // request.
        if (isAdAvailable()) return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loadTime = (new Date()).getTime();
                appOpenAd = ad;
                if (appOpenAdLoadClosure != null)
                    appOpenAdLoadClosure.run();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    public boolean isAdAvailable() {
        // The null check comes first, so the initial loadTime of 0 does not matter while no ad is
        // held.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With numHours 4 the limit is 4 × 3,600,000 = 14,400,000 ms, so an ad loaded 4 hours and
        // 1 second ago counts as stale.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public void showAdIfAvailable(final Activity activity, Runnable closure) {
        // Do not show ad if the previous ad was shown in less than 20 minutes
        if (System.currentTimeMillis() - SharedPrefDataAccess.getLastAppOpenAdShownDate(context) < 1_200_000) {
            closure.run();
            return;
        }

        // If the app open ad is already showing or not available, do not show the ad.
        if (isShowingAd || !isAdAvailable()) {
            // The closure runs first, so the caller never waits on the replacement request.
            closure.run();
            loadAd();
            return;
        }

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        SharedPrefDataAccess.setLastAppOpenAdShownDate(context);
                        appOpenAd = null;
                        isShowingAd = false;
                        // The closure runs after the ad state is cleared and before the next load
                        // starts.
                        closure.run();
                        loadAd();
                    }

                    // Unlike dismissal, a failed show neither saves the timestamp nor reloads, so
                    // it does not start the 20-minute wait.
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        closure.run();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when an app open ad has successfully shown.
                        isShowingAd = true;
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // The callback is attached before show so every event of this showing is caught.
        appOpenAd.show(activity);
    }
}
