/*
 * Click callback that records an answer in shared Compose state and reports it. Kinds 0 to 3 write
 * a fixed Boolean into answerState and pass the same value to onResult; any other kind leaves the
 * state untouched and forwards its current value as a float.
 */
package sg.com.selsadex.android.card.quiz;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class QuizToggleAction implements Function0 {

    // 0 and 2: set false, 1 and 3: set true, other: pass the current float value on
    public final int kind;
    public final MutableState answerState;
    public final Function1 onResult;

    public QuizToggleAction(Function1 onResult, MutableState answerState, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.answerState = answerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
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
                // Assumes answerState holds a Number here, e.g. 0.5f is forwarded as 0.5; a
                // Boolean would fail the cast with ClassCastException.
                this.onResult.invoke(((Number) this.answerState.getValue()).floatValue());
                return Unit.INSTANCE;
        }
    }
}
