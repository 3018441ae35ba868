package app.feed.state

/** The bookmarks list has no entries (the bookmarks screen shows its empty view). */
object BookmarkEmpty : FeedState()
