/*
 * Empty abstract base type; DiscoverRouteObject extends it with one shared instance.
 */
package sg.com.selsadex.composescreen.screen.discover;

public abstract class DiscoverUiState {
}
