/*
 * Feeds a RecyclerView from one list whose element kind is fixed when the adapter is built. In
 * type 0, elements are Strings shown in a single text view; in type 1, they are ArticleImage
 * values that Glide loads into an image view. The type field is set once by the chosen constructor
 * and drives getItemCount, onCreateViewHolder and onBindViewHolder. As a result, every row in one
 * adapter uses the same holder class and the viewType argument is never read. For a given type,
 * onCreateViewHolder must build the holder class that onBindViewHolder later casts to.
 */
package articles

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cards.ArticleImageViewHolder
import app.author.cards.NoOpGlideListener
import com.bumptech.glide.Glide
import sg.com.selsadex.android.card.views.components.GambitTextView
import sg.com.selsadex.platformdata.models.network.ArticleImage
import sph.card.binding.SimpleCardBinding

class ArticleImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: plain text items, 1: article images
    val type: Int
    /**
     * Only the list constructor assigns it. onBindViewHolder casts each element according to type,
     * so an element of the wrong kind fails with ClassCastException when its row is bound.
     */
    lateinit var articleImages: List<Any>
    
    constructor() : super() {
        this.type = 0
    }
    
    constructor(articleImages: List<Any>) : super() {
        this.type = 1
        this.articleImages = articleImages
    }
    
    override fun getItemCount(): Int {
        return when (type) {
            0 -> articleImages.size
            else -> articleImages.size
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(2131624198, parent, false)
                // A null lookup result becomes a NullPointerException that names the missing
                // child's resource name, so a layout without this text view fails when the holder
                // is created rather than later during binding.
                val textView = ViewBindings.findChildViewById<GambitTextView>(view, 2131428963)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131428963)
                    )
                // The cast requires the inflated layout's root to be a ConstraintLayout, otherwise
                // it throws ClassCastException.
                val binding = SimpleCardBinding(view as ConstraintLayout, textView, 0)
                
                ArticleTextViewHolder(binding)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context)
                        .inflate(2131624487, parent, false)
                
                ArticleImageViewHolder(view)
            }
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val vh: ArticleTextViewHolder = holder as ArticleTextViewHolder
                
                // The same position indexes the list that getItemCount measured, and in text mode
                // the element must be a String.
                val adaptee = articleImages[position] as String
                
                vh.binding.textView.text = adaptee
            }
            else -> {
                val vh: ArticleImageViewHolder = holder as ArticleImageViewHolder
                
                val adaptee = articleImages[position] as ArticleImage
                val context = vh.view.context
                // getDimensionPixelSize converts a dimension resource to whole pixels for the
                // current density; the result is used below as the corner radius.
                val dimensionPixelSize = context.resources.getDimensionPixelSize(2131165288)
                val imageView = vh.imageView
                // When the holder exposes no image view, no load is started and the row keeps its
                // inflated content.
                if (imageView != null) {
                    // CenterCrop runs before RoundedCorners, so the image is first cropped to fill
                    // the view and then its corners are rounded. The placeholder shows while
                    // loading and the error drawable shows if the load fails.
                    Glide.with(context)
                        .load(adaptee.url)
                        .placeholder(2131230950)
                        .error(2131230949)
                        .listener(NoOpGlideListener())
                        .transform(CenterCrop(), RoundedCorners(dimensionPixelSize))
                        .into(imageView)
                }
            }
        }
    }
}
