package sg.com.selsadex.appbt.views.details.usecases;

/**
 * Stateless detail action, exposed as one shared INSTANCE.
 */
public final class DetailActionTwo extends DetailAction {
    public static final DetailActionTwo INSTANCE = new DetailActionTwo();
}
