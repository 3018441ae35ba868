/*
 * Holds one composable built at class load from the shared PlaylistHeaderContent instance, keyed
 * -1923060819.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

public abstract class PlaylistHeaderComposables {
    public static final androidx.compose.runtime.internal.a_2 composable;

    static {
        composable = new androidx.compose.runtime.internal.a_2(-1923060819, PlaylistHeaderContent.INSTANCE, false);
    }
}
