/*
 * Builds one shared ComposableLambda at class initialization, wrapping
 * IconContentLambda.buttonContent under a fixed key with tracking turned off.
 */
package app.carousel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class ComposableSingletonsA {
    public static final ComposableLambda composableLambda;

    static {
        IconContentLambda lambda = IconContentLambda.buttonContent;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-368057666, false, lambda);
    }
}
