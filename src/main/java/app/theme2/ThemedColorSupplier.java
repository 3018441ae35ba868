/*
 * Supplies a color picked by the theme type the holder currently holds, boxed through ColorValues:
 * lightColor when the type is LIGHT, darkColor for every other type. The type is read on each
 * invoke, so the result follows later changes to the holder.
 */
package app.theme2;

import app.compose.ColorValues;

import kotlin.jvm.functions.Function0;

import base.AbstractHolder;

import sg.com.selsadex.platform.android.theme.ThemeColors.Type;

public final class ThemedColorSupplier implements Function0 {

    public final AbstractHolder colorProvider;

    public final long lightColor;

    public final long darkColor;

    public ThemedColorSupplier(AbstractHolder holder, long lightColor, long darkColor) {
        this.colorProvider = holder;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
    }

    @Override
    public final Object invoke() {

        Type type = colorProvider.value;
        long color;

        // Every type but LIGHT falls to darkColor; a null value would throw NullPointerException
        // here.
        switch (type) {
            case LIGHT:
                color = lightColor;
                break;
            default:
                color = darkColor;
                break;
        }

        return ColorValues.box(color);
    }
}
