/*
 * Checks rules below the screens: the bearing to a point, when the rate prompt may show, the
 * cached location and launch counter in the preferences, how the dialog helper builds or skips a
 * dialog, the animated image and text swaps, and the corners of the drop-shadow background. Each
 * test builds only what it needs, and preferences start empty for every test.
 */
package com.ixtelix.qiblanewedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixtelix.qiblanewedition.helpers.AnimationHelpers;
import com.ixtelix.qiblanewedition.helpers.DialogHelper;
import com.ixtelix.qiblanewedition.others.AppRater;
import com.ixtelix.qiblanewedition.others.data_access.SharedPrefDataAccess;
import com.ixtelix.qiblanewedition.others.location.LocationUtils;
import com.ixtelix.qiblanewedition.views.DropShadowBGView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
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
        // One launch is not enough even three days on; the second makes the prompt due, and a
        // first launch only one day back withholds it again.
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
        // Once the stored flag is true the prompt stays off whatever the counts.
        SharedPrefDataAccess.setShouldShowRateAlert(context, true);
        assertFalse(AppRater.shouldShowRateAlert(context));
    }

    @Test
    public void cachedLocationNeedsBothKeysAndKeepsFloatPrecision() {
        assertNull(SharedPrefDataAccess.getCachedLocationIfAvailable(context));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putFloat("cachedLocationLat", 21f).apply();
        // A latitude stored on its own gives no location back.
        assertNull(SharedPrefDataAccess.getCachedLocationIfAvailable(context));

        SharedPrefDataAccess.setCachedLocation(context, at(21.4224779, 39.8261818));
        Location cached = SharedPrefDataAccess.getCachedLocationIfAvailable(context);
        // Both values are stored as floats, so they come back equal, with zero tolerance, to the
        // float casts rather than to the original doubles.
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
        // The helper builds an AppCompat alert, which needs an AppCompat theme on the activity.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        // A title and negative label of 0 leave those parts out: the negative button and the title
        // area are gone while the positive button shows.
        DialogHelper.showAlert(activity, 0, R.string.rateDes, R.string.rate, 0, null, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(androidx.appcompat.R.id.title_template).getVisibility());

        // The latest dialog is reset first, so the null below proves no dialog was made for the
        // finishing activity.
        ShadowDialog.reset();
        activity.finish();
        DialogHelper.showAlert(activity, R.string.rateTitle, R.string.rateDes, R.string.rate, R.string.cancel, null, null);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void animatedSwapsSetTheNewImageAndTextOnceAndEndAtTheirAlpha() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // sets[0] counts image sets and sets[1] text changes.
        int[] sets = new int[2];
        ImageView image = new ImageView(activity) {
            @Override
            public void setImageResource(int resId) {
                // A second set means the swap runs again, so fail here rather than loop.
                assertEquals(1, ++sets[0]);
                super.setImageResource(resId);
            }
        };
        TextView text = new TextView(activity);
        text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                assertEquals(1, ++sets[1]);
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(image);
        layout.addView(text);
        activity.setContentView(layout);
        AnimationHelpers.setImageAnimated(R.drawable.map, image, 0.5f);
        AnimationHelpers.setTextAnimated("118", text);
        // After three seconds of looper time each swap has set its content once and ended at its
        // target alpha: 0.5 as passed for the image, fully opaque for the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, sets[0]);
        assertEquals(1, sets[1]);
        assertEquals(0.5f, image.getAlpha(), 0);
        assertEquals(1f, text.getAlpha(), 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void dropShadowSquaresOnlyTheCornerItIsToldTo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DropShadowBGView view = new DropShadowBGView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useHeightCorner, "true")
                .addAttribute(R.attr.topRightCorner, "false").build());
        view.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // With topRightCorner false the pixel at (98, 1) near the top-right corner of the 100 by
        // 100 view is white, while (1, 1) near the top-left is not, so only the top-right corner
        // is drawn square.
        assertEquals(Color.WHITE, bitmap.getPixel(98, 1));
        assertNotEquals(Color.WHITE, bitmap.getPixel(1, 1));
    }
}
