/*
 * Builds two shared ComposableLambda instances at class initialization, wrapping
 * IconContentLambda.secondIconContent and thirdIconContent under distinct fixed keys, with
 * tracking off.
 */
package app.carousel;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class ComposableSingletonsC {
    public static final ComposableLambda firstLambda;
    public static final ComposableLambda secondLambda;

    static {
        IconContentLambda lambda = IconContentLambda.secondIconContent;
        firstLambda = ComposableLambdaKt.composableLambdaInstance(1936767669, false, lambda);
        // The local is reused, so the order of assignments decides which content each field wraps.
        lambda = IconContentLambda.thirdIconContent;
        secondLambda = ComposableLambdaKt.composableLambdaInstance(897369456, false, lambda);
    }
}
