package app.feed.state

/** A state of a feed, observed by its screen. */
sealed class FeedState
