package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import kotlin.jvm.internal.Lambda

// Every gold row shares the same (null) content type.
public object GoldItemsDefaultKey : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Ignores its argument, so items are never read or cast here.
     */
    public override fun invoke(item: Any?): Any? = null
}
