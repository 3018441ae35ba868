package sg.com.selsadex.appbt.di

import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.utils.AppUtils
import sg.com.selsadex.platformdata.models.cards.ColumnSpanProvider

/**
 * The card parser's tablet check (DefinitionDispatcher2 24): the isTablet resource of the
 * application; null resources count as a phone.
 */
class TabletCheck(val kind: Int) : () -> Boolean {
    override fun invoke(): Boolean =
        AppUtils.applicationContext.resources?.getBoolean(R.bool.isTablet) ?: false
}

/**
 * The card parser's column spans (DefinitionDispatcher2 24): the feed lists its cards in one
 * column, so every card width takes that column.
 */
class SingleColumnSpans(val kind: Int) : ColumnSpanProvider {
    override val full: Int get() = 1
    override val wide: Int get() = 1
    override val mediumLarge: Int get() = 1
    override val medium: Int get() = 1
    override val mediumSmall: Int get() = 1
    override val small: Int get() = 1
}
