/*
 * A podcast state holding one PodcastData in a final field.
 */
package sg.com.selsadex.podcast;

import podcast.PodcastData;

public final class PodcastSaved implements PodcastState {
    public final PodcastData podcast;

    public PodcastSaved(PodcastData podcastData2) {
        this.podcast = podcastData2;
    }
}
