package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.internal.a_2;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;

/**
 * Restart entry point for InfinitePager, holding every argument of the first call.
 */
public final class WidgetSectionLambda implements DefinitionFunction {
    public final float spacing;
    public final int count;
    public final Modifier modifier;
    public final BooleanCallback header;
    public final ZeroArgFunction onClick;
    public final BooleanCallback body;
    public final a_2 content;
    public final int flags;

    public WidgetSectionLambda(float distance, int count, Modifier modifier, BooleanCallback header, ZeroArgFunction onClick, BooleanCallback body, a_2 content, int flags) {
        this.spacing = distance;
        this.count = count;
        this.modifier = modifier;
        this.header = header;
        this.onClick = onClick;
        this.body = body;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        ((Integer) changed).getClass();
        // Only bit 0 of flags is forced on. Everything else is replayed as captured.
        int changedFlags = c_2.e0(flags | 1);
        a_2 content = this.content;
        Modifier modifier = this.modifier;
        // The order must match InfinitePager: spacing, count, modifier, header, onClick, body,
        // content, then composer and flags.
        WidgetComposables.InfinitePager(spacing, count, modifier, header, onClick, body, content, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
