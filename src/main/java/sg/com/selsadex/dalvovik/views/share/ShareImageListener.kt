/*
 * Listens to the preview card's grow animation. When it starts, the progress bar is hidden and the
 * image view shown. When it ends, Glide loads the image into the view and the share buttons are
 * appended to the container. Each button must have no parent yet, or addView throws.
 */
package sg.com.selsadex.dalvovik.views.share

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageButton
import com.bumptech.glide.Glide

class ShareImageListener(
    val progressBar: ProgressBar,
    val imageView: ImageView,
    val container: LinearLayout,
    val imagePath: String,
    val buttons: ArrayList<AppCompatImageButton>
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        Glide.with(imageView.context).load(imagePath).into(imageView)
        buttons.forEach {
            container.addView(it)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        progressBar.visibility = View.GONE
        imageView.visibility = View.VISIBLE
    }
}
