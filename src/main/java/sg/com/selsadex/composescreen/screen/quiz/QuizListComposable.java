/*
 * Holds the arguments of one WordQuizSuccessScreen call so that Compose can run it again. Compose
 * calls invoke with a Composer and an Integer. invoke then passes the stored items, click
 * callback, content, header and modifier to WordQuizSuccessScreen, along with the stored change
 * flags after updateChangedFlags has recomputed them. Nothing is copied, so later changes to the
 * items list show up on the next run.
 */
package sg.com.selsadex.composescreen.screen.quiz;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.coroutine.UnitObject;

import java.util.ArrayList;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class QuizListComposable implements Function2 {

    public final Function2 content;
    public final Function3 header;

    public final Modifier modifier;

    public final Function0 onItemClick;

    public final ArrayList items;
    public final int changed;

    public QuizListComposable(final ArrayList items, final Function0 function, final Function2 content, final Function3 header,
            final Modifier modifier, final int changed) {
        this.items = items;
        this.onItemClick = function;
        this.content = content;
        this.header = header;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or the casts throw
        // ClassCastException.
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before updateChangedFlags recomputes the flags, so a stored value of 6 is
        // passed in as 7.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        final Function3 header = this.header;
        final Modifier modifier = this.modifier;
        WordQuizSuccessScreenKt.WordQuizSuccessScreen(this.items, this.onItemClick, this.content, header, modifier, composer, flags);
        return UnitObject.INSTANCE;
    }

}
