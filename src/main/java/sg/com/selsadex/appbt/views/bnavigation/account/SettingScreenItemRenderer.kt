/*
 * Draws one account settings row per index through AccountNavItem, and can skip that row when its
 * inputs are unchanged.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.ui.model.SettingItem
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import app.util.AppUtils

/**
 * Emits one setting row per list index and skips it when scope and index are unchanged.
 */
internal class SettingScreenItemRenderer(
    private val items: List<SettingItem>,
    private val listener: AccountSettingsListener,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Mask 6 tracks the scope: if the caller left these bits unset, 4 means changed and 2
        // means unchanged.
        var dirty = if (changed and 6 == 0) {
            changed or if (composer.changed(scope)) 4 else 2
        } else {
            changed
        }
        if (changed and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Example: unchanged scope and index set bits 2 and 16; with 128 set and 1 clear, the
        // masked value is 146, so a skipping composer jumps past the row.
        if (dirty and 147 != 146 || !composer.skipping) {
            val item = items[index]
            composer.startReplaceGroup(1838220885)
            // Mask 112 forwards only the index's change bits, which line up with AccountNavItem's
            // second argument.
            AppUtils.AccountNavItem(item, index, listener, composer, dirty and 112)
            composer.endReplaceGroup()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
