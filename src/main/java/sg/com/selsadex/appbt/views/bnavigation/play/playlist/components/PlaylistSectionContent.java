/*
 * Defers one of three unrelated composable calls until it is invoked with a Composer and an
 * Integer. Kind 0 renders PlaylistScreenKt.PodcastListingContent, kind 1 renders
 * DiscoverScreenKt.DiscoverScreen, and any other kind renders HomeScreenKt.PlaylistSwipeRefresh.
 * Each constructor fixes the kind and packs its arguments into the same shared fields, and invoke
 * casts them back using the layout that kind implies. Every branch passes changedFlags with bit 0
 * set through RecomposeScopeImplKt.updateChangedFlags.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.models.tm.AutoplayState;
import app.models.tm.LoadState;
import app.database2.VideoPlaybackListener;
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing.PodcastListingBase;
import sg.com.selsadex.appbt.views.podcast.PodcastState;
import sg.com.selsadex.composescreen.card.model.VideoData;
import sg.com.selsadex.composescreen.screen.discover.DiscoverScreenKt;
import sg.com.selsadex.composescreen.screen.discover.DiscoverViewModel;
import sg.com.selsadex.composescreen.screen.home.HomeScreenKt;

public final class PlaylistSectionContent implements Function2 {

    public final int kind;
    /**
     * Declared as Object because the kinds store different types here (PodcastListingBase,
     * DiscoverViewModel or LoadState). A value stored under one kind and read under another would
     * fail the cast in invoke with ClassCastException.
     */
    public final Object listingState;
    public final Function1 onItemClick;
    public final Object podcastState;
    public final Object contentLambda;
    public final Object title;
    public final Modifier modifier;
    /**
     * Typed as kotlin.Function so that it can hold a Function0 for kinds 0 and 2 or a Function1
     * for kind 1; invoke casts it to the exact arity.
     */
    public final Function onBack;
    public final Object onFirstAction;
    /**
     * Holds a Function1 for kind 1 and a Function0 for kind 2; for kind 0 it holds a Function3.
     */
    public final Function onSecondAction;
    /**
     * Flag value from the caller. Invoke never passes it as it is: it always ORs in 1 first, so
     * bit 0 is set on every call.
     */
    public final int changedFlags;

    /**
     * kind 2 feeds HomeScreenKt.PlaylistSwipeRefresh. Here podcastState holds the List, title holds
     * the VideoData and contentLambda holds the AutoplayState.
     */
    public PlaylistSectionContent(LoadState listingState, List podcastState, AutoplayState contentLambda, VideoData title, VideoPlaybackListener onFirstAction, Modifier modifier, Function0 onBack, Function0 onSecondAction, Function1 onItemClick, int changedFlags) {
        this.kind = 2;
        this.listingState = listingState;
        this.podcastState = podcastState;
        this.contentLambda = contentLambda;
        this.title = title;
        // For kind 2, onFirstAction holds the VideoPlaybackListener, and onBack and onSecondAction
        // take the two Function0 callbacks in constructor order.
        this.onFirstAction = onFirstAction;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onSecondAction = onSecondAction;
        this.onItemClick = onItemClick;
        this.changedFlags = changedFlags;
    }

    /**
     * kind 1 feeds DiscoverScreen. Here listingState holds the DiscoverViewModel and podcastState
     * the NavHostController, and the last five function fields hold Function1 callbacks.
     */
    public PlaylistSectionContent(Modifier modifier, DiscoverViewModel discoverViewModel, NavHostController navHostController, Function1 onItemClick, Function1 function2, Function1 function22, Function1 function23, Function1 function24, Function1 function25, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.listingState = discoverViewModel;
        this.podcastState = navHostController;
        this.onItemClick = onItemClick;
        // The five trailing Function1 arguments are spread over contentLambda, title, onBack,
        // onFirstAction and onSecondAction in that order, and invoke reads them back in the same
        // order for DiscoverScreen.
        this.contentLambda = function2;
        this.title = function22;
        this.onBack = function23;
        this.onFirstAction = function24;
        this.onSecondAction = function25;
        this.changedFlags = changedFlags;
    }

    /**
     * kind 0 feeds PodcastListingContent, and each field holds what its name says.
     */
    public PlaylistSectionContent(PodcastListingBase listingState, PodcastState podcastState, Function1 onItemClick, Function2 contentLambda, String title, Function0 onBack, Modifier modifier, Function3 onFirstAction, Function3 onSecondAction, int changedFlags) {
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

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // Kinds 0 and 2 pass a trailing 0 to their callee, while DiscoverScreen in kind 1
                // takes no such argument.
                PlaylistScreenKt.PodcastListingContent((PodcastListingBase) this.listingState, (PodcastState) this.podcastState, this.onItemClick, (Function2) this.contentLambda, (String) this.title, (Function0) this.onBack, this.modifier, (Function3) this.onFirstAction, (Function3) this.onSecondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
            case 1:
                int e0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                DiscoverScreenKt.DiscoverScreen(this.modifier, (DiscoverViewModel) this.listingState, (NavHostController) this.podcastState, this.onItemClick, (Function1) this.contentLambda, (Function1) this.title, (Function1) this.onBack, (Function1) this.onFirstAction, (Function1) this.onSecondAction, composer, e0);
                return Unit.INSTANCE;
            default:
                HomeScreenKt.PlaylistSwipeRefresh((LoadState) this.listingState, (List) this.podcastState, (AutoplayState) this.contentLambda, (VideoData) this.title, (VideoPlaybackListener) this.onFirstAction, this.modifier, (Function0) this.onBack, (Function0) this.onSecondAction, this.onItemClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
