package sg.com.selsadex.android.card.quiz;

import H5.p_2;

import androidx.compose.runtime.j_2;

import app.util2.AppUtils;

import kotlin.Unit;

public final class QuizActionComposable implements p_2 {

    // 0: word quiz header, other: screen with back
    public final int kind;
    public final H5.a_2 onClick;
    public final int changedBits;

    /**
     * The arguments come in the order changedBits, kind, onClick, not in field order.
     */
    public QuizActionComposable(int changedBits, int kind, H5.a_2 onClick) {
        this.kind = kind;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return invokeHeader((j_2) obj, ((Number) obj2).intValue());
            default:
                return invokeScreenWithBack((j_2) obj, ((Number) obj2).intValue());
        }
    }

    private Object invokeHeader(j_2 composer, int changed) {
        int updatedChanged = androidx.compose.runtime.c_2.e0(this.changedBits | 1);
        QuizBannerKt.WordQuizHeader(this.onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }

    private Object invokeScreenWithBack(j_2 composer, int changed) {
        int updatedChanged = androidx.compose.runtime.c_2.e0(this.changedBits | 1);
        AppUtils.ScreenWithBack(this.onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
