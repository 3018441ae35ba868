package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavController

import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.ConnectedSessionSelection
import sg.com.selsadex.network.model.login.ConnectedSession

/**
 * Action type 0 reports the index and pops the back stack; any other type replaces the
 * session selection at the index with one whose flag is the negated flag of the given selection.
 */
class NavigateBackAction(
    val connectedSessions: Any,
    val index: Int,
    val navController: Any,
    val actionType: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (actionType) {
            0 -> {
                // Type 0 needs connectedSessions to be (Int) -> Unit and navController a
                // NavController. Other types need a SnapshotStateList list and a ConnectedSessionSelection. A
                // mismatch throws ClassCastException.
                val setTopConnectedSession = connectedSessions as (Int) -> Unit
                setTopConnectedSession(index)
                (navController as NavController).popBackStack()
            }
            else -> {
                val sessions = connectedSessions as SnapshotStateList<ConnectedSessionSelection>
                val previous = sessions[index]
                // The new flag is the negation of the passed selection's flag, not the stored one.
                // Only connectedSession is taken from the element at index.
                val selected = !(navController as ConnectedSessionSelection).selected
                val connectedSession: ConnectedSession = previous.connectedSession
                // The element is replaced with a new object rather than changed in place. index
                // must lie within sessions.
                sessions[index] = ConnectedSessionSelection(connectedSession, selected)
            }
        }
    }
}
