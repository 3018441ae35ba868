package com.bumptech.glide

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

// The file helpers of the merged AppHelpers (not Glide's). Its other roles, copies of library
// internals (kotlin-reflect, kotlinx immutable collections, Compose, Kotlin's Duration and packed
// floats) and helpers that nothing in the tree calls, are in AppHelpersLibraryRoles.kt, out of
// the build.
abstract class AppHelpers {
    companion object {
        @JvmStatic
        fun readFileAsString(file: File): String {
            try {
                val length: Int = file.length().toInt()
                // The buffer is one byte larger than the file, so the last read asks for one byte
                // and gets -1 at end of file. With an exactly sized buffer the final call would
                // request zero bytes, return 0, and the loop would never end.
                val bufferSize = length + 1
                val buffer = ByteArray(bufferSize)
                val stream = FileInputStream(file)
                var offset = 0
                while (true) {
                    val read = stream.read(buffer, offset, bufferSize - offset)
                    if (read <= -1) {
                        break
                    }
                    offset += read
                }

                stream.close()
                // Only length bytes are decoded, so the spare byte never reaches the string.
                return String(buffer, 0, length, Charsets.UTF_8)
            } catch (e: IOException) {
                // A missing or unreadable file surfaces as a RuntimeException carrying the path.
                throw RuntimeException("Could not read from '" + file.path + "'", e)
            }
        }

        @JvmStatic
        fun writeBytesToFile(length: Int, path: String, bytes: ByteArray) {
            try {
                val stream = FileOutputStream(path)
                // Only the first length bytes are written, and the file is replaced rather than
                // appended to. A length beyond bytes.size throws IndexOutOfBoundsException.
                stream.write(bytes, 0, length)
                stream.flush()
                stream.close()
            } catch (e: FileNotFoundException) {
                throw RuntimeException("File Not Found to write '" + path + "'", e)
            } catch (e: IOException) {
                throw RuntimeException("Could not write to '" + path + "'", e)
            }
        }
    }
}
