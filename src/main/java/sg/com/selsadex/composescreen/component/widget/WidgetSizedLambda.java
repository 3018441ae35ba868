package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;

/**
 * Restart entry point for SmallIconButton, replaying the captured color, modifier, click handler
 * and size.
 */
public final class WidgetSizedLambda implements DefinitionFunction {
    public final long color;
    public final Modifier modifier;
    public final ZeroArgFunction onClick;
    public final int flags;
    public final int size;

    public WidgetSizedLambda(long color, Modifier modifier, ZeroArgFunction onClick, int flags, int size) {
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
        int changedFlags = c_2.e0(flags | 1);
        ZeroArgFunction onClick = this.onClick;
        int size = this.size;
        // size comes last, after changedFlags, and is passed unchanged. Both are int, so swapping
        // them would compile.
        WidgetComposables.SmallIconButton(this.color, this.modifier, onClick, composer, changedFlags, size);
        return UnitObject.INSTANCE;
    }
}
