package sg.com.selsadex.appbt.views.bnavigation.quiz

import app.podcast.CallbackAdapter
import analytics.AnalyticsTracker
import analytics.QuizViewState
import androidx.lifecycle.ViewModel
import ads.CallbackDispatcher
import flagpole.getLowerCaseName
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.observers4.DetailObserver
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import sg.com.selsadex.appbt.flagpole.AppPrebidAdsFeatureConfig
import sg.com.selsadex.appbt.flagpole.PrebidAdsConfig
import sg.com.selsadex.appbt.views.feed.FeedService
import sg.com.selsadex.bigbrother.core.data.ClickAction
import sg.com.selsadex.bigbrother.core.data.ClickCategory
import app.content.AdsData
import sg.com.selsadex.composescreen.screen.quiz.EmptyQuizState
import sg.com.selsadex.composescreen.screen.quiz.QuizResult
import sg.com.selsadex.platformdata.models.cards.WordQuizCompletedData
import sg.com.selsadex.platformdata.models.network.SpecialSection

class WordQuizViewModel(
    val section: SpecialSection,
    val feedDataLoader: FeedService
) : ViewModel(), KoinComponent {
    private val tracker by inject<QuizViewState>()
    private val analyticsTracker by inject<AnalyticsTracker>()
    private val prebidConfig by inject<PrebidAdsConfig>(
        named(AppPrebidAdsFeatureConfig.PREBID_CATFISH_ADS.getLowerCaseName())
    )

    val quizState = MutableStateFlow<QuizResult>(EmptyQuizState)
    val quizStateFlow = quizState.asStateFlow()
    var disposable: Disposable? = null

    private val adsState = MutableStateFlow(AdsData())
    val pageState = adsState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState.asStateFlow()

    /**
     * The observer in loadFeed gets the object held here when it subscribes, so assigning a new
     * value afterwards is not seen by that subscription.
     */
    var completedData = WordQuizCompletedData()

    init {
        // Catfish ads are only set up when the prebid config has an ad unit and sizes
        if (prebidConfig.adUnitId.isNotEmpty() && prebidConfig.sizes.isNotEmpty()) {
            // When either check fails, adsState keeps the default AdsData().
            adsState.value = AdsData(
                prebidConfig.adUnitId,
                prebidConfig.placementId,
                tags = analyticsTracker.catfishDefaultTags,
                sizes = prebidConfig.sizes,
                page = analyticsTracker.defaultPageType
            )
        }
    }

    fun loadFeed() {
        disposable?.dispose()

        val feed = section.feed
        feedDataLoader.fetchCombinedFeed(feed, "10")
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation(), true)
            .map(CallbackAdapter(QuizMapperFunction(0), 28))
            .subscribe(DetailObserver(quizState, completedData, CallbackDispatcher(this, 22)))
    }

    fun sendClickEvent(
        clickAction: ClickAction,
        clickedButtonLabel: String,
        pageName: String,
        cardPosition: Int?
    ) {
        val analyticsDataFactory = tracker.analyticsDataFactory
        // The page name goes between the levels and the button label only when it is non-empty,
        // e.g. levels [a, b], page "p" and button "Next" give [a, b, p, Next].
        val clickLabels = if (pageName.isNotEmpty()) {
            analyticsDataFactory.nonEmptyLevels() + pageName + clickedButtonLabel
        } else {
            analyticsDataFactory.nonEmptyLevels() + clickedButtonLabel
        }

        val analyticsData = analyticsDataFactory.baseAnalyticsData().apply {
            clickCategories = listOf(ClickCategory.WORD_QUIZ.value)
            this.clickAction = clickAction
            this.clickLabels = clickLabels
            this.clickTitle = clickedButtonLabel
            this.pageName = pageName
            // The reported position is cardPosition plus one, so 0 becomes 1; a null position
            // leaves cardItemPosition as the base data set it.
            cardPosition?.let { cardItemPosition = it + 1 }
        }

        tracker.trackEvent(analyticsData)
    }

    /**
     * The quiz screen's state, as the screen sets it before a load.
     */
    val screenState: MutableStateFlow<QuizResult> get() = quizState

    /**
     * Reports a tap on one of the quiz's alert dialogs (no connection, help us improve).
     */
    fun sendWordQuizAlertClickEvent(clickAction: ClickAction, title: String, message: String, cardPosition: Int?) {
        sendClickEvent(clickAction, title, message, cardPosition)
    }

    /**
     * Reports an answer: [clickAction] says whether it was right, [label] is the quiz's heading.
     */
    fun trackAnswer(clickAction: ClickAction, answer: String, label: String, seconds: Int) {
        sendClickEvent(clickAction, answer, label, null)
    }

    /**
     * Reports a quiz page as seen (the quiz screen's sendScreenViewGA): [pageName] with the page's
     * 1-based [pageNumber], or null for the completed page.
     */
    fun sendScreenView(pageName: String, pageNumber: Int?) =
        sendClickEvent(ClickAction.VISIBLE, pageName, pageName, pageNumber?.minus(1))

    /**
     * Called when the podcast queue changes; the word quiz shows no message for it.
     */
    fun checkForAudioMessage() {
    }
}
