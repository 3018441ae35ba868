/*
 * Holds media home state on top of BaseHomeViewModel. On construction it loads recently played
 * podcasts from Room in the background and hands them to an ActionHandler on the main thread.
 * trackScreenStart fills the section feed from the publication repository. onSectionItemClick then
 * reads that feed to navigate and records the chosen section.
 */
package sg.com.selsadex.appbt.views.bnavigation.media

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.room.RoomSQLiteQuery
import androidx.room.RxRoom
import app.storage2.ActionHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.bumptech.glide.PodcastMappers
import app.podcast.CallbackAdapter
import app.podcast.PodcastDaoQuery
import app.observers3.ChainedObserver
import podcast.actions.PodcastActions
import app.publication2.PublicationRepository
import app.models.tm.CategorySection
import sg.com.selsadex.appbt.di.toCategorySection
import sg.com.selsadex.appbt.views.bnavigation.home.HomeAnalyticsDelegate
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeSingleton
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.BaseHomeViewModel
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedListener
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.podcast.PodcastServiceImpl
import sg.com.selsadex.podcast.data.model.PodcastType

class MediaHomeViewModel(
    sectionRepo: PublicationRepository,
    analyticManager: HomeAnalyticsDelegate,
    podcastManager: PodcastActions,
    val mediaAnalyticManager: HomeClickTracker,
    val selectCategoryUseCase: SectionFeedListener
) : BaseHomeViewModel(sectionRepo, analyticManager) {
    val sectionItemLiveData = MutableLiveData<SectionItem>().apply { value = SectionItem() }
    val sectionItemState = mutableStateOf(SectionItem())

    init {
        val type = PodcastType.RECENT_PLAY
        val podcastCallback = ActionHandler(podcastManager.dataStore, type)
        // The cast requires the manager's service to be a PodcastServiceImpl. Any other
        // implementation throws ClassCastException while the view model is being built.
        val podcastService = podcastManager.podcastService as PodcastServiceImpl
        val podcastRepository = podcastService.repository.repository
        val podcastObserver = ChainedObserver(podcastCallback)
        val podcastDao = podcastRepository.podcastDao
        // Recently played podcasts, newest first
        val query = RoomSQLiteQuery.acquire(
            "SELECT * FROM podcasts WHERE isRecentPlay = 1 ORDER BY createdDate DESC",
            0
        )
        // The Single runs the query on the io scheduler and delivers the mapped list on the main
        // thread to ChainedObserver, which wraps the RECENT_PLAY ActionHandler.
        RxRoom.createSingle(PodcastDaoQuery(podcastDao, query, 4))
            .map { PodcastMappers.toPodcastDataList(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(podcastObserver)

        // This is called right after subscribing, so loading downloads starts without waiting for
        // the recent-play query.
        podcastManager.loadDownloaded()
    }

    override fun trackScreenStart() {
        // No scheduler is set, so setValue runs on whatever thread fetchPublications emits on.
        // LiveData requires that thread to be the main thread. Errors are only printed.
        homeSectionLiveData.value = TmHomeSingleton.INSTANCE
        sectionRepo.fetchPublications()
            .map(::toCategorySection)
            .subscribe(sectionFeedLiveData::setValue, { error -> error.printStackTrace() })
    }


    fun onSectionItemClick(sectionItem: SectionItem, navController: NavController) {
        // A null feed gives an empty list. A non-null value that is not a CategorySection makes
        // the cast throw. Otherwise, only the items that are SectionItem are kept.
        val lst = (sectionFeedLiveData.value as CategorySection?)?.sectionItems?.filterIsInstance<SectionItem>() ?: emptyList()
        selectCategoryUseCase.navigateToSection(sectionItem, navController, lst) {
            // The header item's name is tracked as the chapter clicked.
            mediaAnalyticManager.trackChapterClick(sectionItem.name)
            // A section of the media list (or a menu) comes in front, where SectionHandler loads its feed.
            sectionItemLiveData.value = sectionItem
        }
    }
}
