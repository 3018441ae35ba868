/*
 * Reads a Compose State when invoked and returns it either as a Boolean or as a horizontal
 * BiasAlignment, chosen by the mode given at construction.
 */
package sg.com.selsadex.composescreen.screen.listing;

import androidx.compose.ui.BiasAlignment;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;

public final class StateValueSupplier implements Function0 {
    public final int mode;
    public final State state;

    public StateValueSupplier(State state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // Modes 0 and 1 behave alike. A null state value fails the unboxing call and throws
            // here.
            case 0:
                Boolean bool = (Boolean) this.state.getValue();
                bool.booleanValue();
                return bool;
            case 1:
                Boolean bool2 = (Boolean) this.state.getValue();
                bool2.booleanValue();
                return bool2;
            // Any other mode uses the value as the horizontal bias with vertical bias 0, so -1
            // gives the left edge, 0 the centre and 1 the right edge, all vertically centred.
            case 2:
                return new BiasAlignment(((Number) this.state.getValue()).floatValue(), 0.0f);
            default:
                return new BiasAlignment(((Number) this.state.getValue()).floatValue(), 0.0f);
        }
    }
}
