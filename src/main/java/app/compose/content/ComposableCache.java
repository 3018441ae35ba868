/*
 * Wraps the three shared ComposableContent instances in composable lambdas once, when the class is
 * first loaded. Only the icon lambda is kept in a field, so it is the only one other code can
 * reach through this class.
 */
package app.compose.content;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class ComposableCache {
    public static final ComposableLambda cachedIconContent;

    static {
        ComposableContent iconContent = ComposableContent.iconContent;
        cachedIconContent = ComposableLambdaKt.composableLambdaInstance(606424245, false, iconContent);
        ComposableContent titleContent = ComposableContent.testTitleContent;
        ComposableLambdaKt.composableLambdaInstance(1253037907, false, titleContent);
        ComposableContent titleSecondContent = ComposableContent.testTitleSecondContent;
        ComposableLambdaKt.composableLambdaInstance(1358871468, false, titleSecondContent);
    }
}
