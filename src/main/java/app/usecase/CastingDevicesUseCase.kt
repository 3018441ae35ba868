package app.usecase

import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter

/**
 * The media router and route selector the devices list reads the cast routes through
 * (DevicesViewModel.initialize sets both; null until then).
 */
class CastingDevicesUseCase {
    var router: MediaRouter? = null

    var selector: MediaRouteSelector? = null

    /** The listen-on sheet's route callback while it shows (removed again when it closes). */
    var callback: MediaRouter.Callback? = null
}
