/*
 * Stand-in for the banner ad SDK's view, an ad service that isn't rebuilt here: an empty view that
 * serves no ad; loadAd reports onADFailed with the reason.
 */
package com.tianpeng.tp_adsdk.tpadmobsdk.ad.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.tianpeng.tp_adsdk.tpadmobsdk.ad.listener.ADMobGenBannerAdListener;

public class ADMobGenBannerView extends FrameLayout {
    private ADMobGenBannerAdListener listener;

    public ADMobGenBannerView(Activity activity) {
        super(activity);
    }

    public void setListener(ADMobGenBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onADFailed("no ad service in this build");
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
