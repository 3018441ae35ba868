/*
 * Zero-argument function that, when invoked, passes its stored int to the wrapped one-argument
 * callback and returns UnitObject.INSTANCE. Every kind takes the same path, unknown kinds
 * included, so kind does not change the outcome.
 */
package sg.com.selsadex.appbt.inapppurchase.productslist.view;

import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallback implements Function0<Object> 
{
    public final Function1<? super Integer, ?> callback;
    public final int value;
    public final int kind;
    
    public IntCallback(final int value, final int kind, final Function1<? super Integer, ?> callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }
    
    @Override
    public final Object invoke() {
        // The value is boxed to an Integer for the Function1 call. A null callback throws a
        // NullPointerException here rather than in the constructor.
        switch (this.kind) {
            case 0: {
                this.callback.invoke(value);
                break;
            }
            case 2: {
                this.callback.invoke(value);
                break;
            }
            case 3: {
                this.callback.invoke(value);
                break;
            }
            case 4: {
                this.callback.invoke(value);
                break;
            }
            default: {
                this.callback.invoke(value);
                break;
            }
            case 1: {
                this.callback.invoke(value);
                break;
            }
        }
        return UnitObject.INSTANCE;
    }
}
