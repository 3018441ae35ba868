package sg.com.selsadex.appbt.utils.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Receives the read-aloud notification's image once Glide has loaded it: the image becomes the
 * notification's large icon and the notification of [service] is posted again under the same id.
 */
class NotificationIconTarget(
    private val service: Service,
    private val builder: NotificationCompat.Builder,
    private val notificationId: Int = 111
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        builder.setLargeIcon(resource)
        (service.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
            ?.notify(notificationId, builder.build())
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
