/*
 * Binds an index and a callback so that a no-argument call reports a fixed podcast type for that
 * index. Kind 0 sends PodcastType.DOWNLOADED, kind 1 sends QUEUED and any other kind sends
 * RECENT_PLAY.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import sg.com.selsadex.podcast.data.model.PodcastType;

public final class PodcastTypeClickAction implements H5.a_2 {

    public final int kind;
    public final H5.p_2 onTypeSelected;
    public final int index;

    public PodcastTypeClickAction(H5.p_2 onTypeSelected, int index, int kind) {
        this.kind = kind;
        this.onTypeSelected = onTypeSelected;
        this.index = index;
    }

    @Override // H5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The index is boxed to Integer and passed first, with the type second, matching
                // the two-argument shape of onTypeSelected.
                this.onTypeSelected.invoke(Integer.valueOf(this.index), PodcastType.DOWNLOADED);
                return x5.q.a;
            case 1:
                this.onTypeSelected.invoke(Integer.valueOf(this.index), PodcastType.QUEUED);
                return x5.q.a;
            default:
                this.onTypeSelected.invoke(Integer.valueOf(this.index), PodcastType.RECENT_PLAY);
                return x5.q.a;
        }
    }
}
