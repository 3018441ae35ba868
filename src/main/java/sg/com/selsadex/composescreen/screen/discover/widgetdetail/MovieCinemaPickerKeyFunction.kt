package sg.com.selsadex.composescreen.screen.discover.widgetdetail

import kotlin.jvm.internal.Lambda

class MovieCinemaPickerKeyFunction(
    private val items: List<Any?>,
) : Lambda<Any?>(1), (Int) -> Any? {
    // All cinema rows share the same (null) content type.
    public override fun invoke(index: Int): Any? {
        // Indexing still runs, so a bad index throws before null is returned.
        items[index]
        return null
    }
}
