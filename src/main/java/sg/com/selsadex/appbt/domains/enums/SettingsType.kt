package sg.com.selsadex.appbt.domains.enums

/**
 * The row form of a settings item. settings.SettingsAdapter picks each row's layout and holder by
 * the ordinal (1 a header, 3 a row with images, 4 a switch, 5 a web preview with a switch and a
 * seek bar, 6 a font-scale seek bar, 7 a row with texts, 8 a divider; 0 and 2 the default row), so
 * the constants keep these places.
 */
enum class SettingsType {
    DEFAULT,
    HEADER,
    DEFAULT_TEXT,
    WITH_IMAGE,
    TOGGLE,
    WEB_PREVIEW,
    FONT_SCALE,
    WITH_TEXT,
    LINE;

    /** The RecyclerView view type of this row form. */
    fun toViewType(): Int = viewTypeOf(this)

    companion object {
        @JvmStatic
        fun viewTypeOf(type: SettingsType): Int = type.ordinal
    }
}
