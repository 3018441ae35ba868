/*
 * Gives a lazy-list index its row key by passing items[index] to the supplied QuizMapperFunction.
 * An index outside items throws.
 */
package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import kotlin.jvm.internal.Lambda
import sg.com.selsadex.appbt.views.bnavigation.quiz.QuizMapperFunction

public class GoldItemsKeyFunction(
    key: QuizMapperFunction,
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    private val key: (Any?) -> Any? = key

    public override fun invoke(index: Int): Any? = key.invoke(items[index])
}
