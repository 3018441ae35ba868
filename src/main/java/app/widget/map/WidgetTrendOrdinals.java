/*
 * Builds a lookup table from WidgetTrend ordinals to switch case numbers: 1 for Up, 2 for Down and
 * 3 for Neutral.
 */
package app.widget.map;

import sg.com.selsadex.network.model.widget.WidgetTrend;

public abstract class WidgetTrendOrdinals {
    // Maps each WidgetTrend ordinal to its switch case.
    public static final int[] $SwitchMap$sg$com$sph$network$model$widget$WidgetTrend;

    static {
        int[] ordinals = new int[WidgetTrend.values().length];
        // Each catch lets class loading go on if that constant is absent at runtime, leaving its
        // mapping unset.
        try {
            ordinals[WidgetTrend.Up.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WidgetTrend.Down.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[WidgetTrend.Neutral.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$sg$com$sph$network$model$widget$WidgetTrend = ordinals;
    }
}
