/*
 * Holds one composable lambda, IconLambda.ICON_PRIMARY wrapped under a fixed key, built once when
 * the class loads.
 */
package sg.com.selsadex.composescreen.card.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class DefaultCardIcons {
    public static final ComposableLambda defaultIconLambda = ComposableLambdaKt.composableLambdaInstance(-1411528148, false, IconLambda.ICON_PRIMARY);
}
