/*
 * Click listener that passes a tap on a native custom-template ad to the holder's AdCallback,
 * along with the name of the clicked asset. Target 0 reports "LineText", target 1 reports
 * "ButtonText", and any other value reports an empty name.
 */
package sg.com.selsadex.appbt.views.details.fragments;

import android.view.View;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

import adevents.AdCallback;

public final class NativeAdClickListener implements View.OnClickListener {
    public final int clickTarget;
    public final AdTemplateController holder;
    public final NativeCustomTemplateAd ad;

    public NativeAdClickListener(AdTemplateController holder, NativeCustomTemplateAd ad, int clickTarget) {
        this.clickTarget = clickTarget;
        this.holder = holder;
        this.ad = ad;
    }

    @Override public void onClick(View v) {
        switch (clickTarget) {
            case 0: {
                // The callback is read at click time, not at construction, so replacing
                // holder.adCallback later still takes effect. A null callback makes the click a
                // no-op. The default callback calls performClick on the ad with the same asset
                // name.
                AdCallback callback = holder.adCallback;
                if (callback != null) {
                    callback.onAssetClick(ad, "LineText");
                }
                return;
            }
            case 1: {
                AdCallback callback = holder.adCallback;
                if (callback != null) {
                    callback.onAssetClick(ad, "ButtonText");
                }
                return;
            }
            default: {
                AdCallback callback = holder.adCallback;
                if (callback != null) {
                    callback.onAssetClick(ad, "");
                }
                return;
            }
        }
    }
}
