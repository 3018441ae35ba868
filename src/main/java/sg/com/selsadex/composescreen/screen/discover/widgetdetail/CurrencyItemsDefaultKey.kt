package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import kotlin.jvm.internal.Lambda

// Every currency row shares the same (null) content type.
object CurrencyItemsDefaultKey : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Ignores its argument, so items are never read or cast here.
     */
    public override fun invoke(item: Any?): Any? = null
}
