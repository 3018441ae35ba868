/*
 * Plain width and height pair, with no JSON or parceling annotations.
 */
package sg.com.selsadex.platformdata.models.network

data class Size(
    val width: Int,
    val height: Int
)
