package sg.com.selsadex.appbt.views.details.fragments;

import android.content.Context;

import ads.template.NativeTemplateAdHolder;

public final class AdTemplateController extends NativeTemplateAdHolder {

    /** A tapped asset of the slot's ad is reported to the ad SDK as that asset's click. */
    public adevents.AdCallback adCallback = (ad, assetName) -> ad.performClick(assetName);

    public AdTemplateController(final Context context) {
        super(context);
    }

}
