/*
 * Wraps a no-argument callback so that it returns the unit value: each invoke runs the delegate
 * once and returns UnitObject.INSTANCE.
 */
package sg.com.selsadex.composescreen.screen.quiz;

import app.coroutine.UnitObject;
import kotlin.jvm.functions.Function0;


public final class QuizActionWrapper implements Function0 {

    public final Function0 delegate;
    public final int selector;

    public QuizActionWrapper(final Function0 delegate, final int selector) {
        this.selector = selector;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        // The selector changes nothing about the result. Every value, including any outside 0 to
        // 4, runs the delegate exactly once and returns UnitObject.INSTANCE.
        switch (this.selector) {
            case 2: {
                this.delegate.invoke();
                return UnitObject.INSTANCE;
            }
            case 1: {
                this.delegate.invoke();
                return UnitObject.INSTANCE;
            }
            case 0: {
                this.delegate.invoke();
                return UnitObject.INSTANCE;
            }
            case 3: {
                this.delegate.invoke();
                return UnitObject.INSTANCE;
            }
            case 4: {
                this.delegate.invoke();
                return UnitObject.INSTANCE;
            }
            default: {
                this.delegate.invoke();
                return UnitObject.INSTANCE;
            }
        }
    }
}
