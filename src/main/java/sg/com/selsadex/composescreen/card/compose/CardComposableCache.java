/*
 * Two composable lambdas, each built once when the class loads: ContentRenderer and
 * IconLambda.ICON_SECONDARY, wrapped under fixed keys with tracking off.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class CardComposableCache {
    public static final ComposableLambda firstComposable = ComposableLambdaKt.composableLambdaInstance(1939406391, false, ContentRenderer.INSTANCE);
    public static final ComposableLambda secondComposable = ComposableLambdaKt.composableLambdaInstance(-1620141839, false, IconLambda.ICON_SECONDARY);
}
