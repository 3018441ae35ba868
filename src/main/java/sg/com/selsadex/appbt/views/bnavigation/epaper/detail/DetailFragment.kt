/*
 * Builds the PDF detail screen for one e-paper page and takes it down again. onCreateView inflates
 * the layout and puts the PDF and image views into the presenter's binding. It makes the
 * presenter's fullscreen holder their listener and registers a LiveData for the page, named in the
 * arguments, in the view model's page buffer. It then starts that page's download, whose result is
 * posted into the buffer. onDestroyView dismisses the presenter's dialogs, stops the PDF view and
 * removes the page's buffer entry, so the presenter's binding is set only between these two calls.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import sg.com.selsadex.appbt.base.BaseFragment
import sg.com.selsadex.appbt.domains.findPage
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.DetailFragmentViewListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.EpaperDetailPresenter
import sg.com.selsadex.bigbrother.welredor.WelredorPageTracker
import sg.com.selsadex.dalvovik.views.pdf.PdfView
import app.ui.binding.DetailScreenBinding
import viewutils.ViewFinder
import util.createDownloadRequestFromData
import sg.com.selsadex.dalvovik.models.PublicationPaper
import app.dispatch.ObserverDispatcher
import app.observers2.DispatchingObserver
import epaper.observers.EpaperObserver
import app.handlers.TaggedHandler

class DetailFragment: BaseFragment() {
    override val page: WelredorPageTracker.Page = WelredorPageTracker.Page.PDF

    /**
     * Shared with the activity, so every detail fragment reads and writes the same page buffer,
     * downloader and momentUUIDs map.
     */
    val viewModel: EPaperDetailViewModel by sharedViewModel()
    /**
     * Holds the binding across calls: onCreateView sets it and onDestroyView nulls it, and the
     * `!!` reads in both rely on that order.
     */
    val viewManager: EpaperDetailPresenter by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val presenter = viewManager
        val view = inflater.inflate(2131624117, container, false)
        // Bind the PDF view and image view; a missing one fails with the resource name
        var missingId = 2131428642
        val pdfView = ViewFinder.findChildViewById(2131428642, view) as PdfView?
        if (pdfView != null) {
            missingId = 2131428839
            val imageView = ViewFinder.findChildViewById(2131428839, view) as ImageView?
            if (imageView != null) {
                // Assumes the inflated root is a ConstraintLayout; any other root fails the cast.
                val layout = view as ConstraintLayout
                presenter.binding = DetailScreenBinding(layout, pdfView, imageView, 8)
                // One holder takes both the PDF view's events and taps on the image view.
                val listener = presenter.mediaFullscreenHolder
                pdfView.setOnPdfViewListener(listener)
                (presenter.binding!!.imageView as ImageView).setOnClickListener(listener)
                val root = presenter.binding!!.root as ConstraintLayout
                // With no context, the holder's context and infoController stay unset, but the
                // page wiring below still runs.
                context?.let { context ->
                    DetailFragmentViewListener(context, viewModel).also {
                        viewManager.mediaFullscreenHolder.context = it
                    }
                    val handler = TaggedHandler(17, false)
                    handler.context = context
                    handler.viewModel = viewModel
                    viewManager.mediaFullscreenHolder.infoController = handler
                }
                // Without a page name, the root is returned with no data wired to it.
                val pageName = arguments?.getString("detailfragment.pagename", null)
                if (pageName != null) {
                    // Keyed by page name, so a later fragment for the same page replaces this
                    // entry in the buffer.
                    val pageState = MutableLiveData<PageAction>()
                    // Tied to the view's lifecycle, so updates stop reaching the presenter once
                    // the view is destroyed.
                    pageState.observe(viewLifecycleOwner, ObserverDispatcher(viewManager))
                    viewModel.pageBuffer.pageLiveData[pageName] = pageState

                    viewModel.pdfLiveData.observe(viewLifecycleOwner, DispatchingObserver(viewManager, viewModel, pageName, 6))

                    // If there is no current paper or the page is not in it, nothing is downloaded
                    // and no value is posted.
                    val paper = viewModel.currentPaper
                    if (paper != null) {
                        val target = paper.findPage(pageName)
                        if (target != null) {
                            // With no page data, the page download is skipped, but the classified
                            // fetch and the empty result below still run.
                            val result = target.pageData
                            val checkResult = viewModel.pageBuffer
                            if (result != null) {
                                val req = createDownloadRequestFromData(result, target.publication, target.date)
                                // Runs on the IO scheduler and delivers on the main thread, where
                                // LiveData values may be set directly.
                                val download = viewModel.pageDownloader.download(req)
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                // Call type 0 falls into SearchSubscriber's default branch, which
                                // adds the subscription to the view model's disposables.
                                val subscribed = download.doOnSubscribe { SearchSubscriber(viewModel, 0).invoke(it) }
                                // The page asked for is remembered under its download, so the
                                // finished download reaches this page.
                                val loaded = subscribed.doOnSuccess { viewModel.momentUUIDs[it.downloadId] = target.pageName }
                                // The observer gets the page's LiveData, the target page and
                                // changePageActionState to update that LiveData as the download
                                // progresses.
                                loaded.subscribe(
                                    EpaperObserver(
                                        checkResult.getLiveData(target.pageName),
                                        target,
                                        EPaperDetailViewModel.Companion::changePageActionState
                                    )
                                )
                            }
                            // The paper's classified file is fetched with the page; DetailDownloadListener
                            // hands the page its classifieds once the file is in.
                            paper.classifiedXmlData?.let {
                                viewModel.pageDownloader.download(createDownloadRequestFromData(it, target.publication, target.date))
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .doOnSubscribe { d -> SearchSubscriber(viewModel, 0).invoke(d) }
                                    .subscribe({ }, { })
                            }
                            // The empty list is posted at once, so the page's observers have a
                            // value before any download finishes; if the buffer returns no
                            // LiveData, nothing is posted.
                            val ads = mutableListOf<PublicationPaper>()
                            (checkResult.getLiveData(pageName) as MutableLiveData<Any>?)?.value = SuccessResult(ads)
                        }
                    }
                }
                return root
            }
        }
        // Reached only when one of the two view lookups returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dialogs are dismissed first, so none stays shown after the view behind it is gone.
        viewManager.pageSelection.shareDialog?.dismiss()
        viewManager.shareHandler.dialog?.dismiss()
        viewManager.emailDialogHolder.dialog?.dismiss()
        viewManager.urlDialogHolder.dialog?.dismiss()

        (viewManager.binding!!.pdfView as PdfView).let { pdfView ->
            pdfView.selectionRenderer.also {
                // Stops the selection renderer: its loop flag, timer and cached paints are all
                // cleared before the PDF closes.
                it.running = false
                it.timer.dispose()
                it.paints.clear()
            }
            // Closed only when open, so a view that never opened a PDF is left alone.
            if (pdfView.PDFIsOpen()) {
                pdfView.PDFClose()
            }
        }
        viewManager.binding = null
        val pageName = arguments?.getString("detailfragment.pagename", null)
        if (pageName != null) {
            // Drops this page's LiveData, so the shared buffer no longer routes results to a
            // destroyed view.
            viewModel.pageBuffer.pageLiveData.remove(pageName)
        }
    }
}
