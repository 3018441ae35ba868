/*
 * On a no-argument call, passes the stored scope and a new TmTabsKt$TmTabs$2$1$1$1$1, built from
 * the pager state and target page, to B_2.z. It then returns x5.q.a without using the result of
 * that call.
 */
package sg.com.selsadex.appbt.views.bnavigation.play.playlist.components;

import com.google.accompanist.pager.PagerState;

import kotlinx.coroutines.B_2;

public final class ScrollToPageAction implements H5.a_2 {

    public final kotlinx.coroutines.internal.e_2 scope;
    public final PagerState pagerState;
    public final int page;

    public ScrollToPageAction(kotlinx.coroutines.internal.e_2 coroutineScope, PagerState pagerState, int i) {
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.page = i;
    }

    @Override // H5.a_2
    public final Object invoke() {
        B_2.z(this.scope, null, null, new TmTabsKt$TmTabs$2$1$1$1$1(this.pagerState, this.page, null), 3);
        return x5.q.a;
    }
}
