package sg.com.selsadex.composescreen.screen.discover;

/**
 * Shared instance. The class adds no members to DiscoverRoute2.
 */
public final class DiscoverRouteObject extends DiscoverRoute2 {
    public static final DiscoverRouteObject instance = new DiscoverRouteObject();
}
