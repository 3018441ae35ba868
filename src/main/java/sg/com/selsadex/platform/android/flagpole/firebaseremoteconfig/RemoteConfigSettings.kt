package sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class RemoteConfigSettings {
    // The defaults are 60 seconds and 30 minutes; callers may overwrite them without any checks.
    var fetchTimeout: Duration = 60.seconds
    var cacheExpiry: Duration = 30.minutes
}
