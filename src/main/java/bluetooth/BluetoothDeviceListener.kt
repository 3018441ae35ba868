package bluetooth

import android.bluetooth.BluetoothDevice
import app.casting.DevicesViewModel

/** The listen-on sheet's listener of the Bluetooth audio devices connected to the phone: they go with the phone's entry. */
class BluetoothDeviceListener(private val viewModel: DevicesViewModel) {
    fun onDevicesChanged(devices: List<BluetoothDevice>) = viewModel.onDevicesChanged(devices)
}
