package sg.com.selsadex.appbt.di

import app.models.tm.CategorySection
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.platformdata.models.network.Section
import sg.com.selsadex.platformdata.models.network.SectionResponse

/**
 * The publication's sections as the home screen's category bar: one item per section, in the
 * order the server gives them, each with its sub-sections; none is selected yet.
 */
fun toCategorySection(response: SectionResponse): CategorySection =
    CategorySection(response.listSection.map { it.toSectionItem() })

private fun Section.toSectionItem(): SectionItem = SectionItem(
    code, name, feed, type, level, url, color, icon, iconActive, iconDarkMode, iconActiveDarkMode,
    subsection.map { it.toSectionItem() },
)
