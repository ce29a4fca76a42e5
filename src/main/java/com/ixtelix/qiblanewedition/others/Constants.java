/*
 * Holds request codes for the location permission and location-settings results, plus ad unit ids
 * for interstitial, banner and app-open ads, in test and normal forms.
 */
package com.ixtelix.qiblanewedition.others;

/**
 * Constants class for all the constant variables used in the project
 */
public class Constants {
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 0x1;
    public static final int LOCATION_OFF_ACTIVITY_RESULT_CODE = 0x3;

    /**
     * The test ids are AdMob's public sample ad units, and only the app-open test id is visible to
     * other classes.
     */
    private static final String interstitialTestAdUnitId = "ca-app-pub-3940256099942544/1033173712";
    private static final String bannerTestAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static final String openAppTestAdUnitId = "ca-app-pub-3940256099942544/3419835294";

    public static final String interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT_ID";
    public static final String bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT_ID";
    public static final String openAppAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/OPEN_APP_AD_UNIT_ID";
}
