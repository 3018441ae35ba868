package podcastintent

import android.content.Intent
import app.podcast.state2.PlayerListener
import app.podcast2.PodcastPlayer

/**
 * What the app and the podcast stream service share: the intent that carries commands to the
 * service, the service's player, and the listener that the service's player reports to.
 */
object PodcastIntentHolder {
    @JvmStatic
    var intent: Intent? = null

    @JvmStatic
    var player: PodcastPlayer? = null

    @JvmStatic
    var listener: PlayerListener? = null
}
