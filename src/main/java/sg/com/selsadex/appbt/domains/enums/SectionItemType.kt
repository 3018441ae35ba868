package sg.com.selsadex.appbt.domains.enums

/**
 * The kind of entry a section menu item is.
 */
enum class SectionItemType {
    DEFAULT
}
