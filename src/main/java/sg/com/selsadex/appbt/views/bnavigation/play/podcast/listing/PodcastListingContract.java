/*
 * Interface with no methods; PodcastListView implements it.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing;

public interface PodcastListingContract {
}
