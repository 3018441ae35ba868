/*
 * Pairs a connected session with a selected flag; data class equality compares both fields.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import sg.com.selsadex.network.model.login.ConnectedSession

data class ConnectedSessionSelection(
    val connectedSession: ConnectedSession,
    val selected: Boolean
)
