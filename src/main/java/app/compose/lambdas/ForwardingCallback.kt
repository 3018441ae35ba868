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
        // kind only chooses the cast. The value goes on unchanged. Kinds outside 0 to 15 expect a
        // Boolean, and any mismatch throws ClassCastException.
        when (kind) {
            0, 2, 3, 4, 5, 6 -> {
                val str = arg as String
                callback.invoke(str)
            }
            1 -> {
                val index = arg as Int
                callback.invoke(Integer.valueOf(index))
            }
            7, 8, 9 -> {
                val data = arg as WidgetCategoryClickData
                callback.invoke(data)
            }
            10, 11, 12 -> {
                val event = arg as PaperBoyEvent
                callback.invoke(event)
            }
            13, 14, 15 -> {
                val date = arg as Date
                callback.invoke(date)
            }
            else -> {
                val bool = arg as Boolean
                callback.invoke(java.lang.Boolean.valueOf(bool))
            }
        }
        return Unit
    }
}
