/*
 * Shows a bottom sheet that lists the devices audio can be sent to, backed by the shared
 * DevicesViewModel. onCreateView hooks a media route callback, a Bluetooth A2DP profile proxy
 * request and an ACL connect/disconnect receiver onto that view model's connections. It then binds
 * the view model's device LiveData to a DeviceAdapter. The binding and the adapter are held in
 * ListenOnSheetState from the Koin scope, so onDestroyView can reach them, clear them and undo
 * each hookup.
 */
package sg.com.selsadex.podcast.view

import app.devices.DeviceAdapter
import android.bluetooth.BluetoothProfile
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bluetooth.BluetoothDeviceListener
import clicks.DeviceClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.casting.DevicesViewModel
import logging.Logger
import app.casting.PaperBoy
import sg.com.selsadex.podcast.view.ListenOnSheetState
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import routes.RouteCallback
import sg.com.selsadex.podcast.databinding.FragmentListenOnBinding

class ListenOnDialog : BottomSheetDialogFragment() {
    private val listenOnViewModel by lazy {
        getKoinScope().get<ListenOnSheetState>()
    }

    val deviceViewModel: DevicesViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout and keep its binding
        val binding = FragmentListenOnBinding.inflate(inflater, null, false)
        // Stored here so onDestroyView can detach the RecyclerView adapter and drop the binding.
        listenOnViewModel.binding = binding

        // Add callback for external route
        val viewModel = deviceViewModel
        val context = requireContext()
        val routeCallback = RouteCallback(deviceViewModel)
        val bluetoothListener = BluetoothDeviceListener(deviceViewModel)
        val routeConnection = viewModel.mediaRouteConnection
        val selector = routeConnection.selector
        if (selector != null) {
            // Kept on the connection so onDestroyView removes this same callback instance; with a
            // null selector, no callback is registered.
            routeConnection.callback = routeCallback
            // 4: callback flags
            routeConnection.router?.addCallback(selector, routeCallback, 4)
        }
        val bluetoothConnection = viewModel.bluetoothConnection
        // The proxy request is skipped when there is no Bluetooth adapter; the proxy arrives later
        // through the connection's serviceListener.
        bluetoothConnection.adapter?.getProfileProxy(context, bluetoothConnection.serviceListener, BluetoothProfile.A2DP)
        bluetoothConnection.listener = bluetoothListener

        // Add observers for internal route
        val receiverContext = requireContext()
        val filter = IntentFilter()
        filter.addAction("android.bluetooth.device.action.ACL_CONNECTED")
        filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
        // Matched by the unregisterReceiver call in onDestroyView.
        receiverContext.registerReceiver(deviceViewModel.bluetoothConnection.receiver, filter)

        // Setup Adapter and Listeners
        val clickListener = DeviceClickListener(deviceViewModel)
        listenOnViewModel.deviceAdapter = DeviceAdapter(clickListener)
        listenOnViewModel.binding!!.recyclerView.adapter = listenOnViewModel.deviceAdapter

        // Observe the list of bt_devices
        deviceViewModel.liveData.observe(viewLifecycleOwner, this::invoke)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroy callback for external
        val routeConnection = deviceViewModel.mediaRouteConnection
        val routeCallback = routeConnection.callback
        if (routeCallback != null) {
            routeConnection.router?.removeCallback(routeCallback)
        }
        val bluetoothConnection = deviceViewModel.bluetoothConnection
        // Closes the proxy requested in onCreateView, and is skipped when there is no adapter.
        bluetoothConnection.adapter?.closeProfileProxy(BluetoothProfile.A2DP, bluetoothConnection.profileProxy)
        // Remove observers for internal
        val context = requireContext()
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered;
        // the exception is caught and logged so teardown goes on to clear the adapter and the
        // binding.
        try {
            context.unregisterReceiver(deviceViewModel.bluetoothConnection.receiver)
        } catch (exception: Exception) {
            Logger.error(exception, "Bluetooth Connect Permission not allowed")
        }
        // Destroy adapter and Listener
        listenOnViewModel.binding!!.recyclerView.adapter = null
        listenOnViewModel.deviceAdapter = null
        // The binding and the adapter stay null until the next onCreateView.
        listenOnViewModel.binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only at creation, so the list reloads each time the sheet
        // comes back.
        deviceViewModel.refreshDevices()
    }

    /**
     * Observer for the device LiveData; updates are dropped once onDestroyView has cleared
     * deviceAdapter.
     */
    private operator fun invoke(devices: PaperBoy) {
        listenOnViewModel.deviceAdapter?.setDevices(devices)
    }
}
