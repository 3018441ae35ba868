/*
 * Describes one item placed on a PDF page: its page, file, position and size, plus searchable text
 * and extracted phone numbers, emails and URLs. Every property is mutable and defaulted, so an
 * instance can start empty and be filled field by field.
 */
package sg.com.selsadex.dalvovik.models

data class ClassifiedData(
    var adNum: String = "",
    var objectType: Type = Type.NONE,
    var coordX: Float = 0f,
    var coordY: Float = 0f,
    var width: Float = 0f,
    var height: Float = 0f,
    var pageNum: String = "",
    var pdfFileName: String = "",
    var placement: String = "",
    var searchText: String = "",
    var listPhoneNumber: List<String> = emptyList(),
    var listEmail: List<String> = emptyList(),
    var listUrl: List<String> = emptyList(),
    var publication: String? = ""
) {
    @Suppress("unused")
    enum class Type {
        NONE, ARTICLE, AD, PHOTO, GRAPHIC;

        companion object {
            /**
             * Matching is exact and case-sensitive, so "Ad" gives AD while "ad", "" or any unknown
             * label gives NONE.
             */
            fun toType(value: String): Type {
                return when (value) {
                    "Ad" -> AD
                    "Article" -> ARTICLE
                    "Photo" -> PHOTO
                    "Graphic" -> GRAPHIC
                    else -> NONE
                }
            }
        }
    }
}
