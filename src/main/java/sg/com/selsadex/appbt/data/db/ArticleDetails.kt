package sg.com.selsadex.appbt.data.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cached article of the app database (table article_details, as BTAppDatabase_Impl creates it):
 * its feed JSON, address, section and when it was last updated.
 */
@Entity(tableName = "article_details")
data class ArticleDetails(
    @PrimaryKey @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "documented_id") val documentedId: String,
    @ColumnInfo(name = "article_feed") val articleFeed: String,
    @ColumnInfo(name = "article_url") val articleUrl: String,
    @ColumnInfo(name = "updated_time") val updatedTime: Long,
    @ColumnInfo(name = "section") val section: String
)
