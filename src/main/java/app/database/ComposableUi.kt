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

/*
 * Shared helpers: Compose components, HTTP posting, number parsing and logging.
 */
public abstract class ComposableUi {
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
        public fun openArticleDetails(context: Context, articleInfoBundle: ArticleInfoBundle?) {
            val intent = Intent(context, ArticleDetailsActivity::class.java)
            // A null bundle is still put, as a null Parcelable extra under
            // KEY_ARTICLE_INFO_BUNDLE.
            intent.putExtra("KEY_ARTICLE_INFO_BUNDLE", articleInfoBundle as Parcelable?)
            context.startActivity(intent)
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
            // Priority 3 is below the threshold of 5 in logFormatted, so this call prints nothing.
            logFormatted(3, source, null as Exception?, format, *args)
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
        public fun setupToolbarBackNavigation(toolbar: Toolbar, onBack: ZeroArgFunction?) {
            toolbar.setNavigationIcon(2131231316)
            toolbar.setNavigationOnClickListener(androidx.navigation.a_2(onBack, 4))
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
        public fun gradientButton(
            changed: Int,
            onClick: ZeroArgFunction?,
            composer: androidx.compose.runtime.j_2,
            modifier: p_2?,
            buttonText: String
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(-2048330352)
            // Each parameter owns a 3-bit slot in dirty. A slot becomes 4/32/256 when
            // composerImpl.f or h returns true, and 2/16/128 otherwise. OR-ing in 0x30 fills
            // modifier's slot without any comparison.
            var dirty = (if ((changed and 6) == 0) (if (composerImpl.f(buttonText)) 4 else 2) or changed else changed) or 0x30
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onClick)) 256 else 128)
            }
            var actualModifier: p_2? = modifier
            // The body is skipped only when both compared slots hold their "false" value (0x93
            // masked == 146) and composerImpl.y() is true.
            if ((dirty and 0x93) == 146 && composerImpl.y()) {
                composerImpl.L()
            } else {
                actualModifier = androidx.compose.ui.m_2.a
                val alignment = androidx.compose.ui.b_2.n
                val measurePolicy = q.a(h_2.c, alignment, composerImpl, 48)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, actualModifier)
                val constructor: ZeroArgFunction = androidx.compose.ui.node.g_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, measurePolicy)
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
                val setKeyHash: TwoArgFunction = androidx.compose.ui.node.g_2.i
                // The key hash is written on the O branch, or when H() differs from keyHash.
                if (composerImpl.O || composerImpl.H() != keyHash) {
                    CommonUtils.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materialized)
                val shape = CornerShapes.rounded(32)
                val gradientColors = arrayOfNulls<x_2>(2)
                // The gradient runs between two fully opaque colours, (244, 166, 59) and (245,
                // 116, 10) as RGBA channels 0-255.
                val startColor = androidx.compose.ui.graphics.F_2.d(244, 166, 59, 255)
                gradientColors[0] = x_2(startColor)
                val endColor = androidx.compose.ui.graphics.F_2.d(245, 116, 10, 255)
                gradientColors[1] = x_2(endColor)
                val brush = GradientFactory.gradientOf(kotlin.collections.t_2.S(gradientColors))
                val elevation = androidx.compose.material3.j_2.b(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 23)
                val dimensLocal = ThemeLocals.localDimens
                val verticalSpacing = (composerImpl.k(dimensLocal) as Dimens).verticalSpacing
                val paddedModifier = androidx.compose.foundation.layout.b_2.v(
                    actualModifier,
                    (composerImpl.k(dimensLocal) as Dimens).horizontalSpacing,
                    verticalSpacing
                )
                gradientButtonContainer(
                    brush,
                    androidx.compose.runtime.internal.b_2.c(404917933, ButtonText(buttonText, 1), composerImpl),
                    paddedModifier,
                    false,
                    shape,
                    null,
                    onClick,
                    elevation,
                    null,
                    composerImpl,
                    ((dirty shl 12) and 0x380000) or 0x36
                )
                composerImpl.q(true)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The restart object is built with actualModifier, the value this call actually
                // used.
                scope.d = GradientButtonRestart(buttonText, actualModifier, onClick, changed)
            }
        }

        @JvmStatic
        public fun gradientStrip(modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(1672751686)
            var actualModifier: p_2? = modifier
            if (((changed or 6) and 3) == 2 && composerImpl.y()) {
                composerImpl.L()
            } else {
                actualModifier = androidx.compose.ui.m_2.a
                val colorsLocal = ThemeLocals.localColors
                val stripModifier = androidx.compose.foundation.layout.b_2.y(
                    androidx.compose.foundation.layout.g0.d(
                        androidx.compose.foundation.d_2.f(
                            actualModifier,
                            (composerImpl.k(colorsLocal) as AppColors).surfaceColor(),
                            androidx.compose.ui.graphics.F_2.a_3
                        ),
                        1.0f
                    ),
                    0.0f, 20f, 0.0f, 0.0f, 13
                )
                @Suppress("UNCHECKED_CAST")
                val gradientColors = (composerImpl.k(colorsLocal) as AppColors).gradientColors.value as List<x_2>
                // The defaults value 10 sets bit 8, so colorStrip replaces color with null and
                // draws with the gradient brush.
                colorStrip(stripModifier, 0.0f, K_2(gradientColors, null, 0L, 9187343241974906880L, 0), null, composerImpl, 0, 10)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SectionRestart(actualModifier, changed, 13)
            }
        }

        @JvmStatic
        public fun subscriptionDialog(
            visible: Boolean,
            onDismiss: ZeroArgFunction,
            onSubscribeClick: ZeroArgFunction,
            onLoginClick: ZeroArgFunction,
            modifier: p_2?,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(1004828491)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.g(visible)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onDismiss)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onSubscribeClick)) 256 else 128)
            }
            // OR-ing in 0x6000 fills modifier's slot, so modifier is never compared here.
            val dirty2 = (if ((changed and 0xc00) == 0) dirty or (if (composerImpl.h(onLoginClick)) 2048 else 1024) else dirty) or 0x6000
            val actualModifier: p_2?
            if ((dirty2 and 0x2493) == 9362 && composerImpl.y()) {
                composerImpl.L()
                actualModifier = modifier
            } else {
                val defaultModifier = androidx.compose.ui.m_2.a
                composerImpl.R(-643539006)
                // A new ClickAction is stored when onDismiss's slot is 32 (composerImpl.h returned
                // true) or when H() yields i_2.a. Otherwise the stored one is reused.
                val invalid = (dirty2 and 0x70) == 32
                var remembered = composerImpl.H()
                if (invalid || remembered === androidx.compose.runtime.i_2.a) {
                    remembered = ClickAction(onDismiss, 21)
                    composerImpl.b0(remembered)
                }
                val dismissAction = remembered as ZeroArgFunction
                composerImpl.q(false)
                androidx.compose.ui.window.b_2.a(
                    dismissAction,
                    androidx.compose.ui.window.j_2(4, true, true, false),
                    androidx.compose.runtime.internal.b_2.c(
                        459159074,
                        SubscribeDialogContent(onSubscribeClick, onLoginClick, onDismiss, defaultModifier, visible),
                        composerImpl
                    ),
                    composerImpl,
                    432,
                    0
                )
                actualModifier = defaultModifier
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The final 0 selects this call's variant. subscriptionPrompt builds the same
                // class with 1 and with its callbacks in a different order.
                scope.d = SubscribeDialogRestart(visible, onDismiss, onSubscribeClick, onLoginClick, actualModifier, changed, 0)
            }
        }

        @JvmStatic
        public fun subscriptionPrompt(
            visible: Boolean,
            onSubscribeClick: ZeroArgFunction,
            onLoginClick: ZeroArgFunction,
            onDismiss: ZeroArgFunction,
            modifier: p_2?,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(-850485366)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.g(visible)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(onSubscribeClick)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(onLoginClick)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.h(onDismiss)) 2048 else 1024)
            }
            // Here modifier is compared through composerImpl.f, unlike in subscriptionDialog,
            // where its slot is always filled.
            if (((if ((changed and 0x6000) == 0) dirty or (if (composerImpl.f(modifier)) 16384 else 8192) else dirty) and 0x2493) == 9362 &&
                composerImpl.y()
            ) {
                composerImpl.L()
            } else {
                ThemeLocals.appTheme(
                    false,
                    false,
                    androidx.compose.runtime.internal.b_2.c(
                        1776269683,
                        SubscribePromptContent(onSubscribeClick, onLoginClick, onDismiss, modifier, visible),
                        composerImpl
                    ),
                    composerImpl,
                    384,
                    3
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SubscribeDialogRestart(visible, onSubscribeClick, onLoginClick, onDismiss, modifier, changed, 1)
            }
        }

        @JvmStatic
        public fun gradientButtonContainer(
            brush: K_2?,
            content: androidx.compose.runtime.internal.a_2?,
            modifier: p_2?,
            enabled: Boolean,
            shape: Y_2?,
            interactionSource: androidx.compose.foundation.interaction.l_2?,
            onClick: ZeroArgFunction?,
            elevation: k_2?,
            border: androidx.compose.foundation.h_2?,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(-1429032347)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(brush)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            // The enabled slot (0xc00), the interactionSource slot (0x30000) and the border slot
            // (0x6000000) are filled without comparison.
            val dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composerImpl.f(modifier)) 256 else 128) else dirty) or 0xc00
            var dirty3 = (if ((changed and 0x6000) == 0) dirty2 or (if (composerImpl.f(shape)) 16384 else 8192) else dirty2) or 0x30000
            if ((0x180000 and changed) == 0) {
                dirty3 = dirty3 or (if (composerImpl.h(onClick)) 1048576 else 524288)
            }
            val dirty4 = (if ((0xc00000 and changed) == 0) dirty3 or (if (composerImpl.f(elevation)) 8388608 else 4194304) else dirty3) or 0x6000000
            var actualEnabled = enabled
            val actualInteraction: androidx.compose.foundation.interaction.l_2?
            val actualBorder: androidx.compose.foundation.h_2?
            if ((0x2492493 and dirty4) == 38347922 && composerImpl.y()) {
                composerImpl.L()
                actualInteraction = interactionSource
                actualBorder = border
            } else {
                composerImpl.N()
                val empty = androidx.compose.runtime.i_2.a
                // When bit 1 of changed is set and composerImpl.x() is false, the caller's
                // interactionSource and border are kept. Otherwise enabled becomes true, border
                // becomes null, and a stored interaction source is used.
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.L()
                    actualInteraction = interactionSource
                    actualBorder = border
                } else {
                    composerImpl.R(1644806416)
                    var remembered = composerImpl.H()
                    // The interaction source is created only when H() yields i_2.a. After that,
                    // the stored instance is reused.
                    if (remembered === empty) {
                        remembered = androidx.compose.foundation.interaction.m_2()
                        composerImpl.b0(remembered)
                    }
                    actualInteraction = remembered as androidx.compose.foundation.interaction.l_2
                    composerImpl.q(false)
                    actualEnabled = true
                    actualBorder = null
                }
                composerImpl.r()
                val defaultPadding = androidx.compose.material3.j_2.a
                val colors = androidx.compose.material3.j_2.a(x_2.i, composerImpl)
                val padding = androidx.compose.foundation.layout.b_2.b(0.0f, 0.0f, 3)
                composerImpl.R(1644813046)
                // The click wrapper is rebuilt only when onClick's slot is 1048576 (composerImpl.h
                // returned true) or nothing is stored yet.
                val invalid = (dirty4 and 0x380000) == 1048576
                var rememberedClick = composerImpl.H()
                if (invalid || rememberedClick === empty) {
                    rememberedClick = ClickAction(onClick, 0)
                    composerImpl.b0(rememberedClick)
                }
                val clickAction = rememberedClick as ZeroArgFunction
                composerImpl.q(false)
                val buttonContent = androidx.compose.runtime.internal.b_2.c(
                    -619003787,
                    GradientContent(brush, 0, modifier, content),
                    composerImpl
                )
                val shifted3 = dirty4 shr 3
                val shifted6 = dirty4 shr 6
                androidx.compose.material3.d_2.b(
                    clickAction, modifier, actualEnabled, shape, colors, elevation, actualBorder, padding,
                    actualInteraction, buttonContent, composerImpl,
                    (shifted3 and 0x1c00) or ((shifted3 and 0x70) or 0x30c00000 or (shifted3 and 0x380)) or
                        (0x70000 and shifted6) or (0x380000 and shifted6) or ((dirty4 shl 9) and 0xe000000),
                    0
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = GradientButtonContainerRestart(
                    brush, content, modifier, actualEnabled, shape, actualInteraction, onClick, elevation, actualBorder, changed
                )
            }
        }

        @JvmStatic
        public fun colorStrip(
            modifier: p_2?,
            height: Float,
            brush: s_2?,
            color: x_2?,
            composer: androidx.compose.runtime.j_2,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(1982901442)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            var dirty2 = dirty or 0x30
            // Bit 4 of defaults means "brush not supplied" and bit 8 means "colour not supplied".
            // For a defaulted parameter, its slot is filled and the value is reset to null before
            // drawing. gradientStrip passes 10 (colour defaulted), and solidStrip passes 6 (brush
            // defaulted).
            val brushDefault = defaults and 4
            var actualBrush: s_2?
            if (brushDefault != 0) {
                dirty2 = dirty or 0x1b0
                actualBrush = brush
            } else if ((changed and 0x180) == 0) {
                actualBrush = brush
                dirty2 = dirty2 or (if (composerImpl.f(brush)) 256 else 128)
            } else {
                actualBrush = brush
            }
            val colorDefault = defaults and 8
            var actualColor: x_2?
            if (colorDefault != 0) {
                dirty2 = dirty2 or 0xc00
                actualColor = color
            } else if ((changed and 0xc00) == 0) {
                actualColor = color
                dirty2 = dirty2 or (if (composerImpl.f(color)) 2048 else 1024)
            } else {
                actualColor = color
            }
            var actualHeight = height
            if ((dirty2 and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.L()
            } else {
                // The height argument is ignored here. The strip always uses 1f.
                actualHeight = 1f
                if (brushDefault != 0) {
                    actualBrush = null
                }
                if (colorDefault != 0) {
                    actualColor = null
                }
                val sizedModifier = androidx.compose.foundation.layout.g0.e(modifier, actualHeight)
                composerImpl.R(1162834649)
                // The draw lambda is rebuilt when the brush slot is 256 or the colour slot is
                // 2048, or when nothing is stored yet.
                val invalid = (if ((dirty2 and 0x380) == 256) 1 else 0) or (if ((dirty2 and 0x1c00) != 2048) 0 else 1)
                var remembered = composerImpl.H()
                if (invalid != 0 || remembered === androidx.compose.runtime.i_2.a) {
                    remembered = FillDraw(1, actualBrush, actualColor)
                    composerImpl.b0(remembered)
                }
                val onDraw = remembered as OneArgFunction
                composerImpl.q(false)
                androidx.compose.foundation.d_2.b(sizedModifier, onDraw, composerImpl, 0)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = ColorStripRestart(modifier, actualHeight, actualBrush, actualColor, changed, defaults)
            }
        }

        @JvmStatic
        public fun packInts(high: Int, low: Int): Long {
            // low is masked so its sign bits cannot overwrite high. For example, packInts(1, -1) =
            // 0x00000001FFFFFFFF.
            return (low.toLong() and 0xffffffffL) or (high.toLong() shl 32)
        }

        @JvmStatic
        public fun contentColumn(
            modifier: p_2?,
            content: androidx.compose.runtime.internal.a_2,
            composer: androidx.compose.runtime.j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(810696529)
            var dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.h(content)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composerImpl.y()) {
                composerImpl.L()
            } else {
                val measurePolicy = q.a(h_2.c, androidx.compose.ui.b_2.m, composerImpl, 0)
                val keyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, modifier)
                val constructor: ZeroArgFunction = androidx.compose.ui.node.g_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, measurePolicy)
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
                val setKeyHash: TwoArgFunction = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.H() != keyHash) {
                    CommonUtils.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materialized)
                // Shifting right by 3 and masking with 0xe moves content's slot from bits 4-6 down
                // to the first slot, which becomes content's own changed value.
                content.invoke(composerImpl, (dirty shr 3) and 0xe)
                composerImpl.q(true)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = ColumnRestart(modifier, content, changed, 0)
            }
        }

        @JvmStatic
        public fun sectionDivider(modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(289813114)
            var actualModifier: p_2? = modifier
            if (((changed or 6) and 3) == 2 && composerImpl.y()) {
                composerImpl.L()
            } else {
                actualModifier = androidx.compose.ui.m_2.a
                val filledModifier = androidx.compose.foundation.layout.g0.d(actualModifier, 1.0f)
                val dimensLocal = ThemeLocals.localDimens
                androidx.compose.material3.d_2.g(
                    androidx.compose.foundation.layout.b_2.y(
                        filledModifier,
                        (composerImpl.k(dimensLocal) as Dimens).sectionPadding,
                        0.0f,
                        (composerImpl.k(dimensLocal) as Dimens).sectionPadding,
                        0.0f,
                        10
                    ),
                    (composerImpl.k(dimensLocal) as Dimens).dividerThickness,
                    (composerImpl.k(ThemeLocals.localColors) as AppColors).dividerColor(),
                    composerImpl,
                    0,
                    0
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SectionRestart(actualModifier, changed, 3)
            }
        }

        @JvmStatic
        public fun solidStrip(modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(-803797412)
            var actualModifier: p_2? = modifier
            if (((changed or 6) and 3) == 2 && composerImpl.y()) {
                composerImpl.L()
            } else {
                actualModifier = androidx.compose.ui.m_2.a
                val colorsLocal = ThemeLocals.localColors
                val stripModifier = androidx.compose.foundation.layout.b_2.v(
                    androidx.compose.foundation.layout.g0.d(
                        androidx.compose.foundation.d_2.f(
                            actualModifier,
                            (composerImpl.k(colorsLocal) as AppColors).surfaceColor(),
                            androidx.compose.ui.graphics.F_2.a_3
                        ),
                        1.0f
                    ),
                    20f,
                    8f
                )
                val bannerColor = ((composerImpl.k(colorsLocal) as AppColors).bannerColor.value as x_2).a
                // The defaults value 6 sets bit 4, so colorStrip replaces the brush with null and
                // fills with bannerColor.
                colorStrip(stripModifier, 0.0f, null, x_2(bannerColor), composerImpl, 0, 6)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SectionRestart(actualModifier, changed, 14)
            }
        }

        @JvmStatic
        public fun sectionHeader(modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(-133867403)
            if (((if ((changed and 6) == 0) (if (composerImpl.f(modifier)) 4 else 2) or changed else changed) and 3) == 2 &&
                composerImpl.y()
            ) {
                composerImpl.L()
            } else {
                val paddedModifier = androidx.compose.foundation.layout.b_2.y(
                    modifier, 0.0f, 0.0f, (composerImpl.k(ThemeLocals.localDimens) as Dimens).contentPadding, 0.0f, 11
                )
                val typography = AppTypography.typography(composerImpl)
                val headingFont = AppTypography.headingFont
                val textStyle = androidx.compose.ui.text.F_2.a(
                    typography.k, 0L, 0L, null, headingFont, 0L, 0L, 0, 0L, null, null, 16777183
                )
                val textColor = ((composerImpl.k(ThemeLocals.localColors) as AppColors).headerTextColor.value as x_2).a
                // Locale.ROOT makes the upper-casing independent of the device language. Without
                // it, for example, Turkish would turn 'i' into a dotted capital.
                val title = ResourceStrings.getString(composerImpl, 2132083118).uppercase(Locale.ROOT)
                r0_2.b(
                    title, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composerImpl, 0, 0, 65528
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = SectionRestart(modifier, changed, 4)
            }
        }

        @JvmStatic
        public fun nameLabel(name: String, modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(-1573394282)
            val dirty: Int
            if ((changed and 6) == 0) {
                dirty = (if (composerImpl.f(name)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if (((if ((changed and 0x30) == 0) dirty or (if (composerImpl.f(modifier)) 32 else 16) else dirty) and 0x13) == 18 &&
                composerImpl.y()
            ) {
                composerImpl.L()
            } else {
                val dimensLocal = ThemeLocals.localDimens
                // The top and bottom padding are both sectionPadding, and the start and end
                // padding are both contentPadding.
                val topPadding = (composerImpl.k(dimensLocal) as Dimens).sectionPadding
                val bottomPadding = (composerImpl.k(dimensLocal) as Dimens).sectionPadding
                val paddedModifier = androidx.compose.foundation.layout.b_2.x(
                    modifier,
                    (composerImpl.k(dimensLocal) as Dimens).contentPadding,
                    topPadding,
                    (composerImpl.k(dimensLocal) as Dimens).contentPadding,
                    bottomPadding
                )
                val typography = AppTypography.typography(composerImpl)
                val headingFont = AppTypography.headingFont
                val textStyle = androidx.compose.ui.text.F_2.a(
                    typography.k, 0L, 0L, null, headingFont, 0L, 0L, 0, 0L, null, null, 16777183
                )
                val textColor = ((composerImpl.k(ThemeLocals.localColors) as AppColors).titleTextColor.value as x_2).a
                val upperName = name.uppercase(Locale.ROOT)
                r0_2.b(
                    upperName, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composerImpl, 0, 0, 65528
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = LabelRestart(name, modifier, changed, 1)
            }
        }

        @JvmStatic
        public fun typeLabel(type: String, modifier: p_2?, composer: androidx.compose.runtime.j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(-990831163)
            val actualModifier: p_2?
            if ((((if ((changed and 6) == 0) (if (composerImpl.f(type)) 4 else 2) or changed else changed) or 0x30) and 0x13) == 18 &&
                composerImpl.y()
            ) {
                composerImpl.L()
                actualModifier = modifier
            } else {
                val defaultModifier = androidx.compose.ui.m_2.a
                val filledModifier = androidx.compose.foundation.layout.g0.d(defaultModifier, 1.0f)
                val dimensLocal = ThemeLocals.localDimens
                val topPadding = (composerImpl.k(dimensLocal) as Dimens).sectionPadding
                val paddedModifier = androidx.compose.foundation.layout.b_2.y(
                    filledModifier,
                    (composerImpl.k(dimensLocal) as Dimens).contentPadding,
                    topPadding,
                    (composerImpl.k(dimensLocal) as Dimens).contentPadding,
                    0.0f,
                    8
                )
                val typography = AppTypography.typography(composerImpl)
                val headingFont = AppTypography.headingFont
                val textStyle = androidx.compose.ui.text.F_2.a(
                    typography.k, 0L, 0L, null, headingFont, 0L, 0L, 0, 0L, null, null, 16777183
                )
                val textColor = ((composerImpl.k(ThemeLocals.localColors) as AppColors).headerTextColor.value as x_2).a
                val upperType = type.uppercase(Locale.ROOT)
                r0_2.b(
                    upperType, paddedModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle, composerImpl, 0, 0, 65528
                )
                actualModifier = defaultModifier
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = LabelRestart(type, actualModifier, changed, 0)
            }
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
        public fun dimensionInDp(composer: androidx.compose.runtime.j_2, resId: Int): Float {
            val contextLocal = AndroidCompositionLocals_androidKt.b
            val composerImpl = composer as n_2
            val context = composerImpl.k(contextLocal) as Context
            val density = composerImpl.k(androidx.compose.ui.platform.a0_2.f) as DisplayDensity
            // getDimension returns pixels, and dividing by DisplayDensity.scale() converts to dp.
            // For example, 48 px at a scale of 3.0 gives 16.
            return context.resources.getDimension(resId) / density.scale()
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

        @JvmField
        public var _checkCircle: f_2? = null
    }
}
