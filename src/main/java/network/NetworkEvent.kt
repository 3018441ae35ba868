package network

/**
 * A change of the device's network, as the e-paper view models are told of it
 * (EPaperBaseViewModel.handleNetworkState): whether a network is available now.
 */
class NetworkEvent(val available: Boolean)
