/*
 * Shows an about screen made of a vertical AboutAdapter list, a row of social icons, a logo, and a
 * credits page. List clicks come back through onAboutItemClick. The credits page is loaded from a
 * bundled HTML asset into a WebView that stays hidden until requested. Most actions fire an
 * ACTION_VIEW intent for an external URL, while the contact item opens an email chooser. The
 * creditsShown flag links the credits view to back handling, so both the system back key and the
 * on-screen back button close the credits before finishing.
 */
package com.ixtelix.qiblanewedition.activities.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtelix.qiblanewedition.R;
import com.ixtelix.qiblanewedition.activities.about.adapter.AboutAdapter;
import com.ixtelix.qiblanewedition.activities.about.adapter.Interfaces;
import com.ixtelix.qiblanewedition.helpers.DimensionsHelper;

public class AboutActivity extends AppCompatActivity implements Interfaces.OnAboutItemClick {

    /**
     * Account handles appended to the profile URLs built in the open methods below.
     */
    private final String FB_ACCOUNT_ID = "example.page";
    private final String INSTA_ACCOUNT_ID = "example.apps";
    private final String SNAP_ACCOUNT_ID = "example_user";

    /**
     * Sent as the source query parameter when the website is opened.
     */
    private final String MY_WEBSITE_SOURCE = "Saher3.0";

    private WebView creditsWebView;
    private ImageView backBtn, logoBtn, fbBtn, instaBtn, snapBtn;
    private RecyclerView recyclerView;

    /**
     * True while the credits WebView is visible; goBack reads it to choose between hiding the
     * credits and finishing.
     */
    private boolean creditsShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initView();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void initView() {
        assignViews();
        setupView();
        setOnClickListeners();
    }

    private void assignViews() {
        creditsWebView = findViewById(R.id.creditsWebView);
        backBtn = findViewById(R.id.backBtn);
        recyclerView = findViewById(R.id.aboutRecyclerView);

        fbBtn = findViewById(R.id.fbBtn);
        instaBtn = findViewById(R.id.instaBtn);
        snapBtn = findViewById(R.id.snapBtn);
        logoBtn = findViewById(R.id.logoBtn);
    }

    private void setupView() {
        setupRecyclerView();
        setupBtnsPaddings();

        creditsWebView.loadUrl("file:///android_asset/credits.html");
    }

    private void setupRecyclerView() {
        recyclerView.setAdapter(new AboutAdapter(this, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    private void setupBtnsPaddings() {
        // All paddings derive from 6% of the screen height, and the int casts truncate. At a
        // height of 2000 px, tempWidth is 120 and icon padding is 36. Logo padding is 120 / 0.7 *
        // 0.27 ≈ 46.29, which truncates to 46.
        int tempWidth = (int) (DimensionsHelper.getScreenHeightPx() * 0.06);
        int iconPadding = (int) (tempWidth * 0.3);
        int logoPadding = (int) (tempWidth / 0.7 * 0.27);

        fbBtn.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        instaBtn.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        snapBtn.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        logoBtn.setPadding(logoPadding, logoPadding, logoPadding, logoPadding);
    }

    private void setOnClickListeners() {
        backBtn.setOnClickListener(view -> goBack());

        findViewById(R.id.arbAppsClick).setOnClickListener(view -> openArbAppsInsta());

        fbBtn.setOnClickListener(view -> openMyFb());
        instaBtn.setOnClickListener(view -> openArbAppsInsta());
        snapBtn.setOnClickListener(view -> openSnapchat());
        logoBtn.setOnClickListener(view -> openWebsite());
    }

    @Override
    public void onAboutItemClick(int position) {
        // Positions 0 to 2 map to fixed actions; any other position opens the credits.
        if (position == 0) {
            openGooglePlayDevPage();
        } else if (position == 1) {
            contactEmailMe();
        } else if (position == 2) {
            openWebsite();
        } else {
            openCredits();
        }
    }

    private void openGooglePlayDevPage() {
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/dev?id=" + "DEVELOPER_ID")));
    }

    private void contactEmailMe() {
        // ACTION_SENDTO with a mailto URI limits the handlers to email apps. The subject and body
        // come from string resources, and the chooser title names the contact.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:contact@qibla-maker.example"));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mailTitle));
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.mailContent));
        startActivity(Intent.createChooser(emailIntent, getString(R.string.contactAboSalah)));
    }

    private void openWebsite() {
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://qibla-maker.example/?source=" + MY_WEBSITE_SOURCE)));
    }

    private void openCredits() {
        // The page was already loaded in setupView, so this only makes it visible.
        creditsWebView.setVisibility(View.VISIBLE);
        creditsShown = true;
    }

    private void openArbAppsInsta() {
        // Logs a parameterless follow_arbapps analytics event before opening Instagram. Both the
        // ArabApps row and the Instagram icon route here.
        FirebaseAnalytics.getInstance(this).logEvent("follow_arbapps", null);
        startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + INSTA_ACCOUNT_ID)));
    }

    private void openMyFb() {
        startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + FB_ACCOUNT_ID)));
    }

    private void openSnapchat() {
        startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.snapchat.com/add/" + SNAP_ACCOUNT_ID)));
    }

    private void goBack() {
        // With credits open, the first back press only hides them, and a second press leaves the
        // screen with the fade transition.
        if (creditsShown) {
            creditsShown = false;
            creditsWebView.setVisibility(View.GONE);
        } else {
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }
}
