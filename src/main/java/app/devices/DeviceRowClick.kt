package app.devices

import android.view.View
import app.casting.ListenOnDevice
import app.viewholder.DeviceViewHolder

/** The click of a device row (kind 6 the phone row, 7 a cast route row): hands the device on. */
class DeviceRowClick(val kind: Int, val holder: DeviceViewHolder, val device: ListenOnDevice) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener.onDeviceClick(device)
    }
}
