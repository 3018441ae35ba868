/*
 * Renders the playlist screen by calling M_2.a with a lambda built from
 * PlaylistStateReader(viewModel, 0), the theme's surfaces.screenBackground color and a body lambda
 * built from PlaylistScreenColumnContent. The view model, pager state, page-change callback and
 * four action callbacks are only stored here and handed on to those two lambdas.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.material.M_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;

import com.google.accompanist.pager.PagerState;

import sg.com.selsadex.appbt.views.bnavigation.play.playlist.PlaylistViewModel;
import app.theme.AppTheme;
import app.theme.ThemeColors;

public final class PlaylistScreenScaffold implements H5.p_2 {

    public final PlaylistViewModel viewModel;
    public final H5.r_2 onPageChange;
    public final PagerState pagerState;
    public final H5.q onPlay;
    public final H5.q onDownload;
    public final H5.q onQueue;
    public final H5.q onRemove;

    /**
     * The four H5.q arguments land in onPlay, onDownload, onQueue and onRemove in that order, and
     * function1 becomes onPageChange, so call sites must keep this order.
     */
    public PlaylistScreenScaffold(H5.q composableFunction3, H5.q composableFunction32, H5.q composableFunction33, H5.q composableFunction34, H5.r_2 function1, PagerState pagerState, PlaylistViewModel playlistViewModel) {
        this.viewModel = playlistViewModel;
        this.onPageChange = function1;
        this.pagerState = pagerState;
        this.onPlay = composableFunction3;
        this.onDownload = composableFunction32;
        this.onQueue = composableFunction33;
        this.onRemove = composableFunction34;
    }

    @Override // H5.p_2
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        // The M_2.a call is bypassed only when the low two bits of the second argument equal 2 and
        // y() on the composer returns true; then L() runs and nothing else does. For example, 2
        // and 6 both give 2 under & 3, while 3 gives 3 and never skips.
        if ((((Number) obj2).intValue() & 3) == 2) {
            n_2 composerImpl = (n_2) composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return x5.q.a;
            }
        }
        M_2.a(null, null, androidx.compose.runtime.internal.b_2.c(1066212475, new PlaylistStateReader(this.viewModel, 0), composer), null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, ((androidx.compose.ui.graphics.x_2) ((ThemeColors) ((n_2) composer).k(AppTheme.localThemeColors)).surfaces.screenBackground.getValue()).a, 0L, androidx.compose.runtime.internal.b_2.c(2012953442, new PlaylistScreenColumnContent(this.onPlay, this.onDownload, this.onQueue, this.onRemove, this.onPageChange, this.pagerState, this.viewModel), composer), composer, 384, 12582912, 98299);
        return x5.q.a;
    }
}
