/*
 * Second shared destination value, exposed through INSTANCE and created once at class load.
 */
package sg.com.selsadex.appbt.views.bnavigation.main;

public final class MainDestinationTwo extends MainDestination {
    public static final MainDestinationTwo INSTANCE;

    static {
        INSTANCE = new MainDestinationTwo();
    }
}
