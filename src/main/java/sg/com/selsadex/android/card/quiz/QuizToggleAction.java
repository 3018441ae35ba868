package sg.com.selsadex.android.card.quiz;

import H5.l_2;

import androidx.compose.runtime.X_2;

import kotlin.Unit;

public final class QuizToggleAction implements H5.a_2 {

    // 0 and 2: set false, 1 and 3: set true, other: pass the current float value on
    public final int kind;
    /**
     * Kinds 0 to 3 store a Boolean here, but the default kind reads a Number, so the state must
     * hold a Number for that kind.
     */
    public final X_2 answerState;
    public final l_2 onResult;

    public QuizToggleAction(l_2 onResult, X_2 answerState, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.answerState = answerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The state is set before onResult runs, so the callback already sees the new
                // answer.
                this.answerState.setValue(Boolean.FALSE);
                this.onResult.invoke(false);
                return Unit.INSTANCE;
            case 1:
                this.answerState.setValue(Boolean.TRUE);
                this.onResult.invoke(true);
                return Unit.INSTANCE;
            case 2:
                this.answerState.setValue(Boolean.FALSE);
                this.onResult.invoke(false);
                return Unit.INSTANCE;
            case 3:
                this.answerState.setValue(Boolean.TRUE);
                this.onResult.invoke(true);
                return Unit.INSTANCE;
            default:
                // Throws ClassCastException if answerState does not hold a Number.
                this.onResult.invoke(((Number) this.answerState.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
