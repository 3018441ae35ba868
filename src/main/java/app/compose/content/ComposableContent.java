package app.compose.content;

import H5.p_2;

import androidx.compose.material3.D_2;
import androidx.compose.runtime.E0_2;
import androidx.compose.runtime.i_2;
import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.compose.ui.graphics.x_2;

import app.config4.ValueProvider;
import app.theme.AppTheme;
import app.theme.ThemeColors;

import app.coroutine.q;

/**
 * Shared composable bodies chosen by kind. Kind 0 draws an icon, and kind 1 or any other value
 * draws a top bar with a fixed test title.
 */
public final class ComposableContent implements p_2 {
    public static final ComposableContent iconContent = new ComposableContent(0);
    public static final ComposableContent testTitleContent = new ComposableContent(1);
    public static final ComposableContent testTitleSecondContent = new ComposableContent(2);
    public final int kind;

    public ComposableContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObj, Object flags) {
        switch (kind) {
            case 0: {
                j_2 composer = (j_2) composerObj;
                n_2 impl;
                // When flags & 3 equals 2 and y() returns true, L() runs in place of the body, so
                // nothing below is emitted on that pass.
                if ((((Number) flags).intValue() & 3) == 2 && (impl = (n_2) composer).y()) {
                    impl.L();
                } else {
                    androidx.compose.ui.graphics.painter.c_2 painter = q3.a_2.A(2131231316, composer, 6);
                    String title = x1.a_2.E(composer, 2132082838);
                    E0_2 localThemeColors = AppTheme.localThemeColors;
                    // The icon colour comes from themeStyleV1 in the theme colours read through
                    // AppTheme.localThemeColors, so it follows the current theme.
                    D_2.a(painter, title, null, ((x_2) ((ThemeColors) ((n_2) composer).k(localThemeColors)).themeStyleV1.getValue()).a, composer, 0, 4);
                }
                return q.a;
            }
            case 1: {
                j_2 composer = (j_2) composerObj;
                n_2 impl;
                if ((((Number) flags).intValue() & 3) == 2 && (impl = (n_2) composer).y()) {
                    impl.L();
                } else {
                    n_2 composerImpl = (n_2) composer;
                    composerImpl.R(-1316440841);
                    Object value = composerImpl.H();
                    // A new ValueProvider(2) is built and passed to b0 only when H() returns
                    // i_2.a. Otherwise the value from H() is reused as the action.
                    if (value == i_2.a) { value = new ValueProvider(2); composerImpl.b0(value); }
                    H5.a_2 action = (H5.a_2) value;
                    composerImpl.q(false);
                    app.util2.AppUtils.ScreenTopBar("Test Title", null, 0L, 0L, null, false, null, action, composerImpl, 12582918, 126);
                }
                return q.a;
            }
            default: {
                j_2 composer = (j_2) composerObj;
                n_2 impl;
                if ((((Number) flags).intValue() & 3) == 2 && (impl = (n_2) composer).y()) {
                    impl.L();
                } else {
                    n_2 composerImpl = (n_2) composer;
                    composerImpl.R(1698669529);
                    Object value = composerImpl.H();
                    if (value == i_2.a) { value = new ValueProvider(2); composerImpl.b0(value); }
                    H5.a_2 action = (H5.a_2) value;
                    composerImpl.q(false);
                    app.util2.AppUtils.ScreenTopBar("Test title", null, 0L, 0L, null, false, null, action, composerImpl, 12582918, 126);
                }
                return q.a;
            }
        }
    }
}
