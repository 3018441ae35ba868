/*
 * Pop-up content text with its position and size, all zero by default.
 */
package sg.com.selsadex.dalvovik.models

data class PopUpData(
    var content: String = "",
    var x: Float = 0f,
    var y: Float = 0f,
    var width: Float = 0f,
    var height: Float = 0f,
)
