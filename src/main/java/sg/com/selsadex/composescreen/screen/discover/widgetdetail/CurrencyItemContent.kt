/*
 * Renders one currency row of a lazy list by casting items[index] to CurrencyItem, formatting its
 * previous and current rates with formatRate, and passing both to
 * WidgetDetailComposables.ratingCard with the icon, currency code and trend.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import sg.com.selsadex.composescreen.component.widget.formatRate
import kotlin.jvm.internal.Lambda
import app.feed.model.CurrencyItem
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CurrencyItemContent(private val items: List<Any?>) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    public override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Bits 0x6 carry the scope's state and 0x30 the index's state: 0x2 or 0x10 means the same,
        // and 0x4 or 0x20 means different. The composer is asked only when the caller left those
        // bits zero. Skipping also needs bit 0x80, which only changed can supply. For example,
        // changed 0x80 with both inputs equal gives dirty 0x92, so the row is skipped, while a new
        // index gives 0xA2 and the row recomposes.
        var dirty = changed
        if ((changed and 0x6) == 0) {
            dirty = (if (composer.changed(scope)) 0x4 else 0x2) or changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // Skip the row when neither the scope nor the index changed.
        if ((dirty and 0x93) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val item = items[index]
            val n = composer
            n.startReplaceGroup(-2035967897)
            // Throws ClassCastException when the entry at this index is not a CurrencyItem.
            val currencyItem = item as CurrencyItem
            val to = currencyItem.to
            val start = formatRate(currencyItem.previousRate.rate)
            val currentRate = currencyItem.currentRate
            val end = formatRate(currentRate.rate)
            val modifier = Modifier.padding(24f.dp, 12f.dp)
            WidgetDetailComposables.ratingCard(
                to.icon,
                to.currencyCode,
                start,
                end,
                modifier,
                currentRate.trend,
                n,
                24576
            )
            n.endReplaceGroup()
        }
    }
}
