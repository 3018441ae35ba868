/*
 * Stores the Disposable it receives in the view model's feedDisposable and returns Unit, whatever
 * kind is; any other value fails the cast.
 */
package sg.com.selsadex.appbt.views.bnavigation.sectionfeed

import kotlin.jvm.functions.Function1
import io.reactivex.disposables.Disposable

class DisposableAssigner(val fragment: BaseSectionFeedViewModel, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val d = p1 as Disposable
        return when (kind) {
            else -> {
                fragment.feedDisposable = d
                Unit
            }
        }
    }
}
