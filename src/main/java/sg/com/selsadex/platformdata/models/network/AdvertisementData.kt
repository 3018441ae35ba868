/*
 * Holds ad settings read from JSON, and every property defaults to empty so that missing keys
 * still build an instance. getSizes turns the raw "sizes" strings into Size objects.
 */
package sg.com.selsadex.platformdata.models.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisementData(
    @field:Json(name = "adUnitId") val adUnitId: String = "",
    @field:Json(name = "placementId") val adPlacementId: String = "",
    @field:Json(name = "adTemplateId") val adTemplateId: String = "",
    @field:Json(name = "tags") val tags: String = "",
    @field:Json(name = "sizes") val listSize: List<String> = emptyList(),
    @field:Json(name = "page") val page: String = ""
){
    // Each entry is "<width>x<height>"; entries with fewer than two parts are skipped.
    @Throws(NumberFormatException::class)
    fun getSizes(): List<Size> {
        // Results keep the order of listSize, and an empty listSize gives an empty list.
        val sizes = mutableListOf<Size>()
        this.listSize.forEach { value ->
            val parts = value.split("x").takeIf { it.size >= 2 }
            if (parts != null) {
                // For example, "320x50" gives Size(320, 50). A part that is not an integer, such
                // as "320xauto", throws and stops the whole call. Parts after the second, as in
                // "1x2x3", are ignored.
                val width = parts[0].toInt()
                val height = parts[1].toInt()
                sizes.add(Size(width, height))
            }
        }
        return sizes
    }
}
