/*
 * Replays a TextLabel call from a restart scope, carrying two colours, a modifier, an optional
 * icon resource, value text, a click handler and a content slot. invoke casts the second argument
 * only to check it is an Integer. It sets bit 0 of the stored flags through updateChangedFlags and
 * passes extraFlags through unchanged as the last argument.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WidgetMetricLambda implements Function2 {
    public final long color;
    public final Modifier modifier;
    public final long valueColor;
    /**
     * An Integer rather than an int, so null can be stored and passed on as is.
     */
    public final Integer iconRes;
    public final String value;
    public final Function0 onClick;
    public final ComposableLambda content;
    public final int flags;
    public final int extraFlags;

    public WidgetMetricLambda(long color, Modifier modifier, long valueColor, Integer iconRes, String value, Function0 onClick, ComposableLambda content, int flags, int extraFlags) {
        this.color = color;
        this.modifier = modifier;
        this.valueColor = valueColor;
        this.iconRes = iconRes;
        this.value = value;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }


    @Override
    public final Object invoke(Object composerValue, Object changed) {
        Composer composer = (Composer) composerValue;
        ((Integer) changed).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambda content = this.content;
        int extraFlags = this.extraFlags;
        long valueColor = this.valueColor;
        Integer iconRes = this.iconRes;
        String value = this.value;
        Function0 onClick = this.onClick;
        Modifier modifier = this.modifier;
        long color = this.color;
        // The content slot is cast to Function2 at the call; a ComposableLambda that is not one
        // throws ClassCastException. The two long colours sit first and third, so swapping them
        // compiles silently.
        WidgetComposables.TextLabel(color, modifier, valueColor, iconRes, value, onClick, (Function2) content, composer, changedFlags, extraFlags);
        return UnitObject.INSTANCE;
    }
}
