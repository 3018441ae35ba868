/*
 * Room entity stored in table ziptable, with all fields inherited from Download.
 */
package sg.com.selsadex.dalvovik.models

import androidx.room.Entity

@Entity(tableName = "ziptable")
class ZipDownload : Download() {

}
