/*
 * Builds one shared ComposableLambda at class initialization, wrapping
 * IconContentLambda.iconContent under a fixed key with tracking turned off.
 */
package app.carousel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class ComposableSingletonsB {
    public static final ComposableLambda composableLambda;

    static {
        IconContentLambda lambda = IconContentLambda.iconContent;
        composableLambda = ComposableLambdaKt.composableLambdaInstance(-935226481, false, lambda);
    }
}
