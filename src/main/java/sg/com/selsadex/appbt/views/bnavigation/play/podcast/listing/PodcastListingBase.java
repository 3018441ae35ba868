/*
 * Empty abstract base; PodcastListingObject extends it as a singleton.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing;

public abstract class PodcastListingBase {
}
