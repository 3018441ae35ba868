/*
 * A Glide listener for a notification's image: once a bitmap loads, it stores it in the shared
 * AnimationHolder, sets it as the builder's large icon and re-posts the notification under
 * notificationId, which replaces the one shown with that id. Both callbacks return true, which in
 * Glide marks the event as handled, so the target itself receives neither the failure nor the
 * bitmap.
 */
package app.notification

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.request.RequestListener
import app.storage2.AnimationHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

class NotificationImageListener(val notificationState: AnimationHolder
                                , val builder: NotificationCompat.Builder
                                , val context: Context
                                , val notificationId: Int
                                ) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        notificationState.cachedBitmap = resource
        builder.setLargeIcon(resource)
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, builder.build())
        return true
    }
}
