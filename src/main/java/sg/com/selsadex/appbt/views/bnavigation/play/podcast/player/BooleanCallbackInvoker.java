/*
 * A no-argument function that calls the wrapped one-argument callback with a fixed value chosen by
 * kind, and always returns Unit. Kind 0 passes null, 1 passes integer 0, 2 passes true, 3 passes
 * false, and any other kind passes true.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.podcast.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BooleanCallbackInvoker implements Function0 {
    public final int kind;
    public final Function1 callback;

    public BooleanCallbackInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    /**
     * Fixes kind at 0, so invoke always hands the callback null.
     */
    public BooleanCallbackInvoker(Function1 callback, PlayerBase podcastPlayerStateImpl1) {
        this.kind = 0;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.callback.invoke(null);
                return Unit.INSTANCE;
            }
            case 1: {
                Integer value = 0;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean value = Boolean.TRUE;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean value = Boolean.FALSE;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
            // Kinds outside 0..3, negatives included, behave like kind 2.
            default: {
                Boolean value = Boolean.TRUE;
                this.callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
