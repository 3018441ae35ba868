/*
 * Adapts one delegate object either to an RxJava Function or to a crop-completion listener, with
 * the integer kind choosing what apply does. The repository builds one adapter per step of its
 * fetch pipeline, and a crop screen can register one as its crop listener. The caller must pair
 * kind with a matching delegate type, because every branch casts the delegate.
 */
package app.publication2

import androidx.appcompat.widget.AppCompatImageView
import android.view.View
import com.canhub.cropper.CropImageView
import com.valtalia.enews.cropper.CropActivity
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.settings.CCISettingsManager
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import sg.com.selsadex.appbt.views.webView.WebViewActionHandler
import sg.com.selsadex.dalvovik.downloader.zip.ZipResponseMapper

class CallbackAdapter(
    val delegate: Any,
    val kind: Int
) : Function<Any, Any>, CropImageView.OnCropImageCompleteListener {

    /**
     * Kinds 0 and 2 run a WebViewActionHandler and expect a SingleSource back, while 1 and any
     * other value run a ZipResponseMapper and expect an ArrayList. A delegate or result of the
     * wrong type throws ClassCastException.
     */
    override fun apply(param: Any): Any {
        return when (kind) {
            0 -> (delegate as WebViewActionHandler).invoke(param) as SingleSource<*>
            1 -> (delegate as ZipResponseMapper).invoke(param) as ArrayList<*>
            2 -> (delegate as WebViewActionHandler).invoke(param) as SingleSource<*>
            else -> (delegate as ZipResponseMapper).invoke(param) as ArrayList<*>
        }
    }

    /**
     * Needs a CropActivity delegate. It switches the menu from cropping to result actions, with
     * share and save following the current settings. It then hides the crop view, shows the
     * cropped bitmap and records the crop-complete event.
     */
    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        val self = delegate as CropActivity
        val croppedImage = view.getCroppedImage()

        self.cropMenuItem?.isVisible = false;
        self.shareMenuItem?.isVisible = CCISettingsManager.getSettings().shareEnabled;
        self.saveMenuItem?.isVisible = CCISettingsManager.getSettings().saveEnabled;
        self.resetMenuItem?.isVisible = true;
        self.doneMenuItem?.isVisible = true;
        self.rotateMenuItem?.isVisible = false;
        self.flipMenuItem?.isVisible = false;

        view.visibility = View.GONE;

        // Reuses the activity's result view when it is set. Otherwise it looks the view up by id,
        // stores it on the activity, and gives it the same visibility and bitmap.
        val resultView = self.resultImageView
        if (resultView != null) {
            resultView.visibility = View.VISIBLE;
            val r: AppCompatImageView = self.resultImageView
                ?: throw UninitializedPropertyAccessException("lateinit property resultImageView has not been initialized");
            r.setImageBitmap(croppedImage);
        } else {
            val inflatedView: View = (self.findViewById<View>(2131428751) as AppCompatImageView);
            inflatedView.visibility = View.VISIBLE;
            (inflatedView as AppCompatImageView).setImageBitmap(croppedImage);
            self.resultImageView = inflatedView
        }
        self.trackEvent(CCIEventActionEnum.CCIEventActionEmbedKitCropComplete)
    }
}
