package sg.com.selsadex.podcast;

import podcast.PodcastData2;

public final class PodcastSaved extends com.bumptech.glide.d_2 {
    public final PodcastData2 podcast;

    /**
     * The podcast is stored as given, with no check for null.
     */
    public PodcastSaved(PodcastData2 podcastData2) {
        this.podcast = podcastData2;
    }
}
