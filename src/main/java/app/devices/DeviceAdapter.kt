/*
 * Shows a list of playback devices in a RecyclerView with two row layouts, one for the phone
 * itself and one for a cast route. setDevices takes a PaperBoy state and updates the shared
 * devices list or selectedDevice, then redraws every row. The RecyclerView then calls
 * getItemViewType, which maps each device's type to a code. onCreateViewHolder turns that code
 * into a deviceKind of 0 or 1 stored on the holder, and onBindViewHolder branches on that kind to
 * fill the shared binding fields.
 */
package app.devices

import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ic.ArticleDetailsBinding
import app.casting.RouteDeviceType
import app.casting.ListenOnDevice
import app.casting.ContentRenderer
import app.casting.PaperBoy
import app.casting.SelectedDevice
import app.casting.Standby
import app.casting.LocalDeviceType
import app.di2.DispatchingLambda
import clicks.DeviceClickListener
import app.viewholder.DeviceViewHolder
import app.devices.DeviceRowClick
import app.devices.DeviceAdapter.DeviceViewType

/**
 * The listener is handed unchanged to every DeviceViewHolder this adapter creates.
 */
class DeviceAdapter(val listener: DeviceClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Adapter positions index straight into this list; only a Standby state replaces its contents
     * wholesale.
     */
    val devices = ArrayList<ListenOnDevice>()

    /**
     * Each row is compared with this value using ==, so null leaves every selection icon hidden.
     */
    var selectedDevice: ListenOnDevice? = null

    override fun getItemCount(): Int {
        return devices.count()
    }

    /**
     * LocalDeviceType maps to code 0 and RouteDeviceType to code 1; any other type falls back to
     * the phone layout, code 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (devices[position].type) {
            is LocalDeviceType -> DeviceViewType.PHONE.code()
            is RouteDeviceType -> DeviceViewType.CHROMECAST.code()
            else -> DeviceViewType.PHONE.code()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        // Every branch inflates the same binding; only the third argument differs. It is 1 for the
        // cast code and 0 for the phone code or any unknown code, and onBindViewHolder reads it
        // back as deviceKind.
        return when (viewType) {
            DeviceViewType.PHONE.code() -> DeviceViewHolder(ArticleDetailsBinding.inflate(LayoutInflater.from(context), parent), listener, 0)
            DeviceViewType.CHROMECAST.code() -> DeviceViewHolder(ArticleDetailsBinding.inflate(LayoutInflater.from(context), parent), listener, 1)
            else -> DeviceViewHolder(ArticleDetailsBinding.inflate(LayoutInflater.from(context), parent), listener, 0)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every branch of onCreateViewHolder builds a DeviceViewHolder.
        val deviceHolder = holder as DeviceViewHolder
        val device = devices[position]
        val selected = selectedDevice
        val binding = deviceHolder.binding
        // The branch follows the kind fixed when the holder was created, not the device's current
        // type; kind 0 is the phone row and anything else is the route row.
        when (deviceHolder.deviceKind) {
            0 -> {
                // Holders are recycled, so the click handler is set again on every bind to point
                // at this position's device.
                binding.rootView.setOnClickListener(DeviceRowClick(6, deviceHolder, device))
                // The group is hidden first so a recycled row never keeps another device's
                // Bluetooth list; it reappears only when the list below is non-empty.
                binding.bluetoothGroup.visibility = View.GONE
                (binding.deviceName as AppCompatTextView).text = binding.rootView.context.getString(2132084218)
                (binding.deviceIcon as AppCompatImageView).setImageResource(2131231990)
                binding.selectedIcon.visibility = if (selected == device) View.VISIBLE else View.GONE
                val connectedDevices = device.bluetoothDevices
                if (connectedDevices.isNotEmpty()) {
                    binding.bluetoothGroup.visibility = View.VISIBLE
                    (binding.bluetoothIcon as AppCompatImageView).setImageResource(2131231988)
                    // From Android 12 on, device names may only be read with BLUETOOTH_CONNECT granted
                    val names = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R &&
                        ContextCompat.checkSelfPermission(binding.rootView.context, "android.permission.BLUETOOTH_CONNECT")
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        ""
                    } else {
                        // Each device is turned into text by DispatchingLambda(25), and the
                        // results are joined with ", ". For example, two devices give "A, B".
                        connectedDevices.joinToString(", ", transform = DispatchingLambda(25) as (android.bluetooth.BluetoothDevice) -> CharSequence)
                    }
                    (binding.bluetoothDevices as AppCompatTextView).text = names
                }
            }
            else -> {
                binding.rootView.setOnClickListener(DeviceRowClick(7, deviceHolder, device))
                binding.bluetoothGroup.visibility = View.GONE
                (binding.deviceIcon as AppCompatImageView).setImageResource(2131231989)
                (binding.deviceName as AppCompatTextView).text = binding.rootView.context.getString(2132084217)
                // Same selection rule as the phone row: the icon is visible only for the device
                // equal to selectedDevice.
                binding.selectedIcon.visibility = if (selected == device) View.VISIBLE else View.GONE
                val route = device.routeInfo
                // A route's own name replaces the default label set just above; without routeInfo
                // the default string stays.
                if (route != null) {
                    (binding.deviceName as AppCompatTextView).text = route.name
                }
            }
        }
    }

    /**
     * Shows a state of the devices on offer (DevicesViewModel.liveData, through the listen-on sheet):
     * the devices, the phone's entry rebuilt with its Bluetooth devices, or the selection.
     */
    fun setDevices(state: PaperBoy) {
        // Standby replaces the whole list. ContentRenderer swaps the first local-type entry in
        // place and does nothing if there is none. SelectedDevice changes only the selection.
        when (state) {
            is Standby -> {
                devices.clear()
                // Elements that are not ListenOnDevice are dropped.
                devices.addAll(state.devices.filterIsInstance<ListenOnDevice>())
            }
            is ContentRenderer -> devices.indexOfFirst { it.type == LocalDeviceType }.takeIf { it >= 0 }?.let { devices[it] = state.device }
            is SelectedDevice -> selectedDevice = state.selected
        }
        // Every state, even a selection-only change, redraws all visible rows, which is how the
        // selection icons get refreshed.
        notifyDataSetChanged()
    }

    /** The two row layouts: the phone itself and a cast route. */
    enum class DeviceViewType(private val viewType: Int) {
        /**
         * Codes 0 and 1 match the deviceKind values passed to DeviceViewHolder in
         * onCreateViewHolder.
         */
        PHONE(0),
        CHROMECAST(1);

        fun code(): Int = viewType
    }
}
