package ads

import io.reactivex.disposables.Disposable
import sg.com.selsadex.appbt.views.bnavigation.quiz.WordQuizViewModel

/**
 * One callback object for several screens; [kind] says what [target] is and what a call does:
 * 22 keeps the subscription of the word quiz's load in its view model (a new load disposes it).
 * Other parts add their kinds here.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            22 -> {
                (target as WordQuizViewModel).disposable = value as Disposable
                Unit
            }
            else -> throw IllegalStateException("No callback of kind $kind")
        }
}
