/*
 * Stateless singleton subclass of PodcastListingBase, reached through INSTANCE.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.listing;

public final class PodcastListingObject extends PodcastListingBase {
    public static final PodcastListingObject INSTANCE = new PodcastListingObject();
}
