/*
 * Replays a LabelButton call from a restart scope with a stored title, modifier, click handler,
 * colour and ButtonColors. invoke checks its second argument is an Integer, sets bit 0 of the
 * stored flags through updateChangedFlags, passes 0 as the trailing argument and returns
 * UnitObject.
 */
package sg.com.selsadex.composescreen.component.widget;

import androidx.compose.material3.ButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WidgetTitleLambda implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final Function0 onClick;
    public final long color;
    public final ButtonColors textStyle;
    public final int flags;

    /**
     * The long colour and the ButtonColors are separate arguments; LabelButton receives them
     * fourth and fifth, after the click handler.
     */
    public WidgetTitleLambda(String title, Modifier modifier, Function0 onClick, long color, ButtonColors textStyle, int flags) {
        this.title = title;
        this.modifier = modifier;
        this.onClick = onClick;
        this.color = color;
        this.textStyle = textStyle;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object value, Object changed) {
        Composer composer = (Composer) value;
        ((Integer) changed).getClass();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        String title = this.title;
        long color = this.color;
        ButtonColors textStyle = this.textStyle;
        WidgetComposables.LabelButton(title, modifier, onClick, color, textStyle, composer, changedFlags, 0);
        return UnitObject.INSTANCE;
    }
}
