/*
 * Drives the share preview from states. ShareNoneAction shows the progress bar. ImagePreviewState
 * sizes the card to fit the image on screen and animates it in. ShareCopyLinkAction changes
 * nothing, and no other state has a branch. binding must be set before onState, because every
 * branch that uses it dereferences it with !!.
 */
package sg.com.selsadex.dalvovik.views.share

import android.content.res.Configuration
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import app.download.state.ShareConstants
import bindings.CoverBinding
import kotlin.math.min
import app.ui.helpers2.AppUtilsKt

class SharePreviewController {

    var binding: CoverBinding? = null
    var previewView: AppCompatImageView? = null
    var shareView: AppCompatImageView? = null
    var saveView: AppCompatImageView? = null
    var titleView: AppCompatTextView? = null

    /**
     * Handed to ShareImageListener and added to the container only when the card animation ends.
     */
    val buttonList = ArrayList<AppCompatImageButton>()
    var currentImagePath = ""

    private val minScale = 0.7f
    private val maxScale = 1.3f

    /** The height-to-width limits of the share layouts (square up to the first, medium up to the second). */
    val minImageScale: Float get() = minScale
    val maxImageScale: Float get() = maxScale

    fun onState(appUtilsKt: AppUtilsKt) {
        when (appUtilsKt) {

            is ShareNoneAction -> {
                binding!!.progressBar.visibility = View.VISIBLE
            }

            is ImagePreviewState -> {
                val imagePath = appUtilsKt.imagePath
                currentImagePath = imagePath

                // Decodes the whole bitmap just to read its width and height.
                val decodeFile = BitmapFactoryInstrumentation.decodeFile(imagePath)
                val imageW = decodeFile.width.toFloat()
                val imageH = decodeFile.height.toFloat()
                val scale = binding!!.layout.context.let { context ->
                    val screenW = context.resources.displayMetrics.widthPixels
                    val screenH = context.resources.displayMetrics.heightPixels
                    // An undefined orientation uses a factor of 1.0.
                    val portraitScale = when(context.resources.configuration.orientation) {
                        Configuration.ORIENTATION_LANDSCAPE -> ShareConstants.LANDSCAPE_SCALE
                        Configuration.ORIENTATION_PORTRAIT -> ShareConstants.PORTRAIT_SCALE
                        else -> 1.0f
                    }
                    // The smaller ratio makes the card fit both ways. On a 1080x1920 screen with
                    // factor f, a 2000x1000 image gives 0.54f against 1.92f, so the card is 1080f
                    // by 540f.
                    min(
                        screenW * portraitScale / imageW,
                        screenH * portraitScale / imageH
                    )
                }

                binding!!.cardView.let { layout ->
                    layout.let {
                        it.layoutParams.width = (imageW * scale).toInt()
                        it.layoutParams.height = (imageH * scale).toInt()
                        // The card starts at a tenth of its size and grows to full size; the
                        // listener reacts at the start and end of the growth.
                        it.scaleX = 0.1f
                        it.scaleY = 0.1f
                        it.animate().scaleX(1f).scaleY(1f).setListener(
                            ShareImageListener(
                                binding!!.progressBar,
                                binding!!.imageView,
                                binding!!.container,
                                imagePath,
                                buttonList
                            )
                        ).start()
                    }
                }
            }

            is ShareCopyLinkAction -> {
                // do nothing
            }
        }
    }
}
