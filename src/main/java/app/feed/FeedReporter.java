/*
 * Reports feed cards in two ways. reportCard takes card details with boxed position and index,
 * which may be null. reportCardPosition takes a primitive position.
 */
package app.feed;

import sg.com.selsadex.platformdata.enums.feed.CardType;

public interface FeedReporter
{

    public abstract void reportCard(String id, String name, CardType cardtype, Integer position, String section, String label, Integer index);

    public abstract void reportCardPosition(String id, String name, int position, String label);
}
