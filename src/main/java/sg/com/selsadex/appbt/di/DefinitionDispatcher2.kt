/*
 * Implements a Koin definition as a function object whose caseId, fixed at construction, decides
 * in invoke which app object is built each time Koin calls it. Constructor dependencies are
 * resolved from the Scope through get, with named qualifiers where several bindings share a type.
 * Per-request values are read from the ParametersHolder by position and class, so callers of those
 * cases must pass parameters in the order read here. Any caseId outside 0 to 27 falls through to
 * building a ConnectivityHelperImpl.
 */
package sg.com.selsadex.appbt.di

import android.content.Context
import sg.com.selsadex.appbt.di.TabletCheck
import app.card.ui.BaseCardView
import app.card.ui.ImageHeadlineCardView
import app.dialog.DialogFactory
import errors.ErrorHandler
import app.feed2.FeedRepoHolder
import app.ui.layout.VisibleScreenPadding
import sg.com.selsadex.loginmodule.dialogs.login.LoginDialogFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import app.podcast3.QueuedPodcastHandler
import app.publication2.PublicationRepository
import app.api.tm.ArticleApiClient
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.base.composeCardParser.ComposeCardParser
import sg.com.selsadex.appbt.base.composeCardParser.DelegatingCardParser
import sg.com.selsadex.appbt.base.composeCardParser.FeedCardParser
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.appbt.utils.connectivity.ConnectivityHelperImpl
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.discover.DiscoverAnalyticsViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.TmViewPagerHomeViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.ViewPagerSectionFeed
import sg.com.selsadex.appbt.views.bnavigation.media.MediaHomeViewModel
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingAnalytics
import sg.com.selsadex.appbt.views.bnavigation.onboarding.OnBoardingViewModel
import sg.com.selsadex.appbt.views.bnavigation.quiz.WordQuizViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.SectionFeedViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.AddPodcastsToDbInjector
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedNavigation
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionNavigator
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.TmPodcastUseCase
import sg.com.selsadex.appbt.views.bnavigation.visualstories.VisualStoriesAnalytics
import sg.com.selsadex.appbt.views.bnavigation.visualstories.VisualStoriesViewModel
import sg.com.selsadex.appbt.di.SingleColumnSpans
import sg.com.selsadex.appbt.views.details.fragments.AdTemplateController
import sg.com.selsadex.appbt.views.details.fragments.VideoCardHolder
import sg.com.selsadex.appbt.views.details.usecases.DetailsViewHolder
import sg.com.selsadex.appbt.views.feed.FeedService
import app.bookmarks.BookmarksLoader
import sg.com.selsadex.appbt.views.search.SearchViewModel
import sg.com.selsadex.composescreen.card.model.VideoData
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.composescreen.screen.discover.DiscoverViewModel
import sg.com.selsadex.platformdata.enums.Publication
import sg.com.selsadex.platformdata.models.cards.CardParserOptions
import sg.com.selsadex.platformdata.models.network.SpecialSection

// Koin definition: caseId selects which dependency this instance builds.
class DefinitionDispatcher2 (@JvmField val caseId: Int) : (Scope, ParametersHolder) -> Any {
    /**
     * The declared result is Any, so the type the caller receives comes from the Koin binding that
     * owns this definition. Branches that write return and branches that only yield a value both
     * end invoke with that object.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        val safeCaseId = caseId
        return when (safeCaseId) {
            // Each bare scope.get() infers its type from the constructor parameter in that
            // position, so reordering or retyping the constructor's parameters changes which
            // bindings are looked up.
            0 -> TmViewPagerHomeViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            1 -> OnBoardingViewModel(scope.get())
            2 -> return QueuedPodcastHandler()
            3 -> return VisibleScreenPadding()
            4 -> HomeClickTracker(scope.get())
            5 -> DiscoverAnalyticsViewModel(scope.get())
            6 -> VisualStoriesAnalytics(scope.get())
            7 -> OnBoardingAnalytics(scope.get(), scope.get())
            8 -> {
                val dialogFactory = scope.get<DialogFactory>()
                scope.get<LoginDialogFactory>()
                scope.get<NavigationCallbacks>()
                ErrorHandler(dialogFactory)
            }
            9 -> TmPodcastUseCase(scope.get())
            // The VideoCardHolder is never looked up in the scope; the caller must supply it as
            // parameter 0.
            10 -> DetailsViewHolder(holder.elementAt(0, VideoCardHolder::class))
            11 -> WordQuizViewModel(holder.elementAt(0, SpecialSection::class), scope.get())
            12 -> return SectionNavigator()
            13 -> {
                // Parameters are read by index: 0 is the SectionItem, 1 the uuid String and 2 the
                // background colour Int. A caller must pass them in exactly that order, for
                // example parametersOf(item, uuid, color).
                val sectionItem = holder.elementAt<SectionItem>(0, SectionItem::class)
                val uuid = holder.elementAt<String>(1, String::class)
                val backgroundColor = holder.elementAt<Int>(2, Int::class)
                val feedDataLoader = scope.get<FeedService>()
                val parser = scope.get<ComposeCardParser>()
                SectionFeedViewModel(feedDataLoader, parser, sectionItem, uuid, backgroundColor)
            }
            14 -> ViewPagerSectionFeed(scope.get(), scope.get())
            15 -> DiscoverViewModel(scope.get())
            16 -> FeedRepoHolder(scope.get())
            17 -> SearchViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
            // The two ArticleApiClient bindings are told apart only by the "local" and "remote"
            // qualifiers, and they are passed first and second in that order.
            18 -> return PublicationRepository(
                scope.get<ArticleApiClient>(named("local")),
                scope.get<ArticleApiClient>(named("remote")),
                0
            )
            19 -> {
                // This follows the section feed case, but with a single VideoData as parameter 0
                // and no uuid or colour.
                val videoData = holder.elementAt<VideoData>(0, VideoData::class)
                val feedDataLoader = scope.get<FeedService>()
                val parser = scope.get<ComposeCardParser>()
                VisualStoriesViewModel(feedDataLoader, parser, videoData)
            }
            // Only the first dependency uses a qualifier, "mediaSections"; the other four are
            // resolved by type.
            20 -> MediaHomeViewModel(scope.get(named("mediaSections")), scope.get(), scope.get(), scope.get(), scope.get())
            21 -> {
                // The display_compose_card resource flag picks the parser. If resources is null,
                // the elvis operator yields false, so FeedCardParser is built.
                if(AppUtils.applicationContext.resources?.getBoolean(R.bool.display_compose_card) ?: false){
                    return  DelegatingCardParser(1)
                }else{
                    return FeedCardParser(0)
                }
            }
            22 -> AdTemplateController(scope.get())
            23 -> {
                // This Context is the caller's parameter 0 and is handed to the view. The
                // application context is used only to read the same flag that picks between the
                // two card views.
                val context = holder.elementAt<Context>(0, Context::class)
                if(AppUtils.applicationContext.resources?.getBoolean(R.bool.display_compose_card) ?: false){
                    return ImageHeadlineCardView(context)
                }else{
                    return  BaseCardView(context)
                }
            }
            // No scope lookups happen here; all three arguments are constructed inline.
            24 ->  return CardParserOptions(
                Publication.TamilMurasu(),
                TabletCheck(14),
                SingleColumnSpans(16)
            )
            25 -> BookmarksLoader(
                scope.get(),
                scope.get(),
                scope.get()
            )
            26 -> AddPodcastsToDbInjector()
            27 -> SectionFeedNavigation()
            else -> return ConnectivityHelperImpl()
        }
    }
}
