/*
 * Returns the pager's current page as a boxed Integer, read fresh on each call; both kind values
 * give the same result.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import com.google.accompanist.pager.PagerState;

import functions.ZeroArgFunction;

public final class PagerCurrentPageGetter implements ZeroArgFunction {

    public final int kind;
    public final PagerState pagerState;

    public PagerCurrentPageGetter(final PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        if (kind != 0) {
            return pagerState.getCurrentPage();
        }
        return pagerState.getCurrentPage();
    }
}
