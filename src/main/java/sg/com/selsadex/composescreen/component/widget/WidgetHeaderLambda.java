/*
 * Replays a DateRange call from a restart scope with two stored colours and a modifier. invoke
 * checks that its second argument is an Integer, sets bit 0 of the stored flags through
 * updateChangedFlags, passes a trailing 0 and returns UnitObject.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function2;

public final class WidgetHeaderLambda implements Function2 {
    public final long backgroundColor;
    public final long contentColor;
    public final Modifier modifier;
    public final int flags;

    /**
     * The second colour, named onBackground here, is kept as contentColor and passed second to
     * DateRange.
     */
    public WidgetHeaderLambda(long backgroundColor, long onBackground, Modifier modifier, int flags) {
        this.backgroundColor = backgroundColor;
        this.contentColor = onBackground;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        ((Integer) changed).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        long contentColor = this.contentColor;
        Modifier modifier = this.modifier;
        WidgetComposables.DateRange(this.backgroundColor, contentColor, modifier, composer, changedFlags, 0);
        return UnitObject.INSTANCE;
    }
}
