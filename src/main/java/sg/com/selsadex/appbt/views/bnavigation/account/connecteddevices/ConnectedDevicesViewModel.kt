package sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The devices an account is signed in on ([devices], by name) and those the reader has picked ([selected]). */
class ConnectedDevicesViewModel(devices: List<String> = emptyList()) : ViewModel() {
    val devices = MutableStateFlow(devices)
    val selected = MutableStateFlow<Set<String>>(emptySet())

    /** Picks [device], or drops it when already picked. */
    fun toggle(device: String) = selected.update { if (device in it) it - device else it + device }
}
