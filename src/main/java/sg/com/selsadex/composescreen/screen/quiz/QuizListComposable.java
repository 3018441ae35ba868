package sg.com.selsadex.composescreen.screen.quiz;

import functions.ComposableFunction3;
import functions.DefinitionFunction;
import functions.ZeroArgFunction;

import androidx.compose.runtime.Composer;

import app.coroutine.UnitObject;

import java.util.ArrayList;

/**
 * Recomposition entry that calls WordQuizSuccessScreen again with the arguments captured at
 * construction.
 */
public final class QuizListComposable implements DefinitionFunction {

    public final DefinitionFunction content;
    public final ComposableFunction3 header;

    public final androidx.compose.ui.p_2 modifier;

    public final ZeroArgFunction onItemClick;

    /**
     * Stored as given, not copied. Later changes to the list show in the next call.
     */
    public final ArrayList items;
    public final int changed;

    public QuizListComposable(final ArrayList items, final ZeroArgFunction function, final DefinitionFunction content, final ComposableFunction3 header,
            final androidx.compose.ui.p_2 modifier, final int changed) {
        this.items = items;
        this.onItemClick = function;
        this.content = content;
        this.header = header;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 of the captured change flags before they are passed on.
        final int flags = androidx.compose.runtime.c_2.e0(this.changed | 0x1);
        final ComposableFunction3 header = this.header;
        final androidx.compose.ui.p_2 modifier = this.modifier;
        WordQuizSuccessScreenKt.WordQuizSuccessScreen(this.items, this.onItemClick, this.content, header, modifier, composer, flags);
        return UnitObject.INSTANCE;
    }

}
