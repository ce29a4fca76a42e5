/*
 * Checks what launching the app does: which screen the splash hands over to on a first and on a
 * later launch, and that the promo screen shows its tiles and leads to the main screen by every
 * way out. A launch is built from the package's launcher intent, as the phone's launcher would
 * send it.
 */
package com.ixtelix.qiblanewedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtelix.qiblanewedition.activities.SplashActivity;
import com.ixtelix.qiblanewedition.activities.arb_apps.ArabAppsAdActivity;
import com.ixtelix.qiblanewedition.activities.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Started by hand because the process lifecycle that the application observes from its
        // creation is set up by this provider.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    private Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Returns at once without idling the looper, so each test controls how much time passes
        // after the splash is up.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstLaunchOpensThePromoScreen() {
        assertTrue(app instanceof QiblaApp);
        launch();
        assertEquals(ArabAppsAdActivity.class.getName(), nextStarted());
    }

    @Test
    public void laterLaunchPassesTheSplashToMainAfterThreeSeconds() {
        // The first launch runs and its started screen is taken off the queue, so the second
        // launch is the later one; nothing has started at 2900 ms and the main screen has by 3100
        // ms, which pins the splash delay at three seconds.
        launch();
        nextStarted();
        Activity splash = launch();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void promoScreenShowsSixTilesAndEveryExitOpensMain() {
        // Zero stands for a system back press rather than a view id; each exit gets a fresh promo
        // screen.
        int[] exits = {R.id.noThanks, R.id.closeButton, 0};
        for (int exit : exits) {
            Activity promo = Robolectric.buildActivity(ArabAppsAdActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(6, ((RecyclerView) promo.findViewById(R.id.arbAppsRecyclerView)).getAdapter().getItemCount());
            assertEquals(6, ((RecyclerView) promo.findViewById(R.id.arbAppsRecyclerView)).getChildCount());

            promo.findViewById(R.id.followBtn).performClick();
            assertEquals("https://www.instagram.com/example.studio/", shadowOf(app).getNextStartedActivity().getDataString());

            if (exit == 0) promo.onBackPressed();
            else promo.findViewById(exit).performClick();
            assertEquals(MainActivity.class.getName(), nextStarted());
            assertTrue(promo.isFinishing());
        }
    }
}
