/*
 * Adapts one held object into either an RxJava mapping function or a Single source that builds a
 * share image. As a Function, apply picks the target's type from the integer kind, invokes it on
 * the incoming value and casts the result. As a SingleOnSubscribe, subscribe decrypts an e-paper
 * page and renders the highlighted region to a bitmap. It then inflates a share layout around that
 * bitmap, draws the layout to a JPEG in the dialog's directory and emits the file's path. The
 * dialog's state handler is changed along the way, so its views and button list reflect the last
 * image built.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton

import ads.CallbackDispatcher

import com.radaee.pdf.Matrix
import com.radaee.util.PDFMemStream

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date


import com.valtalia.bookmark.view.MultiActionClickListener
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.feed.FeedResponseHandler
import sg.com.selsadex.appbt.views.feed.FeedResponseMapper
import sg.com.selsadex.appbt.views.webView.WebViewActionHandler
import sg.com.selsadex.dalvovik.downloader.zip.ZipResponseMapper
import sg.com.selsadex.dalvovik.views.share.PdfDocumentSource
import sg.com.selsadex.dalvovik.views.share.EpaperShareDialog
import sg.com.selsadex.dalvovik.views.share.SharePreviewController
import sg.com.selsadex.platformdata.models.feed.FeedComponentData

/**
 * The same instance serves both roles. The target must match the type that the called entry point
 * expects, or a ClassCastException is thrown at call time.
 */
class DelegatingCallback(
    val target: Any,
    val kind: Int,
) : Function<Any, Any>, SingleOnSubscribe<String> {
    /**
     * Kinds 6 and 7 go to a FeedResponseMapper, 8 and 9 to a FeedResponseHandler, 11 to a
     * CallbackDispatcher, and 27 and 28 to a ZipResponseMapper. Every other value, including
     * unknown ones, goes to a WebViewActionHandler. The result casts check only the raw type, so
     * the element types of the List and SingleSource are not verified.
     */
    override fun apply(o: Any): Any =
        when (kind) {
        6 -> (target as FeedResponseMapper).invoke(o) as FeedComponentData
        7 -> (target as FeedResponseMapper).invoke(o) as FeedComponentData
        8 -> (target as FeedResponseHandler).invoke(o) as FeedComponentData
        9 -> (target as FeedResponseHandler).invoke(o) as FeedComponentData
        11 -> (target as CallbackDispatcher).invoke(o) as List<*>
        27 -> (target as ZipResponseMapper).invoke(o) as SingleSource<*>
        28 -> (target as ZipResponseMapper).invoke(o) as SingleSource<*>
        else -> (target as WebViewActionHandler).invoke(o) as SingleSource<*>
    }

    /**
     * The target must be an EpaperShareDialog. A missing page file surfaces as FileNotFoundException.
     */
    @Throws(IOException::class)
    override fun subscribe(emitter: SingleEmitter<String>) {
        (
            { it: EpaperShareDialog ->
                val file = File(it.pageFile)
                if (file.exists()) {
                    val pageData = it.pageData
                    val callback = it.hostListener
                    // The page file and its page data go to the host listener, which returns the
                    // decrypted PDF bytes held in memory.
                    val pageBytes = callback.readDecryptedPdf(file, pageData)
                    val source = it.shareSource.value as PdfDocumentSource
                    val highlightBounds = it.highlightBounds
                    val stream = PDFMemStream(pageBytes)
                    val document = source.document
                    // Renders the highlighted area of the first page, scaled so its longer side is 2000 px
                    val thumbnail: Bitmap? =
                        if (document.OpenStream(stream, null) == 0) {
                            val left = highlightBounds.left
                            val top = highlightBounds.top
                            val right = highlightBounds.right
                            val bottom = highlightBounds.bottom
                            // Worked example: a highlight 500 units wide and 250 tall gives scale
                            // 4, so the bitmap below is 2000 by 1000 pixels.
                            val scale = 2000 / Math.max(Math.abs(right - left), Math.abs(bottom - top))
                            val scaledLeft = left * scale
                            val scaledBottom = bottom * scale
                            val rendered =
                                Bitmap.createBitmap(
                                    Math.abs(right * scale - scaledLeft).toInt(),
                                    Math.abs(scaledBottom - top * scale).toInt(),
                                    Bitmap.Config.ARGB_8888,
                                )
                            // Filled white first so that areas the page leaves unpainted show as
                            // white rather than transparent.
                            Canvas(rendered).drawColor(Color.WHITE)
                            // The y scale is negated and offset by scaledBottom, which flips the y
                            // axis. The highlight's left edge maps to column 0 and its bottom edge
                            // to row 0, matching PDF coordinates that grow upward.
                            val matrix = Matrix(1.0f * scale, scale * -1.0f, -scaledLeft, scaledBottom)
                            // Only the first page, index 0, is rendered.
                            document.GetPage(0).RenderToBmp(rendered, matrix)
                            rendered
                        } else {
                            null
                        }
                    // Runs on both branches after rendering has finished, so the document is
                    // closed whether or not the stream opened.
                    document.Close()
                    if (thumbnail != null) {
                        val state: SharePreviewController = it.stateHandler
                        val inflater = LayoutInflater.from(it.context)
                        val width = it.highlightBounds.width
                        val height = it.highlightBounds.height
                        // Example: a highlight 400 wide and 300 tall gives 0.75. The checks run in
                        // order, so it picks the square layout if 0.75 is at most minImageScale,
                        // otherwise the medium layout if it is at most maxImageScale, otherwise
                        // the long one.
                        val aspectRatio = height / width
                        val layoutResId =
                            when {
                                aspectRatio <= state.minImageScale -> R.layout.icr_share_layout_square
                                aspectRatio <= state.maxImageScale -> R.layout.icr_share_layout_medium
                                else -> R.layout.icr_share_layout_long
                            }
                        // Inflated without a parent, so the view stays detached and is used only
                        // to draw an image off screen.
                        val view = inflater.inflate(layoutResId, null)
                        state.previewView = view.findViewById(R.id.preview)
                        state.shareView = view.findViewById(R.id.share)
                        state.saveView = view.findViewById(R.id.save)
                        state.titleView = view.findViewById(R.id.title)
                        val contentState = it.stateHandler
                        val logoResId = it.preferredButtonId
                        val date = it.title
                        contentState.previewView?.setImageBitmap(thumbnail)
                        contentState.shareView?.setImageResource(logoResId)
                        // Resource 0 clears any image on the save view.
                        contentState.saveView?.setImageResource(0)
                        contentState.titleView?.text = date
                        val buttonState = it.stateHandler
                        val buttons = it.buttons
                        val classifiedData = it.classifiedData
                        val buttonList = buttonState.buttonList
                        // Cleared first so that building the image again does not pile up buttons
                        // from earlier runs.
                        buttonList.clear()
                        // The binding must be set before subscribing, or a null binding throws
                        // here.
                        val inflater1 = LayoutInflater.from(buttonState.binding!!.container.context)
                        buttons.forEach { data ->
                            (inflater1.inflate(R.layout.sphekt_share_button, buttonState.binding!!.container, false) as AppCompatImageButton).apply {
                                id = data.buttonId
                                setImageResource(data.drawableId)
                                setBackgroundResource(R.drawable.spheneo_share_icon_background)
                                setOnClickListener(MultiActionClickListener(callback, 2, buttonState, classifiedData))
                                buttonList.add(this)
                            }
                        }
                        // GONE rather than INVISIBLE, so the save view takes no room when the
                        // layout is measured below.
                        it.stateHandler.saveView?.visibility = View.GONE
                        // Unspecified specs let the layout choose its natural size. The layout
                        // call then sets the width and height, which would otherwise be zero and
                        // make the bitmap creation fail.
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        )
                        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
                        val bitmap =
                            Bitmap.createBitmap(
                                view.width,
                                view.height,
                                Bitmap.Config.ARGB_8888,
                            )
                        Canvas(bitmap).apply {
                            drawColor(Color.WHITE)
                            view.draw(this)
                        }
                        val imageDir =
                            File(
                                it.dir,
                            ).apply {
                                mkdirs()
                            }
                        // The timestamp is only a prefix. createTempFile appends a unique number,
                        // so two images made in the same second still get separate files.
                        val imageFile =
                            File.createTempFile(
                                SimpleDateFormat(
                                    "yyyyMMdd_HHmmss",
                                ).format(Date()),
                                ".jpg",
                                imageDir,
                            )
                        // use closes the stream even if compression throws. The JPEG is written at
                        // quality 80.
                        BufferedOutputStream(FileOutputStream(imageFile)).use { ostream ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream)
                            ostream.flush()
                        }
                        emitter.onSuccess(
                            imageFile.absolutePath,
                        )
                    } else {
                        // Reached when OpenStream returned a non-zero value, since no thumbnail
                        // was produced.
                        emitter.onError(IOException("Could not open PDF stream"))
                    }
                } else {
                    // Thrown from inside subscribe. Single.create delivers such exceptions to the
                    // subscriber as an error.
                    throw FileNotFoundException("${it.filePath} not found")
                }
            }
        )(target as EpaperShareDialog)
    }
}
