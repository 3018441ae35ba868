/*
 * Room row for one download, keyed by the request's id unless another id is passed, with the whole
 * request stored in one column and both file paths resolved against that request's folder path.
 */
package sg.com.selsadex.download.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.File
import sg.com.selsadex.download.domains.enums.STATE

@Entity(tableName = "download")
data class Download(@ColumnInfo(name = "request") val request: Request, @ColumnInfo(name = "id") @PrimaryKey val id: String = request.id) {

    @ColumnInfo(name = "dateCreated")
    var dateCreated: Long = 0L

    @ColumnInfo(name = "totalFileSize")
    var fileSize: Long = 0L

    @ColumnInfo(name = "fileName")
    var fileName: String = ""

    @ColumnInfo(name = "tempFileName")
    var tempFileName: String = ""

    @ColumnInfo(name = "state")
    var state: STATE = STATE.IDLE

    /**
     * Recomputed on each access, so it follows later changes to fileName; tempFile below does the
     * same with tempFileName.
     */
    val file: File
        get() = File(request.folderPath, fileName)

    val tempFile: File
        get() = File(request.folderPath, tempFileName)

    @ColumnInfo(name = "namespace")
    var namespace: String = ""
}
