package sg.com.selsadex.android.card.quiz;

import H5.p_2;

import androidx.compose.runtime.j_2;

import sg.com.selsadex.composescreen.screen.home.HomeScreenKt;

import kotlin.Unit;

/**
 * Stores the arguments for one quiz or app-bar call and replays them when invoked.
 */
public final class QuizComposable implements p_2 {

    // 0: collapsed banner, 1: expanded content, other: home app bar
    public final int kind;
    public final int changedBits;
    public final int flags;
    public final androidx.compose.ui.p_2 modifier;
    public final H5.a_2 onBack;
    public final H5.a_2 onNext;

    public QuizComposable(H5.a_2 onBack, H5.a_2 onNext, androidx.compose.ui.p_2 modifier, int changedBits, int flags, int kind) {
        this.kind = kind;
        this.onBack = onBack;
        this.onNext = onNext;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * This constructor always sets kind 2, so it renders the home app bar. Here modifier comes
     * first, while the other constructor takes it third.
     */
    public QuizComposable(androidx.compose.ui.p_2 modifier, H5.a_2 onBack, H5.a_2 onNext, int changedBits, int flags) {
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
                return invokeCollapsedBanner((j_2) obj, ((Number) obj2).intValue());
            case 1:
                return invokeExpandedContent((j_2) obj, ((Number) obj2).intValue());
            default:
                return invokeHomeAppBar((j_2) obj, ((Number) obj2).intValue());
        }
    }

    private Object invokeCollapsedBanner(j_2 composer, int changed) {
        int updatedChanged = androidx.compose.runtime.c_2.e0(this.changedBits | 1);
        androidx.compose.ui.p_2 modifier = this.modifier;
        // The callee takes changed and flags first, then the callbacks, the composer, and the
        // modifier last.
        QuizBannerKt.CollapsedWordQuizBanner(updatedChanged, this.flags, this.onBack, this.onNext, composer, modifier);
        return Unit.INSTANCE;
    }

    private Object invokeExpandedContent(j_2 composer, int changed) {
        int updatedChanged = androidx.compose.runtime.c_2.e0(this.changedBits | 1);
        androidx.compose.ui.p_2 modifier = this.modifier;
        QuizBannerKt.ExpandedWordQuizContent(updatedChanged, this.flags, this.onBack, this.onNext, composer, modifier);
        return Unit.INSTANCE;
    }

    private Object invokeHomeAppBar(j_2 composer, int changed) {
        int updatedChanged = androidx.compose.runtime.c_2.e0(this.changedBits | 1);
        H5.a_2 onNext = this.onNext;
        androidx.compose.ui.p_2 modifier = this.modifier;
        HomeScreenKt.HomeAppBar(updatedChanged, this.flags, this.onBack, onNext, composer, modifier);
        return Unit.INSTANCE;
    }
}
