package sg.com.selsadex.appbt.views.details.usecases;

/**
 * Stateless detail action, exposed as one shared INSTANCE.
 */
public final class DetailActionOne extends DetailAction {
    public static final DetailActionOne INSTANCE = new DetailActionOne();
}
