/*
 * Holds the secondary category bar's two shared composable lambdas: the indicator slot uses
 * TabListPlaceholder.AlternateInstance and the tab slot uses EmptyCategoryBarContent in mode 1,
 * which draws nothing, just as mode 0 does.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class CategoryBarSecondaryComposables {
    public static final ComposableLambda indicatorContent = ComposableLambdaKt.composableLambdaInstance(-352139408, false, TabListPlaceholder.AlternateInstance);
    public static final ComposableLambda tabContent = ComposableLambdaKt.composableLambdaInstance(-54836945, false, EmptyCategoryBarContent.tintedInstance);
}
