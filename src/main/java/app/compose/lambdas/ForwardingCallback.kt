/*
 * Forwards one argument to callback after casting it to the type its kind expects, and returns
 * Unit whatever callback returns.
 */
package app.compose.lambdas

import paperboy.PaperBoyEvent
import app.feed.model.WidgetCategoryClickData
import kotlin.jvm.functions.Function1
import java.util.Date

class ForwardingCallback(
    val kind: Int,
    val callback: Function1<Any?, Any?>
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any {
        when (kind) {
            // Kinds 0 and 2 to 6 take String, 1 takes Int, 7 to 9 take WidgetCategoryClickData, 10
            // to 12 take PaperBoyEvent and 13 to 15 take Date. Every other kind, negatives
            // included, takes Boolean. A mismatched or null argument fails the cast.
            0, 2, 3, 4, 5, 6 -> {
                callback.invoke(arg as String)
            }
            1 -> {
                callback.invoke(Integer.valueOf(arg as Int))
            }
            7, 8, 9 -> {
                callback.invoke(arg as WidgetCategoryClickData)
            }
            10, 11, 12 -> {
                callback.invoke(arg as PaperBoyEvent)
            }
            13, 14, 15 -> {
                callback.invoke(arg as Date)
            }
            else -> {
                callback.invoke(java.lang.Boolean.valueOf(arg as Boolean))
            }
        }
        return Unit
    }
}
