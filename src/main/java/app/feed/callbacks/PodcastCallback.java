/*
 * Receives either loaded podcast data or an error, each tagged with a PodcastType.
 */
package app.feed.callbacks;

import sg.com.selsadex.platformdata.models.cards.PodcastData;
import sg.com.selsadex.podcast.data.model.PodcastType;

public interface PodcastCallback {
    void onPodcastLoaded(PodcastData podcastData, PodcastType podcastType);
    void onPodcastError(Throwable error, PodcastType podcastType);
}
