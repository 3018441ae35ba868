package sg.com.selsadex.dalvovik.models

import java.io.File

/**
 * Data class that contains the details data of interactive elements.
 */
data class InteractiveData(
        /**
         * Specify the type based on the [InteractiveData.Type].
         */
        var objectType: Type = Type.NONE,
        var x: Float = 0.0f,
        var y: Float = 0.0f,
        var width: Float = 0.0f,
        var height: Float = 0.0f,
        /**
         * Link content for [InteractiveData.Type.LINK]
         */
        var content: String = "",

        var folderPath: String = "",

        var pdfFileName: String = "",

        var gifFileName: String = "",

        var listPopUp: List<PopUpData> = listOf()
) {

    enum class Type {
        NONE,
        LINK;

        companion object {

            /**
             * The match is exact and case-sensitive, so "LINK" or any other string gives NONE.
             */
            fun toType(value: String): Type {
                return if (value == "link") LINK
                else NONE
            }
        }
    }

    /**
     * Only joins the path; the file may not exist when gifFileName is empty or not yet downloaded.
     */
    fun gifFile(): File = File(folderPath, gifFileName)

}
