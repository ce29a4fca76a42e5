/*
 * Typed helpers over the app's default SharedPreferences, plus named accessors for a cached
 * location, the last app open ad time, a rate alert flag, the first launch time and a launch
 * counter. Every write uses an editor committed with apply. apply updates the in-memory values at
 * once and writes to disk in the background, so a read right after a write sees the new value.
 * Keys are string literals inside each accessor, so a getter and its setter must use the same
 * literal.
 */
package com.ixtelix.qiblanewedition.others.data_access;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;

public class SharedPrefDataAccess {
    public static boolean getBool(Context context, String keyName, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(keyName, defaultValue);
    }

    public static void setBool(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private static int getInt(Context context, String keyName, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(keyName, defaultValue);
    }

    /**
     * Same as the three-argument getInt with a default of 0.
     */
    private static int getInt(Context context, String keyName) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(keyName, 0);
    }

    private static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private static String getString(Context context, String keyName, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(keyName, defaultValue);
    }

    private static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static float getFloat(Context context, String keyName) {
        // Missing keys read as 0, which is why the location getter checks that both keys exist
        // first.
        return PreferenceManager.getDefaultSharedPreferences(context).getFloat(keyName, 0);
    }

    private static void setFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * Takes an int default that is widened to long.
     */
    private static long getLong(Context context, String keyName, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(keyName, defaultValue);
    }

    private static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private static boolean isKeyPresentInSharedPref(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).contains(key);
    }

    void remove(Context context, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(key);
        editor.apply();
    }

    public static Location getCachedLocationIfAvailable(Context context) {
        // Both keys must exist; with only one coordinate stored the method returns null.
        if (isKeyPresentInSharedPref(context, "cachedLocationLat") && isKeyPresentInSharedPref(context, "cachedLocationLng")) {
            Location location = new Location("");
            location.setLatitude(getFloat(context, "cachedLocationLat"));
            location.setLongitude(getFloat(context, "cachedLocationLng"));
            return location;
        }
        return null;
    }

    public static void setCachedLocation(Context context, Location newLocation) {
        // Coordinates are narrowed from double to float before storing, so later reads return the
        // float-rounded values.
        setFloat(context,"cachedLocationLat", (float) newLocation.getLatitude());
        setFloat(context,"cachedLocationLng", (float) newLocation.getLongitude());
    }

    public static void setLastAppOpenAdShownDate(Context context) {
        // Stored as milliseconds since the epoch, matching the System.currentTimeMillis comparison
        // in AppOpenManager.
        setLong(context, "lastAppOpenAdShownDate", System.currentTimeMillis());
    }
    public static long getLastAppOpenAdShownDate(Context context) {
        // Returns 0 when never set. The current time minus 0 is far above 20 minutes, so the first
        // app open ad is not blocked.
        return getLong(context, "lastAppOpenAdShownDate", 0);
    }
    /**
     * False until setShouldShowRateAlert stores a value.
     */
    public static boolean getShouldShowRateAlert(Context context) { return getBool(context, "shouldShowRateAlert", false); }
    public static void setShouldShowRateAlert(Context context, boolean value) { setBool(context, "shouldShowRateAlert", value); }

    /**
     * Returns 0 when the first launch has not been recorded.
     */
    public static long getTimestampFirstLaunch(Context context) { return getLong(context, "timestampFirstLaunch", 0); }
    public static void setTimestampFirstLaunch(Context context, long timestamp) { setLong(context, "timestampFirstLaunch", timestamp); }
    public static int getLaunchCount(Context context) { return getInt(context, "launchCounter", 0); }
    /**
     * Reads the current count, which is 0 when unset, and stores it plus one; for example, 4
     * becomes 5.
     */
    public static void incrementLaunchCount(Context context) {setInt(context, "launchCounter", getLaunchCount(context) + 1); }
}
