/*
 * Download request with URL, target folder, optional file name, headers and a file action, each
 * serialized by Gson under its property name.
 */
package sg.com.selsadex.download.models

import com.google.gson.annotations.SerializedName
import java.util.UUID
import sg.com.selsadex.download.domains.enums.FileAction

data class Request(@SerializedName("downloadUrl") val downloadUrl: String, @SerializedName("folderPath") val folderPath: String, @SerializedName("fileName") var fileName: String = "") {
    /**
     * Built when the object is created from a random UUID plus the URL's hash, so two requests for
     * one URL differ, and copy() reruns this and gets a new id.
     */
    @SerializedName("id")
    val id: String = "${UUID.randomUUID()}-${downloadUrl.hashCode()}"

    @SerializedName("headers")
    var headers: Map<String, String> = mapOf()

    @SerializedName("fileAction")
    var fileAction: FileAction = FileAction.Increment
}
