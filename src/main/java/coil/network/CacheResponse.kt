/*
 * Holds a cached HTTP response's request and response times, a handshake flag and its headers. It
 * is built either from a live OkHttp Response or by reading back the text that a writes. That text
 * is four decimal lines (c, d, e as 1 or 0, header count), then one "name: value" line per header,
 * so the reading constructor must take lines in the order a emits them.
 */
package coil.network

import filesystem.FileSink
import filesystem.HandlerCallback
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

internal class CacheResponse {
    /**
     * Both lazy values are parsed from f on first read, without locking.
     */
    val cacheControl: CacheControl by lazy(LazyThreadSafetyMode.NONE) { CacheControl.parse(f) }
    val contentType: MediaType? by lazy(LazyThreadSafetyMode.NONE) { f["Content-Type"]?.toMediaTypeOrNull() }

    @JvmField val c: Long
    @JvmField val d: Long
    @JvmField val e: Boolean
    @JvmField val f: Headers

    constructor(source: HandlerCallback) {
        c = source.readLine(maxLength = Long.MAX_VALUE).toLong()
        d = source.readLine(maxLength = Long.MAX_VALUE).toLong()
        // Any positive number reads as true; only 0 or less gives false.
        e = source.readLine(maxLength = Long.MAX_VALUE).toInt() > 0
        // A count of 0 or less gives empty headers, and a non-numeric line throws
        // NumberFormatException.
        val responseHeaderArraySize = source.readLine(maxLength = Long.MAX_VALUE).toInt()
        f = Headers.Builder()
            .apply {
                for (i in 0 until responseHeaderArraySize) {
                    // Each line is "name: value"; the name is trimmed, the value kept as is.
                    val line = source.readLine(maxLength = Long.MAX_VALUE)
                    val index = line.indexOf(':')
                    require(index != -1) { "Unexpected header: $line" }
                    addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
                }
            }
            .build()
    }

    constructor(response: Response) {
        c = response.sentRequestAtMillis
        d = response.receivedResponseAtMillis
        e = response.handshake != null
        f = response.headers
    }

    /**
     * For example, two headers give "c\nd\n1\n2\nA: x\nB: y\n", which the HandlerCallback
     * constructor reads back.
     */
    fun a(sink: FileSink) {
        sink.writeDecimalLong(c)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(d)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(if (e) 1L else 0L)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(f.size.toLong())
        sink.writeByte('\n'.code)
        for (i in 0 until f.size) {
            sink.writeUtf8(f.name(i))
            sink.writeUtf8(": ")
            sink.writeUtf8(f.value(i))
            sink.writeByte('\n'.code)
        }
    }
}
