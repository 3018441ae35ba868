package app.author.cards

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

import sg.com.selsadex.android.card.views.components.GambitImageView

/**
 * A generic RequestListener for any type of image loading
 * component
 *
 * * param target The target component that will hold the resolved image
 * * param type Type of target component (for the graphical component to perform
 *      any routine actions). For a type not listed, the callback will handle
 *      the target as a generic View
 */
class GlideLoadCallback(private val target: Any?, private val type: Int) : RequestListener<Drawable> {

    /**
     * The image could not be downloaded, so handle the target component
     * appropriately
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {

        // The target is cast by type. 0 expects an AuthorCardViewHolder and 1 a GambitImageView,
        // and any other class throws ClassCastException. Other types accept a null target, which
        // is then skipped.
        when (type) {
            AuthorCardViewHolder.DEFAULT_VIEW_TYPE -> {
                // Changing visibility against host image view as it indicates that a picture
                // is not available to show
                (this.target as AuthorCardViewHolder).thumbnailView.visibility = View.GONE
            }

            1 -> {
                // Changing visibility against host image view as it indicates that a picture
                // is not available to show as image overlay
                (this.target as GambitImageView).visibility = View.GONE
            }

            else -> {
                // Fallback to handle the target as a generic view
                (this.target as View?)?.run {
                    // GONE also removes the view from layout, so neighbouring views take its
                    // space.
                    visibility = View.GONE
                }
            }
        }

        // Always returning false to continue with the default handling
        return false
    }

    /**
     * The image was downloaded asynchronously and avaiable, so perform required actions
     * against the target
     */
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // A successful load undoes onLoadFailed. A view hidden by an earlier failed load becomes
        // visible again.
        when (type) {
            AuthorCardViewHolder.DEFAULT_VIEW_TYPE -> {
                // A resource that is not a Drawable throws ClassCastException here, before any
                // visibility change.
                resource as Drawable
                (this.target as AuthorCardViewHolder).thumbnailView.visibility = View.VISIBLE
            }

            1 -> {
                resource as Drawable
                (this.target as GambitImageView).visibility = View.VISIBLE
            }

            else -> {
                // Fallback to handle the target as a generic view
                resource as Drawable
                (this.target as View?)?.run {
                    visibility = View.VISIBLE
                }
            }
        }

        // Always returning false to continue with the default handling
        return false
    }

}
