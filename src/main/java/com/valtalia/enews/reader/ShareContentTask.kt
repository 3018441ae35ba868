/*
 * Builds the payload for the reader's share and crop actions as a Callable that PagesFragment_
 * runs off the main thread. In SHARE mode it collects URIs for the pages PageSharingManager
 * reports as selected. In any other mode it writes a PNG snapshot of the current page and returns
 * its file URI string. Both read the fragment's issue and adapter as they are when call() runs.
 */
package com.valtalia.enews.reader

import android.graphics.Bitmap
import android.util.Log
import app.storage.FileStorage
import com.valtalia.enews.manager.PageSharingManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Callable
import app.pages.snapshotBitmap

internal typealias Mode = Int
internal const val SHARE : Mode = 0
internal const val CROP : Mode = 1

internal class ShareContentTask(private val fragment: PagesFragment_, private val mode: Mode
) : Callable<Any?> {

    override fun call(): Any? {
        return when (mode){
            SHARE -> fragment.run{
                Log.d(TAG, "creating scaled image task started....")
                val uris = ArrayList<Any>()
                // A page whose URI comes back null is skipped, so the list can be shorter than the
                // selection or empty, and each selected index must exist in issue.pages.
                for (i in PageSharingManager.selectedPages()) {
                    val uriToShare = PageSharingManager.getPageUri(issue, issue.pages[i]!!)
                    if (uriToShare != null) uris.add(uriToShare)
                }
                uris
            }
            else -> fragment.run{
                // With no adapter, page or bitmap, image is null and the method returns null
                // without writing anything.
                val image = (pagerAdapter?.currentItem?.pageFragment?.snapshotBitmap())

                // save the current page image so it can be shared
                val file = FileStorage.getInstance().getFile("images")
                var uriStr: String? = null
                if (image != null) {
                    try {
                        file.mkdirs()
                        // The same file name is reused, so each snapshot overwrites the last one;
                        // PNG is lossless and ignores the quality value.
                        val f = File(file, "snapshot_image.png")
                        FileOutputStream(f).use { fos ->
                            image.compress(Bitmap.CompressFormat.PNG, 100, fos)
                            fos.flush()
                        }
                        uriStr = "file://" + f.absolutePath
                    }catch (e: IOException) {
                        // The IOException is only logged, leaving uriStr null.
                        Log.d(TAG, "IOException while trying to write file for sharing: " + e.message)
                    }
                }
                uriStr
            }
        }
    }
}
