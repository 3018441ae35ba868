/*
 * Composable body for a playlist fragment, with two layers picked by kind. A nonzero kind wraps a
 * kind-0 copy of itself in AppTheme.ThemeWrapper. Kind 0 assembles the playlist screen from the
 * fragment's view model and the slots the fragment builds. Each layer first checks whether it may
 * skip.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist;

import functions.DefinitionFunction;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.m_2;

import ads.CallbackDispatcher;

import app.coroutine.UnitObject;

import app.theme.AppTheme;

import sg.com.selsadex.appbt.views.bnavigation.play.playlist.components.PlaylistComponentsKt;

public final class PlaylistContentLambda implements DefinitionFunction {

    public final int kind;
    public final BasePlaylistFragment fragment;

    public PlaylistContentLambda(final BasePlaylistFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Nonzero kind only supplies the theme; every slot is built by the kind-0 copy made here
        // with the same fragment.
        if (kind != 0) {
            final j_2 composer = (j_2)o;
            // Skip when nothing changed and the composer allows skipping.
            if ((((Number)o2).intValue() & 0x3) == 0x2) {
                final n_2 composerImpl = (n_2)composer;
                if (composerImpl.y()) {
                    composerImpl.L();
                    return UnitObject.INSTANCE;
                }
            }
            AppTheme.ThemeWrapper(false, false, androidx.compose.runtime.internal.b_2.c(-1270217538, new PlaylistContentLambda(fragment, 0), composer), composer, 384, 3);
            return UnitObject.INSTANCE;
        }
        final j_2 composer = (j_2)o;
        // With o2 = 2 or 6 the low bits equal 2 and skipping is allowed; any other low bits draw
        // the screen.
        if ((((Number)o2).intValue() & 0x3) == 0x2) {
            final n_2 composerImpl = (n_2)composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return UnitObject.INSTANCE;
            }
        }
        final PlaylistViewModel playlistViewModel = fragment.getPlaylistViewModel();
        final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(fragment, 20);
        final m_2 modifier = m_2.a;
        // Java evaluates arguments left to right, so the fragment's builders run in the order
        // footer, body, header, tabs, placeholder, and footer, body and header all get the same
        // base modifier m_2.a.
        PlaylistComponentsKt.PlaylistScreen(playlistViewModel, callbackDispatcher, fragment.createFooter(modifier), fragment.createBody(modifier), fragment.createHeader(modifier), fragment.createTabs(fragment.getTabTitles()), null, fragment.createPlaceholder(), composer, 0);
        return UnitObject.INSTANCE;
    }
}
