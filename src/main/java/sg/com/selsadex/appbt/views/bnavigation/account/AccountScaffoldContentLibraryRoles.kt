// The account scaffold role of the merged AccountScaffoldContent (kind 0), which nothing in the tree
// creates: its one creator, AnalyticsUtils.AccountList, is called by nothing (README, "What stays out").
// The account screen is the settings list of BaseAccountFragment. Kind 1 (the cover dialog) stays.
package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.material3.Y_2
import composables.ScaffoldItemsLambda
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener

internal class AccountScaffoldContentUncreatedRoles : (Any?, Any?) -> Any? {
    val kind: Int
    val target: Any?
    val enabled: Boolean
    val handler: Any?
    val data: Any?

    constructor(enabled: Boolean, modifier: androidx.compose.ui.p_2, listener: AccountSettingsListener, items: List<*>) {
        kind = 0
        this.enabled = enabled
        target = modifier
        handler = listener
        data = items
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as androidx.compose.runtime.j_2
                if (((o1 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    (composer as androidx.compose.runtime.n_2).L()
                } else {
                    val modifier = target as androidx.compose.ui.p_2
                    val listener = handler as AccountSettingsListener
                    // Both slot lambdas get the same modifier and listener. The items go only to
                    // ScaffoldItemsLambda, and enabled goes only to AccountLayoutContent.
                    Y_2.a(
                        null,
                        androidx.compose.runtime.internal.b_2.c(
                            2120879492,
                            AccountLayoutContent(enabled, modifier, listener),
                            composer
                        ),
                        null,
                        null,
                        null,
                        0,
                        0L,
                        0L,
                        null,
                        androidx.compose.runtime.internal.b_2.c(
                            -1080949873,
                            ScaffoldItemsLambda(modifier, data as List<*>, listener),
                            composer
                        ),
                        composer,
                        805306416,
                        509
                    )
                }
                return Unit
            }
        }
        return Unit
    }
}
