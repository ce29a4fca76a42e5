package com.ixtelix.qiblanewedition;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.FirebaseApp;
import com.ixtelix.qiblanewedition.activities.SplashActivity;
import com.ixtelix.qiblanewedition.others.ads_manager.AppOpenManager;
import com.ixtelix.qiblanewedition.others.data_access.RemoteConfigDataAccess;

/**
 * Shows the app-open ad over the activity in front whenever the app comes to the foreground. The
 * splash loads and shows its own at launch, so it is left alone.
 */
public class QiblaApp extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        RemoteConfigDataAccess.configure();
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        if (currentActivity != null && !(currentActivity instanceof SplashActivity)) {
            AppOpenManager.shared(this).showAdIfAvailable(currentActivity, () -> {
            });
        }
    }

    // Every activity that comes to the front is started first, so this alone tracks the front one.
    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
