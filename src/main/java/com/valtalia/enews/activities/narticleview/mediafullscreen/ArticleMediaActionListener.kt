/*
 * Serves as one callback object for three different hosts, chosen by the constructor and recorded
 * in actionType. The untyped fields infoController, source and context are cast to what each mode
 * stores. Mode 0 handles the media full-screen button, mode 1 opens the subscribe link from a
 * fragment, and mode 2 refreshes an e-paper detail view on a paywall click. The classified
 * callbacks pass through to infoController, and readDecryptedPdf returns a page file's bytes,
 * decrypted when a listener and page data are present.
 */
package com.valtalia.enews.activities.narticleview.mediafullscreen

import android.content.Context
import android.view.View
import android.widget.ImageButton

import classified.ClassifiedActionHandler
import decrypt.PdfDecryptor
import pdfkeys.PdfKeysHolder
import app.pdfview.PdfViewListener
import kotlin.Lazy

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.utils.UtmType
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.ActivityLauncherImpl
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActionRefresh
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.DetailFragmentViewListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.EpaperDetailActionListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.EpaperDetailPresenter
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment
import sg.com.selsadex.commonutil.pdf.GetPdfDecryptKey
import sg.com.selsadex.dalvovik.models.ClassifiedData
import sg.com.selsadex.dalvovik.models.PageData
import com.valtalia.enews.R

public class ArticleMediaActionListener : View.OnClickListener, PdfViewListener, EpaperDetailActionListener {

    /**
     * 0 for the media button, 1 for fragment and navigation callbacks, 2 for the e-paper
     * presenter, as set by the constructors.
     */
    var actionType:Int = 0
    var infoController: Any? = null
    val source: Any?
    var context: Any? = null

    /** What the PDF view's tap and layout listeners call the source (the presenter) and the context (the page's listener). */
    val host: Any? get() = source
    val extra: Any? get() = context

    /**
     * context and infoController stay null unless assigned later. Until then readDecryptedPdf
     * returns raw bytes and a btnPayWall click changes nothing.
     */
    constructor(source: EpaperDetailPresenter) {
        actionType=2
        this.source=source
    }
    /**
     * The same fragment serves as source and as context. onClick mode 1 reads the fragment's
     * context and uses infoController to open the URL.
     */
    constructor(baseFragment: BaseFragment,navigationCallbacks: NavigationCallbacks) {
        actionType=1
        this.source=baseFragment
        this.context=baseFragment
        this.infoController=navigationCallbacks
    }

    public constructor(infoController: MediaControlsView?, source: ImageButton?, context: Context?) {
        actionType=0
        this.infoController = infoController
        this.source = source
        this.context = context
    }

    /**
     * Does nothing when infoController is null. A non-null value of another type fails the cast.
     */
    override fun onOptionSelected(phoneNumber: String, classifiedData: ClassifiedData, flag: Boolean) {
        val handler = infoController as ClassifiedActionHandler?
        handler?.onPhoneNumberSelected(phoneNumber, classifiedData, flag)
    }

    /**
     * Only an ArticleDetailsFragment records the subscribe click; for other fragments nothing
     * happens.
     */
    fun openArticleDetails(view: View) {
        val baseFragment = source as BaseFragment?
        if(baseFragment is ArticleDetailsFragment){
            baseFragment.trackSubscribeClick()
        }
    }

    override fun onPageShared(email: String, classifiedData: ClassifiedData) {
        val handler = infoController as ClassifiedActionHandler?
        handler?.onEmailSelected(email, classifiedData)
    }

    override fun onPageSaved(website: String, classifiedData: ClassifiedData) {
        val handler = infoController as ClassifiedActionHandler?
        handler?.onWebsiteSelected(website, classifiedData)
    }

    @Throws(IOException::class)
    fun readDecryptedPdf(file: File, pageData: PageData?): ByteArray {
        val listener = context as DetailFragmentViewListener?
        val bytes: ByteArray
        if(listener!=null){
            if (pageData != null) {
                // The keys come from the listener's downloadRepository, a Lazy whose value is a
                // PdfKeysHolder, and are looked up by publication.
                val keysHolder = (listener.downloadRepository as Lazy<*>).value as PdfKeysHolder
                val publication = pageData.publication
                val environment = GetPdfDecryptKey.Environment.values()[1]
                val pdfKeys = keysHolder.keys[publication]
                val key = when (environment) {
                    GetPdfDecryptKey.Environment.PROD -> pdfKeys?.prod ?: ""
                    else -> pdfKeys?.dev ?: ""
                }
                // Falls back to the raw file when decryption fails
                bytes = try {
                    // use closes the stream even when decrypt throws. An IOException from the
                    // fallback read in the catch block still propagates, as declared.
                    FileInputStream(file).use { stream ->
                        PdfDecryptor(0).decrypt(stream, key)
                    }
                } catch (e: Exception) {
                    file.readBytes()
                }
            } else {
                bytes = file.readBytes()
            }
        }
        else bytes = file.readBytes()
        return bytes
    }

    override fun onClick(view: View?) {
        if(actionType==0) {
            // Reads the state from the controller and doesn't toggle it here. In full screen the
            // overlay parent is told it was entered and the button shows the compressed icon;
            // otherwise it is told it was exited and shows the full-screen icon.
            val isFullScreen = MediaFullScreenController.INSTANCE.isMediaFullScreenNow()
            val button = source as ImageButton
            val ctx = context as Context
            val controls = infoController as MediaControlsView
            if (isFullScreen) {
                (controls.overlayParent as FullScreenListener).onFullScreenEntered()
                button.background = ctx.resources.getDrawable(R.drawable.article_ic_compressed)
            } else {
                (controls.overlayParent as FullScreenListener).onFullScreenExited()
                button.background = ctx.resources.getDrawable(R.drawable.article_ic_full_screen)
            }
        }
        else if(actionType ==1){
            // In this mode a null view throws here.
            openArticleDetails(view!!)
            val fragmentContext = (context as BaseFragment).context
            // Tracking has already run, but a fragment without a context opens no URL.
            if (fragmentContext != null) {
                val url = AppUtils.getSubscribeUrl(UtmType.PAYWALL)
                (infoController as ActivityLauncherImpl).openUrl(fragmentContext, url)
            }
        }
        else{
            // Only btnPayWall clicks react. pdfLiveData is set to false and a DetailActionRefresh
            // is posted to loadState, so its observers reload.
            if(view != null && view.id== R.id.btnPayWall) {
                val listener = context as DetailFragmentViewListener?
                if (listener != null) {
                    val viewModel = listener.viewModel
                    viewModel.pdfLiveData.value = false
                    viewModel.loadState.value = DetailActionRefresh()
                }
            }
        }

    }
}
