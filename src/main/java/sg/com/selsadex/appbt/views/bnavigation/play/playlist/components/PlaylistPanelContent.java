/*
 * Captures every argument of a podcast listing panel so that a later two-argument call can render
 * it. Kind 0 calls PlaylistComponentsKt.PodcastListingPanel and any other kind calls
 * PodcastListingWithDefaults, each with the stored listing state, podcast state, title, modifier
 * and callbacks. The two constructors differ in parameter order and in the kind they set, but both
 * fill the same fields. Which of count and mode carries the flag value depends on kind.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.runtime.j_2;
import androidx.compose.ui.p_2;

import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase;
import sg.com.selsadex.appbt.views.podcast.PodcastState;

public final class PlaylistPanelContent implements H5.p_2 {

    public final int kind;
    public final PodcastListingBase listingState;
    public final H5.l_2 onSelect;
    public final PodcastState podcastState;
    public final H5.p_2 contentLambda;
    public final String title;
    public final p_2 modifier;
    public final H5.q onFirstAction;
    public final H5.q onSecondAction;
    public final int mode;
    public final int count;
    public final H5.a_2 onBack;

    /**
     * Sets kind 0, which routes to PodcastListingPanel: count is passed as given, and mode is the
     * value OR-ed with 1 before c_2.e0.
     */
    public PlaylistPanelContent(PodcastListingBase listingState, PodcastState podcastState, H5.l_2 onSelect, H5.p_2 contentLambda, String title, int count, H5.a_2 onBack, p_2 modifier, H5.q onFirstAction, H5.q onSecondAction, int mode) {
        this.kind = 0;
        this.listingState = listingState;
        this.podcastState = podcastState;
        this.onSelect = onSelect;
        this.contentLambda = contentLambda;
        this.title = title;
        this.count = count;
        this.onBack = onBack;
        this.modifier = modifier;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.mode = mode;
    }

    /**
     * Sets kind 1, which routes to PodcastListingWithDefaults; with this constructor count must
     * hold the flag value, because only count gets bit 0 set.
     */
    public PlaylistPanelContent(PodcastListingBase listingState, PodcastState podcastState, String title, p_2 modifier, H5.l_2 onSelect, H5.p_2 contentLambda, H5.a_2 onBack, H5.q onFirstAction, H5.q onSecondAction, int count, int mode) {
        this.kind = 1;
        this.listingState = listingState;
        this.podcastState = podcastState;
        this.title = title;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.contentLambda = contentLambda;
        this.onBack = onBack;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.count = count;
        this.mode = mode;
    }

    @Override // H5.p_2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        j_2 composer = (j_2) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // Kind 0 hands c_2.e0 the mode with bit 0 set, which is the reverse of the default
                // branch.
                PlaylistComponentsKt.PodcastListingPanel(this.count, androidx.compose.runtime.c_2.e0(this.mode | 1), this.onBack, this.onSelect, this.contentLambda, this.onFirstAction, this.onSecondAction, composer, this.modifier, this.title, this.listingState, this.podcastState);
                return x5.q.a;
            default:
                // Here count, not mode, is OR-ed with 1 and sent through c_2.e0, while mode goes
                // through unchanged.
                PlaylistComponentsKt.PodcastListingWithDefaults(androidx.compose.runtime.c_2.e0(this.count | 1), this.mode, this.onBack, this.onSelect, this.contentLambda, this.onFirstAction, this.onSecondAction, composer, this.modifier, this.title, this.listingState, this.podcastState);
                return x5.q.a;
        }
    }
}
