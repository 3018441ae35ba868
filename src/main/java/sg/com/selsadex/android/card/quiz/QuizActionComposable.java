/*
 * Compose restart callback that redraws one of two screens, chosen by kind, passing along the
 * captured click handler. Compose calls invoke with a Composer and a changed mask; the incoming
 * mask is ignored and the stored changedBits are used instead.
 */
package sg.com.selsadex.android.card.quiz;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.helpers.AppUtils;

import kotlin.Unit;

public final class QuizActionComposable implements Function2 {

    // 0: word quiz header, other: screen with back
    public final int kind;
    public final Function0 onClick;
    public final int changedBits;

    public QuizActionComposable(int changedBits, int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return invokeHeader((Composer) obj, ((Number) obj2).intValue());
            default:
                return invokeScreenWithBack((Composer) obj, ((Number) obj2).intValue());
        }
    }

    private Object invokeHeader(Composer composer, int changed) {
        // Setting bit 0 marks the call as forced, so the callee recomposes rather than skipping;
        // updateChangedFlags then normalises the mask before it is passed on.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        QuizBannerKt.ExpandedWordQuizHeader(this.onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }

    private Object invokeScreenWithBack(Composer composer, int changed) {
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        AppUtils.ScreenWithBack(this.onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
