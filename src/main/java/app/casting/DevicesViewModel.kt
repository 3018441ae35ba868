/*
 * Builds the list of places audio can play on, the phone itself plus filtered media-router routes,
 * and publishes it with the current choice through one LiveData of PaperBoy messages. initialize
 * must run first, because it stores the router and selector on the casting use case; before that,
 * refreshDevices finds no router and offers only the phone. defaultDevice and selectedDevice are
 * shared by all methods, and onDevicesChanged swaps in a new phone entry that resetSelection moves
 * the selection onto only when the phone was chosen.
 */
package app.casting

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.mediarouter.media.MediaRouter.RouteInfo
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.MediaRouteSelector.Builder
import app.usecase.BluetoothDevicesUseCase
import app.usecase.CastingDevicesUseCase


class DevicesViewModel(
    private val castingDevicesUseCase: CastingDevicesUseCase,
    private val bluetoothDevicesUseCase: BluetoothDevicesUseCase,
) : androidx.lifecycle.ViewModel() {

    /**
     * Carries Standby, SelectedDevice and ContentRenderer messages in turn. An observer that is
     * inactive while refreshDevices runs gets only the last value, the SelectedDevice.
     */
    val liveData: MutableLiveData<PaperBoy> = MutableLiveData()

    /** The router and the Bluetooth adapter, as the listen-on sheet names them. */
    val mediaRouteConnection: CastingDevicesUseCase get() = castingDevicesUseCase
    val bluetoothConnection: BluetoothDevicesUseCase get() = bluetoothDevicesUseCase

    /**
     * onDevicesChanged replaces this entry rather than changing it, and selectedDevice starts as
     * this same instance.
     */
    private var defaultDevice: ListenOnDevice = ListenOnDevice(LocalDeviceType)
    private var selectedDevice: ListenOnDevice = defaultDevice

    fun refreshDevices() {
        val devices = mutableListOf<Any>()
        devices.add(defaultDevice)
        // Only routes of device type 1 or 2 that match the current selector are offered
        val routes: List<RouteInfo> =
            castingDevicesUseCase.router?.routes
                ?.filter {
                    // Throws if the router's route list holds a null entry.
                    val route = it!!
                    val selector = castingDevicesUseCase.selector
                    // With no selector every route is dropped, and a route of device type 3 is
                    // dropped even when it matches.
                    selector != null &&
                        (route.deviceType == 1 || route.deviceType == 2) &&
                        route.matchesSelector(selector)
                } ?: emptyList()
        val selectedRoute: RouteInfo? =
            if (castingDevicesUseCase.router != null) {
                castingDevicesUseCase.router?.selectedRoute
            } else {
                null
            }
        routes.forEach {
            val listenOnDevice = ListenOnDevice(RouteDeviceType, it)
            devices.add(listenOnDevice)
            // If no listed route is the router's selected one, selectedDevice keeps its earlier
            // value.
            if (selectedRoute == it) {
                selectedDevice = listenOnDevice
            }
        }

        liveData.value = Standby(devices)
        liveData.value = SelectedDevice(selectedDevice)
    }

    fun onDevicesChanged(devices: List<BluetoothDevice>) {
        defaultDevice = ListenOnDevice(LocalDeviceType, bluetoothDevices = devices)
        liveData.value = ContentRenderer(defaultDevice)
        resetSelection()
    }

    fun initialize(context: Context?) {
        // Throws NullPointerException on a null context.
        castingDevicesUseCase.router = MediaRouter.getInstance(context!!)
        castingDevicesUseCase.selector = Builder().apply {
            addControlCategory("android.media.intent.category.LIVE_AUDIO")
            addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
        }.build()
        bluetoothDevicesUseCase.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    }

    fun resetSelection() {
        when (selectedDevice.type) {
            LocalDeviceType -> {
                selectedDevice = defaultDevice
                liveData.value = SelectedDevice(selectedDevice)
            }
            else -> {
                //N-op
            }
        }
    }

    /**
     * A tapped device becomes the selected one: a cast route is selected on the media router, the
     * phone selects the router's default route.
     */
    fun selectDevice(device: ListenOnDevice) {
        val route = device.routeInfo
        if (route != null) {
            route.select()
        } else {
            // The phone entry has no route, so choosing it selects the router's default route.
            // With no router nothing is selected there, yet the state below still changes.
            castingDevicesUseCase.router?.defaultRoute?.select()
        }
        selectedDevice = device
        liveData.value = SelectedDevice(device)
    }
}
