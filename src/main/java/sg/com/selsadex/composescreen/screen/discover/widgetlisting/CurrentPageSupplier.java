/*
 * Supplier that returns the pager's current page boxed as an Integer, read anew from PagerState on
 * every invoke rather than captured once.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetlisting;

import androidx.compose.foundation.pager.PagerState;
import kotlin.jvm.functions.Function0;


public final class CurrentPageSupplier implements Function0 {
    public final int variant;
    public final PagerState $pagerState;

    public CurrentPageSupplier(PagerState pagerState, int variant) {
        this.variant = variant;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so variant does not change the result.
        switch (this.variant) {
            case 0:
                return Integer.valueOf(this.$pagerState.getCurrentPage());
            default:
                return Integer.valueOf(this.$pagerState.getCurrentPage());
        }
    }
}
