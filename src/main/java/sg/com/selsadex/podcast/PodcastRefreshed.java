package sg.com.selsadex.podcast;

import podcast.PodcastData2;

public final class PodcastRefreshed extends com.bumptech.glide.d_2 {
    public final PodcastData2 podcast;

    /**
     * The podcast is stored as given, and null is not rejected.
     */
    public PodcastRefreshed(PodcastData2 podcastData2) {
        this.podcast = podcastData2;
    }
}
