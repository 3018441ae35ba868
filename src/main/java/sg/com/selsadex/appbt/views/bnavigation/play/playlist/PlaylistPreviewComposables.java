package sg.com.selsadex.appbt.views.bnavigation.play.playlist;

public abstract class PlaylistPreviewComposables {
    public static final androidx.compose.runtime.internal.a_2 composable;

    static {
        composable = new androidx.compose.runtime.internal.a_2(521634704, TitleContent.PREVIEW, false);
    }
}
