/*
 * Callback contract through which LocationManager reports new fixes, hands over a resolvable
 * settings error for the UI to show, and asks for location permission.
 */
package com.ixtelix.qiblanewedition.others.location.communicators;

import android.location.Location;

import com.google.android.gms.common.api.ResolvableApiException;

public interface LocationManagerMainActivityCommunicator {

    void locationUpdated(Location newLocation);

    void showGoogleMapsResolvable(ResolvableApiException resolvable);

    void shouldRequestLocationPermission();
}
