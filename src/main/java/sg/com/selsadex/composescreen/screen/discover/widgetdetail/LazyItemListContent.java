package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.n_2;
import androidx.navigation.NavController;

import java.util.List;

import app.coroutine.UnitObject;
import functions.BooleanCallback;
import functions.DefinitionFunction;

public final class LazyItemListContent implements DefinitionFunction {
    public final List $items;
    public final BooleanCallback $onItemClick;
    public final NavController $navController;
    public final int $index;

    public LazyItemListContent(List list, BooleanCallback function1, NavController navController, int i) {
        this.$items = list;
        this.$onItemClick = function1;
        this.$navController = navController;
        this.$index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j_2 composer = (j_2) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && ((n_2) composer).y()) {
            ((n_2) composer).L();
        } else {
            androidx.compose.ui.p_2 modifierPadding = androidx.compose.foundation.layout.b_2.w(androidx.compose.ui.m_2.a, 0.0F, 50, 1);
            n_2 composerImpl = (n_2) composer;
            composerImpl.R(-1180292813);
            // Single | rather than || so all four h/f/d checks run on every pass; short-circuiting
            // would skip checks once one input reported a change.
            boolean zChanged = composerImpl.h(this.$items) | composerImpl.f(this.$onItemClick) | composerImpl.h(this.$navController) | composerImpl.d(this.$index);
            Object objRememberedValue = composerImpl.H();
            // Rebuild the list content only when one of its inputs changed.
            if (zChanged || objRememberedValue == androidx.compose.runtime.i_2.a) {
                // The stored object is later cast to BooleanCallback, so whatever is cached here
                // must implement it or the cast throws.
                objRememberedValue = new com.welredor.android.internal.errorreporting.db.a_2(this.$items, this.$onItemClick, this.$navController, this.$index, 1);
                composerImpl.b0(objRememberedValue);
            }
            composerImpl.q(false);
            // Receives the cached callback, so the list content is the one built from the inputs
            // last seen as changed.
            androidx.compose.foundation.lazy.b_2.a(modifierPadding, null, null, false, null, null, null, false, (BooleanCallback) objRememberedValue, composerImpl, 6, 254);
        }
        return UnitObject.INSTANCE;
    }
}
