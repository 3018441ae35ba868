/*
 * A podcast state with no data, shared as one instance.
 */
package sg.com.selsadex.podcast;

public final class PodcastCleared implements PodcastState {
    public static final PodcastCleared INSTANCE = new PodcastCleared();
}
