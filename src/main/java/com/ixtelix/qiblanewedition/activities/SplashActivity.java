/*
 * Splash screen that races a three-second timer against an app-open ad load, then moves on to
 * MainActivity. The handler's delayed task and the ad-load closure share the pause flag and
 * timerFinished. Whichever fires first cancels or clears the other. If the move to MainActivity
 * comes due while the activity is paused, it waits until onResume. On the first launch it opens
 * ArabAppsAdActivity instead, running neither the ad load nor the timer.
 */
package com.ixtelix.qiblanewedition.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.activities.arb_apps.ArabAppsAdActivity;
import com.ixtelix.qiblanewedition.activities.main.MainActivity;
import com.ixtelix.qiblanewedition.others.ads_manager.AppOpenManager;
import com.ixtelix.qiblanewedition.others.data_access.SharedPrefDataAccess;

public class SplashActivity extends AppCompatActivity {

    private boolean isActivityPaused = false;
    private boolean timerFinished = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initView();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isActivityPaused = false;
        // The timer fired while the activity was paused, so navigation was held back until the
        // user returned.
        if (timerFinished) {
            showMainActivityAndFinish();
        }
    }

    private void initView() {
        SharedPrefDataAccess.incrementLaunchCount(this);
        // The count is incremented just before this check, so 1 means the first launch. That path
        // skips ads and the timer, and this activity is not finished.
        if (SharedPrefDataAccess.getLaunchCount(this) == 1) {
            startActivity(new Intent(this, ArabAppsAdActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return;
        }
        loadAds();
        setTimer();
    }

    private void loadAds() {
        AppOpenManager.shared(this)
                .setOnLoadAdClosure(() -> {
                    //Stop Timer and Show Ad
                    if (!isActivityPaused) {
                        cancelTimer();
                        showAd();
                    }
                });
        AppOpenManager.shared(this).loadAd();
    }

    private void showAd() {
        AppOpenManager.shared(this).showAdIfAvailable(this, this::showMainActivityAndFinish);
    }

    private void setTimer() {
        handler.postDelayed(() -> {
            timerFinished = true;
            // Clearing the closure keeps an ad that finishes loading after the timeout from being
            // shown.
            AppOpenManager.shared(this).setOnLoadAdClosure(null);
            if (!isActivityPaused) {
                showMainActivityAndFinish();
            }
        }, 3000);
    }

    private void cancelTimer() {
        handler.removeCallbacksAndMessages(null);
    }

    private void showMainActivityAndFinish() {
        // Removing pending callbacks here stops the timer from starting MainActivity a second time
        // when this runs from the ad's dismiss callback.
        cancelTimer();
        startActivity(new Intent(this, MainActivity.class));
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

}
