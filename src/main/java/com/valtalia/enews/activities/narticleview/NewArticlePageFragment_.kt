/*
 * Hosts the pager of one issue's articles and sets up read-aloud playback for it. onCreate reads
 * the issue id from the arguments. onCreateView uses the superclass view, or inflates the layout
 * if there is none. onViewCreated passes this fragment to the listeners held by fragmentHelper.
 * bindViews finds the top bar and pager, loads the issue, chooses a readout player, points the
 * shared ReadoutLoudPlayer state at this issue and fills the pager. It needs parameterId to be set
 * and the views to exist, and onDestroyView clears those view fields again.
 */
package com.valtalia.enews.activities.narticleview

import android.os.Bundle
import com.valtalia.enews.activities.narticleview.NewArticleFontSizeHandler.INSTANCE as NewArticleFontSizeHandler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import app.podcast.CallbackAdapter
import app.adapter.ObjectAdapter
import app.article3.ArticlePagerAdapter
import app.article3.NewArticlePageFragment
import callbacks.PlayerCallback
import app.issue.IssueManager
import app.callback.EventNotifier
import speech.ReadoutPlaylist
import app.view2.ViewBinder
import app.view2.ViewProvider

import com.valtalia.bookmark.repo.BookmarkRepository
import com.valtalia.enews.activities.narticleview.mediafullscreen.FullScreenViewContainer
import com.valtalia.enews.activities.pageview.NonInterceptingViewPager
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.external.ExternalLibServiceHandler
import com.valtalia.enews.reader.ReaderPageChangeListener
import com.valtalia.enews.readoutloud.ReadableText
import com.valtalia.enews.readoutloud.ReadoutLoudPlayer
import com.valtalia.enews.readoutloud.ReadoutPlayer
import com.valtalia.enews.readoutloud.TtsProgressListener
import com.valtalia.enews.settings.CCISettingsManager
import com.valtalia.enews.R

class NewArticlePageFragment_ : NewArticlePageFragment(), ViewProvider, ViewBinder {

    var rootView: View? = null

    /**
     * For the length of super.onCreate, ObjectAdapter.instance is swapped for this fragment's
     * helper and then restored, so superclass code sees fragmentHelper there. parameterId is read
     * before super.onCreate so the superclass already has it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val parent = ObjectAdapter.instance
        ObjectAdapter.instance = fragmentHelper
        ObjectAdapter.registerCallback(this)
        val bunder = arguments
        // If there are no arguments or no issueId key, parameterId keeps its current value.
        if (bunder != null && bunder.containsKey("issueId")) {
            parameterId = bunder.getString("issueId")
        }
        super.onCreate(savedInstanceState)
        ObjectAdapter.instance = parent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The superclass view is kept when it returns one, and the layout is only inflated as a
        // fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_n_article_page, container, false)
        }
        return rootView
    }

    /**
     * The views are released here, so bindViews, which dereferences topBar and pager with !!, must
     * only run while the view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
        topBar = null
        pager = null
    }

    /**
     * The item menu_article_print toggles the bookmark, and printing is handled by action_print.
     * Any other id goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_font_size) {
            showFontSizePopup(null)
            return true
        } else if (item.itemId == R.id.menu_news_share) {
            shareArticle()
            return true
        } else if (item.itemId == R.id.action_speech) {
            showReadOutLoudPopup(null)
            return true
        } else if (item.itemId == R.id.menu_article_print) {
            toggleBookmark()
            return true
        } else if (item.itemId == R.id.action_print) {
            printArticle()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun getViewAt(viewId: Int): View? {
        // Returns null before onCreateView, after onDestroyView, or when no view has that id.
        return if (rootView == null) null else rootView!!.findViewById(viewId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view is in place, then hands this fragment, as a ViewProvider,
        // to fragmentHelper's listeners.
        fragmentHelper.notifyListeners(this)
    }

    /**
     * Set at construction, so it is already in place when onCreate installs it as
     * ObjectAdapter.instance.
     */
    val fragmentHelper = ObjectAdapter(8)

    init {
        HashMap<Any, Any>()
    }


    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Views come from the provider and not from rootView. articles!! is used later, so the issue
     * for parameterId must exist in IssueManager.
     */
    override fun bindViews(provider: ViewProvider ) {
        topBar = provider.getViewAt(R.id.action_bar) as ArticleTopBarView?
        pager = provider.getViewAt(R.id.pager) as NonInterceptingViewPager?
        articles = IssueManager.getInstance().getIssue(parameterId)
        // Inside NewArticlePageActivity_ the page panel is hidden but keeps its space. Elsewhere
        // the options item is removed when the settings disable options.
        if (activity !is NewArticlePageActivity_) {
            if(!CCISettingsManager.getSettings().optionsEnabled){
                topBar!!.setItemVisibility(R.id.action_options, View.GONE)
            }
        } else {
            topBar!!.pagePanel.visibility=View.INVISIBLE
        }

        NewArticleFontSizeHandler.initFontSizeFile(parameterId)
        // An existing repository is reused when bindViews runs again.
        if (bookmarkRepo == null)
            bookmarkRepo = BookmarkRepository(requireContext())
        // Keeps the order of the model's items. A repeated id keeps its first position but takes
        // the text of the later article.
        val articleList=LinkedHashMap<String, ReadableText>()
        for (article in articles!!.articleModel.items) {
            articleList.put(article.id, ReadableText(article.teaserText, article.bodyText, article.hasAllFiles()))
        }
        var strategy=ExternalLibServiceHandler.getServices(ReadoutPlayer::class.java);
        var player:ReadoutPlayer?=null
        if(!strategy.isEmpty()) {
            var readoutPlayerName= CCISettingsManager.getSettings().readoutPlayerName
            // Each discovered player is stopped before one is chosen, so earlier playback doesn't
            // keep running.
            for(strategyVal in strategy){
                (strategyVal as TtsProgressListener).stopPlayback()
            }
            // The first registered player is taken only when the default player is configured
            var itr=strategy.iterator()
                while(itr.hasNext()){
                    var element=itr.next()
                    if("Default" == readoutPlayerName){
                        player = element
                        break
                    }
                }
                // With services [A, B] and the setting "Default", A is used; with any other
                // setting, or with no services, a new TtsProgressListener is used.
                if(player==null){
                    player=TtsProgressListener()
                }
        }
        else player=TtsProgressListener()

        val applicationContext = requireContext().applicationContext
        val issueId = parameterId!!
        val pageIndex = articles!!.currentArticle.pageIndex
        // Initialise the read-aloud player once, then hand it the articles of this issue
        if (ReadoutLoudPlayer.state == ReadoutLoudPlayer.State.NOT_INITIATED) {
            ReadoutLoudPlayer.player = player
            ReadoutLoudPlayer.initialise(applicationContext, player)
        }
        // Detaches the old playlist's listener before replacing it, so the previous playlist no
        // longer calls back into it.
        if (ReadoutLoudPlayer.playlist != null) {
            ReadoutLoudPlayer.currentPlaylist().listener = null
        }
        ReadoutLoudPlayer.playlist = ReadoutPlaylist(issueId, pageIndex, articleList, this)
        ReadoutLoudPlayer.articleCallback = PlayerCallback(11, this, articleList)
        EventNotifier.listeners.add(this)

        helper = ArticlePagerAdapter(articles, activity)
        // The setter: NonInterceptingViewPager's own field `adapter` hides the pager's property.
        pager!!.setAdapter(helper)
        // The pager neither saves nor restores its own position, so each bind starts from
        // currentArticle.
        pager!!.isSaveEnabled = false
        val page = articles!!.articleModel
        // With items [a, b, c] and current article b this gives 1. If findById returns nothing
        // that is in items, indexOf gives -1.
        val currentIndex = page.items.indexOf(page.findById(articles!!.currentArticle.id))

        pager!!.currentItem = currentIndex


        if(activity is FullScreenViewContainer){
            (activity as FullScreenViewContainer).clearFullScreenViews()
        }
        else if(parentFragment is FullScreenViewContainer){
            (parentFragment as FullScreenViewContainer).clearFullScreenViews()
        }

        pager!!.addOnPageChangeListener(ReaderPageChangeListener(this))

        topBar?.setActionListener(CallbackAdapter(this, 5))
        updateTopBar()
        trackEvent(CCIEventActionEnum.CCIEventActionEmbedKitArticleView, 0f)
        // Records the article the pager was opened on.
        selectedArticle = articles!!.currentArticle
    }
}
