/*
 * Follows the pattern of EPaperDialogLambdaOne, holding one shared untracked lambda for
 * GradientButtonContent.secondary under its own fixed key.
 */
package sg.com.selsadex.composescreen.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class EPaperDialogLambdaTwo {
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(302366569, false, GradientButtonContent.secondary);
}
