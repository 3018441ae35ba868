/*
 * Replays a SmallIconButton call from a restart scope with a stored colour, modifier and click
 * handler. invoke checks its second argument is an Integer and forces the replay by setting bit 0
 * of flags through updateChangedFlags.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WidgetSizedLambda implements Function2 {
    public final long color;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int flags;
    public final int size;

    public WidgetSizedLambda(long color, Modifier modifier, Function0 onClick, int flags, int size) {
        this.color = color;
        this.modifier = modifier;
        this.onClick = onClick;
        this.flags = flags;
        this.size = size;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        ((Integer) changed).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 onClick = this.onClick;
        int size = this.size;
        // size is the constructor's last argument and goes unchanged into SmallIconButton's last
        // position, after the updated flags. Swapping flags and size compiles, since both are int.
        WidgetComposables.SmallIconButton(this.color, this.modifier, onClick, composer, changedFlags, size);
        return UnitObject.INSTANCE;
    }
}
