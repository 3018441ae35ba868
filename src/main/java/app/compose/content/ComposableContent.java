/*
 * Supplies three composable bodies behind one Function2, chosen by kind: 0 draws an icon tinted
 * from the current theme, while 1 and every other value draw a screen top bar with a test title
 * and a remembered click action. Each body takes the composer and changed flags that Compose
 * passes in, skips itself when allowed and returns Unit.INSTANCE. The shared instances in the
 * static fields are the ones ComposableCache wraps.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;


import app.config4.ValueProvider;
import app.theme.AppTheme;
import app.theme.ThemeColors;

import kotlin.Unit;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.compose.ColorValues;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class ComposableContent implements Function2 {
    public static final ComposableContent iconContent = new ComposableContent(0);
    public static final ComposableContent testTitleContent = new ComposableContent(1);
    public static final ComposableContent testTitleSecondContent = new ComposableContent(2);
    /**
     * Picks the body in invoke: 0 for the icon, 1 for the first title bar, and any other value
     * falls to the default branch.
     */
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
                // Skips only when the low two bits of flags equal 2 and the composer reports it
                // can skip. Flags 2 gives 2 & 3 = 2 and may skip, while flags 3 gives 3 and always
                // recomposes.
                if ((((Number) flags).intValue() & 3) == 2 && (impl = composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231316, composer, 6);
                    String title = StringResources_androidKt.stringResource(2132082838, composer, 0);
                    ProvidableCompositionLocal localThemeColors = AppTheme.LocalThemeColors;
                    // The icon colour comes from themeStyleV1 in the theme colours read through
                    // AppTheme.LocalThemeColors, so it follows the current theme.
                    app.compose.IconCalls.icon(painter, title, null, ColorValues.value(((ThemeColors) composer.consume(localThemeColors)).themeStyleV1.getValue()), composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                Composer impl;
                if ((((Number) flags).intValue() & 3) == 2 && (impl = composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    Composer composerImpl = composer;
                    // The replace group must be closed by endReplaceGroup on this same path, so
                    // that the remembered slot read in between belongs to this group. Its key
                    // differs from the one in the default branch.
                    composerImpl.startReplaceGroup(-1316440841);
                    Object value = composerImpl.rememberedValue();
                    // On the first composition the slot holds the Empty marker, so a new
                    // ValueProvider(2) is created and stored. Later compositions read back that
                    // same object, so the action given to the top bar keeps its identity across
                    // recompositions.
                    if (value == Composer.Companion.getEmpty()) { value = new ValueProvider(2); composerImpl.updateRememberedValue(value); }
                    Function0 action = (Function0) value;
                    composerImpl.endReplaceGroup();
                    utils.AppUtils.ScreenTopBar("Test Title", null, 0L, 0L, null, false, null, action, composerImpl, 12582918, 126);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                Composer impl;
                if ((((Number) flags).intValue() & 3) == 2 && (impl = composer).getSkipping()) {
                    impl.skipToGroupEnd();
                } else {
                    Composer composerImpl = composer;
                    composerImpl.startReplaceGroup(1698669529);
                    Object value = composerImpl.rememberedValue();
                    if (value == Composer.Companion.getEmpty()) { value = new ValueProvider(2); composerImpl.updateRememberedValue(value); }
                    Function0 action = (Function0) value;
                    composerImpl.endReplaceGroup();
                    // Differs from kind 1 only in the title's capitalisation and in the group key
                    // used for the remembered action.
                    utils.AppUtils.ScreenTopBar("Test title", null, 0L, 0L, null, false, null, action, composerImpl, 12582918, 126);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
