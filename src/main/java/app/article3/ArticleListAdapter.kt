/*
 * Adapter for the article list. Each row shows the article's teaser, a subhead handed to a
 * TaskRunnable posted on the date view, and a thumbnail taken from the first article image or,
 * when there are no images, from the article's widget image. Rows recycle their views through an
 * ArticleRowHolder stored in the view tag. An image bitmap is decoded once and kept on the image;
 * a JPEG thumbnail file is written next to it on first display and then decoded for the row. The
 * count and the items come from articles, not from the constructor list, so articles must be
 * assigned before the list is drawn.
 */
package app.article3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import app.article.Article
import app.article.ArticleImage
import app.article.ArticleWidget
import app.storage.FileStorage
import app.task.TaskRunnable
import app.util3.AppUtils
import com.valtalia.enews.manager.CCIArticleManager
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import com.valtalia.enews.R

class ArticleListAdapter(context: Context, resource: Int, list: List<Article?>) : ArrayAdapter<Article?>(context, resource, list) {
    /**
     * Backs getCount and getItem in place of the constructor list; reading it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var articles: MutableList<Article?>
    /**
     * A row is highlighted only when this equals the manager's sub-section index and the row
     * position equals the manager's main item index.
     */
    @JvmField
    var selectedIndex = 0

    override fun getCount(): Int {
        return this.articles.size
    }

    override fun getItem(i: Int): Article? {
        return this.articles.get(i)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ArticleRowHolder
        // A new row is inflated and its views are cached in a holder; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(R.layout.cci_article_list_item, parent, false)
            holder = ArticleRowHolder()
            holder.titleView = view.findViewById<View?>(R.id.article_list_item_title) as TextView?
            holder.dateView = view.findViewById<View?>(R.id.article_list_item_date) as TextView?
            holder.thumbnailView = view.findViewById<View?>(R.id.article_list_image) as ImageView?
            holder.progressBar = view.findViewById<View?>(R.id.article_list_progress) as ProgressBar?
            holder.rowView = view.findViewById<View?>(R.id.article_list_frame_layout)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ArticleRowHolder
        }

        // A null entry in articles throws here.
        val article = this.articles.get(position)!!

        // Resets the background first, because a recycled row may still carry the selected color.
        view.setBackgroundColor(context.getResources().getColor(android.R.color.white))
        val analytics = CCIArticleManager
        if (analytics.getMainItemIndex() == position && this.selectedIndex == analytics.getSubSectionItemIndex()) {
            view.setBackgroundColor(context.getResources().getColor(R.color.cci_list_item_selected_color))
        }

        var hasImage = false
        var hasWidgets = false
        var image: ArticleImage? = null
        // Images take priority: the widget counts only when the article has no images.
        val widget: ArticleWidget? = article.getWidget()

        // first check if we have any images
        if (article.getImages().isNotEmpty()) {
            hasImage = true
            // Shows the progress bar in place of the thumbnail until a thumbnail bitmap is
            // decoded.
            holder.rowView!!.setVisibility(View.VISIBLE)
            holder.progressBar!!.setVisibility(View.VISIBLE)
            holder.thumbnailView!!.setVisibility(View.GONE)
        } else if (widget != null) {
            hasWidgets = true
        }

        // Set title
        holder.titleView!!.text = article.getTeaserText()

        // Set date / byline
        val text = article.getSubHead()
        // The trim strips characters up to and including space, so a subhead made only of
        // whitespace posts no task.
        if (text != null && !text.trim({ it <= ' ' }).isEmpty()) {
            holder.dateView!!.post(TaskRunnable(9, holder, article))
        }

        // Until all files are present, only the text and the background are set; the thumbnail
        // views stay as set above, or as the recycled row left them.
        if (!article.hasAllFiles()) {
            return view
        }

        // prepare the widget's thumbnail bitmap, or its uri when the image can't be decoded
        if (widget != null) {
            // Marks the widget as loaded, which the widget branch below requires; the decoding
            // runs again on every bind of the row.
            widget.loaded = true
            if (widget.getImageSource() != null) {
                val decodedImage: Bitmap? = BitmapFactoryInstrumentation.decodeFile(FileStorage.getInstance().getPath(widget.getOpsDir() + widget.getImageRef()))
                widget.setBitmap(decodedImage)
                if (widget.getBitmap() != null) {
                    // The thumbnail is the decoded image center-cropped to half the widget's size;
                    // for example, a 400 by 300 widget gives a 200 by 150 bitmap.
                    val downSize: Bitmap? = ThumbnailUtils.extractThumbnail(widget.getBitmap()!!, widget.getWidth().toInt() / 2, widget.getHeight().toInt() / 2)

                    if (downSize != null) {
                        widget.setBitmap(downSize)
                    }
                } else {
                    // Without a bitmap, the widget branch later falls back to this path, used as a
                    // uri.
                    widget.setUri("${widget.getOpsDir()}${widget.getImageRef()}")
                }
            }
        }

        if (hasImage) {
            // check if we have enough information to display the image
            val images = article.getImages()
            if (images.isNotEmpty() && images.size > 0) {
                // now set thumbnail
                image = article.getImages().get(0)
                var bm = image.getBitmap()
                // Decodes only when the image has no cached bitmap yet.
                if (bm == null) {
                    // check image metadata
                    val options = AppUtils.getImageProperties(FileStorage.getInstance().getFile(image.getImageFile())) ?: BitmapFactory.Options()

                    // if image size is very large, then sub-sample it, so that it can consume less memory
                    var iOptions: BitmapFactory.Options? = null
                    val maxImageSize = 600 // anything this size or larger in both dimensions should be sub-sampled
                    // Both dimensions must reach 600: a 1200x800 image decodes at 300x200, while a
                    // 1200x500 image decodes at full size. Missing properties fall back to empty
                    // options whose sizes are 0, so no sub-sampling happens.
                    if (options.outHeight >= maxImageSize && options.outWidth >= maxImageSize) {
                        // inSampleSize=4 will reduce the image size to 1/16 of it's original size
                        iOptions = BitmapFactory.Options()
                        iOptions.inSampleSize = 4
                    }
                    image.setBitmap(BitmapFactoryInstrumentation.decodeFile(FileStorage.getInstance().getPath(image.getImageFile()), iOptions))
                    bm = image.getBitmap()
                }

                if (bm != null) {
                    // thumbnail name is the image name without its extension
                    val imageRef = image.getImageRef()!!
                    val dotIndex = imageRef.lastIndexOf('.')
                    // For example, photo.png gives photo_thumbnail.jpeg; a name with no dot, or
                    // with only a leading dot, keeps its full name.
                    val extension = if (dotIndex > 0) imageRef.substring(dotIndex) else ""
                    image.setTag(imageRef.replace(extension, "") + "_thumbnail.jpeg")

                    // check if a thumbnail image has already been created
                    val file: File = FileStorage.getInstance().getFile(image.getOpsDir() + image.getTag())
                    // The thumbnail is written once, as a JPEG at quality 90, and reused on later
                    // binds; write failures are only logged.
                    if (file.exists() == false) {
                        // create the thumbnail image
                        try {
                            val fOutputStream: FileOutputStream = FileOutputStream(FileStorage.getInstance().getFile(image.getOpsDir() + image.getTag()))
                            image.getBitmap()!!.compress(Bitmap.CompressFormat.JPEG, 90, fOutputStream)
                            fOutputStream.close()
                        } catch (e: FileNotFoundException) {
                            Log.e("F2.c", ("thumbnail image not found with name:" + image.getTag()), e)
                        } catch (e: IOException) {
                            Log.e("F2.c", ("failed to create thumbnail image with name:" + image.getTag()), e)
                        }
                    } else {
                        Log.d("F2.c", ("thumbnail:" + image.getTag()) + " is available.")
                    }

                    // The row shows the decoded thumbnail file, not the full bitmap; if that file
                    // is missing or cannot be decoded, the progress bar stays visible.
                    bm = BitmapFactoryInstrumentation.decodeFile(FileStorage.getInstance().getPath(image.getOpsDir() + image.getTag()))

                    // now display the thumbnail
                    if (bm != null) {
                        holder.thumbnailView!!.setImageBitmap(bm)
                        holder.progressBar!!.setVisibility(View.GONE)
                        holder.thumbnailView!!.setVisibility(View.VISIBLE)
                    }
                }


                // Image rows return here even without a thumbnail, so they never reach the widget
                // branch or the row-hiding fallback.
                return view
            }
        }

        if (hasWidgets) {
            if (widget != null) {
                // A widget thumbnail needs an image reference, the loaded flag set above and an
                // existing text file for the article.
                if (!TextUtils.isEmpty(widget.getImageRef()) && widget.loaded && FileStorage.getInstance().getFile(article.getTextPath()).exists()) {
                    holder.rowView!!.setVisibility(View.VISIBLE)
                    holder.thumbnailView!!.setVisibility(View.VISIBLE)
                    if (widget.getBitmap() != null) {
                        holder.thumbnailView!!.setImageBitmap(widget.getBitmap())
                        return view
                    } else if (!TextUtils.isEmpty(widget.getUri())) {
                        holder.thumbnailView!!.setImageURI(Uri.parse(widget.getUri()))
                        return view
                    }
                }
            }
        }

        // If this point is reached, we couldn't set a thumbnail
        holder.thumbnailView!!.setVisibility(View.GONE)
        // Hides the whole row frame, not only the image, when no thumbnail source was usable.
        holder.rowView!!.setVisibility(View.GONE)

        return view
    }
}

// The getters this adapter calls on the article models (Kotlin properties there).
private fun Article.getWidget(): ArticleWidget? = widget
private fun Article.getImages(): List<ArticleImage> = images
private fun Article.getTeaserText(): String = teaserText
private fun Article.getSubHead(): String? = subHead
private fun Article.getTextPath(): String? = textPath
private fun ArticleImage.getBitmap(): Bitmap? = bitmap
private fun ArticleImage.setBitmap(value: Bitmap?) { bitmap = value }
private fun ArticleImage.getImageFile(): String? = imageFile
private fun ArticleImage.getImageRef(): String? = imageRef
private fun ArticleImage.getTag(): String? = tag
private fun ArticleImage.setTag(value: String?) { tag = value }
private fun ArticleImage.getOpsDir(): String? = opsDir
