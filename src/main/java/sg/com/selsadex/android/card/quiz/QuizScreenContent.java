package sg.com.selsadex.android.card.quiz;

import H5.l_2;
import H5.p_2;
import H5.q;

import androidx.compose.runtime.j_2;

import java.util.List;

/**
 * Holds WordQuizBanner's arguments and calls it with them on every invoke.
 */
public final class QuizScreenContent implements p_2 {

    public final int changedBits;
    public final boolean enabled;
    public final List questions;
    public final androidx.compose.ui.p_2 modifier;
    public final q onComplete;
    public final l_2 onAnswer;
    public final H5.a_2 onSkip;
    public final H5.a_2 onSubmit;
    public final boolean showHint;

    public QuizScreenContent(List questions, androidx.compose.ui.p_2 modifier, boolean showHint, boolean enabled, l_2 onAnswer, H5.a_2 onSkip, H5.a_2 onSubmit, q onComplete, int changedBits) {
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

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the composer and obj2 a Number, or the casts throw.
        invoke((j_2) obj, ((Number) obj2).intValue());
        return x5.q.a;
    }

    public final void invoke(j_2 composer, int changed) {
        // The incoming changed value is ignored; each call derives its value from the stored
        // changedBits.
        int updatedChanged = androidx.compose.runtime.c_2.e0(this.changedBits | 1);
        H5.a_2 onSubmit = this.onSubmit;
        q onComplete = this.onComplete;
        // Apart from changedBits, the arguments pass through in constructor order.
        QuizBannerKt.WordQuizBanner(this.questions, this.modifier, this.showHint, this.enabled, this.onAnswer, this.onSkip, onSubmit, onComplete, composer, updatedChanged);
    }
}
