package sg.com.selsadex.composescreen.card.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes the slider value into playbackState. kind 0 also logs; other kinds only write.
 */
public final class SliderValueLambda implements Function1 {
    public final int kind;
    public final androidx.compose.runtime.U_2 playbackState;

    public SliderValueLambda(androidx.compose.runtime.U_2 mutableState, int kind) {
        this.kind = kind;
        this.playbackState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Number and playbackState an r0_2, or the casts throw
                // ClassCastException.
                float value = ((Number) obj).floatValue();
                androidx.compose.runtime.r0_2 floatState = (androidx.compose.runtime.r0_2) this.playbackState;
                floatState.k(value);
                Ic.d_2.a.a("Slider Value Changed: " + value + ", Playback Position: " + floatState.j());
                return Unit.INSTANCE;
            default:
                float newValue = ((Number) obj).floatValue();
                androidx.compose.runtime.r0_2 newFloatState = (androidx.compose.runtime.r0_2) this.playbackState;
                newFloatState.k(newValue);

                return Unit.INSTANCE;
        }
    }
}
