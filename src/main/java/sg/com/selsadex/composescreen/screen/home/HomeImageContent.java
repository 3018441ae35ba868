package sg.com.selsadex.composescreen.screen.home;

import androidx.compose.runtime.Composer;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.compose.ui.graphics.o_2;

import functions.Lambda2;

import app.coroutine.UnitObject;

import resources.ResourceLoader;

import app.theme.AppTheme;
import app.theme.ThemeColors;

import app.util.helpers.AppUtils;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.compose.ColorValues;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Composable body shared by two images, with mode picking which one. Mode 0 tints with iconTint
 * and every other mode tints with imageTint.
 */
public final class HomeImageContent implements Lambda2 {
    /**
     * Mode 0 singleton, wrapped by HomeComposables.plainContent.
     */
    public static final HomeImageContent INSTANCE = new HomeImageContent(0);
    /**
     * Mode 1 singleton, wrapped by HomeComposables.tintedContent.
     */
    public static final HomeImageContent INSTANCE_EXP = new HomeImageContent(1);
    public final int mode;

    public HomeImageContent(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (mode) {
            case 0:
                {
                    Composer composer = (Composer) composerObj;
                    Composer composerImpl;
                    // Skip when nothing changed and the composer allows skipping.
                    if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        Painter painter = ResourceLoader.getVectorResource(2131231333, composer, 0);
                        ProvidableCompositionLocal colorsLocal = AppTheme.LocalThemeColors;
                        long tint = ColorValues.value(((ThemeColors) ((Composer) composer).consume(colorsLocal)).iconTint.getValue());
                        // Only this mode passes a string resource next to the painter. The other
                        // mode passes null in the second position.
                        androidx.compose.material3.D_2.a(painter, StringResources_androidKt.stringResource(2132082872, composer, 0), null, tint, composer, 0, 4);
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    Composer composerImpl;
                    if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        Painter painter = ResourceLoader.getVectorResource(2131231716, composer, 0);
                        ProvidableCompositionLocal colorsLocal = AppTheme.LocalThemeColors;
                        // The same tint feeds both the o_2 wrapper and the platform filter, so the
                        // color does not depend on the API level.
                        long tint = ColorValues.value(((ThemeColors) ((Composer) composer).consume(colorsLocal)).imageTint.getValue());
                        // Blend mode filters need API 29; older versions fall back to a PorterDuff filter.
                        androidx.compose.foundation.d_2.c(painter, null, null, null, null, 0.0F,
                                new o_2(tint, 5,
                                Build.VERSION.SDK_INT >= 29 ? androidx.compose.ui.graphics.q.a.a(tint, 5)
                                : new PorterDuffColorFilter(androidx.compose.ui.graphics.F_2.G(tint), androidx.compose.ui.graphics.F_2.K(5))), composer, 48, 60);
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
