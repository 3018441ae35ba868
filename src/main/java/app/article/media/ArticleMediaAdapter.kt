/*
 * Shows an article's media in a RecyclerView in one of two modes fixed at construction. Mode 1
 * lists ArticleImage items as cropped thumbnails that open the gallery at the tapped position, and
 * any other mode lists ArticleAttachment items as rows with an icon and a name. For attachments,
 * getItemViewType turns each URL's file extension into an attachment kind, and onCreateViewHolder
 * turns that view type back into a kind and picks the matching icon once per holder.
 * onBindViewHolder then only fills in the name and the click handler.
 */
package app.article.media

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import app.ui.binding.DetailScreenBinding
import app.ui.binding2.ConstraintImageBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.util.Locale

import viewutils.ViewFinder

import gallery.ImageViewHolder

import sg.com.selsadex.appbt.views.details.adapters.AttachmentTypes
import sg.com.selsadex.appbt.views.details.listeners.DetailsGalleryClickListener
import sg.com.selsadex.platformdata.models.network.ArticleAttachment
import sg.com.selsadex.platformdata.models.network.ArticleImage
import com.valtalia.enews.R

class ArticleMediaAdapter private constructor(
    val mode: Int,
    val items: List<Any?>,
    var listener: Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mode 0 with an empty list and no listener, so the adapter starts with zero items.
     */
    constructor() : this(0, ArrayList(), null)
    /**
     * Mode 1 expects ArticleImage items and sends gallery taps to the listener; with a null
     * listener, taps do nothing.
     */
    constructor(items: List<Any?>, listener: DetailsGalleryClickListener?) : this(1, items, listener)

    override fun getItemViewType(position: Int): Int {
        return when(mode){
            // Every image uses the default view type (0), so all image rows share one holder
            // layout.
            1 -> super.getItemViewType(position)
            else -> {
                val url = (items[position] as ArticleAttachment).url
                // Attachment kind is derived from the MIME type of the URL's file extension
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
                    ?.lowercase(Locale.ROOT)
                    ?.trim()
                // Checks run in order on the lowercased MIME type. A URL ending in ".mp3" gives
                // "audio/mpeg" and so AUDIO, while "application/pdf" matches only the pdf check.
                // An unknown or missing extension yields null and OTHERS.
                val type = when {
                    mimeType == null -> AttachmentTypes.OTHERS
                    mimeType.contains("image") -> AttachmentTypes.IMAGE
                    mimeType.contains("audio") -> AttachmentTypes.AUDIO
                    mimeType.contains("video") -> AttachmentTypes.VIDEO
                    mimeType.contains("pdf") -> AttachmentTypes.PDF
                    else -> AttachmentTypes.OTHERS
                }
                // onCreateViewHolder maps view types 1 to 4 back to IMAGE, AUDIO, VIDEO and PDF
                // and sends anything else to OTHERS, so each kind's viewType must follow that
                // table.
                type.viewType
            }
        }
    }

    override fun getItemCount(): Int {
        return when(mode){
            1 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(mode){
            1 -> {
                val articleImage = items[position] as ArticleImage
                val itemView = holder as ImageViewHolder
                val v = itemView.binding
                Glide.with(v.layout.context)
                    .load(articleImage.url)
                    .transform(CenterCrop())
                    .into(v.imageView)
                // The position is captured when the row is bound and handed to gotoGallery as the
                // gallery index.
                v.imageView.setOnClickListener { (listener as DetailsGalleryClickListener?)?.gotoGallery(position) }
            }
            else -> {
                val attachment = items[position] as ArticleAttachment
                val attachmentViewHolder = holder as AttachmentViewHolder
                val v = attachmentViewHolder.binding
                // The icon was chosen when the holder was created for this view type; a null
                // drawable leaves the image view as it was.
                attachmentViewHolder.icon?.let { (v.primaryView as AppCompatImageView).setImageDrawable(it) }
                (v.secondaryView as AppCompatTextView).text = attachment.name
                // The root's click handler is given both this row's holder and its attachment.
                v.root.setOnClickListener(com.valtalia.bookmark.view.ViewClickListener(4, attachmentViewHolder, attachment))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(mode){
            1 -> {
                // article image item layout
                val view = LayoutInflater.from(parent.context)
                    .inflate(2131624267, parent, false)
                val v = ViewFinder.findChildView(R.id.imageView, view).let{
                    when(it){
                        // A layout without the image view fails at once, and the message names the
                        // missing ID.
                        null -> throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.imageView)}")
                        else -> ConstraintImageBinding(view as ConstraintLayout, it as ImageView, 1)
                    }
                }
                return ImageViewHolder(v)
            }
            else -> {
                // attachment item layout with its icon and name views
                val view = LayoutInflater.from(parent.context).inflate(2131624214, parent, false)
                // Both the icon view and the name view must exist, and the first one missing
                // throws with its resource name.
                val v = ViewFinder.findChildView(2131427510, view).let {
                    when(it){
                        null -> throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131427510)}")
                        else -> ViewFinder.findChildView(2131427511, view).let{ textView ->
                            when(textView){
                                null -> throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131427511)}")
                                else -> DetailScreenBinding(view as ConstraintLayout, it as AppCompatImageView, textView as AppCompatTextView, 9)
                            }
                        }
                    }
                }
                val type = when (viewType) {
                    1 -> AttachmentTypes.IMAGE
                    2 -> AttachmentTypes.AUDIO
                    3 -> AttachmentTypes.VIDEO
                    4 -> AttachmentTypes.PDF
                    else -> AttachmentTypes.OTHERS
                }
                // Because the icon is resolved here, a holder reused for the same view type keeps
                // the right icon without another lookup in onBindViewHolder. The adapter's
                // listener is passed along as the holder's click listener.
                return AttachmentViewHolder(
                    v, icon = ContextCompat.getDrawable(
                        v.root.context, when (type) {
                            AttachmentTypes.AUDIO -> R.drawable.ic_document_audio
                            AttachmentTypes.IMAGE -> R.drawable.ic_document_image
                            AttachmentTypes.OTHERS -> R.drawable.ic_document_other
                            AttachmentTypes.PDF -> R.drawable.ic_document_pdf
                            AttachmentTypes.VIDEO -> R.drawable.ic_document_video
                        }
                    ), (listener as io.reactivex.internal.functions.ListenerHolder?)
                )
            }
        }
    }
}
