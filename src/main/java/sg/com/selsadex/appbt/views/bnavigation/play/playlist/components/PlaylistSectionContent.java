package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.runtime.j_2;
import androidx.compose.ui.p_2;
import androidx.navigation.NavHostController;

import java.util.List;

import app.models.tm.AutoplayState;
import app.models.tm.LoadState;
import app.database2.VideoPlaybackListener;
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase;
import sg.com.selsadex.appbt.views.podcast.PodcastState;
import sg.com.selsadex.composescreen.card.model.VideoData;
import sg.com.selsadex.composescreen.screen.discover.DiscoverScreenKt;
import sg.com.selsadex.composescreen.screen.discover.DiscoverViewModel;
import sg.com.selsadex.composescreen.screen.home.HomeScreenKt;

/**
 * Each constructor fixes kind and stores its arguments in shared fields. invoke casts them back by
 * kind, so what a field holds depends on which constructor ran.
 */
public final class PlaylistSectionContent implements H5.p_2 {

    public final int kind;
    public final Object listingState;
    public final H5.l_2 onItemClick;
    public final Object podcastState;
    public final Object contentLambda;
    public final Object title;
    public final p_2 modifier;
    public final x5.d_2 onBack;
    public final Object onFirstAction;
    public final x5.d_2 onSecondAction;
    public final int changedFlags;

    /**
     * kind 2 feeds HomeScreenKt.HomeVideoSection. Here podcastState holds the List, title holds
     * the VideoData and contentLambda holds the AutoplayState.
     */
    public PlaylistSectionContent(LoadState listingState, List podcastState, AutoplayState contentLambda, VideoData title, VideoPlaybackListener onFirstAction, p_2 modifier, H5.a_2 onBack, H5.a_2 onSecondAction, H5.l_2 onItemClick, int changedFlags) {
        this.kind = 2;
        this.listingState = listingState;
        this.podcastState = podcastState;
        this.contentLambda = contentLambda;
        this.title = title;
        this.onFirstAction = onFirstAction;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onSecondAction = onSecondAction;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    /**
     * kind 1 feeds DiscoverScreen. Here listingState holds the DiscoverViewModel and podcastState
     * the NavHostController, and the last five function fields hold H5.l_2 callbacks.
     */
    public PlaylistSectionContent(p_2 modifier, DiscoverViewModel discoverViewModel, NavHostController navHostController, H5.l_2 onItemClick, H5.l_2 function2, H5.l_2 function22, H5.l_2 function23, H5.l_2 function24, H5.l_2 function25, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.listingState = discoverViewModel;
        this.podcastState = navHostController;
        this.onItemClick = onItemClick;
        this.contentLambda = function2;
        this.title = function22;
        this.onBack = function23;
        this.onFirstAction = function24;
        this.onSecondAction = function25;
        this.changedFlags = changedFlags;
    }

    /**
     * kind 0 feeds PodcastListing, and each field holds what its name says.
     */
    public PlaylistSectionContent(PodcastListingBase listingState, PodcastState podcastState, H5.l_2 onItemClick, H5.p_2 contentLambda, String title, H5.a_2 onBack, p_2 modifier, H5.q onFirstAction, H5.q onSecondAction, int changedFlags) {
        this.kind = 0;
        this.listingState = listingState;
        this.podcastState = podcastState;
        this.onItemClick = onItemClick;
        this.contentLambda = contentLambda;
        this.title = title;
        this.onBack = onBack;
        this.modifier = modifier;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.changedFlags = changedFlags;
    }

    @Override // H5.p_2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        j_2 composer = (j_2) obj;
        ((Integer) obj2).getClass();
        // The casts in each case must mirror the constructor that set kind. A mismatch only shows
        // up as a ClassCastException when invoke runs.
        switch (kind) {
            case 0:
                PlaylistComponentsKt.PodcastListing((PodcastListingBase) this.listingState, (PodcastState) this.podcastState, this.onItemClick, (H5.p_2) this.contentLambda, (String) this.title, (H5.a_2) this.onBack, this.modifier, (H5.q) this.onFirstAction, (H5.q) this.onSecondAction, composer, androidx.compose.runtime.c_2.e0(this.changedFlags | 1));
                return x5.q.a;
            case 1:
                int e0 = androidx.compose.runtime.c_2.e0(this.changedFlags | 1);
                DiscoverScreenKt.DiscoverScreen(this.modifier, (DiscoverViewModel) this.listingState, (NavHostController) this.podcastState, this.onItemClick, (H5.l_2) this.contentLambda, (H5.l_2) this.title, (H5.l_2) this.onBack, (H5.l_2) this.onFirstAction, (H5.l_2) this.onSecondAction, composer, e0);
                return x5.q.a;
            // Any kind other than 0 or 1 takes the home video path.
            default:
                HomeScreenKt.HomeVideoSection((LoadState) this.listingState, (List) this.podcastState, (AutoplayState) this.contentLambda, (VideoData) this.title, (VideoPlaybackListener) this.onFirstAction, this.modifier, (H5.a_2) this.onBack, (H5.a_2) this.onSecondAction, this.onItemClick, composer, androidx.compose.runtime.c_2.e0(this.changedFlags | 1));
                return x5.q.a;
        }
    }
}
