/*
 * Replays an InfinitePager call from a restart scope with the stored spacing, count, modifier,
 * header and body functions, click handler and content slot. invoke checks the second argument is
 * an Integer, adds bit 0 to the stored flags through updateChangedFlags and returns UnitObject.
 * Unlike most of these replay objects, it passes no trailing extra argument.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetSectionLambda implements Function2 {
    public final float spacing;
    public final int count;
    public final Modifier modifier;
    public final Function1 header;
    public final Function0 onClick;
    public final Function1 body;
    public final ComposableLambda content;
    public final int flags;

    /**
     * The distance argument is kept as spacing and passed first to InfinitePager.
     */
    public WidgetSectionLambda(float distance, int count, Modifier modifier, Function1 header, Function0 onClick, Function1 body, ComposableLambda content, int flags) {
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
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambda content = this.content;
        Modifier modifier = this.modifier;
        // content is cast to Function4 here, so the stored ComposableLambda must implement
        // Function4 or the cast throws.
        WidgetComposables.InfinitePager(spacing, count, modifier, header, onClick, body, (kotlin.jvm.functions.Function4) content, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
