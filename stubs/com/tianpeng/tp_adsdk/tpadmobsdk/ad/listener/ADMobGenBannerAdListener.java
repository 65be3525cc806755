/*
 * Stand-in for the banner ad SDK's listener: the five callbacks that CodeMainActivity overrides.
 */
package com.tianpeng.tp_adsdk.tpadmobsdk.ad.listener;

public interface ADMobGenBannerAdListener {
    void onADExposure();

    void onADFailed(String errMsg);

    void onADReceiv();

    void onADClick();

    void onAdClose();
}
