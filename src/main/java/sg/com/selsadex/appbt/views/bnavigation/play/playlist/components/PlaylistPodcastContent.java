/*
 * Replays one PodcastCard call: the constructor captures every argument of that call, and invoke
 * repeats it with the composer it receives. The two changed masks have bit 0 set and go through
 * c_2.e0, while the default mask is passed as captured. Each replay therefore differs from the
 * first call only in composer and masks.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.material3.b0_2;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.j_2;
import androidx.compose.ui.e_2;
import androidx.compose.ui.layout.f_2;
import androidx.compose.ui.p_2;

import app.coroutine.UnitObject;

import functions.DefinitionFunction;
import functions.ZeroArgFunction;

import sg.com.selsadex.appbt.views.podcast.PodcastState;
import sg.com.selsadex.podcast.data.model.PodcastType;

public final class PlaylistPodcastContent implements DefinitionFunction {
    /**
     * Final fields mirror PodcastCard's parameters one to one, so every replay draws from the same
     * captured values.
     */
    public final String title;
    public final String subtitle;
    public final String description;
    public final String imageUrl;
    public final PodcastState podcastState;
    public final ZeroArgFunction onClick;
    public final ZeroArgFunction onLongClick;
    public final PodcastType podcastType;
    public final p_2 modifier;
    public final boolean enabled;
    public final int maxLines;
    public final float weight;
    public final f_2 alignment;
    public final e_2 contentAlignment;
    public final b0_2 textStyle;
    /**
     * Bit masks from the original call; only changedFlags is altered before reuse.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    /**
     * Parameters follow PodcastCard's order, and nothing is validated.
     */
    public PlaylistPodcastContent(final String title, final String subtitle, final String description, final String imageUrl, final PodcastState podcastState, final ZeroArgFunction onClick, final ZeroArgFunction onLongClick, final PodcastType podcastType, final p_2 modifier, final boolean enabled, final int maxLines, final float weight, final f_2 alignment, final e_2 contentAlignment, final b0_2 textStyle, final int changedFlags, final int changedFlags2, final int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.imageUrl = imageUrl;
        this.podcastState = podcastState;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.podcastType = podcastType;
        this.modifier = modifier;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.weight = weight;
        this.alignment = alignment;
        this.contentAlignment = contentAlignment;
        this.textStyle = textStyle;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final j_2 composer = (j_2)o;
        // OR with 1 sets bit 0, so a captured 6 becomes 7 and a 7 stays 7; changedFlags2 is left
        // without this bit.
        int changed = this.changedFlags | 0x1;
        final int changed2 = this.changedFlags2;
        final b0_2 textStyle = this.textStyle;
        final int defaultFlags = this.defaultFlags;
        // o2 is never read, so the call depends only on stored values and the composer, and
        // argument order must match PodcastCard exactly.
        PlaylistComponentsKt.PodcastCard(this.title, this.subtitle, this.description, this.imageUrl, this.podcastState, this.onClick, this.onLongClick, this.podcastType, this.modifier, this.enabled, this.maxLines, this.weight, this.alignment, this.contentAlignment, textStyle, composer, c_2.e0(changed), c_2.e0(changed2), defaultFlags);
        return UnitObject.INSTANCE;
    }
}
