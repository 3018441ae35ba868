package sg.com.selsadex.android.card.views.components

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide

import sg.com.selsadex.android.card.R.styleable

/**
 * Image view that loads through Glide; attribute 0 sets caching, attribute 1 the corner radius.
 */
class GambitImageView(context: Context, attributeSet: AttributeSet?)
    : AppCompatImageView(context, attributeSet) {

    /**
     * Flag that tells if caching is used when loading an image from a source.
     * When disabled, the disk cache strategy is changed and the memory cache is skipped.
     */
    private var cacheEnabled: Boolean = false

    /**
     * Round the image corner with the specified radius, 0 applies only the center crop
     */
    var cornerRadius: Int = 0

    /**
     * Circular crop the image if applicable.
     */
    var isCircleCrop : Boolean = false

    /** Listener attached to the image requests */
    private var resourceListener : RequestListener<Drawable>? = null

    /** What image is shown while it has not been loaded or failed to load (purely for image views that load from uri) */
    private var placeHolderImage : Int? = null

    init {
        // Caching stays on when no attributes are given, matching the XML default.
        cacheEnabled = true

        if(attributeSet != null) {
            context.theme.obtainStyledAttributes(attributeSet, styleable.GambitImageView, 0, 0).apply {
                // The dimension is in pixels and truncated, e.g. 7.8 px becomes 7.
                cornerRadius = getDimension(1, 0.0f).toInt()
                cacheEnabled = getBoolean(0, true)
            }
        }
    }

    private fun getGlideOptions() : RequestOptions {
        // isCircleCrop is tested first, so it wins over any corner radius.
        return when {
            isCircleCrop -> {
                RequestOptions().downsample(DownsampleStrategy.FIT_CENTER).transform(CircleCrop())
            }
            cornerRadius == 0 -> {
                RequestOptions().transform(CenterCrop())
            }
            else -> {
                RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius))
            }
        }
    }

    /**
     * Directly loads drawable into the image view,
     * applying the disk cache strategy and the options of [getGlideOptions].
     */
    fun loadDrawable(drawable : Drawable?) {
        // A null drawable starts no load and leaves the current image in place.
        if (drawable != null) {
            // The disk cache option used for disabled caching is applied here whatever
            // cacheEnabled holds.
            Glide.with(context)
                    .`as`(Drawable::class.java)
                    .load(drawable)
                    .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .apply(getGlideOptions())
                    .into(this)
        }
    }

    /**
     * Loads image via the Glide handler, unless the hosting activity is destroyed or finishing
     *
     * @param source Path url that will be utilized as the source, either web URL, or file `file://`,
     * content `content://`, resource `android.resource://` or data `data://`
     */
    fun loadImage(source: String) {
        // Only a direct Activity context is checked; a wrapped one passes through.
        if (context is Activity) {
			val activity = context as Activity

            // No request is made for a dying activity, so the current image stays.
            if (activity.isDestroyed || activity.isFinishing) {
                return
            }
        }

        val handler = Glide.with(context).load(source)

        /** Disable the caching in order to retrieve the latest image all the time */
        if (!cacheEnabled) {
            handler.diskCacheStrategy(DiskCacheStrategy.NONE)
            handler.skipMemoryCache(true)
        }

        handler.apply(getGlideOptions())

        // Placeholder and listener are read when the load is built, so they must be set before
        // loadImage to affect that load.
        placeHolderImage?.also {
            handler.placeholder(it)
            handler.error(it)
        }

        resourceListener?.also {
            handler.listener(it)
        }

        handler.into(this)
    }

    fun setPlaceHolderImage(placeHolder: Int) {
        placeHolderImage = placeHolder
    }

    fun setResourceListener(listener: RequestListener<Drawable>) {
        resourceListener = listener
    }
}
