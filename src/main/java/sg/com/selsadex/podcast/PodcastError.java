package sg.com.selsadex.podcast;

import podcast.PodcastData2;

public final class PodcastError extends com.bumptech.glide.d_2 {
    public final Throwable error;
    /**
     * Unlike error, this field is not final and may be replaced after construction.
     */
    public PodcastData2 podcast;

    public PodcastError(Throwable th, PodcastData2 podcastData2) {
        this.error = th;
        this.podcast = podcastData2;
    }
}
