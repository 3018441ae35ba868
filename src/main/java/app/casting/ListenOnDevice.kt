package app.casting

import android.bluetooth.BluetoothDevice
import androidx.mediarouter.media.MediaRouter.RouteInfo as Route
import app.casting.DeviceType as d_2

/**
 * Data class, so equality compares the type, the route and the Bluetooth list. Without a route, a
 * device carries only its type and an empty Bluetooth list.
 */
data class ListenOnDevice(
        val type: d_2,
        val routeInfo: Route? = null,
        val bluetoothDevices: List<BluetoothDevice> = emptyList(),
)
