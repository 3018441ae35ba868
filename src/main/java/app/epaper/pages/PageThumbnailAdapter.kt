/*
 * Shows page thumbnails in a RecyclerView and hides an overlay view on the row at
 * selectedPosition. Each thumbnail loads from its downloaded file if that file exists, otherwise
 * from its URL. onCreateViewHolder inflates the row, checks that its two required child views
 * exist and wraps them, with the click listener, in an EpaperThumbnailHolder. A change to
 * selectedPosition shows only on rows bound afterwards, because nothing here notifies the adapter.
 */
package app.epaper.pages

import com.bumptech.glide.signature.ObjectKey
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.DetailScreenBinding
import app.epaper.listeners.EpaperDetailClickHandler
import app.epaper.thumbnails.EpaperThumbnailHolder
import viewutils.ViewFinder
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.PageData
import java.io.File

class PageThumbnailAdapter(val listener: EpaperDetailClickHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<PageData> = ArrayList()
    var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder never returns any other holder type.
        val thumbnailHolder = holder as EpaperThumbnailHolder
        val thumbnailData: Data? = items[position].thumbnailData
        val binding = thumbnailHolder.binding
        if (thumbnailData != null) {
            // Prefer the downloaded thumbnail, fall back to its URL
            val file = File(thumbnailData.download.folderPath, thumbnailData.download.filename)
            // Both branches key Glide's cache on the checksum, so a new checksum forces a fresh
            // load even when the file path or URL is unchanged.
            if (file.exists()) {
                Glide.with((binding.root as ConstraintLayout).context).`as`(Drawable::class.java).load(file)
                    .signature(ObjectKey(thumbnailData.checksum))
                    .into(binding.imageView as AppCompatImageView)
            } else {
                Glide.with((binding.root as ConstraintLayout).context).load(thumbnailData.url)
                    .signature(ObjectKey(thumbnailData.checksum))
                    .into(binding.imageView as AppCompatImageView)
            }
        } else {
            // With no thumbnail, this clears both the pending request and the drawable, so a
            // recycled row does not keep showing an earlier page's image.
            Glide.with((binding.root as ConstraintLayout).context).clear(binding.imageView as AppCompatImageView)
            (binding.imageView as AppCompatImageView).setImageDrawable(null)
        }
        // The check uses the position argument of this bind.
        if (position == selectedPosition) {
            // For example, with selectedPosition 2, row 2 hides secondaryView and every other row
            // shows it.
            binding.secondaryView.visibility = View.GONE
        } else {
            binding.secondaryView.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(2131624223, parent, false)
        // Tracks the id of the first required child view that is missing
        var missingId = 2131428154
        val secondaryView = ViewFinder.findChildView(2131428154, view)
        if (secondaryView != null) {
            missingId = 2131428160
            val imageView = ViewFinder.findChildView(2131428160, view) as AppCompatImageView?
            if (imageView != null) {
                val binding = DetailScreenBinding(view as ConstraintLayout, secondaryView, imageView, 11)
                return EpaperThumbnailHolder(binding, listener)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
