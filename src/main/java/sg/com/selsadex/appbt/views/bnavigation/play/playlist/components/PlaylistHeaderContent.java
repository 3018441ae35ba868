/*
 * Stateless composable body, shared through INSTANCE. It reads the gradient color list from the
 * current ThemeColors and passes it, with the packed offset, into a K_2 value that goes with m_2.a
 * into the drawing calls. It first checks whether it may skip.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import androidx.compose.runtime.E0_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.K_2;
import androidx.compose.ui.m_2;

import app.coroutine.UnitObject;

import app.theme.AppTheme;
import app.theme.ThemeColors;

import functions.DefinitionFunction;

import java.util.List;

public final class PlaylistHeaderContent implements DefinitionFunction {

    public static final PlaylistHeaderContent INSTANCE;

    static {
        INSTANCE = new PlaylistHeaderContent();
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final j_2 composer = (j_2)o;
        // Skip when nothing changed and the composer allows skipping.
        if ((((Number)o2).intValue() & 0x3) == 0x2) {
            final n_2 composerImpl = (n_2)composer;
            if (composerImpl.y()) {
                composerImpl.L();
                return UnitObject.INSTANCE;
            }
        }
        final E0_2 localColors = AppTheme.LocalThemeColors;
        // The color list is re-read through the theme local on each run, and the cast requires
        // gradientColors to hold a List.
        final List colors = (List)((ThemeColors)((n_2)composer).k(localColors)).gradientColors.getValue();
        // 9187343241974906880L packs two infinite float coordinates into one offset.
        androidx.compose.material3.d_2.g(androidx.compose.foundation.d_2.e(m_2.a, new K_2(colors, null, 0L, 9187343241974906880L, 0), null, 6), 2, 0L, composer, 48, 4);
        return UnitObject.INSTANCE;
    }
}
