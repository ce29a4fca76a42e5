/*
 * Configures Firebase Remote Config and reads the two integer values that AdsManager uses as its
 * interstitial counter limits.
 */
package com.ixtelix.qiblanewedition.others.data_access;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.ixtelix.qiblanewedition.R;

public class RemoteConfigDataAccess {
    public static void configure() {
        FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();

        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(settings);

        // Defaults come from the default_remote_config XML resource, so the getters have values
        // before any fetch completes.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.default_remote_config);

        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    public static int getAd1() {
        // Reads whichever value is currently active, fetched or default, and narrows it from long
        // to int.
        return (int) FirebaseRemoteConfig.getInstance().getLong("ad1_android");
    }

    public static int getAd2() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("ad2_android");
    }
}
