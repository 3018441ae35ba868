/*
 * Supplier that reports, as a Boolean, whether the pager is currently showing a given page. The
 * page is counted either from the first page or mirrored from the last.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetlisting;

import androidx.compose.foundation.pager.PagerState;
import kotlin.jvm.functions.Function0;




public final class PageMatchSupplier implements Function0 {
    // 0 compares from the start, otherwise from the end of the pager.
    public final int variant;
    public final int $currentPage;
    public final PagerState $pagerState;

    /**
     * Page-first overload, which sets variant 0.
     */
    public PageMatchSupplier(int i, PagerState pagerState) {
        this.variant = 0;
        this.$currentPage = i;
        this.$pagerState = pagerState;
    }

    /**
     * Pager-first overload, which sets variant 1. Only the argument order chooses the mode.
     */
    public PageMatchSupplier(PagerState pagerState, int i) {
        this.variant = 1;
        this.$pagerState = pagerState;
        this.$currentPage = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(this.$currentPage == this.$pagerState.getCurrentPage());
            default:
                {
                    PagerState pagerState = this.$pagerState;
                    // The mirrored index is pageCount - 1 - $currentPage. For example, with 5
                    // pages and $currentPage 1, this is true only on page 3.
                    return Boolean.valueOf(pagerState.getCurrentPage() == pagerState.getPageCount() - 1 - this.$currentPage);
                }
        }
    }
}
