/*
 * Adapts a Kotlin two-argument function to java.util.function.BiConsumer so that it can be handed
 * to APIs taking one. accept forwards both arguments to action and discards the function's return
 * value.
 */
package com.welredor.queryengine.state;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class BiConsumerAdapter implements BiConsumer {
    public final int mode;
    public final Function2 action;

    public BiConsumerAdapter(Function2 action, int mode) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public final void accept(Object t, Object u) {
        switch (mode) {
            case 0:
                {
                    action.invoke(t, u);
                    return;
                }
            case 1:
                {
                    action.invoke(t, u);
                    return;
                }
            default:
                {
                    action.invoke(t, u);
                    return;
                }
        }
    }
}
