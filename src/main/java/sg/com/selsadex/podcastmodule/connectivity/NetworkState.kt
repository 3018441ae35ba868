package sg.com.selsadex.podcastmodule.connectivity

/** Whether the device can reach the network to stream a podcast. */
enum class NetworkState {
    CONNECTED,
    DISCONNECTED
}
