/*
 * Holds a text, modifier and flag value so that a later two-argument call can render
 * PlaylistComponentsKt.SectionLabel (kind 0) or SectionTitleBar (any other kind) with them. The
 * first argument is cast to j_2, and the second must be an Integer.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.runtime.j_2;
import androidx.compose.ui.p_2;

public final class PlaylistComponentContent implements H5.p_2 {

    public final int kind;
    public final String text;
    public final p_2 modifier;
    public final int changedFlags;

    public PlaylistComponentContent(String str, p_2 modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.text = str;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override // H5.p_2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        j_2 composer = (j_2) obj;
        ((Integer) obj2).getClass();
        // Only 0 selects SectionLabel; every other kind value, not just 1, lands on
        // SectionTitleBar.
        switch (kind) {
            case 0:
                PlaylistComponentsKt.SectionLabel(this.text, this.modifier, composer, androidx.compose.runtime.c_2.e0(this.changedFlags | 1));
                return x5.q.a;
            default:
                PlaylistComponentsKt.SectionTitleBar(this.text, this.modifier, composer, androidx.compose.runtime.c_2.e0(this.changedFlags | 1));
                return x5.q.a;
        }
    }
}
