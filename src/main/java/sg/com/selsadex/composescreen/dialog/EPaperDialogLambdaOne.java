/*
 * Holds one shared composable lambda that wraps GradientButtonContent.primary under a fixed group
 * key, with tracking off.
 */
package sg.com.selsadex.composescreen.dialog;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class EPaperDialogLambdaOne {
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(-46227420, false, GradientButtonContent.primary);
}
