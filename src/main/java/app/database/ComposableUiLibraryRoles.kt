// The roles of the merged ComposableUi that stay out of the build (README, "What stays out"): copies
// of library internals, which the libraries hold themselves: a reactive-streams subscriber base and
// RxJava's scalar publisher mapping, FileDownloader's log and preconditions, the HMS analytics
// tool's HTTP posting (HMS is not served), Kotlin's unsigned parsing, exact arithmetic, progression
// and comparison helpers, Compose's text-field selection, composition-local read and the
// material CheckCircle icon, and kotlin-reflect's binary class lookup.
package app.database

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.q
import androidx.compose.material3.k_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.e0_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.K_2
import androidx.compose.ui.graphics.Y_2
import androidx.compose.ui.graphics.a0_2
import androidx.compose.ui.graphics.s_2
import androidx.compose.ui.graphics.vector.F_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.f_2
import androidx.compose.ui.graphics.vector.i_2
import androidx.compose.ui.graphics.vector.j_2
import androidx.compose.ui.graphics.vector.l_2
import androidx.compose.ui.graphics.vector.m_2
import androidx.compose.ui.graphics.vector.o_2
import androidx.compose.ui.graphics.vector.t_2
import androidx.compose.ui.graphics.vector.w_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.p_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.E_2
import androidx.compose.ui.text.input.B_2

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.huawei.hms.hatool.`b0$a`
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation

import io.reactivex.internal.subscriptions.EmptySubscription
import io.reactivex.internal.subscriptions.ScalarSubscription

import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.security.GeneralSecurityException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.Callable

import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.collections.G_2

import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components.ColumnRestart
import sg.com.selsadex.appbt.views.bnavigation.account.connecteddevices.components.LabelRestart
import sg.com.selsadex.appbt.views.details.ArticleDetailsActivity
import sg.com.selsadex.composescreen.dialog.SubscribeDialogContent
import sg.com.selsadex.composescreen.dialog.SubscribeDialogRestart
import sg.com.selsadex.composescreen.dialog.SubscribePromptContent
import sg.com.selsadex.platformdata.models.articles.ArticleInfoBundle

import app.analytics2.AnalyticsUtils
import app.handlers.CaptionWebViewClient
import app.handlers.PlatformUtils
import binaryclass.BinaryClass
import brushes.GradientFactory
import buttons.ColorStripRestart
import buttons.GradientButtonRestart
import classfinder.ClassLookup
import classids.ClassIdentifier
import common.CommonUtils
import display.DisplayDensity
import drawing.FillDraw
import errors.Preconditions
import functions.OneArgFunction
import functions.TwoArgFunction
import functions.ZeroArgFunction
import geometry.PackedOffset
import gradient.ClickAction
import gradient.GradientButtonContainerRestart
import gradient.GradientContent
import hostverifier.SecureHostnameVerifier
import http.PostResponse
import labels.ButtonText
import logging.LogConfig
import metadata.MetadataVersion
import reactive.StreamPublisher
import reactive.StreamSubscriber
import resources.ResourceStrings
import sections.SectionRestart
import shape.CornerShapes
import sslfactory.SecureSocketFactory
import streams.StreamUtils
import subscription.SubscriptionToken
import theme.AppColors
import theme.AppTypography
import theme.Dimens
import theme.ThemeLocals
import unsigned.UnsignedInt
import unsigned.UnsignedLong

public abstract class ComposableUiLibraryRoles {
    public abstract fun onSubscribe(s: SubscriptionToken)

    public abstract fun onError(e: Throwable)

    public companion object {
        @JvmStatic
        public fun wrapIndex(i: Int, l: Long): Int {
            // The result always falls in [0, i) for a positive i, even when l is negative. For
            // example, i = 5 and l = -7 gives -2 + 5 = 3. An i of 0 throws ArithmeticException.
            val wrapped = (l % (i).toLong() + (i).toLong()) % (i).toLong()
            return wrapped.toInt()
        }

        @JvmStatic
        public fun getCheckCircle(): f_2 {
            // The vector is built only on the first call and stored in _checkCircle. Every later
            // call returns that same instance.
            val cached = _checkCircle
            if (cached != null) {
                return cached
            }
            // The path works in a 24 by 24 space: a closed circle centred on (12, 12), followed by
            // a closed check-mark outline.
            val builder = e_2("Filled.CheckCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = F_2.a
            val fill = a0_2(x_2.b)
            val arrayList = ArrayList<Any>(32)
            arrayList.add(m_2(12.0f, 2.0f))
            arrayList.add(j_2(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f))
            arrayList.add(w_2(4.48f, 10.0f, 10.0f, 10.0f))
            arrayList.add(w_2(10.0f, -4.48f, 10.0f, -10.0f))
            arrayList.add(o_2(17.52f, 2.0f, 12.0f, 2.0f))
            val close = i_2.c
            arrayList.add(close)
            arrayList.add(m_2(10.0f, 17.0f))
            arrayList.add(t_2(-5.0f, -5.0f))
            arrayList.add(t_2(1.41f, -1.41f))
            arrayList.add(l_2(10f, 14.17f))
            arrayList.add(t_2(7.59f, -7.59f))
            arrayList.add(l_2(19f, 8f))
            arrayList.add(t_2(-9.0f, 9.0f))
            arrayList.add(close)
            e_2.a(builder, arrayList, fill)
            val b = builder.b()
            _checkCircle = b
            return b
        }

        @JvmField
        public var _checkCircle: f_2? = null

        // Last element of the progression from start towards end with the given step.
        @JvmStatic
        public fun alignToStep(start: Int, end: Int, step: Int): Int {
            // Positive step: when start < end, the result is end minus the distance from start's
            // residue class. For example, start 0, end 10, step 3 gives endMod 1, startMod 0, diff
            // 1, so 9. With start 1 the diff is 0 and the result is 10.
            if (step > 0) {
                if (start < end) {
                    var endMod = end % step
                    if (endMod < 0) {
                        endMod += step
                    }
                    // Each residue is shifted into [0, step), because Kotlin's % keeps the sign of
                    // the dividend. Without the shift, negative bounds would produce a wrong diff.
                    var startMod = start % step
                    if (startMod < 0) {
                        startMod += step
                    }
                    var diff = (endMod - startMod) % step
                    if (diff < 0) {
                        diff += step
                    }
                    return end - diff
                }
                // An empty or one-element progression (start >= end with a positive step) returns
                // end unchanged.
                return end
            } else if (step == 0) {
                throw IllegalArgumentException("Step is zero.")
            } else if (start > end) {
                val negStep = -step
                var startMod = start % negStep
                if (startMod < 0) {
                    startMod += negStep
                }
                var endMod = end % negStep
                if (endMod < 0) {
                    endMod += negStep
                }
                var diff = (startMod - endMod) % negStep
                if (diff < 0) {
                    diff += negStep
                }
                return end + diff
            } else {
                // A negative step with start <= end returns end unchanged.
                return end
            }
        }

        @JvmStatic
        public fun getSelectedText(textFieldValue: B_2): androidx.compose.ui.text.f_2 {
            val a = textFieldValue.a
            val b = textFieldValue.b
            return a.subSequence(E_2.e(b), E_2.d(b))
        }

        @JvmStatic
        public fun getTextAfterCursor(textFieldValue: B_2, count: Int): androidx.compose.ui.text.f_2 {
            val a = textFieldValue.a
            val b = textFieldValue.b
            // The end index is clamped to the text length, so a count that runs past the end
            // returns only the characters that remain.
            return a.subSequence(E_2.d(b), Math.min(E_2.d(b) + count, textFieldValue.a.a.length))
        }

        @JvmStatic
        public fun getTextBeforeCursor(textFieldValue: B_2, count: Int): androidx.compose.ui.text.f_2 {
            val a = textFieldValue.a
            val b = textFieldValue.b
            // The start index is clamped at 0, so a count larger than the text before the cursor
            // returns everything up to it.
            return a.subSequence(Math.max(0, E_2.e(b) - count), E_2.e(b))
        }

        @JvmStatic
        public fun logFormatted(priority: Int, source: Any?, e: Exception?, format: String?, vararg args: Any?) {
            // Only priorities of 5 and above are written. A lower priority prints nothing, and the
            // exception's stack trace is dropped too.
            if (priority >= 5) {
                // The tag is "FileDownloader." followed by the simple class name. A Class argument
                // is used as is; any other source contributes its runtime class. A null source
                // throws NullPointerException.
                val tag = "FileDownloader".plus("." + (if (source is Class<*>) source else source!!.javaClass).simpleName)
                val logLevel = LogConfig.level
                val locale = Locale.ENGLISH
                // Formatting uses Locale.ENGLISH, so digits and separators do not depend on the
                // device locale.
                Log.println(priority, tag, java.lang.String.format(locale, format, *args))
                if (e != null) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        public fun logInfo(source: Any?, format: String?, vararg args: Any?) {
            // Priority 5 passes the threshold in logFormatted, so this message is printed.
            logFormatted(5, source, null as Exception?, format, *args)
        }

        @JvmStatic
        public fun logWarning(source: Any?, format: String?, vararg args: Any?) {
            // Log.WARN (5) passes the threshold in logFormatted, so this message is printed.
            logFormatted(Log.WARN, source, null as Exception?, format, *args)
        }

        @JvmStatic
        public fun checkNotNullWithMessage(value: Any?, name: String?) {
            if (value == null) {
                // If name is also null, the !! throws a NullPointerException with no message.
                throw NullPointerException(name!!.plus(" must not be null"))
            }
        }

        @JvmStatic
        public fun packFloatPair(packed: Long): Long {
            // Each float is rounded with Math.round: halves go up, NaN becomes 0, and out-of-range
            // values clamp to the Int limits.
            val bitsToFloat: Float = PackedOffset.x(packed)
            val rounded = Math.round(bitsToFloat)
            val bitsToFloat2: Float = PackedOffset.y(packed)
            // The PackedOffset.x value goes in the high 32 bits and the PackedOffset.y value in
            // the low 32. Masking the low half stops a negative y from filling the high half with
            // sign bits. For example, 1.6 and -2.4 round to 2 and -2, giving 0x00000002FFFFFFFE.
            return ((Math.round(bitsToFloat2).toLong() and 0xFFFFFFFFL) or (rounded.toLong() shl 32))
        }

        @JvmStatic
        public fun addLongsExact(first: Long, second: Long): Long {
            val sum = first + second
            // Overflow happens only when both operands share a sign and the sum has the other
            // sign. For example, Long.MAX_VALUE + 1 throws, while Long.MAX_VALUE + -1 does not.
            if ((first xor sum) < 0 && (first xor second) >= 0) {
                throw ArithmeticException(
                    androidx.compose.animation.B_2.w(first, "Addition overflows a long: ", " + ").append(second).toString()
                )
            }
            return sum
        }

        @JvmStatic
        public fun multiplyLongExact(factor: Int, value: Long): Long {
            // The -1 case must be handled separately. Long.MIN_VALUE * -1 wraps back to
            // Long.MIN_VALUE, and dividing that by -1 also gives Long.MIN_VALUE, so the division
            // check further down would miss this overflow.
            if (factor == -1) {
                if (value == Long.MIN_VALUE) {
                    throw ArithmeticException("Multiplication overflows a long: $value * $factor")
                }
                return -value
            } else if (factor != 0) {
                if (factor == 1) {
                    return value
                }
                val factorLong = factor.toLong()
                val product = value * factorLong
                // If the product wrapped, dividing it by the factor does not give back value. For
                // example, Long.MAX_VALUE * 2 throws.
                if (product / factorLong == value) {
                    return product
                }
                throw ArithmeticException("Multiplication overflows a long: $value * $factor")
            } else {
                return 0L
            }
        }

        @JvmStatic
        public fun checkedToInt(value: Long): Int {
            // The accepted range is exactly Int.MIN_VALUE through Int.MAX_VALUE. For example,
            // 2147483648L throws.
            if (value > 2147483647L || value < -2147483648L) {
                throw ArithmeticException(CommonUtils.concatLong(value, "Calculation overflows an int: "))
            }
            return value.toInt()
        }

        @JvmStatic
        public fun parseUnsignedInt(str: String): UnsignedInt? {
            AnalyticsUtils.checkRadix(10)
            val length = str.length
            // An empty string returns null.
            if (length == 0) {
                return null
            }
            val charAt = str.get(0)
            var index = 0
            // A first character below '0' is accepted only as '+' followed by at least one more
            // character. A leading '-' or a lone "+" returns null.
            if (charAt.code < 48) {
                if (length == 1 || charAt != '+') {
                    return null
                }
                index = 1
            }
            // This coarse threshold sits below the exact bound. The exact bound (unsigned max / 10
            // = 429496729) is computed only once value grows past the coarse one. After that,
            // exceeding the exact bound means the next multiply by 10 would overflow, so the
            // result is null.
            var limit = 119304647
            var value = 0
            while (index < length) {
                // Character.digit also accepts non-ASCII decimal digits, so these count as digits
                // too. Any other character, including one at index 0 above '0', returns null.
                val digit = Character.digit(str.get(index).code, 10)
                if (digit < 0) {
                    return null
                }
                if (Integer.compareUnsigned(value, limit) > 0) {
                    if (limit != 119304647) {
                        return null
                    }
                    limit = Integer.divideUnsigned(-1, 10)
                    if (Integer.compareUnsigned(value, limit) > 0) {
                        return null
                    }
                }
                val shifted = value * 10
                value = shifted + digit
                // An unsigned result smaller than shifted means adding the digit wrapped. For
                // example, "4294967295" parses, but for "4294967296" the sum 4294967290 + 6 wraps
                // to 0, so the result is null.
                if (Integer.compareUnsigned(value, shifted) < 0) {
                    return null
                }
                index++
            }
            return UnsignedInt(value)
        }

        @JvmStatic
        public fun parseUnsignedLong(str: String): UnsignedLong? {
            AnalyticsUtils.checkRadix(10)
            val length = str.length
            if (length == 0) {
                return null
            }
            var index = 0
            val charAt = str.get(0)
            if (charAt.code < 48) {
                index = 1
                // The index is set before the sign check, but that check returns null before the
                // index is used, so the order does not matter.
                if (length == 1 || charAt != '+') {
                    return null
                }
            }
            val radix = 10L
            var value = 0L
            // This coarse threshold works the same way as in parseUnsignedInt. Past it, the exact
            // bound 18446744073709551615 / 10 = 1844674407370955161 is used. Exceeding the exact
            // bound returns null.
            var limit = 512409557603043100L
            while (index < length) {
                val digit = Character.digit(str.get(index).code, 10)
                if (digit < 0) {
                    return null
                }
                if (java.lang.Long.compareUnsigned(value, limit) > 0) {
                    if (limit != 512409557603043100L) {
                        return null
                    }
                    limit = java.lang.Long.divideUnsigned(-1L, radix)
                    if (java.lang.Long.compareUnsigned(value, limit) > 0) {
                        return null
                    }
                }
                val shifted = value * radix
                // The digit is masked to its unsigned 32-bit value before the add. The unsigned
                // compare below catches a wrap on the final digit.
                value = (digit.toLong() and 0xffffffffL) + shifted
                if (java.lang.Long.compareUnsigned(value, shifted) < 0) {
                    return null
                }
                index++
            }
            return UnsignedLong(value)
        }

        @JvmStatic
        public fun subscribeToMappedPublisher(
            source: StreamPublisher<*>?,
            subscriber: StreamSubscriber<Any?>,
            mapper: io.reactivex.functions.o_2<Any?, Any?>
        ): Boolean {
            // Returns false when source is not a Callable. The caller must then subscribe to
            // source itself. In every path that returns true, the subscriber has already been
            // given its signals here.
            val instance = EmptySubscription.INSTANCE
            if (source is Callable<*>) {
                val obj: Any?
                try {
                    obj = source.call()
                } catch (e: Throwable) {
                    // In every failure path, onSubscribe comes before onError or onComplete.
                    // Reactive Streams requires onSubscribe to be the first signal a subscriber
                    // receives. A fatal error is passed to AnalyticsUtils.throwIfFatal before any
                    // signal is sent.
                    AnalyticsUtils.throwIfFatal(e)
                    subscriber.onSubscribe(instance)
                    subscriber.onError(e)
                    return true
                }
                // A null from call() completes the subscriber without emitting, and the mapper is
                // never invoked.
                if (obj == null) {
                    subscriber.onSubscribe(instance)
                    subscriber.onComplete()
                    return true
                }
                val mapped: StreamPublisher<*>
                try {
                    val apply = mapper.apply(obj)
                    // Failures from the mapper, the null check with this message, and the cast all
                    // land in the catch below and reach the subscriber as onError.
                    io.reactivex.internal.functions.j_2.d(apply, "The mapper returned a null Publisher")
                    mapped = apply as StreamPublisher<*>
                } catch (e: Throwable) {
                    AnalyticsUtils.throwIfFatal(e)
                    subscriber.onSubscribe(instance)
                    subscriber.onError(e)
                    return true
                }
                // A mapped publisher that is also a Callable is read right away. Its value is
                // handed over in a ScalarSubscription instead of through a full subscribe.
                if (mapped is Callable<*>) {
                    val obj2: Any?
                    try {
                        obj2 = mapped.call()
                    } catch (e: Throwable) {
                        AnalyticsUtils.throwIfFatal(e)
                        subscriber.onSubscribe(instance)
                        subscriber.onError(e)
                        return true
                    }
                    if (obj2 == null) {
                        subscriber.onSubscribe(instance)
                        subscriber.onComplete()
                        return true
                    }
                    subscriber.onSubscribe(ScalarSubscription(subscriber, obj2))
                } else {
                    mapped.subscribe(subscriber)
                }
                return true
            }
            return false
        }

        // Unsigned value of l as a double.
        @JvmStatic
        public fun unsignedLongToDouble(l: Long): Double {
            // The top 53 bits convert to a double exactly, and the low 11 bits are added
            // afterwards, so a negative Long maps to its unsigned value. For example, -1 gives
            // (2^53 - 1) * 2048 + 2047, about 1.8446744073709552E19.
            return (l ushr 11).toDouble() * 2048 + (l and 0x7ffL)
        }

        @JvmStatic
        @Throws(`b0$a`::class, IOException::class)
        public fun createPostConnection(urlPath: String?, contentLength: Int, headers: HashMap<*, *>?): HttpURLConnection? {
            var socketFactory: SecureSocketFactory? = null
            // TextUtils.isEmpty treats null like "", so both return null before any connection is
            // opened.
            if (TextUtils.isEmpty(urlPath)) {
                CaptionWebViewClient.logInfo("hmsSdk", "CreateConnection: invalid urlPath.")
                return null
            }
            val httpURLConnection = FirebasePerfUrlConnection.instrument(
                URLConnectionInstrumentation.openConnection(URL(urlPath).openConnection())
            ) as HttpURLConnection
            // Only HTTPS connections get the socket factory and hostname verifier. A plain HTTP
            // URL skips this block.
            if (httpURLConnection is HttpsURLConnection) {
                val httpsURLConnection = httpURLConnection
                try {
                    socketFactory = SecureSocketFactory.getInstance(PlatformUtils.appContext())
                } catch (e: NoSuchAlgorithmException) {
                    CaptionWebViewClient.logError("hmsSdk", "getSocketFactory(): Algorithm Exception!")
                } catch (e: KeyStoreException) {
                    CaptionWebViewClient.logError("hmsSdk", "getSocketFactory(): Key Store exception")
                } catch (e: GeneralSecurityException) {
                    CaptionWebViewClient.logError("hmsSdk", "getSocketFactory(): General Security Exception")
                } catch (e: IOException) {
                    CaptionWebViewClient.logError("hmsSdk", "getSocketFactory(): IO Exception!")
                } catch (e: IllegalAccessException) {
                    CaptionWebViewClient.logError("hmsSdk", "getSocketFactory(): Illegal Access Exception ")
                }
                // Every factory exception is only logged. Reaching this point with no factory
                // always ends in `b0$a`, and postRequest maps that to -101.
                if (socketFactory == null) {
                    throw `b0$a`("No ssl socket factory set")
                }
                httpsURLConnection.setSSLSocketFactory(socketFactory)
                httpsURLConnection.setHostnameVerifier(SecureHostnameVerifier())
            }
            // These settings must be applied before the connection is used. HttpURLConnection
            // rejects request properties once it is connected.
            httpURLConnection.setRequestMethod("POST")
            // The connect timeout and the read timeout are each 15 seconds.
            httpURLConnection.setConnectTimeout(15000)
            httpURLConnection.setReadTimeout(15000)
            httpURLConnection.setDoOutput(true)
            httpURLConnection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            httpURLConnection.setRequestProperty("Content-Length", Integer.toString(contentLength))
            httpURLConnection.setRequestProperty("Connection", "close")
            // headers must not be null: the !! throws NullPointerException here, after the
            // connection has already been opened. An empty map returns the connection with only
            // the default headers.
            if (headers!!.size < 1) {
                return httpURLConnection
            }
            val it = headers.entries.iterator()
            while (it.hasNext()) {
                val next = it.next()
                // Entries with a null or empty key are skipped. A non-String key or value fails
                // its cast with ClassCastException.
                val key = next.key as String?
                if (key != null && !TextUtils.isEmpty(key)) {
                    httpURLConnection.setRequestProperty(key, next.value as String?)
                }
            }
            return httpURLConnection
        }

        // Result code: -100 for an empty URL, -101 without a connection or SSL factory,
        // otherwise the HTTP status, or -102 when no status was read.
        @JvmStatic
        public fun postRequest(url: String?, body: ByteArray?, headers: HashMap<*, *>?): PostResponse {
            if (TextUtils.isEmpty(url)) {
                return PostResponse(-100, "")
            }
            var bufferedStream: BufferedOutputStream? = null
            var responseCode = -102
            var outputStream: OutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                // A null body throws NullPointerException. None of the catches below handle it, so
                // it propagates, though the finally block still runs.
                connection = createPostConnection(url, body!!.size, headers)
                if (connection == null) {
                    return PostResponse(-101, "")
                }
                outputStream = connection.outputStream
                val stream = BufferedOutputStream(outputStream)
                bufferedStream = stream
                stream.write(body)
                stream.flush()
                // responseCode keeps -102 until the status has been read. A failure before this
                // line therefore reports -102.
                responseCode = connection.responseCode
                // readResponseBody handles its own IOException and returns "", so a status that
                // was read still comes back with an empty body.
                val responseBody = readResponseBody(connection)
                return PostResponse(responseCode, responseBody)
            } catch (e: `b0$a`) {
                CaptionWebViewClient.logError("hmsSdk", "PostRequest(byte[]): No ssl socket factory set!")
                return PostResponse(-101, "")
            } catch (e: SecurityException) {
                CaptionWebViewClient.logError("hmsSdk", "SecurityException with HttpClient. Please check INTERNET permission.")
                return PostResponse(responseCode, "")
            } catch (e: SSLPeerUnverifiedException) {
                CaptionWebViewClient.logError("hmsSdk", "Certificate has not been verified,Request is restricted!")
                return PostResponse(responseCode, "")
            } catch (e: SSLHandshakeException) {
                CaptionWebViewClient.logError("hmsSdk", "Chain validation failed,Certificate expired")
                return PostResponse(responseCode, "")
            } catch (e: ConnectException) {
                CaptionWebViewClient.logError("hmsSdk", "Network is unreachable or Connection refused")
                return PostResponse(responseCode, "")
            } catch (e: UnknownHostException) {
                CaptionWebViewClient.logError("hmsSdk", "No address associated with hostname or No network")
                return PostResponse(responseCode, "")
            } catch (e: IOException) {
                CaptionWebViewClient.logError("hmsSdk", "events PostRequest(byte[]): IOException occurred.")
                return PostResponse(responseCode, "")
            } finally {
                // The buffered stream is closed before the raw stream, and the connection is
                // disconnected last. The finally block also runs after every return above.
                StreamUtils.closeQuietly(bufferedStream)
                StreamUtils.closeQuietly(outputStream)
                if (connection != null) {
                    StreamUtils.disconnect(connection)
                }
            }
        }

        @JvmStatic
        public fun closeQuietly(closeable: Closeable?) {
            // A null closeable does nothing. Only IOException is swallowed; other exceptions from
            // close() still propagate.
            try {
                if (closeable != null) {
                    closeable.close()
                }
            } catch (e: IOException) {
                PlatformUtils.log("IOUtil", "closeSecure IOException")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        public fun readResponseBody(httpURLConnection: HttpURLConnection): String {
            var inputStream: InputStream? = null
            try {
                // HttpURLConnection throws from getInputStream for statuses of 400 and above. In
                // that case the body comes back as "" and the status is logged.
                inputStream = httpURLConnection.inputStream
                return StreamUtils.readAll(inputStream)
            } catch (iOException: IOException) {
                CaptionWebViewClient.logError(
                    "hmsSdk",
                    "When Response Content From Connection inputStream operation exception! " + httpURLConnection.responseCode
                )
                return ""
            } finally {
                StreamUtils.closeQuietly(inputStream)
            }
        }

        @JvmStatic
        public fun compareLongs(first: Long, second: Long): Int {
            if (first < second) {
                return -1
            }
            // Returns -1, 0 or 1 with the same ordering as Long.compare.
            return if (first > second) 1 else 0
        }

        @JvmStatic
        public fun readCompositionLocal(node: androidx.compose.ui.node.i_2?, local: e0_2?): Any? {
            // Reading is allowed only while the node's a_3.m flag is set. Otherwise
            // throwIllegalState receives the message before any layout node is touched.
            if (!(node as androidx.compose.ui.o_2).a_3.m) {
                Preconditions.throwIllegalState("Cannot read CompositionLocal because the Modifier node is not currently attached.")
                throw NullPointerException()
            }
            val u = PlatformUtils.requireLayoutNode(node).u as androidx.compose.runtime.internal.e_2
            return androidx.compose.runtime.c_2.T(u, local)
        }

        @JvmStatic
        public fun equalsNullable(comparable: Comparable<*>?, other: Any?): Boolean {
            // Two nulls are equal, and exactly one null is unequal. Otherwise other's equals
            // decides, not comparable's.
            if (other == null) {
                return comparable == null
            }
            if (comparable == null) {
                return false
            }
            return other.equals(comparable)
        }

        @JvmStatic
        public fun findBinaryClass(finder: ClassLookup, classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): BinaryClass? {
            val found = finder.findClass(classId, jvmMetadataVersion)
            // A class that is not found gives null.
            return if (found != null) found.b as BinaryClass else null
        }

        @JvmStatic
        public fun floorDiv(dividend: Long, divisor: Long): Long {
            // Worked for a positive divisor: -7 and 2 give (-6) / 2 - 1 = -4, which is
            // floor(-3.5). A non-negative dividend is plain division. A divisor of 0 throws
            // ArithmeticException.
            return if (dividend >= 0L) dividend / divisor else (dividend + 1L) / divisor - 1L
        }

        @JvmStatic
        public fun floorMod(value: Int, divisor: Int): Int {
            // The result is shifted into [0, divisor) for a positive divisor. For example, -7 and
            // 3 give (-1 + 3) % 3 = 2.
            return (value % divisor + divisor) % divisor
        }
    }
}
