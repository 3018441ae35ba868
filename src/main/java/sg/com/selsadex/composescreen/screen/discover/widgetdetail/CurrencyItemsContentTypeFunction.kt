/*
 * Maps a lazy-list index to a content type by passing items[index] to CurrencyItemsDefaultKey,
 * which returns null for every item.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import kotlin.jvm.internal.Lambda

class CurrencyItemsContentTypeFunction(
    contentType: CurrencyItemsDefaultKey,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    private val contentType: (Any?) -> Any? = contentType

    public override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
