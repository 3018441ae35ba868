/*
 * Exposes the Kotlin coroutine suspension marker as the Java constant SUSPENDED.
 */
package app.coroutine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineIntrinsics {

    public static final CoroutineSingletons SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
