package app.playback

import android.content.Context
import android.content.Intent
import podcastintent.PodcastIntentHolder
import sg.com.selsadex.internal.podcastmodule.player.PodcastStreamService

/**
 * Addresses the podcast stream service: its commands go out with [context] on the intent kept in
 * PodcastIntentHolder, made here for the service.
 */
class PlaybackManager(val context: Context) {
    init {
        if (PodcastIntentHolder.intent == null) {
            PodcastIntentHolder.intent = Intent(context, PodcastStreamService::class.java)
        }
    }
}
