package app.models.tm

/** What a feed screen shows: its data (DataState), an error (ErrorState) or one of the states below. */
abstract class LoadState

/** The feed is loading. */
object LoadingState : LoadState()

/** The feed has nothing to show. */
object EmptyState : LoadState()

/** The section feed is being fetched again (pull to refresh). */
object SectionFeedState : LoadState()
