/*
 * A no-argument callback whose id picks the action. Id 0 launches homeScreenClickHandler with the
 * given context in the owner's coroutine scope. Any other id starts the login flow from the
 * TmHomeFragment owner and then hides the dialog.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import android.content.Context
import app.models.tm.DialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeScreenCallback(
    private val id: Int,
    private val owner: Any?,
    private val argument: Any?
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
                val context = argument as Context
                (owner as CoroutineScope).launch { homeScreenClickHandler(context) }
            }

            else -> {
                val fragment = owner as TmHomeFragment
                fragment.activityLauncher.startLoginFlow(
                    fragment.requireContext(), ""
                )
                (argument as DialogState).showDialog.value = false
            }
        }
    }
}
