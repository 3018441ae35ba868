/*
 * Room entity stored in table "pagetable"; it adds no members and takes everything from Download.
 */
package sg.com.selsadex.dalvovik.models

import androidx.room.Entity

@Entity(tableName = "pagetable")
class PageDownload: Download() {
}
