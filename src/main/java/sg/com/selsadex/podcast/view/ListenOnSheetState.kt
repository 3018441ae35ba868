package sg.com.selsadex.podcast.view

import app.devices.DeviceAdapter
import sg.com.selsadex.podcast.databinding.FragmentListenOnBinding

/** What the listen-on sheet (ListenOnDialog) keeps while its view lives: its binding and the devices' adapter. */
class ListenOnSheetState {
    var binding: FragmentListenOnBinding? = null

    var deviceAdapter: DeviceAdapter? = null
}
