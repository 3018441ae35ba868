/*
 * Composable body that lays out a LazyColumn whose content builder is a CinemaListItems made from
 * the captured list, click callback, NavController and index. The builder is stored in the
 * composer's remembered slot inside a replace group, so later recompositions reuse the same object
 * until one of those four inputs changes. When the low flag bits allow it and the composer is
 * skipping, the whole body is skipped instead.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavController;
import androidx.compose.foundation.lazy.LazyDslKt;

import java.util.List;

import app.coroutine.UnitObject;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyItemListContent implements Function2 {
    public final List $items;
    public final Function1 $onItemClick;
    public final NavController $navController;
    public final int $index;

    public LazyItemListContent(List list, Function1 function1, NavController navController, int i) {
        this.$items = list;
        this.$onItemClick = function1;
        this.$navController = navController;
        this.$index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Starts from the empty Modifier.Companion and applies
            // WidgetDetailParts.verticalPadding with 50.
            Modifier modifierPadding = WidgetDetailParts.verticalPadding(Modifier.Companion, 50);
            Composer composerImpl = composer;
            // A fixed-key replace group keeps the remembered slot below at the same position on
            // every recomposition.
            composerImpl.startReplaceGroup(-1180292813);
            // The non-short-circuit | makes every changed and changedInstance call run and record
            // its input. With ||, an early true would leave later inputs unrecorded, and the next
            // comparison would be off.
            boolean zChanged = composerImpl.changedInstance(this.$items) | composerImpl.changed(this.$onItemClick) | composerImpl.changedInstance(this.$navController) | composerImpl.changed(this.$index);
            Object objRememberedValue = composerImpl.rememberedValue();
            // Rebuild the list content only when one of its inputs changed.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new CinemaListItems(this.$items, this.$onItemClick, this.$navController, this.$index);
                composerImpl.updateRememberedValue(objRememberedValue);
            }
            composerImpl.endReplaceGroup();
            // The remembered builder is passed as the LazyColumn content and the other parameters
            // take their defaults. The trailing two ints are the call's changed and default masks.
            LazyDslKt.LazyColumn(modifierPadding, null, null, false, null, null, null, false, (Function1) objRememberedValue, composerImpl, 6, 254);
        }
        return UnitObject.INSTANCE;
    }
}
