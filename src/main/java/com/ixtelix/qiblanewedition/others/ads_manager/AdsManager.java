/*
 * Loads and shows AdMob interstitial and adaptive banner ads from one process-wide instance. An
 * interstitial loads in the background into mInterstitialAd. On each call, checkAndShowAd decides
 * whether to show it from the load state, the time since the last dismissal, and a counter bounded
 * by the remote config values getAd1 and getAd2. Callers pass a Runnable that runs when no ad is
 * shown, or from mainAdListener once the ad is dismissed or fails to show. After a dismissal the
 * next interstitial starts loading. removeAdsFromApp drops the interstitial and asks the
 * registered communicator to remove the banner.
 */
package com.ixtelix.qiblanewedition.others.ads_manager;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixtelix.qiblanewedition.helpers.MainHelpers;
import com.ixtelix.qiblanewedition.others.data_access.RemoteConfigDataAccess;

import java.lang.ref.WeakReference;
import java.util.Date;

public class AdsManager {
    private final Context context;
    private InterstitialAd mInterstitialAd;
    private static AdsManager instance;
    private WeakReference<AdsManagerMainActivityCommunicator> adsManagerMainActivityCommunicator;
    /**
     * Cycles from 0 up to getAd2() and back to 0; the values 0 and getAd1() mark a turn on which
     * an available interstitial is shown.
     */
    private int adCounter = 0; //counter used to determine showing interstitial ad
    /**
     * Set when an interstitial is dismissed and null before the first one, which lets both date
     * checks below treat "never shown" specially.
     */
    private Date interstitialAdLastShownDate;
    /**
     * True after the last load failed, so the next checkAndShowAd call retries the load.
     */
    private boolean isInterstitialFailedToLoad = false;
    /**
     * Callback for the interstitial now on screen; mainAdListener runs it and then clears it.
     */
    private Runnable adClosure;

    private AdsManager(Context context) {
        // Keeps the application context so the singleton does not hold on to the caller's context
        // object.
        this.context = context.getApplicationContext();
    }

    /**
     * Builds the instance from the first caller's context; context arguments on later calls are
     * ignored.
     */
    public static AdsManager shared(Context context) {
        if (instance == null)
            instance = new AdsManager(context);
        return instance;
    }

    /**
     * The communicator is held weakly, so both the reference and its target are checked before
     * use.
     */
    public void removeAdsFromApp() {
        if (this.adsManagerMainActivityCommunicator != null && this.adsManagerMainActivityCommunicator.get() != null)
            this.adsManagerMainActivityCommunicator.get().removeBannerAd();

        if (this.mInterstitialAd != null) {
            // Detaching the callback stops mainAdListener from reacting to this ad object.
            this.mInterstitialAd.setFullScreenContentCallback(null);
            this.mInterstitialAd = null;
        }
    }

    /**
     * Only starts an interstitial load; banners are added separately through
     * loadAndAddBannerToFrameLayout.
     */
    public void enableAdsFromApp() {
        loadInterstitial();
    }

    public void loadInterstitial() {
        // Each call starts a new asynchronous load whose callback replaces mInterstitialAd and the
        // failure flag.
        InterstitialAd.load(this.context, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                isInterstitialFailedToLoad = false;
                // Attaching mainAdListener is what makes the stored adClosure run after this ad
                // closes.
                mInterstitialAd.setFullScreenContentCallback(mainAdListener);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                mInterstitialAd = null;
                isInterstitialFailedToLoad = true;
            }
        });
    }

    /**
     * Shared by every loaded interstitial; it reads adClosure, which the show paths set just
     * before calling show.
     */
    final FullScreenContentCallback mainAdListener = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            // Starts the next load at once so an ad can be ready for the next checkAndShowAd call.
            loadInterstitial();
            adClosure.run();
            adClosure = null;
            // The dismissal time drives both date checks. Shows are blocked until
            // MainHelpers.timeIntervalSince reaches 1. Once it reaches 120, a show is forced even
            // off a counter turn.
            interstitialAdLastShownDate = new Date();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            // A failed show still runs the caller's closure so the caller's flow continues.
            adClosure.run();
            adClosure = null;
        }
    };

    /**
     * Shows without any counter or time checks; with no loaded ad the closure runs at once.
     */
    public void showInterstitialIfAvailable(Activity activity, Runnable adClosure) {
        if (this.mInterstitialAd != null) {
            // Stored before show because the listener callbacks read adClosure.
            this.adClosure = adClosure;
            this.mInterstitialAd.show(activity);
        } else
            adClosure.run();
    }

    public void checkAndShowAd(Activity activity, Runnable adClosure) {
        System.out.println(RemoteConfigDataAccess.getAd1() + " aaaaa");
        System.out.println(RemoteConfigDataAccess.getAd2() + " aaaaa");
        // Branches are tried in order, and the first three advance the counter only when it is not
        // on a show turn, so a missed turn waits for the next call. Example with getAd1 3 and
        // getAd2 5, an ad loaded and time passed: counter 0 shows and becomes 1, then 1 and 2 step
        // on, 3 shows and becomes 4, 4 becomes 5, and 5 wraps to 0, which shows again. If 120 has
        // passed since the last dismissal, any other value shows and resets the counter to 1.
        if (isInterstitialFailedToLoad) {
            increaseAdCounterOnlyIfAdCounterNotCurrentlyAwaitingForInterstitial();
            // Retries the failed load now; the new ad can only be used on a later call.
            loadInterstitial();
            adClosure.run();
        } else if (!isInterstitialAdAvailable()) {
            increaseAdCounterOnlyIfAdCounterNotCurrentlyAwaitingForInterstitial(); //next time we try to show ad
            adClosure.run();
        } else if (!didPassedTimeSinceLastInterstitialShown()) {
            increaseAdCounterOnlyIfAdCounterNotCurrentlyAwaitingForInterstitial();
            adClosure.run();
        } else if (shouldShowInterstitialBasedOnCounter()) {
            increaseAdCounter();
            this.adClosure = adClosure;
            this.mInterstitialAd.show(activity);
        } else if (shouldShowInterstitialBasedOnDate()) {
            resetAdCounterAfterInterstitialShown();
            this.adClosure = adClosure;
            this.mInterstitialAd.show(activity);
        } else {
            increaseAdCounter();
            adClosure.run();
        }
    }

    /**
     * True at counter 0 and at getAd1(), the two turns on which an interstitial is due.
     */
    private boolean shouldShowInterstitialBasedOnCounter() {
        return this.adCounter == RemoteConfigDataAccess.getAd1() || this.adCounter == 0;
    }

    /**
     * Exact negation of shouldShowInterstitialBasedOnCounter.
     */
    private boolean isCantShowInterstitialBasedOnCounter() {
        return this.adCounter != RemoteConfigDataAccess.getAd1() && this.adCounter != 0;
    }

    private boolean shouldShowInterstitialBasedOnDate() {
        // Never true before the first dismissal, so the date override applies only once an ad has
        // been shown and closed.
        return this.interstitialAdLastShownDate != null && MainHelpers.timeIntervalSince(this.interstitialAdLastShownDate) >= 120L;
    }

    private boolean didPassedTimeSinceLastInterstitialShown() {
        // A null date means nothing has been shown yet, so the gap check passes.
        return this.interstitialAdLastShownDate == null || MainHelpers.timeIntervalSince(this.interstitialAdLastShownDate) >= 1L;
    }

    private boolean isInterstitialAdAvailable() {
        return mInterstitialAd != null;
    }

    private void increaseAdCounterOnlyIfAdCounterNotCurrentlyAwaitingForInterstitial() {
        if (isCantShowInterstitialBasedOnCounter())
            increaseAdCounter();
    }

    private void increaseAdCounter() {
        // Wraps to 0 once the counter reaches getAd2(). If getAd2() is below getAd1(), for example
        // 3 and 5, the counter runs 0, 1, 2, 3, 0, so only 0 triggers shows.
        if (this.adCounter >= RemoteConfigDataAccess.getAd2()) this.adCounter = 0;
        else this.adCounter = this.adCounter + 1;
    }

    private void resetAdCounterAfterInterstitialShown() {
        // Set to 1 rather than 0 so the next call does not count as a due turn straight away.
        this.adCounter = 1;
    }

    public AdView loadAndAddBannerToFrameLayout(FrameLayout layout, Activity activity) {
        // The banner starts as GONE and becomes visible only in onAdLoaded, so a failed load takes
        // no space in the layout.
        AdView adView = new AdView(activity);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adView.setAdSize(getBannerSize());
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }
        });
        // Added to the layout before loading starts; the returned AdView is the caller's to keep
        // or remove.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    private AdSize getBannerSize() {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts the pixel width to density-independent units; for example, 1080 px at density
        // 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public void setAdsManagerMainActivityCommunicator(AdsManagerMainActivityCommunicator adsManagerMainActivityCommunicator) {
        // Held weakly so the registered object can be collected; removeAdsFromApp then skips the
        // banner call.
        this.adsManagerMainActivityCommunicator = new WeakReference<>(adsManagerMainActivityCommunicator);
    }
}
