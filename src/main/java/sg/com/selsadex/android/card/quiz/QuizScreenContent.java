/*
 * Compose restart callback that redraws WordQuizBanner with the questions, modifier, hint and
 * enabled flags and four callbacks it captured, so a recomposition repeats the original call
 * exactly.
 */
package sg.com.selsadex.android.card.quiz;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class QuizScreenContent implements Function2 {

    public final int changedBits;
    public final boolean enabled;
    public final List questions;
    public final Modifier modifier;
    public final Function3 onComplete;
    public final Function1 onAnswer;
    public final Function0 onSkip;
    public final Function0 onSubmit;
    public final boolean showHint;

    public QuizScreenContent(List questions, Modifier modifier, boolean showHint, boolean enabled, Function1 onAnswer, Function0 onSkip, Function0 onSubmit, Function3 onComplete, int changedBits) {
        this.questions = questions;
        this.modifier = modifier;
        this.showHint = showHint;
        this.enabled = enabled;
        this.onAnswer = onAnswer;
        this.onSkip = onSkip;
        this.onSubmit = onSubmit;
        this.onComplete = onComplete;
        this.changedBits = changedBits;
    }

    /**
     * Untyped Function2 entry: casts the arguments to a Composer and an int mask, delegates to the
     * typed overload and returns Unit; a wrong argument type fails with ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // Uses the stored changedBits with bit 0 set to force recomposition; the changed argument
        // passed in is ignored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Function0 onSubmit = this.onSubmit;
        Function3 onComplete = this.onComplete;
        QuizBannerKt.WordQuizBanner(this.questions, this.modifier, this.showHint, this.enabled, this.onAnswer, this.onSkip, onSubmit, onComplete, composer, updatedChanged);
    }
}
