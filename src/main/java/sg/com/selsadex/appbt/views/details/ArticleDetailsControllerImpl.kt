/*
 * Keeps the article controller's word quiz state in Compose state and answers UI events. An
 * ArticleRequest shows a toast chosen by its enabled flag. Its three helpers come from Koin
 * lazily, each on first read.
 */
package sg.com.selsadex.appbt.views.details

import actions.DeferredAction
import analytics.QuizViewState
import android.widget.Toast
import androidx.compose.runtime.mutableStateOf
import events.UiEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import quiz.QuizManager
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.home.ArticleRequest
import sg.com.selsadex.appbt.views.details.usecases.WordQuizDateUseCase
import sg.com.selsadex.platformdata.models.cards.WordQuizData
import sg.com.selsadex.platformdata.models.network.ArticleDetail

class ArticleDetailsControllerImpl : ArticleDetailsBase(), KoinComponent {
    val tracker: QuizViewState by inject()
    val settings: WordQuizDateUseCase by inject()
    val quizManager: QuizManager by inject()
    /**
     * Returns the same injected instance as settings, under a second name.
     */
    val wordQuizDateUseCase: WordQuizDateUseCase get() = settings

    var onRetry: DeferredAction? = null
    var latestDetail: ArticleDetail? = null

    @JvmField
    val expanded = mutableStateOf(true)
    @JvmField
    val submitted = mutableStateOf(false)
    /**
     * Starts with one default WordQuizData rather than an empty list.
     */
    @JvmField
    val wordQuizData = mutableStateOf(listOf(WordQuizData()))
    val completed = mutableStateOf(false)

    /**
     * Writing the Compose state recomposes whatever reads expanded.
     */
    fun setExpanded(expand: Boolean) {
        expanded.value = expand
    }

    override fun onEvent(event: UiEvent?) {
        when (event) {
            is ArticleRequest -> {
                if (event.enabled) ButtonViewStates.ENABLED else ButtonViewStates.ENABLED
            }
            else -> {
                ButtonViewStates.ENABLED
            }
        }.also {
            // Only an ArticleRequest shows a toast: enabled picks success_copy, otherwise
            // fail_copy. binding must be set by then, or the !! throws NullPointerException.
            if (event is ArticleRequest) {
                if (event.enabled) {
                    Toast.makeText(
                        binding!!.coordinatorLayout.context,
                        R.string.success_copy,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        binding!!.coordinatorLayout.context,
                        R.string.fail_copy,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
