package sg.com.selsadex.appbt.views.bnavigation.play.playlist;

public abstract class PlaylistComposables {
    public static final androidx.compose.runtime.internal.a_2 composable;

    static {
        composable = new androidx.compose.runtime.internal.a_2(545312048, TitleContent.DEFAULT, false);
    }
}
