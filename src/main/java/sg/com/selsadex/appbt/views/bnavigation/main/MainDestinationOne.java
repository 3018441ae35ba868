/*
 * Shared destination value exposed through INSTANCE and created when the class loads.
 */
package sg.com.selsadex.appbt.views.bnavigation.main;

public final class MainDestinationOne extends MainDestination {
    public static final MainDestinationOne INSTANCE;

    static {
        INSTANCE = new MainDestinationOne();
    }
}
