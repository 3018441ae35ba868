/*
 * Empty abstract base that the navigation destination singletons in this package extend.
 */
package sg.com.selsadex.appbt.views.bnavigation.main;

public abstract class MainDestination {
}
