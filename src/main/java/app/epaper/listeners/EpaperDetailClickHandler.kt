/*
 * Handles user input on the e-paper detail screen: page navigation, the back, close and share
 * buttons, classified search from the keyboard's search action, and section tabs. Navigation goes
 * through the EpaperDetailView, while analytics and search reach the view model through listener,
 * so those parts do nothing until listener is set. goToPage maps a flat page index back to its
 * section and page for tracking. onTabSelected does the reverse, turning a section into the flat
 * index of its first page.
 */
package app.epaper.listeners

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.domains.AnalyticsCallback
import sg.com.selsadex.appbt.utils.showToast
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailEffectDone
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailEffectNone
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.SearchErrorState
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.SearchSubscriber
import app.epaper.pages.PageSectionPagerAdapter
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.errors.PdfSearchLengthError
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.DetailActivityViewListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.EpaperDetailView
import sg.com.selsadex.bigbrother.core.data.ContentCategory
import sg.com.selsadex.bigbrother.core.data.ContentType
import sg.com.selsadex.bigbrother.welredor.WelredorPageTracker.Page
import sg.com.selsadex.dalvovik.models.PageSection
import ads.ErrorConsumer
import ads.MultiLambda
import app.podcast.CallbackAdapter
import app.search.ClassifiedSearchFilter

/**
 * DetailClickHandler used for paging action click events
 */
class EpaperDetailClickHandler(
    val view: EpaperDetailView
) : View.OnClickListener,
    TextView.OnEditorActionListener, TabLayout.OnTabSelectedListener {

    /**
     * Supplies the activity, page tracker and view model. While it is null, button clicks, search
     * and page tracking are skipped, but goToPage still moves the view.
     */
    var listener: DetailActivityViewListener? = null

    /**
     * Navigates to page at target position
     */
    fun goToPage(position: Int) {
        // The view moves first, so navigation happens even when there is no listener or paper to
        // track.
        view.goToPage(position)

        val detailListener = listener
        if (detailListener != null) {
            val pageTracker = detailListener.pageTracker
            val viewModel = detailListener.viewModel
            val analytics = viewModel.analyticManager
            viewModel.currentPaper?.let {
                // i is the flat index of page across all sections; with sections of 3 and 2 pages,
                // position 4 stops at the second page of the second section.
                var i = 0
                for (section in it.listSection) {
                    for (page in section.listPdf) {
                        if (i == position) {

                            val currentSection = section.displayName
                            // Pages are numbered from one for analytics, so position 4 is reported
                            // as page 5.
                            val pageNumber = position + 1
                            analytics.section = currentSection
                            val screenName = analytics.screenName

                            val analyticHelper = analytics.analyticHelper
                            analyticHelper.setScreenName(screenName)
                            analyticHelper.addChapter(currentSection)
                            analyticHelper.addChapter(page.date)

                            // Two separate base data objects are built. This one, carrying the
                            // page name and the screen name trail, goes to trackScreenView; the
                            // next one goes to the page tracker as event properties.
                            val analyticData = analyticHelper.baseAnalyticsData()
                            analyticData.pageName = page.pageName
                            analyticData.screenNames = (
                                listOf(
                                    analytics.screenName,
                                    analytics.section,
                                    page.date,
                                    page.pageName
                                )
                            )
                            analyticData.contentType = ContentType.PDF
                            analyticData.contentCategory = ContentCategory.PREMIUM
                            analyticData.pagination = pageNumber
                            analytics.trackScreenView(analyticData)

                            val screenState = analyticHelper.baseAnalyticsData()

                            screenState.contentType = ContentType.PDF
                            screenState.contentCategory = ContentCategory.PREMIUM
                            screenState.pagination = pageNumber
                            val page_analytics = screenState.toEventProperties()

                            pageTracker.trackPage(
                                page_analytics, Page.PDF, "", ""
                            )
                            // Only the first match is tracked; a position beyond the last page
                            // runs both loops to the end and tracks nothing.
                            return
                        }
                        ++i
                    }
                }
            }
        }
    }

    /** The reading pager moved to [position]: the page selector follows it and the page is tracked. */
    fun onPageSelected(position: Int) = goToPage(position)

    /**
     * Handles the back, close and search button clicks
     */
    override fun onClick(view: View) {
        // Buttons act only when listener is set, and any other view id is ignored.
        val detailListener = listener
        if (detailListener != null) {
            when (view.id) {
                R.id.back_button -> {
                    detailListener.activity.onBackPressed()
                }
                R.id.close_button -> {
                    this.view.renderState(DetailEffectNone)
                }
                // Share renders the done effect and sets pdfLiveData to true, which notifies that
                // live data's observers.
                R.id.btn_share -> {
                    this.view.renderState(DetailEffectDone())
                    detailListener.viewModel.pdfLiveData.setValue(true)
                }
            }
        }
    }

    /**
     * Searches the classifieds of the latest paper for the typed query
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true, consuming the event, for the search action with a text view, whatever the
        // search does; every other action returns false so default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && textView != null) {
            // An empty query only shows a hint toast and starts no search.
            if (textView.text.toString().isEmpty()) {
                val context = this.view.activityBinding!!.root.context
                showToast(
                    context,
                    context.getString(R.string.pdf_search_edit_hint),
                    false
                )

            } else {
                val detailListener = listener
                if (detailListener != null) {
                    val searchString = textView.text.toString()
                    val viewModel = detailListener.viewModel
                    // Queries of one or two characters post a PdfSearchLengthError state instead
                    // of searching; three or more characters run the search.
                    if (searchString.length > 2) {
                        // With no latest paper, nothing is searched and no state is posted.
                        viewModel.latestPaper?.let { it ->
                            val dalvoVik = viewModel.dalvoVik
                            val searchable = dalvoVik
                                .userStore.value
                            // Decodes EPaperDetailViewModel.KEY_BYTES as UTF-8 and passes it, with
                            // the file path and the classified XML parser, into the parsing step.
                            val byteArrayOffset = String(
                                EPaperDetailViewModel.KEY_BYTES, Charsets.UTF_8
                            )

                            // The parse step reads the downloaded classified XML file from its
                            // folder and file name, and its result is filtered against the query
                            // for this paper. Without classified data, the search yields an empty
                            // list.
                            var single: Single<*> = it.classifiedXmlData?.let { classifiedXmlData ->
                                val path = File(
                                    classifiedXmlData.download.folderPath,
                                    classifiedXmlData.download.filename
                                ).absolutePath

                                val parser = searchable.classifiedXmlParser
                                val parsed = Single.just<Any>(path).map(
                                    CallbackAdapter(
                                        MultiLambda(path, 3, byteArrayOffset, parser), 27
                                    )
                                )
                                return@let parsed.map(
                                    CallbackAdapter(ClassifiedSearchFilter(3, it, searchString), 6)
                                )
                            } ?: run {
                                return@run Single.just(emptyList<Any?>())
                            }

                            // Parsing and filtering run on the IO scheduler, and results are
                            // delivered on the main thread.
                            single = single.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())

                            // Under Single.subscribe, the first consumer receives the result and
                            // the second the error. All three handlers wrap a SearchSubscriber on
                            // the view model, told apart by 1, 2 and 3; the first runs at
                            // subscription.
                            single.doOnSubscribe(
                                ErrorConsumer(SearchSubscriber(viewModel, 1), 16)
                            ).subscribe(
                                ErrorConsumer(SearchSubscriber(viewModel, 2), 17),
                                ErrorConsumer(SearchSubscriber(viewModel, 3), 18)
                            )
                        }

                    } else {
                        viewModel.resultLiveData.setValue(SearchErrorState(PdfSearchLengthError()))
                    }
                }
            }
            return true
        }
        return false
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Only tabs tagged with a PageSection move the pager, and only once the pager has an
        // adapter.
        if (tab != null) {
            val tag = tab.tag
            if (tag is PageSection) {
                val section = tag
                val viewPagerBinding = view.pagerBinding!!
                if (viewPagerBinding.viewPager.adapter != null) {
                    val viewPagerBinding = view.pagerBinding!!
                    val adapter = viewPagerBinding.viewPager.adapter as PageSectionPagerAdapter
                    val sectionName = section.displayName
                    val viewPagerBinding2 = view.pagerBinding!!
                    // position holds the section name of the page now shown, not an index.
                    val position = adapter
                        .getSectionName(viewPagerBinding2.viewPager.currentItem)

                    var itemCount = 0
                    var pos = -1
                    // Sums the page counts of the sections before the chosen one to get the flat
                    // index of its first page; with section A of 4 pages and B of 3, choosing B
                    // gives 4.
                    for (pageSection in adapter.sections) {
                        if (pageSection.displayName == sectionName) {
                            // If the shown page already lies in the chosen section, pos stays -1
                            // and the pager stays put instead of jumping to the section start.
                            if (position != sectionName) {
                                pos = itemCount
                            }
                            break
                        }
                        itemCount += pageSection.listPdf.size
                    }


                    // pos must lie within the adapter's pages; a section name that is not found
                    // also leaves it at -1, so nothing moves.
                    if (pos > -1 && pos < adapter.pages.size) {
                        val viewPagerBinding = view.pagerBinding!!
                        viewPagerBinding.viewPager.setCurrentItem(pos, true)
                    }
                    return
                }
            }
        }
        return
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        return
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        return
    }

}
