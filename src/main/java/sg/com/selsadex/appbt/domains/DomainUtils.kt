/*
 * Top-level helpers for the domain layer. They cover a preferences DataStore on Context, a webview
 * flag added to addresses, page lookups over publication sections, and recursive conversion of
 * network Section trees into SectionItem and compose SectionItem trees.
 */
package sg.com.selsadex.appbt.domains

import android.content.Context
import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import sg.com.selsadex.appbt.domains.enums.SectionItemType
import sg.com.selsadex.appbt.model.SectionItem
import sg.com.selsadex.dalvovik.models.PageData
import sg.com.selsadex.dalvovik.models.PageSection
import sg.com.selsadex.dalvovik.models.PublicationPaper
import sg.com.selsadex.platformdata.models.network.Section

private const val PUB_DATA_STORE = "pub_data_store"

fun appendLine(string: String, stringBuilder: StringBuilder) {
    // Each call adds the string followed by a CRLF line ending.
    stringBuilder.append(string + "\r\n")
}

/**
 * The delegate gives one DataStore per process for this file name, shared by every Context that
 * reads it.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = PUB_DATA_STORE)

fun String.addMobWebviewParam(): String {
    // An empty string is returned as is, without parsing. Otherwise mobwebview=true is added as a
    // query parameter, alongside any existing ones.
    if (isEmpty()) return ""
    val uri = Uri.parse(this)
        .buildUpon()
        .appendQueryParameter("mobwebview", "true")
        .build()
    return uri.toString()
}

/**
 * Find page by name
 */
fun PublicationPaper.findPage(
    pageName: String?
): PageData? {
    val pages = listSection
    // Returns the first matching page in section order. A null pageName matches a page whose name
    // is null.
    for (page in pages) {
        val items = page.listPdf
        for (item in items) {
            val pageNameItem = item.pageName
            if (pageNameItem == pageName) {
                return item
            }
        }
    }
    return null
}

// every items separated by commas, So need to check
fun String.splitCommas(): Array<String> {
    // Splits without trimming, so "a, b" gives "a" and " b". A string without commas gives a
    // one-element array.
    if (contains(",")) {
        return split(",").toTypedArray()
    } else {
        return arrayOf(this)
    }
}

fun SectionItem.toComposeSectionItem(): sg.com.selsadex.composescreen.model.SectionItem {
    return sg.com.selsadex.composescreen.model.SectionItem(
        code,
        name,
        feed,
        type,
        level,
        url,
        color,
        icon,
        iconActive,
        iconDarkMode,
        iconActiveDarkMode,
        subsection.map { it.toComposeSectionItem() },
    )
}

fun List<Section>.toComposeSections(): ArrayList<sg.com.selsadex.composescreen.model.SectionItem> {
    return ArrayList<sg.com.selsadex.composescreen.model.SectionItem>().apply {
        // Each Section goes through toSectionItem first, then the compose conversion.
        addAll(this@toComposeSections.map { it.toSectionItem().toComposeSectionItem() })
    }
}

fun List<Section>.toSectionItems(): ArrayList<SectionItem> {
    return ArrayList<SectionItem>().apply {
        addAll(this@toSectionItems.map { it.toSectionItem() })
    }
}

fun List<PageSection>.flattenPages(): ArrayList<PageData> {
    val list = ArrayList<PageData>()
    forEach { page ->
        list.addAll(page.listPdf)
    }
    return list
}

fun Section.toSectionItem(): SectionItem {
    return SectionItem(
        code,
        name,
        feed,
        pageName,
        url,
        icon,
        color,
        iconActive,
        iconDarkMode,
        iconActiveDarkMode,
        SectionItemType.DEFAULT,
        level,
        ArrayList<SectionItem>().apply {
            // Subsections are converted recursively into a new mutable list.
            addAll(subsection.map { it.toSectionItem() })
        },
        false,
        type,
        keyword
    )
}
