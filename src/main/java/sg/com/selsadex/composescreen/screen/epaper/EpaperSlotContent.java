/*
 * Seven shared, stateless Compose bodies, selected by an index fixed at construction. Indexes 0 to
 * 2 draw nothing and only run the skip check. Indexes 3 to 5, and any other value through the
 * default branch, each draw one icon from a drawable resource, using a string resource as its
 * content description and the theme's icon colour as its tint. The public slot constants are the
 * shared instances that EpaperComposableHolder and EpaperSlotComposables wrap.
 */
package sg.com.selsadex.composescreen.screen.epaper;

import androidx.compose.runtime.Composer;

import app.coroutine.UnitObject;
import app.theme.AppTheme;
import app.theme.ThemeColors;
import app.util.helpers.AppUtils;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.compose.ColorValues;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class EpaperSlotContent implements Function2 {
    public static final EpaperSlotContent slot0 = new EpaperSlotContent(0);
    public static final EpaperSlotContent slot1 = new EpaperSlotContent(1);
    public static final EpaperSlotContent slot2 = new EpaperSlotContent(2);
    public static final EpaperSlotContent slot3 = new EpaperSlotContent(3);
    public static final EpaperSlotContent slot4 = new EpaperSlotContent(4);
    public static final EpaperSlotContent slot5 = new EpaperSlotContent(5);
    public static final EpaperSlotContent slot6 = new EpaperSlotContent(6);
    /**
     * Selects the branch in invoke; 6, and any value outside 0 to 5, takes the default icon
     * branch.
     */
    public final int index;

    public EpaperSlotContent(int i) {
        index = i;
    }

    /**
     * Returns UnitObject.INSTANCE on every path, whether it skips or draws.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A changed-flag value of 2 in the low bits lets the composer skip the group.
        switch (index) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Even when the skip test fails, no content follows, so nothing is emitted
                    // either way.
                    if ((((Number) obj2).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return UnitObject.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    // Behaves exactly like index 0.
                    if ((((Number) obj2).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return UnitObject.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    // Behaves exactly like index 0; this is the body that
                    // EpaperComposableHolder.composable wraps.
                    if ((((Number) obj2).intValue() & 3) == 2) {
                        Composer composerImpl = composer;
                        if (composerImpl.getSkipping()) {
                            composerImpl.skipToGroupEnd();
                        }
                    }
                    return UnitObject.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    // Because && short-circuits, the cast to Composer and the y() call happen only when
                    // the flag test passes.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The icon and its description are looked up through the composer on each
                        // pass through this branch, so they always reflect the currently resolved
                        // resources.
                        Painter painter = PainterResources_androidKt.painterResource(2131231383, composer, 0);
                        String stringResource = StringResources_androidKt.stringResource(2132083125, composer, 0);
                        // The icon colour is read from AppTheme.LocalThemeColors each time this
                        // branch runs, not stored in the instance.
                        ProvidableCompositionLocal localAppTheme = AppTheme.LocalThemeColors;
                        // Passes null as the third argument and 4 as the last; only the painter,
                        // description and tint differ between indexes 3 to 6.
                        app.compose.IconCalls.icon(painter, stringResource, null,
                                ColorValues.value(((ThemeColors) composer.consume(localAppTheme)).iconColor.getValue()),
                                composer, 0, 4);
                    }
                    return UnitObject.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Same structure as index 3, with a different drawable and description.
                        Painter painter = PainterResources_androidKt.painterResource(2131231382, composer, 0);
                        String stringResource = StringResources_androidKt.stringResource(2132083124, composer, 0);
                        ProvidableCompositionLocal localAppTheme = AppTheme.LocalThemeColors;
                        app.compose.IconCalls.icon(painter, stringResource, null,
                                ColorValues.value(((ThemeColors) composer.consume(localAppTheme)).iconColor.getValue()),
                                composer, 0, 4);
                    }
                    return UnitObject.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Same structure as index 3, with a different drawable and description.
                        Painter painter = PainterResources_androidKt.painterResource(2131231396, composer, 0);
                        String stringResource = StringResources_androidKt.stringResource(2132083390, composer, 0);
                        ProvidableCompositionLocal localAppTheme = AppTheme.LocalThemeColors;
                        app.compose.IconCalls.icon(painter, stringResource, null,
                                ColorValues.value(((ThemeColors) composer.consume(localAppTheme)).iconColor.getValue()),
                                composer, 0, 4);
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    Composer composerImpl;
                    // Index 6 lands here, as would any other index not listed above.
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        Painter painter = PainterResources_androidKt.painterResource(2131231400, composer, 0);
                        String stringResource = StringResources_androidKt.stringResource(2132083396, composer, 0);
                        ProvidableCompositionLocal localAppTheme = AppTheme.LocalThemeColors;
                        app.compose.IconCalls.icon(painter, stringResource, null,
                                ColorValues.value(((ThemeColors) composer.consume(localAppTheme)).iconColor.getValue()),
                                composer, 0, 4);
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
