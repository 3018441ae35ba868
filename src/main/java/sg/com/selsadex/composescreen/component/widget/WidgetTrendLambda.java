/*
 * Replays a TrendIcon call for one WidgetTrend from a restart scope, with its modifier, elevation
 * and two flag words. The kind field comes from the constructor's last argument; case 0 and every
 * other value issue the same call with the same arguments. invoke checks the second argument is an
 * Integer, sets bit 0 of flags through updateChangedFlags and leaves extraFlags as passed.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import sg.com.selsadex.network.model.widget.WidgetTrend;
import kotlin.jvm.functions.Function2;

public final class WidgetTrendLambda implements Function2 {
    public final int kind;
    public final WidgetTrend trend;
    public final Modifier modifier;
    public final float elevation;
    public final int flags;
    public final int extraFlags;

    /**
     * The last three arguments are flags, extraFlags and then kind, all int. A swap compiles but
     * changes which word gets bit 0 and which passes through untouched.
     */
    public WidgetTrendLambda(WidgetTrend trend, Modifier modifier, float elevation, int flags, int extraFlags, int kind) {
        this.kind = kind;
        this.trend = trend;
        this.modifier = modifier;
        this.elevation = elevation;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer;
        switch (kind) {
            case 0: {
                composer = (Composer) value;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                float elevation = this.elevation;
                int extraFlags = this.extraFlags;
                WidgetComposables.TrendIcon(trend, modifier, elevation, composer, changedFlags, extraFlags);
                return UnitObject.INSTANCE;
            }

            // Any kind other than 0 reaches this branch, which passes the same arguments as case
            // 0.
            default: {
                composer = (Composer) value;
                ((Integer) changed).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                float elevation = this.elevation;
                int extraFlags = this.extraFlags;
                WidgetComposables.TrendIcon(trend, modifier, elevation, composer, changedFlags, extraFlags);
                return UnitObject.INSTANCE;
            }
        }
    }
}
