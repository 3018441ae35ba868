/*
 * Compose restart callback that redraws the collapsed word-quiz banner, the expanded word-quiz
 * content or the home app bar, chosen by kind. Each target gets the two captured callbacks, the
 * modifier, the composer, a forced changed mask built from changedBits, and flags passed through
 * unchanged. The incoming changed argument is never read.
 */
package sg.com.selsadex.android.card.quiz;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import sg.com.selsadex.composescreen.screen.home.HomeScreenKt;

import kotlin.Unit;

public final class QuizComposable implements Function2 {

    // 0: collapsed banner, 1: expanded content, other: home app bar
    public final int kind;
    public final int changedBits;
    /**
     * Passed unchanged as each callee's final argument.
     */
    public final int flags;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function0 onNext;

    public QuizComposable(Function0 onBack, Function0 onNext, Modifier modifier, int changedBits, int flags, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.onNext = onNext;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * Always builds the home-app-bar variant; the modifier comes first here but third in the
     * general constructor.
     */
    public QuizComposable(Modifier modifier, Function0 onBack, Function0 onNext, int changedBits, int flags) {
        this.kind = 2;
        this.modifier = modifier;
        this.onBack = onBack;
        this.onNext = onNext;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return invokeCollapsedBanner((Composer) obj, ((Number) obj2).intValue());
            case 1:
                return invokeExpandedContent((Composer) obj, ((Number) obj2).intValue());
            default:
                return invokeHomeAppBar((Composer) obj, ((Number) obj2).intValue());
        }
    }

    private Object invokeCollapsedBanner(Composer composer, int changed) {
        // Bit 0 forces recomposition of the callee; updateChangedFlags normalises the mask before
        // it is passed on.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Modifier modifier = this.modifier;
        // The callee takes the callbacks and the modifier, then the composer, changed and flags.
        QuizBannerKt.CollapsedWordQuizBanner(this.onBack, this.onNext, modifier, composer, updatedChanged, this.flags);
        return Unit.INSTANCE;
    }

    private Object invokeExpandedContent(Composer composer, int changed) {
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Modifier modifier = this.modifier;
        QuizBannerKt.ExpandedWordQuizContent(this.onBack, this.onNext, modifier, composer, updatedChanged, this.flags);
        return Unit.INSTANCE;
    }

    private Object invokeHomeAppBar(Composer composer, int changed) {
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Function0 onNext = this.onNext;
        Modifier modifier = this.modifier;
        // HomeAppBar takes the modifier first, then onBack and onNext, unlike the banner calls
        // that pass the callbacks first.
        HomeScreenKt.HomeAppBar(modifier, this.onBack, onNext, composer, updatedChanged, this.flags);
        return Unit.INSTANCE;
    }
}
