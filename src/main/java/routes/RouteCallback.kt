package routes

import androidx.mediarouter.media.MediaRouter
import app.casting.DevicesViewModel

/** The listen-on sheet's media router callback: a cast route that comes, goes or changes refreshes the devices on offer. */
class RouteCallback(private val viewModel: DevicesViewModel) : MediaRouter.Callback() {
    override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) = viewModel.refreshDevices()

    override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) = viewModel.refreshDevices()

    override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) = viewModel.refreshDevices()
}
