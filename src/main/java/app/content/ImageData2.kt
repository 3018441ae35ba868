/*
 * Holds one image's URLs at several sizes plus its orientation; toString prints it under the name
 * ImageData.
 */
package app.content

data class ImageData2(
    val url: String,
    val large: String,
    val medium: String,
    val thumbnail: String,
    val orientation: String
) {
    override fun toString(): String =
        "ImageData(url=$url, large=$large, medium=$medium, thumbnail=$thumbnail, orientation=$orientation)"
}
