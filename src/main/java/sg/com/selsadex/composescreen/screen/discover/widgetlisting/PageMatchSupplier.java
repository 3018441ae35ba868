package sg.com.selsadex.composescreen.screen.discover.widgetlisting;

import androidx.compose.foundation.pager.b_2;

import functions.ZeroArgFunction;

public final class PageMatchSupplier implements ZeroArgFunction {
    // 0 compares from the start, otherwise from the end of the pager.
    public final int variant;
    public final int $currentPage;
    public final b_2 $pagerState;

    /**
     * Int then pager state builds variant 0; reversing the two arguments picks the other
     * constructor and the other comparison.
     */
    public PageMatchSupplier(int i, b_2 pagerState) {
        this.variant = 0;
        this.$currentPage = i;
        this.$pagerState = pagerState;
    }

    public PageMatchSupplier(b_2 pagerState, int i) {
        this.variant = 1;
        this.$pagerState = pagerState;
        this.$currentPage = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Boolean.valueOf(this.$currentPage == this.$pagerState.e());
            default:
                {
                    b_2 pagerState = this.$pagerState;
                    // Example: g() is 5 and $currentPage is 0, so this is true only when e() is 4.
                    return Boolean.valueOf(pagerState.e() == pagerState.g() - 1 - this.$currentPage);
                }
        }
    }
}
