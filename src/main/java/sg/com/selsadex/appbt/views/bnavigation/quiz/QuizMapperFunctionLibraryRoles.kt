package sg.com.selsadex.appbt.views.bnavigation.quiz

// The bodies of QuizMapperFunction that nothing in the tree creates (feed and navigation
// argument mappers, portrait-video container checks, download status checks of other parts):
// they stay out of the build (README "What stays out").

import android.content.Context
import android.view.LayoutInflater
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.t_2
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import results.ResultHolder
import sections.ContainerItem
import sg.com.selsadex.composescreen.card.model.ComposeCardType
import sg.com.selsadex.composescreen.container.model.PortraitVideoContainer
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota.ConnectedSessionSelection
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.Download
import sg.com.selsadex.dalvovik.models.ZipDownload
import sg.com.selsadex.platformdata.models.cards.VideoProvider
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData
import sg.com.selsadex.platformdata.models.cards.toWordQuizData
import sg.com.selsadex.platformdata.models.feed.FeedComponentData
import sg.com.selsadex.platformdata.models.feed.FeedData
import app.feed.model.CurrencyItem
import app.feed.model.GoldItem

class QuizMapperFunctionLibraryRoles(val id: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            4 -> (arg as FeedData).hashCode()
            7 -> {
                val response = arg as FeedComponentData
                // Items without word quiz data are dropped here, whereas branch 0 keeps every item
                // and fills the gaps with empty defaults.
                response.feedList.flatMap { feedData ->
                    feedData.listItems.mapNotNull { it.wordQuizData?.toWordQuizData() }
                }
            }
            8 -> (arg as SectionItem).id
            9 -> {
                val context = arg as Context
                // Inflated with no parent and without attaching, so the caller has to add the
                // returned view to a layout itself.
                LayoutInflater.from(context).inflate(2131624204, null, false)
            }
            12 -> {
                (arg as NavArgumentBuilder).type = NavType.StringType
                Unit
            }
            13 -> {
                (arg as NavArgumentBuilder).type = NavType.IntType
                Unit
            }
            16 -> (arg as CurrencyItem).id
            17 -> (arg as GoldItem).id
            18 -> {
                // True when the container is a portrait video container whose first card has videos
                val container = (arg as ContainerItem).container
                if (container is PortraitVideoContainer) {
                    val card = container.cards.firstOrNull() as? ComposeCardType.PortraitVideo
                    card?.data?.videos?.isNotEmpty() == true
                } else {
                    false
                }
            }
            // Expects a portrait video container whose first card is a portrait video with at
            // least one video; any other input throws from a cast, first() or the null assertion.
            19 -> {
                val container = (arg as ContainerItem).container as PortraitVideoContainer
                val card = container.cards.first() as ComposeCardType.PortraitVideo
                val provider = card.data.videos!!.first().provider
                provider == VideoProvider.BRIGHTCOVE_PORTRAIT || provider == VideoProvider.BRIGHTCOVE
            }
            20 -> {
                val container = (arg as ContainerItem).container as PortraitVideoContainer
                (container.cards.first() as ComposeCardType.PortraitVideo).data
            }
            21 -> Unit
            23 -> Unit
            24 -> !(arg as ConnectedSessionSelection).isSelected
            25 -> arg as List<*>
            // A zip download counts when it has finished or is still downloading; every other
            // status gives false.
            26, 27 -> {
                val download: Download = arg as ZipDownload
                download.status == Status.COMPLETED || download.status == Status.DOWNLOADING
            }
            28 -> (arg as ResultHolder).result.data().items() as List<*>
            else -> arg as List<*>
        }
    }
}
