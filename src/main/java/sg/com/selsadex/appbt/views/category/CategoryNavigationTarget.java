/*
 * Declares an interface that adds no methods to PodcastEventListener.
 */
package sg.com.selsadex.appbt.views.category;

import sg.com.selsadex.appbt.views.podcast.PodcastEventListener;

public interface CategoryNavigationTarget extends PodcastEventListener {

}
