/*
 * Drives the about screen under Robolectric and checks where each tap leads: the four list rows,
 * the social and logo buttons, and the credits page with its back handling. After each tap the
 * test reads the next intent the application started, so it sees only what that one tap launched.
 */
package com.ixtelix.qiblanewedition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtelix.qiblanewedition.activities.about.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity activity;
    private RecyclerView rows;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume; idling the main looper then
        // runs posted work such as the list's first layout, without which the rows would have no
        // children yet.
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        rows = activity.findViewById(R.id.aboutRecyclerView);
    }

    /**
     * Returns the next intent from the queue kept by the shadow application, or null when the
     * click started nothing; each call removes the intent it returns.
     */
    private Intent click(View view) {
        view.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aboutRowsContactCreditsAndBack() {
        assertEquals(4, rows.getChildCount());
        // Row index 1 is expected to start a chooser, so the email intent it wraps is read from
        // the chooser's extra.
        Intent chooser = click(rows.getChildAt(1));
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:contact@qibla-maker.example", email.getDataString());
        assertEquals(activity.getString(R.string.mailTitle), email.getStringExtra(Intent.EXTRA_SUBJECT));

        View credits = activity.findViewById(R.id.creditsWebView);
        assertEquals(View.GONE, credits.getVisibility());
        // Row index 3 shows the credits page in place; a back press must hide it again and leave
        // the activity running, and only the back button finishes it.
        rows.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, credits.getVisibility());
        activity.onBackPressed();
        assertEquals(View.GONE, credits.getVisibility());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void socialButtonsOpenTheirPages() {
        assertEquals("https://www.facebook.com/example.page", click(activity.findViewById(R.id.fbBtn)).getDataString());
        assertEquals("https://www.instagram.com/example.apps", click(activity.findViewById(R.id.instaBtn)).getDataString());
        assertEquals("https://www.instagram.com/example.apps", click(activity.findViewById(R.id.arbAppsClick)).getDataString());
        assertEquals("https://www.snapchat.com/add/example_user", click(activity.findViewById(R.id.snapBtn)).getDataString());
        assertEquals("https://qibla-maker.example/?source=Saher3.0", click(activity.findViewById(R.id.logoBtn)).getDataString());
    }

    @Test
    public void onlyTheLastRowHidesItsSeparatorAndEachRowOpensItsOwnPage() {
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 3 ? View.GONE : View.VISIBLE, rows.getChildAt(i).findViewById(R.id.separator).getVisibility());
        }
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", click(rows.getChildAt(0)).getDataString());
        assertEquals("https://qibla-maker.example/?source=Saher3.0", click(rows.getChildAt(2)).getDataString());
    }
}
