/*
 * Holds one composable lambda created at class load with key 521634704 around
 * TitleContent.PREVIEW.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist;

public abstract class PlaylistPreviewComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda composable;

    static {
        composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(521634704, false, TitleContent.PREVIEW);
    }
}
