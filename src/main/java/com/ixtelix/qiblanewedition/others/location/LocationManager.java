/*
 * Wraps the fused location provider to deliver location fixes to one listener held by weak
 * reference. Starting updates first checks fine-location permission, then the device location
 * settings, and registers the callback only once both pass. A failed check goes back to the
 * listener as a permission request or a resolvable settings error, or shows a toast. Each fix is
 * kept in memory, written to shared preferences and forwarded to the listener. Reads fall back
 * from the live fix to the provider's last known location and then to the stored preference value.
 */
package com.ixtelix.qiblanewedition.others.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.ixtelix.qiblanewedition.others.data_access.SharedPrefDataAccess;
import com.ixtelix.qiblanewedition.others.location.communicators.LocationManagerMainActivityCommunicator;

import java.lang.ref.WeakReference;

public class LocationManager {

    /**
     * Application context, so the manager does not keep an Activity alive; it also serves the
     * permission check, the settings client and the toast.
     */
    private final Context context;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Latest fix from the callback; null until the first update arrives in this instance.
     */
    private Location currentLocation;
    /**
     * Weak, so the listener can be garbage-collected; every use checks both the reference and its
     * referent for null.
     */
    private WeakReference<LocationManagerMainActivityCommunicator> locationManagerMainActivityCommunicator;

    public LocationManager(Context context) {
        this.context = context.getApplicationContext();
        initManager();
    }

    private void initManager() {
        mLocationRequest = LocationRequest.create();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
        // Balanced power accuracy with a 700 metre smallest displacement: updates come only after
        // the device has moved at least 700 m, so the stored location changes rarely.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        mLocationRequest.setSmallestDisplacement(700);
    }

    public void setLocationManagerMainActivityCommunicator(LocationManagerMainActivityCommunicator locationManagerMainActivityCommunicator) {
        this.locationManagerMainActivityCommunicator = new WeakReference<>(locationManagerMainActivityCommunicator);
    }

    @SuppressLint("MissingPermission")
    public void startUpdatingLocation() {
        // Detaches any earlier registration of the callback before the checks, so if permission or
        // settings fail below, no updates are left running.
        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);

        // Without fine-location permission the listener is asked to request it and the method
        // returns; nothing in this class retries, so updates start only if this method is called
        // again.
        if (!LocationUtils.isLocationPermissionGranted(context)) {
            if (locationManagerMainActivityCommunicator != null && locationManagerMainActivityCommunicator.get() != null)
                locationManagerMainActivityCommunicator.get().shouldRequestLocationPermission();
            return;
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        builder.setAlwaysShow(true);
        SettingsClient client = LocationServices.getSettingsClient(context);
        // Asynchronous check that the device settings satisfy the request; the outcome is handled
        // in the completion listener below.
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());


        task.addOnCompleteListener(task1 -> {
            try {
                // Rethrows the task's failure as ApiException, so reaching the next line means the
                // settings check passed.
                task1.getResult(ApiException.class);
                mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    // The user can fix the settings: the listener receives the resolvable
                    // exception so it can show the system dialog; updates are not started here, so
                    // this method must run again after the user accepts.
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            if (locationManagerMainActivityCommunicator != null && locationManagerMainActivityCommunicator.get() != null)
                                locationManagerMainActivityCommunicator.get().showGoogleMapsResolvable(resolvable);
                        } catch (ClassCastException e) {
                        }
                        break;
                    // The app cannot change the settings, so only a long toast is shown; any other
                    // status code is ignored.
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Toast.makeText(context, "لم يتم تحديد الموقع, تأكد من تفعيل خدمات الموقع من الاعدادات.", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    public void stopUpdatingLocation() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    private final LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Only the first location of the batch is used.
            Location location = locationResult.getLocations().get(0);
            System.out.println("up");
            if (location == null) return;
            currentLocation = location;
            // Persisted on each fix so a later session can fall back to it through
            // sharedPrefCachedLocationIfAvailable.
            cacheCurrentLocationIfAvailable();

            if (locationManagerMainActivityCommunicator != null && locationManagerMainActivityCommunicator.get() != null)
                locationManagerMainActivityCommunicator.get().locationUpdated(currentLocation);
        }
    };

    /**
     * Fallback order: this session's live fix, then the fused provider's last known location, then
     * the value stored in shared preferences; null when none is available.
     */
    public Location getCurrentOrLastCachedLocationIfAvailable() {
        if (currentLocation != null) return currentLocation;
        Location lastLocation = locationManagerCachedLocationIfAvailable();
        if (lastLocation != null) return lastLocation;
        lastLocation = sharedPrefCachedLocationIfAvailable();
        if (lastLocation != null) return lastLocation;
        return null;
    }

    public Location currentLocationIfAvailable() {
        return currentLocation;
    }

    @SuppressLint("MissingPermission")
    Location locationManagerCachedLocationIfAvailable() {
        if (mFusedLocationClient == null) return null;
        // getLastLocation is asynchronous and not awaited: a result is returned only if the task
        // has already finished, otherwise null, so a call made before it finishes falls through to
        // the preference cache.
        Task<Location> task = mFusedLocationClient.getLastLocation();
        if (task.isComplete()) return task.getResult();
        return null;
    }

    Location sharedPrefCachedLocationIfAvailable() {
        return SharedPrefDataAccess.getCachedLocationIfAvailable(context);
    }

    void cacheCurrentLocationIfAvailable() {
        if (currentLocation != null) SharedPrefDataAccess.setCachedLocation(context, currentLocation);
    }
}
