package sg.com.selsadex.podcast

import app.playback.PlaybackManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The podcast module's entry point: the player settings it runs with (the stream service's
 * context and intent), from Koin.
 */
object PodcastComponent : KoinComponent {
    fun getPlayerConfig(): PlaybackManager = get()
}
