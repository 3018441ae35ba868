package sg.com.selsadex.composescreen.screen.discover.widgetlisting;

import androidx.compose.foundation.pager.o_2;

import functions.ZeroArgFunction;

/**
 * $pagerState.e() is read at each call, not at construction, so every invocation returns the
 * current value boxed as an Integer.
 */
public final class CurrentPageSupplier implements ZeroArgFunction {
    public final int variant;
    public final o_2 $pagerState;

    public CurrentPageSupplier(o_2 pagerState, int variant) {
        this.variant = variant;
        this.$pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Integer.valueOf(this.$pagerState.e());
            default:
                return Integer.valueOf(this.$pagerState.e());
        }
    }
}
