package sg.com.selsadex.appbt.domains.enums

/**
 * The row kinds of the settings list. settings.SettingsAdapter picks each row's layout by ordinal
 * (1 header, 3 image row, 4 switch, 5 web preview, 6 font scale, 7 text row with its message and
 * subscriber line (the account and subscription rows: its holder hides the title of the signed-in
 * account row, id 1), 8 divider, 9 single text, 11 action, 12 language; 0, 2 and 10 the default
 * row), so the order is fixed. No caller names ordinals 2, 9 and 10; they keep their places.
 */
enum class SettingsType {
    DEFAULT,
    HEADER,
    UNNAMED_2,
    WITH_IMAGE,
    TOGGLE,
    WEB_PREVIEW,
    FONT_SCALE,
    WITH_TEXT,
    LINE,
    UNNAMED_9,
    UNNAMED_10,
    ACTION,
    LANGUAGE;

    /** The RecyclerView view type of this row kind. */
    fun toViewType(): Int = viewTypeOf(this)

    companion object {
        @JvmStatic
        fun viewTypeOf(type: SettingsType): Int = type.ordinal
    }
}
