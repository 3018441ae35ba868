/*
 * Zero-argument callback that reports true to onResult, then runs onDone, and returns Unit. The
 * kind value selects a switch branch, but both branches make the same two calls in the same order,
 * so every kind behaves alike.
 */
package sg.com.selsadex.appbt.pushnotification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class PushEnabledAction implements Function0<Object> {
    public final int kind;
    public final Function1<Boolean, ?> onResult;
    public final Function0<?> onDone;

    /**
     * Argument order differs from field order: the two callbacks come first and kind comes last.
     */
    public PushEnabledAction(Function1<Boolean, ?> onResult, Function0<?> onDone, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.onDone = onDone;
    }

    // Reports push as enabled, then runs the follow-up action.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    Boolean enabled = Boolean.TRUE;
                    // onResult receives the value before onDone runs.
                    onResult.invoke(enabled);
                    onDone.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    Boolean enabled = Boolean.TRUE;
                    onResult.invoke(enabled);
                    onDone.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
