/*
 * Final detail view that adds nothing to BaseDetailActivityViewImpl and only passes its
 * MediaHelper to the superclass constructor.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views;

import sg.com.selsadex.appbt.views.brightcove.portraitVideo.fragments.impl.MediaHelper;

public final class EpaperDetailView extends BaseDetailActivityViewImpl {

    public EpaperDetailView(MediaHelper mediaHelper) {
        super(mediaHelper);
    }

}
