package sg.com.selsadex.appbt.views.bnavigation.account

import app.ui.model.SettingItem

/**
 * Content type lookup for the setting rows: reads the item at the index and gives no content type.
 */
internal class SettingScreenItemLookup(
    private val items: List<SettingItem>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here, even though the item goes unused.
        items[index]
        return null
    }
}
