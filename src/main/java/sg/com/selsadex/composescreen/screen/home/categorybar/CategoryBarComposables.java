/*
 * Holds the primary category bar's two shared composable lambdas: the indicator slot is backed by
 * TabListPlaceholder.DefaultInstance and the tab slot by EmptyCategoryBarContent in mode 0, which
 * draws nothing.
 */
package sg.com.selsadex.composescreen.screen.home.categorybar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;


public abstract class CategoryBarComposables {
    public static final ComposableLambda indicatorContent = ComposableLambdaKt.composableLambdaInstance(2129587698, false, TabListPlaceholder.DefaultInstance);
    public static final ComposableLambda tabContent = ComposableLambdaKt.composableLambdaInstance(-67542287, false, EmptyCategoryBarContent.plainInstance);
}
