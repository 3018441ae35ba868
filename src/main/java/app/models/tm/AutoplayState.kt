package app.models.tm

/**
 * The video autoplay setting ([enabled]) and whether videos may start on their own now
 * ([playWhenReady]: the setting is on and the network is unmetered); the video cards also read
 * whether a video plays and whether it is muted.
 */
data class AutoplayState(
    val enabled: Boolean,
    val playWhenReady: Boolean = false,
    val isPlaying: Boolean = false,
    val isMuted: Boolean = true,
)
