/*
 * Callback for three author actions, click, share and follow, each receiving the Author it
 * concerns.
 */
package sg.com.selsadex.appbt.views.details.listeners;

import sg.com.selsadex.platformdata.models.network.Author;

public interface AuthorActionListener {

    void onAuthorClick(Author author);

    void onAuthorShare(Author author);

    void onAuthorFollow(Author author);
}
