/*
 * Holds two shared composable lambdas under fixed keys: one wraps HomeImageContent in mode 0,
 * which draws the plain icon, and the other wraps it in mode 1, which draws the tinted image.
 */
package sg.com.selsadex.composescreen.screen.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class HomeComposables {
    public static final ComposableLambda plainContent = ComposableLambdaKt.composableLambdaInstance(1528804447, false, HomeImageContent.INSTANCE);
    public static final ComposableLambda tintedContent = ComposableLambdaKt.composableLambdaInstance(-2111936824, false, HomeImageContent.INSTANCE_EXP);
}
