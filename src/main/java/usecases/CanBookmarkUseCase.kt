package usecases

/**
 * Whether the user may bookmark; the bookmarks view model holds it.
 */
interface CanBookmarkUseCase
