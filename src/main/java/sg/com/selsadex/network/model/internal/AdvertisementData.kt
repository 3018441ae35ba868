/*
 * Holds advertisement settings read from JSON, with sizes kept as strings and turned into Size
 * objects on request.
 */
package sg.com.selsadex.network.model.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisementData(

    @Json(name = "adUnitId")
    val adUnitId: String? = "",
    @Json(name = "placementId")
    val placementId: String? = "",
    @Json(name = "adTemplateId")
    val adTemplateId: String? = "",
    @Json(name = "tags")
    val tags: String? = "",
    @Json(name = "sizes")
    val listSize: List<String>? = listOf(),
    @Json(name = "page")
    val page: String? = "",
) {
    /**
     * Each entry is split on lowercase x, so "300x250" gives Size(300, 250); entries without an x
     * are skipped, parts after the second are ignored, and non-numeric parts throw
     * NumberFormatException.
     */
    fun getSizes(): List<Size> {
        val listOfSize: MutableList<Size> = mutableListOf()
        listSize?.forEach {
            val sizeList = it.split("x")
            if (sizeList.size < 2) return@forEach
            val width = sizeList[0].toInt()
            val height = sizeList[1].toInt()
            listOfSize.add(Size(width = width, height = height))
        }
        return listOfSize
    }
}
