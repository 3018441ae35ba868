/*
 * Flow collector that turns each emitted pager position into the title of the matching
 * WidgetCategoryCard and passes that title to $onPageSelected. PagerExtensionsKt.wrapIndex maps
 * the position onto the list using the start offset, list size and repeat count. emit returns Unit
 * at once without suspending.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetlisting;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.coroutine.UnitObject;
import app.feed.model.WidgetCategoryCard;

import sg.com.selsadex.composescreen.utils.PagerExtensionsKt;
import kotlin.jvm.functions.Function1;

public final class PageChangeCollector implements FlowCollector {
    public final int $startFromPos;
    public final List $items;
    public final int $repeatItem;
    public final Function1 $onPageSelected;

    /**
     * Argument order is start position, repeat count, callback, list, which differs from the field
     * order.
     */
    public PageChangeCollector(int i, int i2, Function1 function1, List list) {
        this.$startFromPos = i;
        this.$items = list;
        this.$repeatItem = i2;
        this.$onPageSelected = function1;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each emitted value must be a Number. The list element at the wrapped index must be a
        // WidgetCategoryCard, or the cast fails at this call.
        int intValue = ((Number) obj).intValue();
        // Map the pager position back onto the underlying item list.
        this.$onPageSelected.invoke(((WidgetCategoryCard) this.$items.get(PagerExtensionsKt.wrapIndex(intValue, this.$startFromPos, this.$items.size(), this.$repeatItem))).getCardHeader().getTitle());
        return UnitObject.INSTANCE;
    }
}
