/*
 * Extends PodcastEventListener without adding methods, so it offers only that contract under
 * another type.
 */
package sg.com.selsadex.appbt.views.details.seamlesslogin;

import sg.com.selsadex.appbt.views.podcast.PodcastEventListener;

public interface SeamlessLoginListener  extends PodcastEventListener {
}
