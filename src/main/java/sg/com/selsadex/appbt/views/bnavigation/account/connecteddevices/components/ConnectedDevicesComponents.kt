package sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.ConnectedDevicesViewModel

/** The connected devices list (restart lambda ComposableLambdaWrapper kinds 7 and 8). */
object ConnectedDevicesComponents {
    /** The view model's devices; a tap picks or drops one. */
    @JvmStatic
    @Composable
    fun ConnectedDevicesContent(viewModel: ConnectedDevicesViewModel, modifier: Modifier) {
        val devices by viewModel.devices.collectAsState()
        Column(modifier = modifier.fillMaxWidth()) {
            DeviceList(devices) { device: String -> viewModel.toggle(device) }
        }
    }

    /** One row per device name; a tap hands the row's name to [onClick]. */
    @JvmStatic
    @Composable
    fun DeviceList(devices: List<String>, onClick: (String) -> Unit) {
        Column {
            devices.forEach { device ->
                Text(
                    text = device,
                    modifier = Modifier.fillMaxWidth().testTag("DEVICE_$device").clickable { onClick(device) }.padding(16.dp),
                )
            }
        }
    }
}
