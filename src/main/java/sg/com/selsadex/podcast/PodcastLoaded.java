/*
 * A podcast state carrying one PodcastData, set once at construction.
 */
package sg.com.selsadex.podcast;

import podcast.PodcastData;

public final class PodcastLoaded implements PodcastState {
    public final PodcastData podcast;

    public PodcastLoaded(PodcastData podcastData2) {
        this.podcast = podcastData2;
    }
}
