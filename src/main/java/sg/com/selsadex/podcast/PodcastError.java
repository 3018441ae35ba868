/*
 * A podcast state for a failure: the error is fixed at construction, while the podcast data stays
 * reassignable.
 */
package sg.com.selsadex.podcast;

import podcast.PodcastData;

public final class PodcastError implements PodcastState {
    public final Throwable error;
    public PodcastData podcast;

    public PodcastError(Throwable th, PodcastData podcastData2) {
        this.error = th;
        this.podcast = podcastData2;
    }
}
