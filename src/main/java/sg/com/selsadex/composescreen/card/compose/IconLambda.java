/*
 * Composable content for two icons, shared as ICON_PRIMARY (kind 0) and ICON_SECONDARY (any other
 * kind). Each invocation either skips when Compose reports that nothing changed, or draws a
 * painter resource with a string description. The tint comes from the ThemeColors provided through
 * AppTheme.LocalThemeColors. Kind 0 uses the primary colour with no modifier; the other kind uses
 * the secondary colour at size 16.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.theme.AppTheme;
import app.theme.ThemeColors;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import app.compose.ColorValues;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class IconLambda implements Function2 {
    public static final IconLambda ICON_PRIMARY = new IconLambda(0);
    public static final IconLambda ICON_SECONDARY = new IconLambda(1);
    public final int kind;

    public IconLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                Composer composerImpl;
                // Only the low two bits of the changed mask matter here. A value of 2 with a
                // skipping composer skips the group, while 3 (force bit set) or 0 always draws.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The painter and the description both come from fixed resource ids.
                    Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231671, composer, 0);
                    String description = StringResources_androidKt.stringResource(2132083127, composer, 0);
                    ProvidableCompositionLocal localColors = AppTheme.LocalThemeColors;
                    // The colour is read from the ThemeColors found through AppTheme.LocalThemeColors.
                    // This requires composer to be an Composer; any other type throws
                    // ClassCastException.
                    app.compose.IconCalls.icon(painter, description, null,
                            ColorValues.value(((ThemeColors) composer.consume(localColors)).primaryIconColor
                            .getValue()), composer, 0, 4);
                }
                // Both branches return Unit, whether they skipped or drew.
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                Composer composerImpl2;
                // Same skip rule as kind 0.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = composer).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // Unlike kind 0, this icon gets a sized modifier and the secondary theme
                    // colour.
                    Modifier modifier = app.compose.ModifierCalls.size(Modifier.Companion, 16);
                    Painter painter = androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231732, composer, 0);
                    ProvidableCompositionLocal localColors = AppTheme.LocalThemeColors;
                    long j = ColorValues.value(((ThemeColors) composer.consume(localColors)).secondaryIconColor
                            .getValue());
                    app.compose.IconCalls.icon(painter, StringResources_androidKt.stringResource(2132084394, composer, 0), modifier, j, composer, 384, 0);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
