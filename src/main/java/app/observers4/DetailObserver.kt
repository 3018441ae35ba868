/*
 * Turns the events of one RxJava subscription into UI state, in one of two modes chosen by which
 * constructor is used. Mode 0 posts article-detail states to a MutableLiveData. It starts with a
 * placeholder on subscribe, then a wrapped response on each item, and an EncodedUrlEvent carrying
 * the article id on error. Mode 1 writes quiz results into a MutableStateFlow. It hands the
 * subscription to a callback. The `extra` field holds the subscription in mode 0 but the callback
 * in mode 1, so each callback casts it according to `mode`.
 */
package app.observers4

import ads.CallbackDispatcher
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import sg.com.selsadex.composescreen.screen.quiz.QuizResult
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailEvent
import sg.com.selsadex.appbt.views.details.fragments.EncodedUrlEvent
import sg.com.selsadex.appbt.views.details.fragments.FooterRowType
import sg.com.selsadex.composescreen.screen.quiz.EmptyQuizState
import sg.com.selsadex.composescreen.screen.quiz.ErrorState
import sg.com.selsadex.composescreen.screen.quiz.QuizResultSuccess
import sg.com.selsadex.platformdata.enums.cards.ItemType
import sg.com.selsadex.platformdata.models.cards.WordQuizCompletedData
import sg.com.selsadex.platformdata.models.cards.WordQuizFeedData
import sg.com.selsadex.platformdata.models.network.ArticleDetailResponse

/**
 * Observer with two modes: mode 0 feeds article detail states into a live data,
 * mode 1 feeds word-quiz results into a UI state.
 */
@Suppress("UNCHECKED_CAST")
class DetailObserver : Observer<Any> {
    /**
     * Only the constructors set this: 0 selects the article branches, and any other value runs the
     * quiz branches.
     */
    val mode: Int
    val target: Any
    /**
     * Holds the article id String in mode 0, used only for the error fallback event, and the
     * WordQuizCompletedData in mode 1, appended after the quiz results.
     */
    val payload: Any

    // Mode 0: the current subscription; mode 1: the subscribe callback
    var extra: Any? = null

    /**
     * In this mode `extra` stays null until onSubscribe stores the disposable.
     */
    constructor(articleDetailLiveData: MutableLiveData<Any>, articleId: String) {
        mode = 0
        target = articleDetailLiveData
        payload = articleId
    }

    constructor(
        uiState: MutableStateFlow<in QuizResult>,
        wordQuizCompletedData: WordQuizCompletedData,
        onSubscribe: CallbackDispatcher
    ) {
        mode = 1
        target = uiState
        payload = wordQuizCompletedData
        // Never reassigned in mode 1, so every onSubscribe call reaches this same dispatcher.
        extra = onSubscribe
    }

    private fun noOp() {}

    /**
     * Wraps only `response.data`. Setting `value` on a MutableLiveData must happen on the main
     * thread.
     */
    fun postResponse(response: ArticleDetailResponse) {
        val event = ArticleDetailEvent(response.data)
        (target as MutableLiveData<Any>).value = event
    }

    /**
     * Mode 1 does nothing here, so the last value written by onNext or onError stays in the state
     * flow.
     */
    override fun onComplete() {
        when (mode) {
            0 -> {
                (extra as Disposable?)?.dispose()
                extra = null
            }

            else -> {}
        }
    }

    /**
     * Mode 0 replaces whatever was posted with the id-based fallback and then releases the
     * subscription. Mode 1 only publishes the throwable.
     */
    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                (target as MutableLiveData<Any>).value = EncodedUrlEvent(payload as String)
                (extra as Disposable?)?.dispose()
                extra = null
            }

            else -> {
                val uiState = target as MutableStateFlow<in QuizResult>
                uiState.value = ErrorState(e)
            }
        }
    }

    override fun onNext(value: Any) {
        when (mode) {
            0 -> postResponse(value as ArticleDetailResponse)

            else -> {
                val list = value as List<WordQuizFeedData>
                val uiState = target as MutableStateFlow<in QuizResult>
                // Three results give a four-item QuizResultSuccess whose last item is the
                // completed card. An empty list gives EmptyQuizState with no completed card.
                if (!list.isEmpty()) {
                    // Append the "quiz completed" card after the results
                    val items = list + WordQuizFeedData(
                        ItemType.WORD_QUIZ_COMPLETED.value,
                        wordQuizCompletedData = payload as WordQuizCompletedData
                    )
                    uiState.value = QuizResultSuccess(ArrayList(items))
                } else {
                    uiState.value = EmptyQuizState
                }
            }
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        when (mode) {
            0 -> {
                // The placeholder is posted before any response arrives. The stored disposable is
                // what onComplete and onError later dispose.
                val initialData = FooterRowType.instance
                (target as MutableLiveData<Any>).value = initialData
                extra = disposable
            }

            else -> (extra as CallbackDispatcher).invoke(disposable)
        }
    }
}
