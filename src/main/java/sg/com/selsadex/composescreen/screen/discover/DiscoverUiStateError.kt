/*
 * Error state holding the throwable that the screen's error view shows.
 */
package sg.com.selsadex.composescreen.screen.discover

data class DiscoverUiStateError(
    val exception: Throwable,
) : DiscoverUiState() {
    override fun toString(): String = "Error(exception=$exception)"
}
