package actionwrapper

/**
 * Hands a controller's call on to the [action] it wraps; [kind] names the caller (24: the article
 * screen's scroll-to-top).
 */
class ActionWrapper(val action: () -> Unit, val kind: Int) : () -> Unit {
    override fun invoke() = action()
}
