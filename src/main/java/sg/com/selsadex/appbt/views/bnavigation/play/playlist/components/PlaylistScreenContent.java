/*
 * Replays one PlaylistPager call: the constructor captures all its arguments and invoke repeats
 * the call with the composer it receives. Five captured values are PlaylistStateReader lambdas,
 * which read playlist state or draw the top bar depending on their kind. Both masks go through
 * c_2.e0, but only the changed mask has bit 0 set first, and o2 is never read.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.p_2;

import com.google.accompanist.pager.PagerState;

import functions.BooleanCallback;
import functions.ComposableFunction3;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;

import app.coroutine.UnitObject;

public final class PlaylistScreenContent implements DefinitionFunction {
    /**
     * Header, list, footer, empty and tab slots are PlaylistStateReader instances passed to the
     * pager unchanged.
     */
    public final PlaylistStateReader headerSlot;
    public final PlaylistStateReader listSlot;
    public final PlaylistStateReader footerSlot;
    public final PlaylistStateReader emptySlot;
    /**
     * Click, select and long-press handlers are forwarded as is; this class never calls them.
     */
    public final BooleanCallback onPodcastClick;
    public final BooleanCallback onItemSelect;
    public final BooleanCallback onItemLongPress;
    public final DefinitionFunction itemContent;
    public final PagerState pagerState;
    public final PlaylistStateReader tabSlot;
    public final ZeroArgFunction onPageChanged;
    /**
     * The four ComposableFunction3 contents and itemContent are only forwarded; invoke never calls
     * them itself.
     */
    public final ComposableFunction3 pageContent;
    public final ComposableFunction3 tabContent;
    public final ComposableFunction3 bodyContent;
    public final p_2 modifier;
    public final ComposableFunction3 overlayContent;
    /**
     * The original call's masks, reused on every replay.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PlaylistScreenContent(final PlaylistStateReader headerSlot, final PlaylistStateReader listSlot, final PlaylistStateReader footerSlot, final PlaylistStateReader emptySlot, final BooleanCallback onPodcastClick, final BooleanCallback onItemSelect, final BooleanCallback onItemLongPress, final DefinitionFunction itemContent, final PagerState pagerState, final PlaylistStateReader tabSlot, final ZeroArgFunction onPageChanged, final ComposableFunction3 pageContent, final ComposableFunction3 tabContent, final ComposableFunction3 bodyContent, final p_2 modifier, final ComposableFunction3 overlayContent, final int changedFlags, final int defaultFlags) {
        this.headerSlot = headerSlot;
        this.listSlot = listSlot;
        this.footerSlot = footerSlot;
        this.emptySlot = emptySlot;
        this.onPodcastClick = onPodcastClick;
        this.onItemSelect = onItemSelect;
        this.onItemLongPress = onItemLongPress;
        this.itemContent = itemContent;
        this.pagerState = pagerState;
        this.tabSlot = tabSlot;
        this.onPageChanged = onPageChanged;
        this.pageContent = pageContent;
        this.tabContent = tabContent;
        this.bodyContent = bodyContent;
        this.modifier = modifier;
        this.overlayContent = overlayContent;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final j_2 composer = (j_2)o;
        // OR with 1 sets bit 0, so 4 becomes 5 and 5 stays 5; the default mask is not changed this
        // way.
        int changed = this.changedFlags | 0x1;
        int defaultFlags = this.defaultFlags;
        final PlaylistStateReader headerSlot = this.headerSlot;
        final PlaylistStateReader listSlot = this.listSlot;
        final PlaylistStateReader footerSlot = this.footerSlot;
        final PlaylistStateReader emptySlot = this.emptySlot;
        final PlaylistStateReader tabSlot = this.tabSlot;
        final p_2 modifier = this.modifier;
        final ComposableFunction3 overlayContent = this.overlayContent;
        // Argument order must match PlaylistPager exactly, since many neighbouring parameters
        // share a type and a swap would still compile.
        PlaylistComponentsKt.PlaylistPager(headerSlot, listSlot, footerSlot, emptySlot, onPodcastClick, onItemSelect, onItemLongPress, itemContent, pagerState, tabSlot, onPageChanged, pageContent, tabContent, bodyContent, modifier, overlayContent, composer, c_2.e0(changed), c_2.e0(defaultFlags));
        return UnitObject.INSTANCE;
    }
}
