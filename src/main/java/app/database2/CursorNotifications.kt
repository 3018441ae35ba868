/*
 * Static helpers that read a cursor's notification URIs, asserting the list is non-null, and
 * register a list of URIs for change notification through a ContentResolver.
 */
package app.database2

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

internal class CursorNotifications {
    companion object {
        fun getNotificationUris(cursor: Cursor): List<Uri> {
            val notificationUris = cursor.notificationUris
            return notificationUris!!
        }

        fun setNotificationUris(cursor: Cursor, cr: ContentResolver, uris: List<Uri>) {
            cursor.setNotificationUris(cr, uris)
        }
    }
}
