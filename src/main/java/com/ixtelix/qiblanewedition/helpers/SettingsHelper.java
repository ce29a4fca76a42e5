package com.ixtelix.qiblanewedition.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingsHelper {

    /**
     * Opens this app's page in the system settings, where the location permission can be granted.
     */
    public static void openLocationPermissionsAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
