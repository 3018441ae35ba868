/*
 * Holds one composable lambda created at class load with key 545312048 around
 * TitleContent.DEFAULT.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist;

public abstract class PlaylistComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda composable;

    static {
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(545312048, false, TitleContent.DEFAULT);
    }
}
