package sg.com.selsadex.appbt.views.details.usecases;

/**
 * Stateless detail action, exposed as one shared INSTANCE.
 */
public final class DetailActionThree extends DetailAction {
    public static final DetailActionThree INSTANCE = new DetailActionThree();
}
