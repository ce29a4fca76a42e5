/*
 * Shows a promotional screen with a three-column grid of features and a follow button that opens
 * an Instagram profile. An analytics event is logged when the screen is set up and another when
 * the follow button is used. Back, "no thanks" and the close button all start MainActivity with a
 * fade and finish this activity. The follow button's text size is set from its height after the
 * first layout pass.
 */
package com.ixtelix.qiblanewedition.activities.arb_apps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.activities.arb_apps.adapter.ArbAppsAdapter;
import com.ixtelix.qiblanewedition.activities.main.MainActivity;

public class ArabAppsAdActivity extends Activity {
    private TextView followBtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arab_apps_ad);

        initView();
    }
    @Override
    public void onBackPressed() {
        // super already finishes this activity, and the call that follows still starts
        // MainActivity, so back leads to the main screen instead of leaving the app.
        super.onBackPressed();
        finishAndOpenMainActivity();
    }
    private void initView() {
        //log
        FirebaseAnalytics.getInstance(this).logEvent("arbappsad_view", null);

        followBtn = findViewById(R.id.followBtnTxt);
        // The button's height is only known after layout, so the text size waits for the first
        // global layout pass.
        followBtn.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the sizing runs once and does not fire again on
                // the relayout that a text size change can cause.
                followBtn.getViewTreeObserver().removeOnGlobalLayoutListener( this );
                // Text is 30% of the button height in pixels, e.g. a 120-pixel button gets
                // 36-pixel text.
                followBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(followBtn.getHeight() * 0.3));
            }
        });

        setupRecyclerView();
        setOnClickListeners();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.arbAppsRecyclerView);
        ArbAppsAdapter adapter = new ArbAppsAdapter(this);
        recyclerView.setLayoutManager( new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    private void setOnClickListeners() {
        // The button and its text label are separate views and each opens the profile, so a tap on
        // either area does the same thing.
        findViewById(R.id.followBtn).setOnClickListener(view -> {
            openArbAppsInsta();
        });
        findViewById(R.id.followBtnTxt).setOnClickListener(view -> {
            openArbAppsInsta();
        });
        findViewById(R.id.noThanks).setOnClickListener(view -> {
            finishAndOpenMainActivity();
        });
        findViewById(R.id.closeButton).setOnClickListener(view -> {
            finishAndOpenMainActivity();
        });
    }

    private void openArbAppsInsta() {
        //log
        FirebaseAnalytics.getInstance(this).logEvent("follow_arbapps", null);

        String instaUrl = "https://www.instagram.com/example.studio/";
        // ACTION_VIEW with an https URI lets the system choose which installed app or browser
        // handles the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(instaUrl)));
    }

    private void finishAndOpenMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Called after startActivity and before finish, so the fade applies to this switch to
        // MainActivity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }
}
