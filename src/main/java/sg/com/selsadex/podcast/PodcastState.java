/*
 * The common type that the podcast state classes here, such as PodcastLoaded and PodcastError,
 * implement.
 */
package sg.com.selsadex.podcast;

public interface PodcastState {
}
