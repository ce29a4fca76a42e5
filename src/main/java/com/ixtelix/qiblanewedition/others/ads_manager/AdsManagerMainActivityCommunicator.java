/*
 * AdsManager calls this to have its registered object remove the banner ad.
 */
package com.ixtelix.qiblanewedition.others.ads_manager;

public interface AdsManagerMainActivityCommunicator {
    void removeBannerAd();
}
