package sg.com.selsadex.appbt.views.details.usecases;

/**
 * Empty abstract base for detail actions, with no state or behaviour.
 */
public abstract class DetailAction {
}
