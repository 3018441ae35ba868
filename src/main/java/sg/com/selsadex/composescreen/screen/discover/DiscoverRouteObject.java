package sg.com.selsadex.composescreen.screen.discover;

/**
 * Shared instance. The class adds no members to DiscoverUiState.
 */
public final class DiscoverRouteObject extends DiscoverUiState {
    public static final DiscoverRouteObject instance = new DiscoverRouteObject();
}
