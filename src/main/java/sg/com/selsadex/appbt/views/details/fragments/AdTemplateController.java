package sg.com.selsadex.appbt.views.details.fragments;

import android.content.Context;

import ads.template.NativeTemplateAdHolder;

public final class AdTemplateController extends NativeTemplateAdHolder {

    public AdTemplateController(final Context context) {
        super(context);
    }

}
