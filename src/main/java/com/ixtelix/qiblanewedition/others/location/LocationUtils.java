/*
 * Static helpers for location code: fine-location permission checks, the initial great-circle
 * bearing between two points, and conversion between Android Location and Maps LatLng.
 */
package com.ixtelix.qiblanewedition.others.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;

public class LocationUtils {

    public static boolean isLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Differs from the negation of isLocationPermissionGranted only below API 23, where it always
     * returns false because permissions there are granted at install.
     */
    public static boolean isLocationPermissionDenied(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Initial great-circle bearing from orig to dest in degrees, from -180 to 180, with 0 as north
     * and positive clockwise; e.g. orig (0,0) to dest (0,90) gives dLon = π/2, y = 1, x = 0, so
     * atan2 yields 90 (east). Results are not normalised to 0–360.
     */
    public static float getBearing(Location orig, Location dest) {
        double lat1 = Math.toRadians(orig.getLatitude());
        double long1 = Math.toRadians(orig.getLongitude());
        double lat2 = Math.toRadians(dest.getLatitude());
        double long2 = Math.toRadians(dest.getLongitude());

        double dLon = (long2 - long1);

        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                * Math.cos(lat2) * Math.cos(dLon);

        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    public static LatLng convertToLatLng(Location location){
        return new LatLng(location.getLatitude(),location.getLongitude());
    }

    /**
     * Only latitude and longitude are set; all other fields keep their defaults.
     */
    public static Location convertToLocation(LatLng latLng){
        Location location = new Location("");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }
}
