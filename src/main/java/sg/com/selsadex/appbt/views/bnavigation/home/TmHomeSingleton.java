/*
 * Holds an eagerly created shared instance in INSTANCE and declares nothing else.
 */
package sg.com.selsadex.appbt.views.bnavigation.home;

public final class TmHomeSingleton {
    public static final TmHomeSingleton INSTANCE = new TmHomeSingleton();
}
