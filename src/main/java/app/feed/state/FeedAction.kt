package app.feed.state

/** An action that a feed screen hands to its feed. */
sealed class FeedAction
