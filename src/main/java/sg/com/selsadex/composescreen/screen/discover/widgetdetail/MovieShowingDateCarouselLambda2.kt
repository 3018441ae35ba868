package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import kotlin.jvm.internal.Lambda

import app.feed.model.WidgetMovieAvailableDate

/**
 * Content type lambda for the movie showing date carousel items.
 * Reads the item at the given index and always reports no content type.
 */
class MovieShowingDateCarouselLambda2(
    private val items: ArrayList<WidgetMovieAvailableDate>
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * obj must be a Number, or the cast throws ClassCastException. An index outside items throws
     * IndexOutOfBoundsException before null is returned.
     */
    override fun invoke(obj: Any?): Any? {
        val index = (obj as Number).toInt()
        items[index]
        return null
    }
}
