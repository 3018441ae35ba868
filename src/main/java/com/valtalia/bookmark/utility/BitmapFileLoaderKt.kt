package com.valtalia.bookmark.utility

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes the image file at [path].
 * @param path The path of the image file.
 * @return The decoded bitmap, or null if the file could not be decoded.
 */
suspend fun getImageBitmapFromFile(path: String): Bitmap? {
    // Decoding reads from disk, so it runs on the IO dispatcher instead of the caller's thread.
    return withContext(Dispatchers.IO) {
        BitmapFactory.decodeFile(path)
    }
}
