/*
 * Draws one of two home images as a composable body, picked by mode. Mode 0 loads a painter and a
 * string resource and passes them to HomeIcons.icon with the theme's icon tint. Any other mode
 * loads a different painter and draws it through HomeIcons.tintedImage with the theme's image
 * tint. Both branches read ThemeColors from AppTheme.LocalThemeColors, so the tint follows
 * whatever that local provides. Each branch first checks the changed flags and may skip its whole
 * group, and each returns the Unit object.
 */
package sg.com.selsadex.composescreen.screen.home;

import androidx.compose.runtime.Composer;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;


import kotlin.jvm.functions.Function2;

import app.coroutine.UnitObject;

import androidx.compose.ui.res.PainterResources_androidKt;

import app.theme.AppTheme;
import app.theme.ThemeColors;

import app.util.helpers.AppUtils;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.compose.ColorValues;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.graphics.painter.Painter;

public final class HomeImageContent implements Function2 {
    public static final HomeImageContent INSTANCE = new HomeImageContent(0);
    public static final HomeImageContent INSTANCE_EXP = new HomeImageContent(1);
    /**
     * 0 selects the icon branch; every other value falls to the default branch, which draws the
     * tinted image.
     */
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
                    if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The resource ids are fixed, so between passes only the theme tint can
                        // change what this branch draws.
                        Painter painter = PainterResources_androidKt.painterResource(2131231333, composer, 0);
                        ProvidableCompositionLocal colorsLocal = AppTheme.LocalThemeColors;
                        long tint = HomeIcons.iconTint((ThemeColors) composer.consume(colorsLocal));
                        HomeIcons.icon(painter, StringResources_androidKt.stringResource(2132082872, composer, 0), tint, composer);
                    }
                    return UnitObject.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObj;
                    Composer composerImpl;
                    // This is the same test as in mode 0: when the low two bits equal 2 and
                    // skipping is allowed, the earlier output stays in place.
                    if ((((Number) changedObj).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        Painter painter = PainterResources_androidKt.painterResource(2131231716, composer, 0);
                        ProvidableCompositionLocal colorsLocal = AppTheme.LocalThemeColors;
                        // The image is drawn in the tint (blend mode SrcIn).
                        long tint = HomeIcons.imageTint((ThemeColors) composer.consume(colorsLocal));
                        HomeIcons.tintedImage(painter, tint, composer);
                    }
                    return UnitObject.INSTANCE;
                }
        }
    }
}
