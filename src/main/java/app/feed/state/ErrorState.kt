/*
 * A FeedState subtype whose only data is a Throwable.
 */
package app.feed.state

class ErrorState(val error: Throwable) : FeedState()
