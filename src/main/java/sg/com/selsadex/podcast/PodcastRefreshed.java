/*
 * A podcast state carrying one PodcastData, fixed when it is created.
 */
package sg.com.selsadex.podcast;

import podcast.PodcastData;

public final class PodcastRefreshed implements PodcastState {
    public final PodcastData podcast;

    public PodcastRefreshed(PodcastData podcastData2) {
        this.podcast = podcastData2;
    }
}
