/*
 * Exercises the main compass screen with fake sensors, fake location fixes and a map: the bearing
 * label, the turning background and pointer, the permission and location-services fallbacks, map
 * mode, the rate prompt and the ad-free path. Each test picks the sensors and the permission
 * before building the activity, since both are read as it starts, then pushes in fixes or sensor
 * events and idles the main looper so the posted work runs.
 */
package com.ixtelix.qiblanewedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.ixtelix.qiblanewedition.activities.about.AboutActivity;
import com.ixtelix.qiblanewedition.activities.main.MainActivity;
import com.ixtelix.qiblanewedition.others.ads_manager.AdsManager;
import com.ixtelix.qiblanewedition.others.data_access.SharedPrefDataAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    // Bearing from London to the Kaaba: 118.987 degrees.
    private static final float LONDON_BEARING = 118.987f;
    private Application app;
    private LocationManager locationManager;
    private SensorManager sensorManager;
    private Activity activity;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = app.getSystemService(LocationManager.class);
        sensorManager = app.getSystemService(SensorManager.class);
        // Both providers start enabled so a fix can arrive; one test turns them off before
        // starting to reach the location-services path.
        providers(true);
    }

    private void providers(boolean on) {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
    }

    /**
     * Sensors added to the shadow sensor manager are what the default-sensor lookup returns, so
     * they must be added before the activity is built; a test that adds none gets no compass.
     */
    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    private void start(boolean granted) {
        addSensor(Sensor.TYPE_ACCELEROMETER);
        addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        startWithSensors(granted);
    }

    /**
     * The permission is granted before the build because the activity is expected to check it
     * during start-up; 500 ms of looper time lets start-up work such as dialogs and location
     * requests run.
     */
    private void startWithSensors(boolean granted) {
        if (granted) shadowOf(app).grantPermissions(FINE);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(500);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Hands the fix to every listener registered with the shadow location manager, then lets 1000
     * ms pass so the updates it triggers finish.
     */
    private void fixInLondon() {
        Location london = new Location(LocationManager.GPS_PROVIDER);
        london.setLatitude(51.5074);
        london.setLongitude(-0.1278);
        london.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(london);
        idle(1000);
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String degreeLabel() {
        return ((TextView) view(R.id.qiblaDegreeLabel)).getText().toString();
    }

    private GoogleMap map() {
        // The one-element array lets the lambda store the map; it is read right after the call, so
        // it holds the map only if the callback has run by then.
        GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        return map[0];
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void clickDialog(int button) {
        latestDialog().getButton(button).performClick();
        idle(0);
    }

    private String dialogMessage(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private int mapBtnImage() {
        return shadowOf(((ImageView) view(R.id.mapBtn)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fixShowsTheQiblaBearingInWholeDegrees() {
        start(true);
        assertEquals(View.GONE, view(R.id.qiblaDegreeGroup).getVisibility());
        // Leaving the app and coming back keeps the updates coming.
        controller.pause().stop().restart().resume();
        idle(100);
        fixInLondon();
        // The bearing 118.987 shows as 118, so the label drops the fraction rather than rounding
        // to 119.
        assertEquals("118", degreeLabel());
        assertEquals(View.VISIBLE, view(R.id.qiblaDegreeGroup).getVisibility());
        // The fix is cached, so a later start has a location before any new fix.
        Location cached = SharedPrefDataAccess.getCachedLocationIfAvailable(app);
        assertEquals(51.5074, cached.getLatitude(), 1e-4);
    }

    @Test
    public void compassTurnsTheBackgroundAndThePointer() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD);
        startWithSensors(true);
        fixInLondon();
        // Lying flat with magnetic north to the left: facing east, azimuth 90.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, 9.81f}).setTimestamp(1).build());
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(magnetometer).setValues(new float[]{-30, 0, -40}).setTimestamp(2).build());
        // At azimuth 90 the background turns by -90 at once, while the pointer is still at 0 and
        // only after 300 ms reaches the bearing less the azimuth, 118.987 - 90 = 28.987.
        assertEquals(-90, view(R.id.qiblaBGImg).getRotation(), 0.01);
        assertEquals(0, view(R.id.qiblaPointerImg).getRotation(), 0.01);
        idle(300);
        assertEquals(LONDON_BEARING - 90, view(R.id.qiblaPointerImg).getRotation(), 0.01);
    }

    @Test
    public void compassFallsBackToTheOrientationSensor() {
        Sensor orientation = addSensor(Sensor.TYPE_ORIENTATION);
        startWithSensors(true);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{45.6f, 0, 0}).setTimestamp(1).build());
        // A heading of 45.6 turns the background by -46, so the rotation comes out in whole
        // degrees; with only this sensor no not-supported dialog shows.
        assertEquals(-46, view(R.id.qiblaBGImg).getRotation(), 0.01);
    }

    @Test
    public void compassWithoutSensorsSaysItIsNotSupported() {
        startWithSensors(true);
        assertEquals(app.getString(R.string.compassNotSupportedDes),
                dialogMessage(latestDialog()));
    }

    @Test
    public void refusedPermissionShowsTheErrorViewAndRetryStartsLocationOnceGranted() {
        start(false);
        // The activity is expected to have asked for fine location at start; denials are then
        // delivered by hand with request code 1.
        assertEquals(FINE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        activity.onRequestPermissionsResult(1, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        idle(600);
        assertEquals(View.VISIBLE, view(R.id.errorViewGroup).getVisibility());
        assertEquals(app.getString(R.string.permissionRequiredDes), dialogMessage(latestDialog()));

        // Never ask again: only the settings can grant it.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        activity.onRequestPermissionsResult(1, new String[]{FINE}, new int[]{PackageManager.PERMISSION_DENIED});
        // Earlier intents are cleared so the next one read comes from the dialog's positive
        // button, which must open this app's page in the system settings.
        shadowOf(app).clearNextStartedActivities();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        shadowOf(app).grantPermissions(FINE);
        // Once granted, the error view's main button retries, and a new fix must reach the label
        // again.
        view(R.id.errorViewMainBtn).performClick();
        idle(100);
        fixInLondon();
        assertEquals("118", degreeLabel());
    }

    @Test
    public void locationServicesOffLaunchesTheResolutionAndOkRestartsUpdates() {
        providers(false);
        start(true);
        // The location-source settings are started for a result, so the test answers with
        // RESULT_OK after turning the providers back on.
        Intent resolution = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, resolution.getAction());

        providers(true);
        shadowOf(activity).receiveResult(resolution, Activity.RESULT_OK, null);
        idle(100);
        fixInLondon();
        assertEquals("118", degreeLabel());
    }

    @Test
    public void mapButtonSwitchesToMapModeAndBack() {
        start(true);
        fixInLondon();
        GoogleMap map = map();
        // After a fix the map shows the user's location and one line ending at latitude 21.4225;
        // the camera bounds' north edge is the user's 51.5074, the more northern end.
        assertTrue(map.isMyLocationEnabled());
        assertEquals(1, map.getPolylines().size());
        assertEquals(21.4225, map.getPolylines().get(0).getPoints().get(1).latitude, 1e-6);
        assertEquals(51.5074, map.getCamera().bounds.northeast.latitude, 1e-6);

        // Map mode tilts the camera to 90, centres it on the user's longitude, turns it to the
        // bearing, swaps the icon to close and hides the degree group; a second tap undoes each
        // and fits the bounds again.
        view(R.id.mapBtn).performClick();
        idle(600);
        CameraPosition camera = map.getCameraPosition();
        assertEquals(90, camera.tilt, 0);
        assertEquals(-0.1278, camera.target.longitude, 1e-6);
        assertEquals(LONDON_BEARING, camera.bearing, 0.01);
        assertEquals(R.drawable.close, mapBtnImage());
        assertEquals(View.GONE, view(R.id.qiblaDegreeGroup).getVisibility());

        view(R.id.mapBtn).performClick();
        idle(600);
        assertEquals(R.drawable.map, mapBtnImage());
        assertEquals(View.VISIBLE, view(R.id.qiblaDegreeGroup).getVisibility());
        assertNotNull(map.getCamera().bounds);

        // A later start with the cached location and no fix yet turns the camera from the cached one.
        start(true);
        view(R.id.mapBtn).performClick();
        idle(600);
        assertEquals(R.drawable.close, mapBtnImage());
        assertEquals(LONDON_BEARING, map().getCameraPosition().bearing, 0.01);
    }

    @Test
    public void mapButtonWithoutPermissionShowsTheDeniedDialogAndTheErrorView() {
        // Without permission the map button stays out of map mode: the icon is unchanged and the
        // settings dialog and error view show.
        start(false);
        view(R.id.mapBtn).performClick();
        idle(600);
        assertEquals(app.getString(R.string.permissionRequiredFromSettingsDes), dialogMessage(latestDialog()));
        assertEquals(View.VISIBLE, view(R.id.errorViewGroup).getVisibility());
        assertEquals(R.drawable.map, mapBtnImage());
    }

    @Test
    public void ratePromptAfterTwoLaunchesAndTwoDays() {
        SharedPrefDataAccess.incrementLaunchCount(app);
        SharedPrefDataAccess.incrementLaunchCount(app);
        // Two launches and a first launch 3 × 86,400,000 ms back, three days, meet the prompt's
        // rule, so the rate dialog shows at start.
        SharedPrefDataAccess.setTimestampFirstLaunch(app, System.currentTimeMillis() - 3 * 86_400_000L);
        start(true);
        AlertDialog rate = latestDialog();
        assertEquals(app.getString(R.string.rateDes), dialogMessage(rate));
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(SharedPrefDataAccess.getShouldShowRateAlert(app));
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // The flag is cleared so the prompt shows again; the neutral button keeps it false and
        // moves the first-launch time to now, so the wait starts over.
        SharedPrefDataAccess.setShouldShowRateAlert(app, false);
        start(true);
        clickDialog(DialogInterface.BUTTON_NEUTRAL);
        assertFalse(SharedPrefDataAccess.getShouldShowRateAlert(app));
        assertTrue(System.currentTimeMillis() - SharedPrefDataAccess.getTimestampFirstLaunch(app) < 60_000);
    }

    @Test
    public void withNoAdEveryActionRunsAtOnceAndTheBannerStaysHidden() {
        start(true);
        FrameLayout container = (FrameLayout) view(R.id.adViewContainer);
        // With no ad loaded the banner stays hidden and the about button starts its screen at
        // once; removing ads then takes the banner out of the container.
        assertEquals(View.GONE, container.getChildAt(0).getVisibility());
        view(R.id.aboutBtn).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        AdsManager.shared(activity).removeAdsFromApp();
        assertEquals(0, container.getChildCount());
    }
}
