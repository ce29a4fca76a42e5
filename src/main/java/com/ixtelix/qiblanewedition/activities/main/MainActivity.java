/*
 * Shows a compass dial with a pointer toward the fixed point kabaaLocation, and a map with a line
 * from the user's position to that point. LocationManager reports each fix through
 * locationUpdated, which sets the bearing. Sensor readings come from Compass through onNewAzimuth
 * or from the orientation sensor through onSensorChanged, and they rotate the dial and pointer
 * against that bearing. Lifecycle methods start and stop the sensors and location updates and
 * drive the permission request and its result. The polyline and camera-fit calls wait until both
 * onMapReady and the map's loaded callback have run, and most buttons and dialog actions go
 * through AdsManager.checkAndShowAd.
 */
package com.ixtelix.qiblanewedition.activities.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.activities.about.AboutActivity;
import com.ixtelix.qiblanewedition.helpers.AnimationHelpers;
import com.ixtelix.qiblanewedition.helpers.DialogHelper;
import com.ixtelix.qiblanewedition.helpers.SettingsHelper;
import com.ixtelix.qiblanewedition.helpers.VibratorHelper;
import com.ixtelix.qiblanewedition.others.AppRater;
import com.ixtelix.qiblanewedition.others.Compass;
import com.ixtelix.qiblanewedition.others.ads_manager.AdsManager;
import com.ixtelix.qiblanewedition.others.ads_manager.AdsManagerMainActivityCommunicator;
import com.ixtelix.qiblanewedition.others.location.LocationManager;
import com.ixtelix.qiblanewedition.others.location.LocationUtils;
import com.ixtelix.qiblanewedition.others.location.communicators.LocationManagerMainActivityCommunicator;
import com.ixtelix.qiblanewedition.views.PaddingImageButton;

public class MainActivity extends AppCompatActivity implements LocationManagerMainActivityCommunicator, AdsManagerMainActivityCommunicator, Compass.CompassListener, SensorEventListener, OnMapReadyCallback {

  /**
   * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
   */
  private static final int REQUEST_LOCATION_PERMISSION = 1;

  /**
   * Its coordinates are set in initView; until then it holds the default 0,0.
   */
  private final Location kabaaLocation = new Location("");
  private ImageView bgOverlay;
  private ImageView qiblaBG;
  private ImageView qiblaPointer;
  private PaddingImageButton mapBtn;
  private Group qiblaDirectionGroup;
  private Group errorViewGroup;
  private TextView qiblaDirectionLabel;
  private Compass compass;
  private SensorManager mSensorManager;
  private LocationManager locationManager;
  private GoogleMap map;
  private Polyline currentLocationPolyline;
  private AdView bannerAdView;
  /**
   * Bearing in degrees from the last fix to kabaaLocation. It stays null until the first fix, and
   * updateCompass leaves the pointer alone while it is null.
   */
  private Float currentQiblaDirectionDegrees = null;

  /**
   * Last known permission state. onStart runs the grant-side setup once when this is false but
   * permission is now granted, and onRestart resumes updates only when it is true.
   */
  private boolean lastReportedIsLocationPermissionGranted = false;
  /**
   * Set by the map's loaded callback; the polyline and camera-fit calls return early until then.
   */
  private boolean mapLoaded = false;
  /**
   * Set by setupSensorManager. startCompass and stopCompass pick Compass or the orientation
   * listener from it and do nothing when it is UNSUPPORTED.
   */
  private QiblaSupport currentQiblaSupport = QiblaSupport.UNSUPPORTED;
  /**
   * The map button toggles this between the two layouts.
   */
  private QiblaMode currentQiblaMode = QiblaMode.MAIN;

  //region OnCreate, onPuase...
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // All one-time setup runs here, so location updates start before onStart checks the
    // permission.
    initView();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Sensors are released whenever the activity leaves the foreground and registered again in
    // onResume.
    stopCompass();
  }

  @Override
  protected void onResume() {
    super.onResume();
    startCompass();
  }

  @Override
  protected void onStop() {
    super.onStop();
    stopCompass();
    // Location updates stop in onStop, not in onPause, so they keep running while the activity is
    // only partly hidden.
    locationManager.stopUpdatingLocation();
  }

  /**
   * Runs only after onStop, so updates stopped there start again once the permission was handled.
   */
  @Override
  protected void onRestart() {
    super.onRestart();
    if (lastReportedIsLocationPermissionGranted) locationManager.startUpdatingLocation();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Permission is asked on every start while it is missing; the answer comes back in
    // onRequestPermissionsResult.
    if (!LocationUtils.isLocationPermissionGranted(this)) {
      requestLocationPermission();
    } else {
      // Runs when permission was missing at the last check but is granted now, for example after
      // the user turned it on in the app settings and came back.
      if (!lastReportedIsLocationPermissionGranted) {
        enableMyLocationOnMap();
        lastReportedIsLocationPermissionGranted = true;
        hideErrorView();
        locationManager.startUpdatingLocation();
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case REQUEST_LOCATION_PERMISSION:
        // An empty array means the request was interrupted, so no view or dialog changes.
        if (permissions.length == 0) return;
        // Only the first entry is read, because requestLocationPermission asks for
        // ACCESS_FINE_LOCATION alone.
        boolean isGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (isGranted) {
          enableMyLocationOnMap();
          locationManager.startUpdatingLocation();
          hideErrorView();
        } else {
          showErrorView();
          // False after a denial means the system prompt would not show again, so the user is sent
          // to the app settings instead of being offered a retry.
          boolean shouldProvideRationale = shouldShowRequestPermissionRationale(permissions[0]);
          if (!shouldProvideRationale) {
            showLocationPermissionRequiredFromSettingsDialog();
          } else {
            showLocationPermissionRequiredDialog();
          }
        }
        break;
    }
  }
  //endregion

  //region Initial View Setup
  @SuppressLint("CutPasteId")
  private void initView() {
    // assignViews must run before setOnClickListeners, which uses the mapBtn it assigns.
    showAppLaunchAlerts();
    setupLocationManager();
    setupSensorManager();
    assignViews();
    initMap();
    setupBannerView();
    setOnClickListeners();
    // The bearing, marker, polyline and camera bounds all use these coordinates.
    kabaaLocation.setLatitude(21.4225);
    kabaaLocation.setLongitude(39.82616700);

    // Registers this activity as the ads communicator, which is how removeBannerAd can be reached,
    // then preloads an interstitial for later checkAndShowAd calls.
    AdsManager.shared(this).setAdsManagerMainActivityCommunicator(this);
    AdsManager.shared(this).loadInterstitial();
  }

  private void showAppLaunchAlerts() {
    if (AppRater.shouldShowRateAlert(this)) {
      AppRater.showRateDialog(this);
    }
  }

  private void setupLocationManager() {
    // Records the state at creation so that onStart does not repeat the grant-side setup when
    // permission was already there.
    lastReportedIsLocationPermissionGranted = LocationUtils.isLocationPermissionGranted(this);
    locationManager = new LocationManager(this);
    locationManager.setLocationManagerMainActivityCommunicator(this);
    // Starts regardless of permission; the communicator callbacks shouldRequestLocationPermission
    // and showGoogleMapsResolvable let the manager hand those cases back to this activity.
    locationManager.startUpdatingLocation();
  }

  private void setupSensorManager() {
    mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    if (mSensorManager == null) return;
    // Prefers the accelerometer plus magnetometer pair through Compass. It falls back to the
    // orientation sensor, which is read directly in onSensorChanged, and otherwise leaves support
    // as UNSUPPORTED and shows an error dialog.
    if (mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null && mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null) {
      currentQiblaSupport = QiblaSupport.ACCELEROMETER_SUPPORTED;
      compass = new Compass(this);
      compass.setListener(this);
    } else if (mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
      currentQiblaSupport = QiblaSupport.ORIENTATION_SUPPORTED;
    } else {
      showCompassNotSupportedDialog();
    }
  }

  @SuppressLint("CutPasteId")
  private void assignViews() {
    bgOverlay = findViewById(R.id.bgOverlay);
    mapBtn = findViewById(R.id.mapBtn);
    qiblaDirectionLabel = findViewById(R.id.qiblaDegreeLabel);
    qiblaBG = findViewById(R.id.qiblaBGImg);
    qiblaPointer = findViewById(R.id.qiblaPointerImg);
    qiblaDirectionGroup = findViewById(R.id.qiblaDegreeGroup);
    errorViewGroup = findViewById(R.id.errorViewGroup);
  }

  private void initMap() {
    // The fragment is found through the framework fragment manager, and onMapReady is called once
    // the map can be used.
    MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
    mapFragment.getMapAsync(this);
  }

  private void setupBannerView() {
    // The returned AdView is kept so removeBannerAd can take it out of the same container.
    bannerAdView = AdsManager.shared(this).loadAndAddBannerToFrameLayout(findViewById(R.id.adViewContainer), this);
  }

  @SuppressLint("NonConstantResourceId")
  private void setOnClickListeners() {
    findViewById(R.id.aboutBtn).setOnClickListener((v) -> {
      // Actions are passed as the callback of checkAndShowAd rather than run directly.
      AdsManager.shared(this).checkAndShowAd(this, this::openAboutActivity);
    });

    mapBtn.setOnClickListener((v) -> {
      AdsManager.shared(MainActivity.this).checkAndShowAd(MainActivity.this, () -> {
        // Each press switches to the other layout.
        if (currentQiblaMode == QiblaMode.MAP) {
          convertToMainMode();
        } else {
          convertToMapMode();
        }
      });
    });

    findViewById(R.id.errorViewMainBtn).setOnClickListener((v) -> {
      AdsManager.shared(this).checkAndShowAd(this, () -> {
        // Retries location updates from the error view.
        locationManager.startUpdatingLocation();
      });
    });
  }
  //endregion

  //region Compass & Location & maps
  private void startCompass() {
    // Nothing starts when support is UNSUPPORTED; compass is only created in the accelerometer
    // case.
    if (currentQiblaSupport == QiblaSupport.ACCELEROMETER_SUPPORTED) {
      compass.start();
    } else if (currentQiblaSupport == QiblaSupport.ORIENTATION_SUPPORTED) {
      // SENSOR_DELAY_GAME delivers frequent events, so the dial follows the phone closely.
      mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
    }
  }

  private void stopCompass() {
    if (currentQiblaSupport == QiblaSupport.ACCELEROMETER_SUPPORTED) {
      compass.stop();
    } else if (currentQiblaSupport == QiblaSupport.ORIENTATION_SUPPORTED) {
      // Removes this listener from every sensor, and the orientation sensor is the only one
      // registered here.
      mSensorManager.unregisterListener(this);
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    setupMap(googleMap);
  }

  private void setupMap(GoogleMap googleMap) {
    map = googleMap;

    // Returning true consumes marker taps, so the map's default marker-click handling does not
    // run.
    map.setOnMarkerClickListener((marker -> {
      return true;
    }));
    // The map's own location button and compass are turned off.
    map.getUiSettings().setMyLocationButtonEnabled(false);
    map.getUiSettings().setCompassEnabled(false);
    map.setIndoorEnabled(false);

    // The location dot needs permission; if it is granted later, enableMyLocationOnMap turns it
    // on.
    if (LocationUtils.isLocationPermissionGranted(this)) {
      map.setMyLocationEnabled(true);
    }

    map.addMarker(new MarkerOptions().position(LocationUtils.convertToLatLng(kabaaLocation)).title(getString(R.string.masjidAlharam)).flat(false));
    // The first line and camera fit wait for the loaded callback and use any fix or cached
    // location already there; later fixes redraw through locationUpdated.
    map.setOnMapLoadedCallback(() -> {
      mapLoaded = true;
      Location currentLocation = locationManager.getCurrentOrLastCachedLocationIfAvailable();
      if (currentLocation != null) {
        addLocationPolyline(currentLocation);
        animateCameraToLocationAndKabaa();
      }
    });
  }

  private void enableMyLocationOnMap() {
    // onStart and the permission result can run before onMapReady; in that case setupMap enables
    // the dot itself.
    if (map == null) return;
    // Missing location permission.
    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      return;
    }
    map.setMyLocationEnabled(true);
  }

  private void addLocationPolyline(Location currentLocation) {
    if (map == null) return;
    if (!mapLoaded) return;
    // Only one line is kept: the old line is removed before the line from the new position is
    // drawn.
    if (currentLocationPolyline != null) {
      currentLocationPolyline.remove();
    }
    currentLocationPolyline = map.addPolyline(new PolylineOptions()
        .add(LocationUtils.convertToLatLng(currentLocation), LocationUtils.convertToLatLng(kabaaLocation))
        .width(getResources().getDimension(R.dimen.polylineWidth))
        .color(getResources().getColor(R.color.polylineColor)));
  }

  private void animateCameraToLocationAndKabaa() {
    Location currentLocation = locationManager.getCurrentOrLastCachedLocationIfAvailable();
    if (currentLocation == null) return;
    if (map == null) return;
    if (!mapLoaded) return;
    // Fits both points on screen with 100 px of padding and animates over 500 ms.
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    builder.include(LocationUtils.convertToLatLng(currentLocation));
    builder.include(LocationUtils.convertToLatLng(kabaaLocation));
    LatLngBounds bounds = builder.build();
    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), 500, null);
  }
  //endregion

  //region Update bearing
  @Override
  public void onNewAzimuth(float azimuth) {
    updateCompass(azimuth);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    // The orientation sensor's first value is the heading in degrees, rounded here to a whole
    // degree.
    updateCompass(Math.round(event.values[0]));
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  private void updateCompass(float azimuth) {
    // The dial turns opposite to the heading, so its north mark keeps pointing north.
    qiblaBG.setRotation(-azimuth);

    if (currentQiblaDirectionDegrees != null) {
      // The pointer angle is bearing minus heading; for example, a bearing of 135 and a heading of
      // 90 turn it 45 degrees clockwise from the top of the screen. It is applied after 300 ms
      // with this call's azimuth, and each sensor event starts its own timer.
      new CountDownTimer(300, 1000) {
        public void onTick(long millisUntilFinished) {
        }

        public void onFinish() {
          qiblaPointer.setRotation(currentQiblaDirectionDegrees - azimuth);
        }
      }.start();
    }
  }

  @Override
  public void locationUpdated(Location currentLocation) {
    // Recomputed on every fix.
    currentQiblaDirectionDegrees = LocationUtils.getBearing(currentLocation, kabaaLocation);
    // Each fix updates the label, redraws the line and refits the camera.
    showAndUpdateQiblaDegree();
    addLocationPolyline(currentLocation);
    animateCameraToLocationAndKabaa();
  }
  //endregion

  //region Ads Manager Callbacks
  @Override
  public void removeBannerAd() {
    ((FrameLayout) findViewById(R.id.adViewContainer)).removeView(bannerAdView);
  }
  //endregion

  //region Interaction
  private void requestLocationPermission() {
    // Only fine location is requested, so the first entry of the result is that permission.
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
  }

  /**
   * This field initializer registers the launcher while the activity is being constructed, before
   * it starts, which registerForActivityResult requires. RESULT_OK means location services were
   * turned on, so updates restart.
   */
  ActivityResultLauncher<IntentSenderRequest> locationServicesOffResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
    if (result.getResultCode() == Activity.RESULT_OK) {
      locationManager.startUpdatingLocation();
    }
  });

  @Override
  public void shouldRequestLocationPermission() {
    requestLocationPermission();
  }

  @Override
  public void showGoogleMapsResolvable(@NonNull ResolvableApiException resolvable) {
    // Shows the dialog through the launcher, so that its result reaches the callback above.
    locationServicesOffResultLauncher.launch(new IntentSenderRequest.Builder(resolvable.getResolution()).build());
  }

  @SuppressLint("DefaultLocale")
  private void showAndUpdateQiblaDegree() {
    // The bearing is truncated for display, for example 135.8 shows as 135. It must be non-null,
    // and it is, because this is only called from locationUpdated after the bearing is set.
    qiblaDirectionLabel.setText(String.valueOf((int) currentQiblaDirectionDegrees.floatValue()));
    // In map mode the label stays hidden until convertToMainMode fades it back in.
    if (currentQiblaMode == QiblaMode.MAIN) {
      AnimationHelpers.fadeIn(qiblaDirectionGroup, 500);
    }
  }

  private void openAboutActivity() {
    startActivity(new Intent(this, AboutActivity.class));
    // Cross-fades to the about screen instead of using the default transition.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  private void convertToMapMode() {
    // Without permission, map mode is refused: a dialog and the error view are shown and the mode
    // stays MAIN.
    if (!LocationUtils.isLocationPermissionGranted(this)) {
      showLocationPermissionDeniedDialog();
      showErrorView();
      return;
    }

    if (map != null && locationManager.getCurrentOrLastCachedLocationIfAvailable() != null) {
      // Tilts the camera to 90 at zoom 17 over the user's position, with the map bearing set to
      // the bearing toward kabaaLocation so that direction points up the screen.
      CameraPosition.Builder builder = new CameraPosition.Builder().tilt(90).target(LocationUtils.convertToLatLng(locationManager.getCurrentOrLastCachedLocationIfAvailable())).zoom(17).bearing(LocationUtils.getBearing(locationManager.getCurrentOrLastCachedLocationIfAvailable(), kabaaLocation));
      map.animateCamera(CameraUpdateFactory.newCameraPosition(builder.build()));
    }

    // The mode switches even when the map or a location is missing; in that case only the layout
    // changes.
    currentQiblaMode = QiblaMode.MAP;
    animateConstraintLayoutToMap(500);
    AnimationHelpers.fadeOut(bgOverlay, 500);
    AnimationHelpers.fadeOut(qiblaDirectionGroup, 500);
    mapBtn.setImageResource(R.drawable.close);
  }

  private void convertToMainMode() {
    currentQiblaMode = QiblaMode.MAIN;
    animateConstraintLayoutToMain(500);
    // The overlay returns only to half opacity.
    AnimationHelpers.fadeIn(bgOverlay, 0.5f, 500);
    // The label is shown only when a location exists, because the bearing comes from a fix.
    if (locationManager.getCurrentOrLastCachedLocationIfAvailable() != null) {
      AnimationHelpers.fadeIn(qiblaDirectionGroup, 500);
    }
    // Replaces the tilted map camera with the fit of both points.
    animateCameraToLocationAndKabaa();
    mapBtn.setImageResource(R.drawable.map);
  }

  private void animateConstraintLayoutToMap(long duration) {
    ConstraintLayout constraintLayout = findViewById(R.id.parentConstraintLayout);
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(constraintLayout);
    // Moves the dial down: its top anchor is cleared, its bottom is tied above the ad container,
    // and its width becomes 40% of the parent.
    constraintSet.clear(R.id.qiblaBGImg, ConstraintSet.TOP);
    constraintSet.connect(R.id.qiblaBGImg, ConstraintSet.BOTTOM, R.id.adViewContainer, ConstraintSet.TOP, (int) getResources().getDimension(R.dimen.bottomMargin));
    constraintSet.constrainPercentWidth(R.id.qiblaBGImg, 0.4f);
    AnimationHelpers.animateConstraintLayout(constraintLayout, constraintSet, duration);
  }

  private void animateConstraintLayoutToMain(long duration) {
    ConstraintLayout constraintLayout = findViewById(R.id.parentConstraintLayout);
    ConstraintSet constraintSet = new ConstraintSet();
    constraintSet.clone(constraintLayout);
    // Restores the dial between the degree space and the error space at 70% width.
    constraintSet.connect(R.id.qiblaBGImg, ConstraintSet.TOP, R.id.qiblaDegreeSpace, ConstraintSet.BOTTOM, (int) getResources().getDimension(R.dimen.smallMargin));
    constraintSet.connect(R.id.qiblaBGImg, ConstraintSet.BOTTOM, R.id.errorViewSpace, ConstraintSet.TOP, (int) getResources().getDimension(R.dimen.smallMargin));
    constraintSet.constrainPercentWidth(R.id.qiblaBGImg, 0.7f);
    AnimationHelpers.animateConstraintLayout(constraintLayout, constraintSet, duration);
  }
  //endregion

  //region Error Views
  private void showErrorView() {
    // Shows the error view, which has the retry button.
    AnimationHelpers.fadeIn(errorViewGroup, 500);
  }

  private void hideErrorView() {
    // Hidden once permission is granted.
    AnimationHelpers.fadeOut(errorViewGroup, 500);
  }
  //endregion

  //region Alerts
  private void showLocationPermissionDeniedDialog() {
    // Shown when map mode is tried without permission; Settings opens the app's permission
    // settings.
    VibratorHelper.vibrate(this, VibratorHelper.ERROR);
    DialogHelper.showAlert(this,
        R.string.permissionRequiredFromSettings,
        R.string.permissionRequiredFromSettingsDes,
        R.string.settings,
        R.string.cancel,
        (dialogInterface, i) -> {
          SettingsHelper.openLocationPermissionsAppSettings(this);
        },
        (dialogInterface, i) -> {
          // Cancel only goes through checkAndShowAd with an empty callback.
          AdsManager.shared(this).checkAndShowAd(this, () -> {

          });
        });
  }

  private void showLocationPermissionRequiredDialog() {
    // Shown after a denial that can still be asked again; Retry requests the permission once more.
    VibratorHelper.vibrate(this, VibratorHelper.WARNING);
    DialogHelper.showAlert(this,
        R.string.permissionRequired,
        R.string.permissionRequiredDes,
        R.string.retry,
        R.string.cancel,
        (dialogInterface, i) -> {
          requestLocationPermission();
        },
        (dialogInterface, i) -> {
          AdsManager.shared(this).checkAndShowAd(this, () -> {
          });
        }
    );
  }

  private void showLocationPermissionRequiredFromSettingsDialog() {
    // Shown after a denial where the system prompt would not appear again, so only the settings
    // screen can grant the permission.
    VibratorHelper.vibrate(this, VibratorHelper.WARNING);
    DialogHelper.showAlert(this,
        R.string.permissionRequiredFromSettings,
        R.string.permissionRequiredFromSettingsDes,
        R.string.settings,
        R.string.cancel,
        (dialogInterface, i) -> {
          SettingsHelper.openLocationPermissionsAppSettings(this);
        },
        (dialogInterface, i) -> {
          AdsManager.shared(this).checkAndShowAd(this, () -> {

          });
        });
  }

  private void showCompassNotSupportedDialog() {
    // Shown from setupSensorManager when no usable sensor exists, and the dial then never rotates.
    VibratorHelper.vibrate(this, VibratorHelper.ERROR);
    DialogHelper.showError(this,
        R.string.compassNotSupported,
        R.string.compassNotSupportedDes,
        (dialogInterface, i) -> {
          AdsManager.shared(this).checkAndShowAd(this, () -> {

          });
        });
  }
  //endregion
}
