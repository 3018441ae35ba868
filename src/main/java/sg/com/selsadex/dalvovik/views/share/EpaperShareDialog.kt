/*
 * A full-screen dialog that shows a generated share image. It loads a Koin module in init, then
 * inflates the cover layout and hands it to the injected SharePreviewController. show runs a
 * DelegatingCallback of kind 25 on the io scheduler and delivers the result on the main thread to
 * a PodcastObserver bound to the controller. The callback reads the public fields through the
 * getters, so callers fill them in before show. dismiss tears this down in reverse order: the
 * subscription, then the binding, then the module.
 */
package sg.com.selsadex.dalvovik.views.share

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageButton
import com.valtalia.enews.activities.narticleview.mediafullscreen.ArticleMediaActionListener
import bindings.CoverBinding
import app.di5.AppModules
import io.reactivex.android.schedulers.AndroidSchedulers
import app.observers3.PodcastObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.loadKoinModules
import org.koin.core.context.unloadKoinModules
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.DelegatingCallback
import sg.com.selsadex.dalvovik.models.ClassifiedData
import sg.com.selsadex.dalvovik.models.PageData
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class EpaperShareDialog(context: Context,
                  val hostListener: ArticleMediaActionListener
) : Dialog(context, com.google.android.material.R.style.Theme_Design_BottomSheetDialog), KoinComponent {

    var lastIndex = 0

    /**
     * Loaded in init and unloaded in dismiss.
     */
    private val koinModules = listOf(AppModules.podcastServiceModule)

    var filePath = ""
    var pageData = PageData()
    var caption = ""
    var message = ""
    /**
     * Defaults to a zero-size box.
     */
    var highlightBounds = BoxBounds(0f, 0f, 0f, 0f)
    var classifiedData = ClassifiedData()

    val buttons = ArrayList<ShareButton>()

    // What the share image builder (DelegatingCallback kind 25) reads: the tap listener stores the
    // page file in caption, the share logo in lastIndex, the formatted date in filePath and the
    // image folder in message.
    val pageFile: String get() = caption
    val preferredButtonId: Int get() = lastIndex
    val title: String get() = filePath
    val dir: String get() = message
    /**
     * Resolved on the first access to value, not when the dialog is built.
     */
    val shareSource: Lazy<ShareSource> = inject()
    /**
     * Lazy, so it is first resolved below, after loadKoinModules has run.
     */
    val stateHandler by inject<SharePreviewController>()
    private val disposableObserver: PodcastObserver

    init {
        // Modules must be loaded before the injected controller is resolved
        loadKoinModules(koinModules)
        disposableObserver = PodcastObserver(this, stateHandler)
        val binding = stateHandler
        // Tapping anywhere on the root layout dismisses the dialog.
        binding.binding = CoverBinding.inflate(LayoutInflater.from(this.context), null, false).also {
            setContentView(it.root)
            it.layout.setOnClickListener { dismiss() }
        }
    }

    override fun dismiss() {
        // Disposing first stops a late result from reaching the controller after its binding is
        // cleared, since onState dereferences binding with !!.
        disposableObserver.disposable?.dispose()
        disposableObserver.disposable = null
        stateHandler.binding = null
        unloadKoinModules(koinModules)
        super.dismiss()
    }

    override fun show() {
        // Copies the current window attributes and only widens the window to fill the screen.
        this.window?.let { window ->
            val layoutParams = WindowManager.LayoutParams().also {
                it.copyFrom(window.attributes)
                it.width = WindowManager.LayoutParams.MATCH_PARENT
                it.height = WindowManager.LayoutParams.MATCH_PARENT
            }

            window.attributes = layoutParams
        }

        // The image work runs off the main thread, so show returns without waiting for it.
        val callback = DelegatingCallback(this, 25)
        Single.create(callback).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver)
        super.show()
    }
}
