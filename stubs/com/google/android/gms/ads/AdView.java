// Stand-in for AdMob (an ad service, not rebuilt here): a banner view that never fills, since no ad
// server is reachable; every loadAd ends in onAdFailedToLoad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        LoadAdError.post(error -> {
            if (adListener != null) adListener.onAdFailedToLoad(error);
        });
    }
}
