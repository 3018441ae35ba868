package app.compose.content;

import androidx.compose.runtime.Composer;
import H5.p_2;

import androidx.compose.material3.D_2;

import app.config4.ValueProvider;
import app.theme.AppTheme;
import app.theme.ThemeColors;

import app.coroutine.q;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.compose.ColorValues;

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
                Composer composer = (Composer) composerObj;
                Composer impl;
                // When flags & 3 equals 2 and y() returns true, L() runs in place of the body, so
                // nothing below is emitted on that pass.
                if ((((Number) flags).intValue() & 3) == 2 && (impl = (Composer) composer).y()) {
                    impl.skipToGroupEnd();
                } else {
                    androidx.compose.ui.graphics.painter.c_2 painter = q3.a_2.A(2131231316, composer, 6);
                    String title = x1.a_2.E(composer, 2132082838);
                    ProvidableCompositionLocal localThemeColors = AppTheme.localThemeColors;
                    // The icon colour comes from themeStyleV1 in the theme colours read through
                    // AppTheme.localThemeColors, so it follows the current theme.
                    D_2.a(painter, title, null, ColorValues.value(((ThemeColors) ((Composer) composer).consume(localThemeColors)).themeStyleV1.getValue()), composer, 0, 4);
                }
                return q.a;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                Composer impl;
                if ((((Number) flags).intValue() & 3) == 2 && (impl = (Composer) composer).y()) {
                    impl.skipToGroupEnd();
                } else {
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(-1316440841);
                    Object value = composerImpl.rememberedValue();
                    // A new ValueProvider(2) is built and passed to b0 only when H() returns
                    // i_2.a. Otherwise the value from H() is reused as the action.
                    if (value == Composer.Companion.getEmpty()) { value = new ValueProvider(2); composerImpl.updateRememberedValue(value); }
                    H5.a_2 action = (H5.a_2) value;
                    composerImpl.endReplaceGroup();
                    app.util2.AppUtils.ScreenTopBar("Test Title", null, 0L, 0L, null, false, null, action, composerImpl, 12582918, 126);
                }
                return q.a;
            }
            default: {
                Composer composer = (Composer) composerObj;
                Composer impl;
                if ((((Number) flags).intValue() & 3) == 2 && (impl = (Composer) composer).y()) {
                    impl.skipToGroupEnd();
                } else {
                    Composer composerImpl = (Composer) composer;
                    composerImpl.startReplaceGroup(1698669529);
                    Object value = composerImpl.rememberedValue();
                    if (value == Composer.Companion.getEmpty()) { value = new ValueProvider(2); composerImpl.updateRememberedValue(value); }
                    H5.a_2 action = (H5.a_2) value;
                    composerImpl.endReplaceGroup();
                    app.util2.AppUtils.ScreenTopBar("Test title", null, 0L, 0L, null, false, null, action, composerImpl, 12582918, 126);
                }
                return q.a;
            }
        }
    }
}
