package service

import android.content.Context
import android.content.Intent
import sg.com.selsadex.internal.podcastmodule.player.PodcastStreamService

/**
 * Starts the podcast stream service when the app starts; it then waits for the player's commands.
 */
object PodcastServiceLauncher {
    fun start(context: Context) {
        context.startService(
            Intent(context, PodcastStreamService::class.java).setAction("sg.com.selsadex.podcastmodule.START_SERVICE")
        )
    }
}
