/*
 * Continuation that records the outcome it is resumed with and runs in the empty coroutine
 * context, so it offers no dispatcher or other context elements.
 */
package app.coroutine;

import app.functions.ComposableFunction3;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ResumeOnceContinuation implements Continuation {

    public UnitObject unitValue;

    public ComposableFunction3 block;

    public Continuation delegate;

    public Object result;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object result) {
        // The outcome is not passed on to delegate; delegate is set to null and result keeps the
        // value.
        delegate = null;
        this.result = result;
    }
}
