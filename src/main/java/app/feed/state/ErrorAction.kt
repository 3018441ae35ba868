/*
 * A FeedAction subtype that carries a Throwable and no other data.
 */
package app.feed.state

class ErrorAction(val ex: Throwable) : FeedAction()
