package app.storage2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player

/**
 * The podcast player's notification: it shows the title and subtitle of what [player] plays, and
 * the cover once it is loaded into [cachedBitmap].
 */
class AnimationHolder(val context: Context, val player: Player) : Player.Listener {
    var cachedBitmap: Bitmap? = null
        set(value) {
            field = value
            notifyPlayer()
        }

    private var notificationId = 0

    /** Shows the notification under [notificationId] and keeps it in step with the player. */
    fun initialize(notificationId: Int) {
        this.notificationId = notificationId
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.createNotificationChannel(NotificationChannel(CHANNEL_ID, "Podcast", NotificationManager.IMPORTANCE_LOW))
        player.addListener(this)
        notifyPlayer()
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = notifyPlayer()

    override fun onIsPlayingChanged(isPlaying: Boolean) = notifyPlayer()

    private fun notifyPlayer() {
        val metadata = player.mediaMetadata
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(if (player.isPlaying) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(metadata.title)
            .setContentText(metadata.subtitle)
            .setLargeIcon(cachedBitmap)
            .setSilent(true)
            .build()
        try {
            NotificationManagerCompat.from(context).notify(notificationId, notification)
        } catch (e: SecurityException) {
            // Without the notification permission the podcast plays on unannounced.
        }
    }

    companion object {
        const val CHANNEL_ID = "podcast"
    }
}
