/*
 * Extends the base home model to also load publications into sectionFeedLiveData as a
 * CategorySection and to track which section is in front. Construction runs trackScreenStart,
 * which starts the fetch. openSection later reads the fetched value to build the list it passes to
 * the section-feed listener, whose callback records the click and publishes the chosen section.
 * The section in front lives in two separate holders: a Compose state read by getSectionItem and
 * written by setSectionItem, and sectionItemLiveData, written only by openSection.
 */
package sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import app.models.tm.CategorySection
import flagpole.getLowerCaseName
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import app.publication2.PublicationRepository
import sg.com.selsadex.appbt.di.toCategorySection
import sg.com.selsadex.appbt.domains.CustomPanoptesEvent
import sg.com.selsadex.appbt.flagpole.AppBooleanFlag
import sg.com.selsadex.appbt.views.bnavigation.NavigationCallbacks
import sg.com.selsadex.appbt.views.bnavigation.home.HomeAnalyticsDelegate
import sg.com.selsadex.appbt.views.bnavigation.home.HomeClickTracker
import sg.com.selsadex.appbt.views.bnavigation.home.TmHomeSingleton
import sg.com.selsadex.appbt.views.bnavigation.sectionfeed.usecases.SectionFeedListener
import sg.com.selsadex.composescreen.model.SectionItem

class TmViewPagerHomeViewModel(
    sectionRepo: PublicationRepository,
    analyticManager: HomeAnalyticsDelegate,
    val homeAndMediaAnalyticsManager: HomeClickTracker,
    val selectCategoryUseCase: SectionFeedListener,
    val activityLauncher: NavigationCallbacks
) : BaseHomeViewModel(sectionRepo, analyticManager), KoinComponent {
    /**
     * Compose state behind getSectionItem and setSectionItem; openSection does not update it.
     */
    private val sectionItemState = mutableStateOf(SectionItem())
    val sectionItemLiveData = MutableLiveData<SectionItem>().apply { value = SectionItem() }
    /**
     * A lazy Koin injection of the boolean registered under the lower-case name of the
     * ENABLE_EPAPER_V2_0 flag.
     */
    val epaperEnabled = inject<Boolean>(
        named(AppBooleanFlag.ENABLE_EPAPER_V2_0.getLowerCaseName())
    )

    /**
     * Called from the base init, so only base members are touched here; a failed fetch goes to the
     * empty error handler and leaves sectionFeedLiveData unchanged.
     */
    override fun trackScreenStart() {
        homeSectionLiveData.value = TmHomeSingleton.INSTANCE
        sectionRepo.fetchPublications()
            .map(::toCategorySection)
            .subscribe(sectionFeedLiveData::setValue) { }
        //analytic
        analyticManager.sendAnalyticsConstant()
        val eventParams = analyticManager.analyticHelper.baseAnalyticsData()
        analyticManager.trackCustomEvent(
            CustomPanoptesEvent.StartInAppMessagingEvent, eventParams
        )
    }

    fun getSectionItem(): SectionItem {
        return sectionItemState.value
    }

    /** The home's sections: the fetched CategorySection that sectionFeedLiveData holds. */
    @Suppress("UNCHECKED_CAST")
    val sections: LiveData<CategorySection?> get() = sectionFeedLiveData as LiveData<CategorySection?>

    /** The section in front (getSectionItem). */
    fun currentSection(): SectionItem = getSectionItem()

    /** The section the reader picked becomes the one in front. */
    fun setSectionItem(sectionItem: SectionItem) {
        sectionItemState.value = sectionItem
    }

    fun openSection(sectionItem: SectionItem, navController: NavController) {
        // Before the fetch delivers, the value is null and the list is empty; entries that are not
        // SectionItem are dropped.
        val sfvmSections =
            (sectionFeedLiveData.value as CategorySection?)?.sectionItems?.filterIsInstance<SectionItem>() ?: emptyList()
        selectCategoryUseCase.navigateToSection(
            sectionItem, navController, sfvmSections
        ) {
            // A section of the home's own list (or a menu) comes in front of the home, where
            // HomeSectionHandler loads its feed; other sections open their own feed screen.
            homeAndMediaAnalyticsManager.trackChapterClick(sectionItem.name)
            sectionItemLiveData.value = sectionItem
        }
    }
}
