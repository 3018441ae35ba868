/*
 * Replays a TitleTeaser call from a restart scope, storing its colour, three strings, modifier and
 * click handler. invoke casts the second argument only to check it is an Integer, sets bit 0 of
 * the stored flags through updateChangedFlags and returns UnitObject.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WidgetTextLambda implements Function2 {
    public final long color;
    public final String text;
    public final String contentDescription;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String label;
    public final int flags;

    public WidgetTextLambda(long color, String text, String contentDescription, Modifier modifier, Function0 onClick, String label, int flags) {
        this.color = color;
        this.text = text;
        this.contentDescription = contentDescription;
        this.modifier = modifier;
        this.onClick = onClick;
        this.label = label;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        ((Integer) changed).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        Function0 onClick = this.onClick;
        String label = this.label;
        // The three strings reach TitleTeaser as text, contentDescription and, after modifier and
        // onClick, label. Swapping constructor arguments of the same String type would not be
        // caught by the compiler.
        WidgetComposables.TitleTeaser(color, text, contentDescription, modifier, onClick, label, composer, changedFlags);
        return UnitObject.INSTANCE;
    }
}
