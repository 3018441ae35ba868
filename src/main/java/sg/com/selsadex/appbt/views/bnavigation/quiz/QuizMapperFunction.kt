package sg.com.selsadex.appbt.views.bnavigation.quiz

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData
import sg.com.selsadex.platformdata.models.feed.FeedComponentData

/**
 * Several small function bodies in one class; [id] selects which one [invoke] runs.
 */
class QuizMapperFunction(val id: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to the type it expects, so an argument of another type throws
     * ClassCastException instead of returning null.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> {
                // Maps every card of the feed to word quiz feed data, using empty defaults for missing fields
                val feedComponentData = arg as FeedComponentData
                feedComponentData.feedList.flatMap { it.listItems }.map { item ->
                    WordQuizFeedData(
                        item.itemType,
                        sg.com.selsadex.platformdata.models.cards.WordQuizData(
                            item.wordQuizData?.quizId ?: "",
                            item.wordQuizData?.quizWord ?: "",
                            item.wordQuizData?.quizOption?.map { option ->
                                sg.com.selsadex.platformdata.models.cards.QuizOption(option.answer, option.word)
                            } ?: emptyList()
                        )
                    )
                }
            }
            // A discover widget entry's key in the detail screens' lists (GoldItemsKeyFunction ...)
            4 -> (arg as app.feed.model.WidgetCardItem).key()
            1, 2, 3, 5, 6, 10, 11, 14, 15, 22 -> {
                (arg as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            else -> arg as List<*>
        }
    }
}
