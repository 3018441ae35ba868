package clicks

import app.casting.DevicesViewModel
import app.casting.ListenOnDevice

/** A row of the listen-on devices sheet was tapped: the view model makes it the selected device. */
class DeviceClickListener(val viewModel: DevicesViewModel) {
    fun onDeviceClick(device: ListenOnDevice) {
        viewModel.selectDevice(device)
    }
}
