package sg.com.selsadex.appbt.views.bnavigation.main;

public final class MainDestinationOne extends MainDestination {
    public static final MainDestinationOne INSTANCE;

    static {
        MainDestinationOne instance = new MainDestinationOne();
        INSTANCE = instance;
    }
}
