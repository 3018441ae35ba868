package events

/**
 * The login module's callback lists: [callbacks] holds the login callbacks registered while they
 * live (BiometricHandler), [loginCallbacks] and [logoutCallbacks] those of a screen while it is
 * resumed. The lists start empty, so callers can add to them straight after construction.
 */
class CallbackRegistry {
    @JvmField
    var callbacks: MutableList<Any?> = ArrayList()

    @JvmField
    var loginCallbacks: MutableList<Any?> = ArrayList()

    @JvmField
    var logoutCallbacks: MutableList<Any?> = ArrayList()
}
