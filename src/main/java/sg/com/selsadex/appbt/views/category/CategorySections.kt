@file:JvmName("CategorySections")

package sg.com.selsadex.appbt.views.category

import sg.com.selsadex.platformdata.models.network.Section

/**
 * A section that carries only a feed and a title, every other field at its default; the category
 * screen opens a section or keyword feed with it.
 */
fun sectionOf(feed: String, name: String): Section = Section(feed = feed, name = name)
