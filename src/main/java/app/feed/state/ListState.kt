/*
 * A FeedState subtype holding a list of any elements, nulls allowed.
 */
package app.feed.state

class ListState(val list: List<Any?>) : FeedState()
