/*
 * Groups a publication, a column span provider and a tablet check that is a function, so it is
 * evaluated on each call.
 */
package sg.com.selsadex.platformdata.models.cards

import sg.com.selsadex.platformdata.enums.Publication

data class CardParserOptions(
    val publication: Publication,
    val isTablet: () -> Boolean,
    val columnSpanProvider: ColumnSpanProvider
)
