package com.ixtelix.qiblanewedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ixtelix.qiblanewedition.helpers.DialogHelper;
import com.ixtelix.qiblanewedition.others.AppRater;
import com.ixtelix.qiblanewedition.others.data_access.SharedPrefDataAccess;
import com.ixtelix.qiblanewedition.others.location.LocationUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final long DAY = 86_400_000L;
    private final Context context = RuntimeEnvironment.getApplication();

    private static Location at(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void bearingCoversAllFourQuadrants() {
        Location origin = at(0, 0);
        assertEquals(0, LocationUtils.getBearing(origin, at(10, 0)), 1e-4);
        assertEquals(90, LocationUtils.getBearing(origin, at(0, 10)), 1e-4);
        assertEquals(180, Math.abs(LocationUtils.getBearing(origin, at(-10, 0))), 1e-4);
        assertEquals(-90, LocationUtils.getBearing(origin, at(0, -10)), 1e-4);
        assertEquals(44.561, LocationUtils.getBearing(origin, at(10, 10)), 1e-3);
        assertEquals(135.439, LocationUtils.getBearing(origin, at(-10, 10)), 1e-3);
        assertEquals(-135.439, LocationUtils.getBearing(origin, at(-10, -10)), 1e-3);
        assertEquals(-44.561, LocationUtils.getBearing(origin, at(10, -10)), 1e-3);
    }

    @Test
    public void rateAlertNeedsTwoLaunchesAndTwoDaysAndNoStoredFlag() {
        long now = System.currentTimeMillis();
        SharedPrefDataAccess.incrementLaunchCount(context);
        SharedPrefDataAccess.setTimestampFirstLaunch(context, now - 3 * DAY);
        assertFalse(AppRater.shouldShowRateAlert(context));

        SharedPrefDataAccess.incrementLaunchCount(context);
        assertTrue(AppRater.shouldShowRateAlert(context));
        SharedPrefDataAccess.setTimestampFirstLaunch(context, now - DAY);
        assertFalse(AppRater.shouldShowRateAlert(context));

        // No stored first launch: the wait starts now.
        SharedPrefDataAccess.setTimestampFirstLaunch(context, 0);
        assertFalse(AppRater.shouldShowRateAlert(context));
        assertTrue(SharedPrefDataAccess.getTimestampFirstLaunch(context) >= now);

        SharedPrefDataAccess.setTimestampFirstLaunch(context, now - 3 * DAY);
        SharedPrefDataAccess.setShouldShowRateAlert(context, true);
        assertFalse(AppRater.shouldShowRateAlert(context));
    }

    @Test
    public void cachedLocationNeedsBothKeysAndKeepsFloatPrecision() {
        assertNull(SharedPrefDataAccess.getCachedLocationIfAvailable(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("cachedLocationLat", 21f).apply();
        assertNull(SharedPrefDataAccess.getCachedLocationIfAvailable(context));

        SharedPrefDataAccess.setCachedLocation(context, at(21.4224779, 39.8261818));
        Location cached = SharedPrefDataAccess.getCachedLocationIfAvailable(context);
        assertEquals((float) 21.4224779, cached.getLatitude(), 0);
        assertEquals((float) 39.8261818, cached.getLongitude(), 0);
    }

    @Test
    public void launchCounterStartsAtZeroAndCountsUp() {
        assertEquals(0, SharedPrefDataAccess.getLaunchCount(context));
        SharedPrefDataAccess.incrementLaunchCount(context);
        SharedPrefDataAccess.incrementLaunchCount(context);
        assertEquals(2, SharedPrefDataAccess.getLaunchCount(context));
    }

    @Test
    public void dialogLeavesOutPartsWithIdZeroAndShowsNothingForAFinishingActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        DialogHelper.showAlert(activity, 0, R.string.rateDes, R.string.rate, 0, null, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(androidx.appcompat.R.id.title_template).getVisibility());

        ShadowDialog.reset();
        activity.finish();
        DialogHelper.showAlert(activity, R.string.rateTitle, R.string.rateDes, R.string.rate, R.string.cancel, null, null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
