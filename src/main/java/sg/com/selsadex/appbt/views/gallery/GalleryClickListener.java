/*
 * Click handler for gallery buttons, chosen by an action code. CLOSE finishes the hosting
 * GalleryActivity. Any other code shares the holder's text through the domain configuration; for
 * one publication type it first shows a signup prompt.
 */
package sg.com.selsadex.appbt.views.gallery;

import android.view.View;

import kotlin.Lazy;
import storage.AdsIdProvider;

import sg.com.selsadex.appbt.di.PublicationDefaults;
import sg.com.selsadex.appbt.domains.AppDomainConfig;
import sg.com.selsadex.loginmodule.LoginManager;
import sg.com.selsadex.platformdata.enums.Publication;

public final class GalleryClickListener implements View.OnClickListener {
    public final int action;
    /**
     * holder.host must be a GalleryActivity and, for sharing, holder.data must be a String. The
     * casts throw ClassCastException otherwise.
     */
    public final AdsIdProvider holder;
    public GalleryClickListener(int action, AdsIdProvider holder) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case CLOSE -> ((GalleryActivity) holder.host).finish();
            default -> {
                AdsIdProvider adsIdProvider = holder;
                boolean isTamilMurasu = PublicationDefaults.INSTANCE.getDefaultPublication() instanceof Publication.TamilMurasu;
                GalleryActivity galleryActivity = (GalleryActivity) adsIdProvider.host;
                // The prompt does not stop the flow: the share below still runs right after it.
                if (isTamilMurasu) {
                    ((LoginManager) ((Lazy) galleryActivity.loginLazy).getValue()).showSignupPrompt();
                }
                AppDomainConfig appDomainConfig = (AppDomainConfig) ((Lazy) galleryActivity.domainLazy).getValue();
                String shareText = (String) adsIdProvider.data;
                appDomainConfig.getClass();
                // The share text is the holder's data. The third argument is always an empty
                // string.
                appDomainConfig.share(galleryActivity,shareText,"");
            }
        }
    }
    private static final int CLOSE = 0;
}
