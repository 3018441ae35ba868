package app.models.tm

/**
 * The state of a feed being loaded: LoadingState, EmptyState, DataState or ErrorState.
 */
sealed class LoadState

object LoadingState : LoadState()

object EmptyState : LoadState()
