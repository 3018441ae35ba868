/*
 * Abstract base for download records in which every property maps to a Room column and downloadId
 * is the primary key, so two records with the same id are one row.
 */
package sg.com.selsadex.dalvovik.models

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import sg.com.selsadex.dalvovik.domains.enums.Status

/**
 * Constructor parameters only set the starting values of the mutable properties below, which
 * callers can change later.
 */
abstract class Download(
        downloadId: String = "",
        publication: String = "",
        date: String = "",
        folderPath: String = "",
        filename: String = "",
        createdDate: Long = 0L,
        version: String = "",
        status: Status = Status.IDLE
) {

    /**
     * Room does not generate this key, so callers must supply a distinct id.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = false)
    var downloadId: String = downloadId

    @ColumnInfo(name = "publication")
    var publication: String = publication

    @ColumnInfo(name = "date")
    var date: String = date

    @ColumnInfo(name = "folderPath")
    var folderPath: String = folderPath

    @ColumnInfo(name = "filename")
    var filename: String = filename

    @ColumnInfo(name = "createdDate")
    var createdDate: Long = createdDate

    @ColumnInfo(name = "version")
    var version: String = version

    @ColumnInfo(name = "status")
    var status: Status = status

}
