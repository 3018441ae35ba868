/*
 * Holds two composable lambdas created once in the static initializer. Each wraps a singleton
 * content object under its own fixed integer key.
 */
package sg.com.selsadex.appbt.ui.compose;

public abstract class ComposableSingletons {

    public static final androidx.compose.runtime.internal.a_2 lambdaOne;

    public static final androidx.compose.runtime.internal.a_2 lambdaTwo;

    static {
        VerticalPagerEmptyItem pagerEmptyItem = VerticalPagerEmptyItem.INSTANCE;
        lambdaOne = new androidx.compose.runtime.internal.a_2(1818440831, pagerEmptyItem, false);
        EmptyImageContent emptyImage = EmptyImageContent.INSTANCE;
        lambdaTwo = new androidx.compose.runtime.internal.a_2(-492065763, emptyImage, false);
    }
}
