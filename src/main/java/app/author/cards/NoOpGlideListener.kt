package app.author.cards

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

/**
 * A no-op listener for providing the guard against null bahaviour
 */
class NoOpGlideListener : RequestListener<Drawable> {

    /**
     * Stands in where no listener is given, so callers never need a null check.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        // no-op - return false to propagate further
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // Even as a no-op, this cast throws ClassCastException if resource is not a Drawable.
        resource as Drawable
        // no- op - return false to propagate further
        return false
    }
}
