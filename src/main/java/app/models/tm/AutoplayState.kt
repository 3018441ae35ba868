package app.models.tm

/**
 * Video autoplay: enabled is the account setting, playWhenReady whether previews start by
 * themselves now (the setting is on and the network allows it).
 */
data class AutoplayState(
    val enabled: Boolean,
    val playWhenReady: Boolean = false
)
