/*
 * Captures the arguments of one QuizNumHorizontalPagerIndicator call so that Compose can replay
 * it. invoke receives a Composer and an Integer. It forwards the current page, the total, the two
 * packed colour longs, the text style and the modifier unchanged, together with change flags
 * recomputed from the stored value. current and total are passed as given, with no range check
 * between them.
 */
package sg.com.selsadex.composescreen.screen.quiz;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.coroutine.UnitObject;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.text.TextStyle;

public final class QuizProgressComposable implements Function2 {

    public final long backgroundColor;
    public final long color;
    public final int current;
    public final Modifier modifier;
    public final int total;
    public final TextStyle textStyle;
    public final int changed;

    public QuizProgressComposable(final int current, final int total, final long color, final long backgroundColor, TextStyle textStyle, final Modifier modifier, final int changed) {
        this.current = current;
        this.total = total;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.textStyle = textStyle;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Compose supplies the Composer and an Integer here. Any other argument types fail the
        // casts.
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 sets the lowest flag bit before the update: a stored value of 4 goes in as
        // 5.
        final int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        final TextStyle textStyle = this.textStyle;
        final Modifier modifier = this.modifier;
        WordQuizSuccessComponentsKt.QuizNumHorizontalPagerIndicator(current, this.total, this.color, this.backgroundColor, textStyle, modifier, composer, flags);
        return UnitObject.INSTANCE;
    }
}
