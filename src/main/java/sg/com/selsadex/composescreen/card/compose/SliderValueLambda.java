/*
 * Slider callback that writes the new value into the captured float state; kind 0 also logs it
 * through Timber, while other kinds write silently.
 */
package sg.com.selsadex.composescreen.card.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SliderValueLambda implements Function1 {
    public final int kind;
    public final androidx.compose.runtime.MutableState playbackState;

    /**
     * The state must be a MutableFloatState at runtime, though it is typed as MutableState.
     */
    public SliderValueLambda(androidx.compose.runtime.MutableState mutableState, int kind) {
        this.kind = kind;
        this.playbackState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a Number and playbackState a MutableFloatState, or the casts throw
                // ClassCastException.
                float value = ((Number) obj).floatValue();
                androidx.compose.runtime.MutableFloatState floatState = (androidx.compose.runtime.MutableFloatState) this.playbackState;
                floatState.setFloatValue(value);
                // The position is read after the write, so it shows the value just stored.
                timber.log.Timber.d("Slider Value Changed: " + value + ", Playback Position: " + floatState.getFloatValue());
                return Unit.INSTANCE;
            default:
                // The same Number and MutableFloatState casts apply here; an Integer 5 is stored
                // as 5.0f.
                float newValue = ((Number) obj).floatValue();
                androidx.compose.runtime.MutableFloatState newFloatState = (androidx.compose.runtime.MutableFloatState) this.playbackState;
                newFloatState.setFloatValue(newValue);

                return Unit.INSTANCE;
        }
    }
}
