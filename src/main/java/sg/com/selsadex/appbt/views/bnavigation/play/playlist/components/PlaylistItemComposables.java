/*
 * Holds one composable built at class load from PlaylistSlots.cardContent, keyed -76723736.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

public abstract class PlaylistItemComposables {
    public static final androidx.compose.runtime.internal.a_2 composable;

    static {
        composable = new androidx.compose.runtime.internal.a_2(-76723736, PlaylistSlots.cardContent, false);
    }
}
