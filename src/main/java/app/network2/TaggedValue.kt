package app.network2

import android.util.SparseArray

import androidx.compose.foundation.lazy.layout.e_2
import androidx.compose.foundation.lazy.layout.m_2
import androidx.compose.foundation.lazy.layout.n_2
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

import app.database.ComposableUi
import app.util3.NamedThreadFactory
import app.util3.ThreadCountPolicy

import com.valtalia.enews.activities.narticleview.NewArticlePageFragment_
import com.valtalia.enews.readoutloud.ReadableText
import com.liulishuo.filedownloader.download.d_2

import io.grpc.okhttp.internal.Protocol

import java.net.ProtocolException
import java.util.LinkedHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import kotlinx.serialization.descriptors.g_2
import kotlinx.serialization.descriptors.l_2
import kotlinx.serialization.json.internal.k_2

/** Holds a [kind] tag, two untyped slots and a counter whose meaning depends on the kind. */
class TaggedValue(
    val kind: Int
) {

    var payload: Any? = null
    var extra: Any? = null
    var count: Int = 0

    constructor() : this(
        1
    ) {
        payload = mutableVectorOf<e_2>()
    }

    /**
     * Appends an interval of [size] items holding [content], starting at the current [count].
     */
    fun addInterval(size: Int, content: m_2) {
        require(size >= 0) { "size should be >=0, but was $size" }
        if (size == 0) return
        val interval = e_2(
            count,
            size,
            content
        )
        count += size
        (payload as MutableVector<e_2>).add(interval)
    }

    /**
     * Ensure given [index] is in range of [0, [count]), throws IndexOutOfBoundsException otherwise.
     */
    fun checkIndex(index: Int) {
        if (index < 0 || index >= count)
            throw IndexOutOfBoundsException("Index $index, size ${count}")
    }

    /**
     * Registers the runnable under its id, sets its status to 1 and starts it on the network pool.
     * Inactive runnables are pruned every 600 calls.
     */
    fun enqueue(downloadLaunchRunnable: d_2) {
        val downloadId = downloadLaunchRunnable.b.a
        downloadLaunchRunnable.g(downloadLaunchRunnable.f.m(downloadId))

        val statusCallback = downloadLaunchRunnable.a
        val model = statusCallback.a
        model.g(1.toByte())
        statusCallback.b.a(model.a)
        statusCallback.i(1.toByte())

        synchronized(this) {
            (payload as SparseArray<d_2>).put(
                downloadLaunchRunnable.b.a,
                downloadLaunchRunnable
            )
        }

        (extra as ThreadPoolExecutor).execute(downloadLaunchRunnable)

        if (count++ >= 600) {
            count = 0
            pruneInactive()
        }
    }

    /**
     * Removes inactive downloads from the download pool.
     */
    @Synchronized
    fun pruneInactive() {
        val activeList: SparseArray<d_2> = SparseArray()

        for (i in 0 until (payload as SparseArray<d_2>).size()) {
            val key = (payload as SparseArray<d_2>).keyAt(i)

            val item: d_2? = (payload as SparseArray<d_2>).get(key)
            if (item != null) {
                if (!item.h()) {
                    // only runnables that are still alive are kept
                    continue
                }
            } else {
                continue
            }
            activeList.put(key, item)
        }

        payload = activeList
    }

    /**
     * Returns the interval containing [index], reusing the last found one when it still matches.
     */
    fun findInterval(index: Int): e_2 {
        checkIndex(index)
        val lastInterval = extra as e_2?
        if (lastInterval != null && lastInterval.a <= index && index < lastInterval.b + lastInterval.a) return lastInterval

        val intervals = payload as MutableVector<e_2>
        val interval = intervals[n_2.h(index, intervals)]
        extra = interval
        return interval
    }

    fun getKeyAt(index: Int): String? = (payload as LinkedHashMap<String, Any>).keys.toList().getOrNull(index)

    fun indexOfContentId(contentId: String): Int? {
        return (payload as LinkedHashMap<String, ReadableText>).get(contentId)
            ?.let { value ->
                (payload as LinkedHashMap<String, ReadableText>).values.toList().indexOf(value)
            }
    }

    fun setMaxNetworkThreads(maxNetworkThreadCount: Int): Boolean {
        synchronized(this) {
            pruneInactive()

            if ((payload as SparseArray<d_2>).size() > 0) {
                ComposableUi.warn(this, "Can't change the max network thread count, because the "
                        + " network thread pool isn't in IDLE, please try again after all"
                        + " " + "running tasks are completed or invoking FileDownloader#pauseAll "
                        + "directly.")
                return false
            }

            // replace the pool, discarding its queued tasks
            val poolSize = ThreadCountPolicy.threadCount(maxNetworkThreadCount)
            val waitQueue: List<Runnable> = (extra as ThreadPoolExecutor).shutdownNow()
            val pool: ThreadPoolExecutor = ThreadPoolExecutor(poolSize, poolSize, 15, TimeUnit.SECONDS,
                LinkedBlockingQueue(), NamedThreadFactory("Network"))

            pool.allowCoreThreadTimeOut(true)
            extra = pool

            if (waitQueue.size > 0) {
                ComposableUi.warn(this, "recreate the network thread pool and discard %d tasks", waitQueue.size)
            }

            return true
        }
    }

    /**
     * Returns the path, starting with `$`, of the elements recorded in [payload] and [extra].
     */
    fun toJsonPath(): String {
        var index = 0
        val result = StringBuilder("$")
        while (index < count + 1) {
            when (val procPathElm = (payload as Array<Any?>)[index]) {
                is g_2 -> {
                    when (procPathElm.kind) {
                        l_2.c -> {
                            // handle array
                            val arrayIndex = (extra as IntArray)[index]
                            if (arrayIndex != -1) {
                                result.append("[")
                                result.append(arrayIndex)
                                result.append("]")
                            }
                        }

                        else -> {
                            // handle member
                            val arrayIndex = (extra as IntArray)[index]
                            if (arrayIndex >= 0) {
                                // normal named member
                                result.append(".")
                                result.append(procPathElm.e(arrayIndex))
                            }
                        }
                    }
                }

                k_2.a -> { /* element not yet read/written: ignore */
                }

                else -> {
                    // other elements are written as quoted keys
                    result.append("['")
                    result.append(procPathElm)
                    result.append("']")
                }
            }
            index++
        }
        return result.toString()
    }

    /** Formats this value according to [kind]. */
    override fun toString(): String {
        return when (kind) {
            5 -> {
                val result = StringBuilder()
                result.append(if (payload as Protocol == Protocol.HTTP_1_0) "HTTP/1.0" else "HTTP/1.1")
                    .append(' ')
                    .append(count)
                extra?.let { result.append(' ').append(extra) }
                result.toString()
            }

            6 -> toJsonPath()
            3 -> {
                val result = StringBuilder()
                result.append(payload)
                result.append("://")

                val host = (extra as String)

                if (host.indexOf(':') != -1) {
                    // Host is an IPv6 address.
                    result.append('[')
                    result.append((extra as String))
                    result.append(']')
                } else {
                    result.append((extra as String))
                }

                var effectivePort = count
                if (effectivePort == -1) {
                    effectivePort = when (payload as String) {
                        "http" -> 80
                        "https" -> 443
                        else -> -1
                    }
                }

                val schemeDefaultPort = when (payload as String) {
                    "http" -> 80
                    "https" -> 443
                    else -> -1
                }

                if (effectivePort != schemeDefaultPort) {
                    result.append(':')
                    result.append(effectivePort)
                }

                result.toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Parse a status line like "HTTP/1.1 200 OK" or "ICY 200 OK".
         */
        @JvmStatic
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLineString: String): TaggedValue {
            val codeStart: Int
            val protocol: Protocol
            if (statusLineString.startsWith("HTTP/1.")) {
                if (statusLineString.length < 9 || statusLineString[8] != ' ') { // Http minor version
                    throw ProtocolException("Unexpected status line: $statusLineString")
                }
                val httpMinorVersion = statusLineString[7].code - '0'.code
                when (httpMinorVersion) {
                    0 -> protocol = Protocol.HTTP_1_0
                    1 -> protocol = Protocol.HTTP_1_1
                    else -> throw ProtocolException("Unexpected status line: $statusLineString")
                }
                codeStart = 9
            } else if (statusLineString.startsWith("ICY ")) {
                protocol = Protocol.HTTP_1_0
                codeStart = 4
            } else {
                throw ProtocolException("Unexpected status line: $statusLineString")
            }

            if (statusLineString.length < codeStart + 3) {
                throw ProtocolException("Unexpected status line: $statusLineString")
            }
            val code: Int
            try {
                code = statusLineString.substring(codeStart, codeStart + 3).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $statusLineString")
            }

            val message: String
            if (statusLineString.length > codeStart + 3) {
                if (statusLineString[codeStart + 3] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLineString")
                }
                message = statusLineString.substring(codeStart + 4)
            } else {
                message = ""
            }

            return TaggedValue(protocol, code, message)
        }
    }

    constructor(
        protocol: Protocol,
        code: Int,
        message: String?,
    ) : this(
        5
    ) {
        this.payload = protocol
        this.count = code
        this.extra = message
    }

    constructor(
        issueId: String,
        intOriginId: Int,
        contentEncoding: LinkedHashMap<String, ReadableText>,
        options: NewArticlePageFragment_,
    ) : this(4) {
        this.payload = contentEncoding
        this.extra = options
        this.count = intOriginId
    }
}
