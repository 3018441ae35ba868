package ads

import io.reactivex.disposables.Disposable
import sg.com.selsadex.appbt.views.bnavigation.quiz.WordQuizViewModel
import sg.com.selsadex.appbt.views.details.ArticleDetailsControllerImpl
import sg.com.selsadex.appbt.views.login.observer.TokenEmptyObserver
import sg.com.selsadex.appbt.views.search.TmSearchViewModel
import sg.com.selsadex.platformdata.models.feed.FeedComponentData

/**
 * One callback class for several roles; [kind] says what an invocation does with [target]:
 * 0 a deep link left the app for the browser (nothing to do on the screen that opened it),
 * 2 the answer to the expired-session dialog of a [TokenEmptyObserver],
 * 29 turns a page of search results into the search screen's list (its view model's pages),
 * 22 keeps the subscription of the word quiz's load in its view model (a new load disposes it),
 * 26 the article word quiz banner expanded or collapsed (its view model's expanded state).
 * Each part adds the kinds of its callers.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> Unit
            2 -> (target as TokenEmptyObserver).onDialogClick(value as String)
            29 -> return (target as TmSearchViewModel).handleSuccessData(null, value as FeedComponentData)
            22 -> (target as WordQuizViewModel).disposable = value as Disposable
            26 -> (target as ArticleDetailsControllerImpl).setExpanded(value as Boolean)
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
        return Unit
    }
}
