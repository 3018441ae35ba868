package sg.com.selsadex.dalvovik.downloader.zip

import io.reactivex.Single
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.Section
import sg.com.selsadex.platformdata.models.network.SectionResponse

/**
 * Mappers of the app's list responses, by kind: 4 (multimedia sections) and 5 (sections) turn the
 * publication's sections into the items of a category bar, each with its sub-sections, in the
 * server's order; 2 and 3 (the search screen's categories, old and trending response) hand the
 * parsed categories on as they are. Other kinds belong to callers that have not joined yet and are refused.
 */
class ZipResponseMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        4, 5 -> ArrayList((input as SectionResponse).listSection.map { it.toSectionItem() })
        2, 3 -> Single.just(input!!)
        else -> throw IllegalArgumentException("ZipResponseMapper kind $kind")
    }

    private fun Section.toSectionItem(): SectionItem = SectionItem(
        code, name, feed, type, level, url, color, icon, iconActive, iconDarkMode, iconActiveDarkMode,
        subsection.map { it.toSectionItem() },
    )
}
