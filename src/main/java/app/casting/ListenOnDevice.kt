/*
 * A value for one listen-on option: its kind, an optional media route, and any Bluetooth devices
 * attached to it.
 */
package app.casting

import android.bluetooth.BluetoothDevice
import androidx.mediarouter.media.MediaRouter.RouteInfo
import app.casting.DeviceType

data class ListenOnDevice(
        val type: DeviceType,
        val routeInfo: RouteInfo? = null,
        val bluetoothDevices: List<BluetoothDevice> = emptyList(),
)
