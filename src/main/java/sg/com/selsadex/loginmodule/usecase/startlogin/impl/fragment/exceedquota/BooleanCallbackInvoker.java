/*
 * Zero-argument Kotlin function that passes a fixed pair of arguments to a two-argument callback,
 * with the pair chosen by the int kind given at construction.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanCallbackInvoker implements Function0 {
    public final int kind;
    public final Function2 callback;

    public BooleanCallbackInvoker(Function2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls callback(true, null), and every other kind calls callback(false, false).
        // Both branches return Unit, as a Function0 returning nothing must.
        switch (kind) {
            case 0: {
                Boolean bool = true;
                callback.invoke(bool, null);
                return Unit.INSTANCE;
            }
            default: {
                Boolean bool = false;
                callback.invoke(bool, bool);
                return Unit.INSTANCE;
            }
        }
    }
}
