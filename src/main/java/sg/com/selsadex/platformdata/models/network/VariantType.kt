/*
 * Maps incoming variant strings to enum constants, falling back to DEFAULT.
 */
package sg.com.selsadex.platformdata.models.network

enum class VariantType(val value: String) {
    TEXT("Text"),
    TEXT_IMAGE("TextImage"),
    ANNOUNCEMENT("announcement"),
    BUNDLE_STORY("BundleStory"),
    ST_175("ST175"),
    DEFAULT("");

    companion object {
        /**
         * The match ignores case, so "textimage" gives TEXT_IMAGE. A null or unmatched input gives
         * DEFAULT.
         */
        fun fromVariantString(variant: String?): VariantType {
            return values().find { it.value.equals(variant, ignoreCase = true) } ?: DEFAULT
        }
    }
}
