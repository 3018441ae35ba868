// The roles of the merged AppHelpers that stay out of the build (README, "What stays out"): copies
// of library internals, which the libraries hold themselves (kotlin-reflect's descriptors and
// override resolution, kotlinx immutable collections, Compose's composition and packed floats,
// Kotlin's Duration encoding, coil's drawable-to-bitmap), and helpers and composables that nothing
// in the tree calls (the podcast player view base, section and quiz views).
package com.bumptech.glide

import U0.j_2
import U0.r_2
import analytics.AnalyticsData
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.l0_2
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.lerp
import coil.decode.DecodeUtils
import coil.size.Scale
import com.huawei.hms.framework.common.IoUtils
import com.huawei.hms.framework.common.Logger
import app.content.ContentData
import app.util4.AppHelper
import durations.DurationMath
import errorreporting.LazyContext
import app.dimension.e_2
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.AbstractCollection
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.a_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.persistentSetOf
import messaging.Message
import nodes.NodeUtils
import podcast.PodcastData2
import app.podcast.PodcastItem
import quizstyle.quizWordTextStyle
import app.models.tm.AutoplayState
import app.models.tm.ErrorState
import app.models.tm.LoadState
import sectionfeed.LoadingState
import sg.com.selsadex.android.card.compose.component.quiz.QuizType
import sg.com.selsadex.appbt.utils.dialog.DialogContent
import sg.com.selsadex.appbt.views.bnavigation.play.podcast.player.PodcastPlayerViewImpl
import sg.com.selsadex.appbt.views.search.listeners.ListItemListener
import sg.com.selsadex.composescreen.card.compose.HorizontalThumbnailCardContent
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.composescreen.screen.home.SectionFeedList
import sg.com.selsadex.internal.podcastmodule.model.PodcastInfo
import sg.com.selsadex.platform.android.commonutil.screen.isTablet
import sg.com.selsadex.platform.android.epaper.ui.theme.EPaperFonts
import sg.com.selsadex.platform.android.panoptes.core.PanoptesAction
import sg.com.selsadex.platform.android.panoptes.dispatcher.PanoptesDispatcher
import sg.com.selsadex.podcast.data.model.PodcastType
import sg.com.selsadex.podcast.play.PubPodcastInfo
import styles.TextStyles
import theme.AppFontFamily
import app.theme.AppTheme
import theme.LocalColors
import theme.LocalDimensions
import theme.appTypography

abstract class AppHelpersLibraryRoles {
    /**
     * No-op hook called when the view is hidden; a subclass that must react overrides it.
     */
    open fun onHidden() {
    }

    /**
     * No-op hook that receives a Message; the base ignores it.
     */
    open fun onMessage(message: Message) {
    }

    /**
     * No-op hook for a text change at a position; index and text are passed through untouched.
     */
    open fun onTextUpdated(index: Int, text: CharSequence) {
    }

    /**
     * Puts both the controller and the ui into the idle "ready to play" look: pause, loading and
     * progress views gone (8 is View.GONE), play view shown (0 is View.VISIBLE). Every view is
     * null-checked, so a missing view is skipped rather than failing the whole reset.
     */
    open fun updatePlaybackViews() {
        // This is only valid on a PodcastPlayerViewImpl; any other subclass gets a ClassCastException
        // here.
        val player: PodcastPlayerViewImpl = this as PodcastPlayerViewImpl
        // The controller may be absent; then only the ui block below runs.
        val controller = player.controller
        if (controller != null) {
            val pauseView = controller.getPauseView()
            if (pauseView != null) {
                pauseView.setVisibility(8)
            }

            val playLoadingView = controller.getPlayLoadingView()
            if (playLoadingView != null) {
                playLoadingView.setVisibility(8)
            }

            val playView = controller.getPlayView()
            if (playView != null) {
                playView.setVisibility(0)
            }
        }

        // Independent of the controller block: both are updated when both exist.
        val ui = player.ui
        if (ui != null) {
            val playView = ui.getPlayView()
            if (playView != null) {
                playView.setVisibility(0)
            }

            val pauseView = ui.getPauseView()
            if (pauseView != null) {
                pauseView.setVisibility(8)
            }

            val progressView = ui.getProgressView()
            if (progressView != null) {
                progressView.setVisibility(8)
            }
        }

    }

    companion object {
        @JvmStatic
        fun toKotlinClass(type: Class<*>): KClass<*> {
            // Uses the Kotlin extension that wraps a Java Class as a KClass; annotationClassOf
            // relies on this.
            return type.kotlin
        }

        @JvmStatic
        fun unsupportedAction(dispatcher: PanoptesDispatcher, action: PanoptesAction) {
            // Always throws; the message names both the action and the dispatcher, for example "X
            // is not supported by D.".
            throw IllegalArgumentException("$action is not supported by $dispatcher.")
        }

        @JvmStatic
        fun disposeComposition(node: l0_2) {
            NodeUtils.requireLayoutNode(node).B()
        }

        /**
         * Builds a fresh AnalyticsData, resets every listed field, then lets the caller fill in
         * what it needs. Example: createScreenState { it.pageName = "home" } returns data whose
         * pageName is "home" and whose other fields are null or empty lists.
         */
        @JvmStatic
        fun createScreenState(block: (AnalyticsData) -> Unit): AnalyticsData {
            // One empty list instance is shared by every list-typed field below.
            val emptyNames: List<String> = emptyList()
            val data = AnalyticsData()
            data.level2SiteName = null
            data.chapter1 = null
            data.chapter2 = null
            data.chapter3 = null
            data.screenNames = emptyNames
            data.pageName = null
            data.contentType = null
            data.contentCategory = null
            data.deviceId = null
            data.adsId = null
            data.lotameId = null
            data.visitorId = null
            data.visitorCategory = null
            data.serviceFlag = null
            data.url = null
            data.articleAuthors = emptyNames
            data.articleId = null
            data.clickCategories = emptyNames
            data.clickTexts = emptyNames
            data.clickAction = null
            data.clickLabels = emptyNames
            data.clickTitle = null
            data.publicationDate = null
            data.from = null
            data.internalSearchKeyword = null
            data.hasSearchResult = null
            data.source = null
            data.medium = null
            data.campaign = null
            data.term = null
            data.content = null
            data.pagination = null
            data.keywords = emptyNames
            data.grapeshotKeywords = null
            data.language = null
            data.userKeywords = emptyNames
            data.followedAuthors = emptyNames
            data.articleReadTimeMins = null
            data.articleSource = null
            data.cueArticleId = null
            data.videoTotalLength = null
            data.videoCurrentTime = null
            data.podcastTotalLength = null
            data.seekStartTime = null
            data.cardItemPosition = null
            data.abVariant = null
            data.scrollDepthPercentage = null
            data.biometricType = null
            data.screenViewSessionDuration = null
            data.referrer = null
            data.articleGroupNames = emptyNames
            data.commerceDetail = null
            data.articleCategories = null
            data.cardName = null
            data.issueEdition = null
            data.issueInternalId = null
            data.issueInternalName = null
            data.issueName = null
            data.issueZone = null
            data.label = null
            data.orientation = null
            data.pageInternalId = null
            data.pageInternalName = null
            data.pageSectionName = null
            data.publicationName = null
            data.articleByline = null
            data.articleHeadline = null
            data.articleHtmlUrl = null
            data.articleImageCount = null
            data.articleInternalId = null
            data.articleInternalName = null
            data.articleOnlineUrl = null
            data.epaperTextSizeValue = null
            data.internalContentType = null
            data.context = null
            data.cdLanguage = null
            // The block runs after the defaults, so anything it assigns overrides the reset
            // values; the same object is then returned.
            block.invoke(data)
            return data
        }

        // True when neither of the two packed floats has an all-ones exponent
        @JvmStatic
        fun isPackedNaN(packed: Long): Boolean {
            // After the xor, a 32-bit lane is zero exactly when its masked exponent bits were all
            // ones.
            val masked: Long = (packed and 0x7f8000007f800000L) xor 0x7f8000007f800000L
            return (masked.inv() and (masked - 4294967297L) and -9223372034707292160L) == 0L
        }

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE, so the cast to
            // ConnectivityManager holds.
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            val activeNetwork = manager.activeNetwork
            // With no active network the capabilities stay null and the check below returns false.
            val networkCapabilities = if (activeNetwork != null) {
                manager.getNetworkCapabilities(activeNetwork)
            } else {
                null
            }

            // 1 = Wi-Fi, 0 = cellular
            val transports: Set<Int> = setOf(1, 0)
            if (activeNetwork != null && networkCapabilities != null) {
                // True as soon as the active network has any one of the listed transports. A
                // network reachable only through other transports counts as unavailable.
                return transports.any { networkCapabilities.hasTransport(it) }
            }

            return false
        }

        @JvmStatic
        fun isPackedFinite(packed: Long): Boolean {
            // Exact complement of isPackedInfinite: the same mask and constant, with != in place
            // of ==.
            return (packed and 9223372034707292159L) != 9205357640488583168L
        }

        @JvmStatic
        fun isPackedInfinite(packed: Long): Boolean {
            return (packed and 9223372034707292159L) == 9205357640488583168L
        }

        /**
         * Interpolates two packed float pairs lane by lane: x from the high 32 bits, y from the
         * low 32. Example: start packs (0, 0), stop packs (10, 20), fraction 0.5 gives the packed
         * pair (5, 10).
         */
        @JvmStatic
        fun lerpPacked(start: Long, stop: Long, fraction: Float): Long {
            val x: Float = lerp(
                Float.fromBits((start shr 32).toInt()),
                Float.fromBits((stop shr 32).toInt()),
                fraction
            )
            val y: Float = lerp(
                Float.fromBits((start and 0xffffffffL).toInt()),
                Float.fromBits((stop and 0xffffffffL).toInt()),
                fraction
            )
            // The low lane is masked so a negative raw y, sign-extended by toLong, cannot
            // overwrite the x bits in the high half.
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        /**
         * Maps protobuf member kinds to descriptor kinds one to one; null or any other value falls
         * back to DECLARATION.
         */
        @JvmStatic
        fun toCallableMemberKind(kind: ProtoBuf.MemberKind?): CallableMemberDescriptor.Kind {
            return when (kind) {
                ProtoBuf.MemberKind.DECLARATION -> CallableMemberDescriptor.Kind.DECLARATION
                ProtoBuf.MemberKind.FAKE_OVERRIDE -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
                ProtoBuf.MemberKind.DELEGATION -> CallableMemberDescriptor.Kind.DELEGATION
                ProtoBuf.MemberKind.SYNTHESIZED -> CallableMemberDescriptor.Kind.SYNTHESIZED
                else -> CallableMemberDescriptor.Kind.DECLARATION
            }
        }

        // Values with more than 16 digits are clamped to Long.MIN_VALUE / Long.MAX_VALUE
        @JvmStatic
        fun parseLongWithSign(value: String): Long {
            // Example: "+123" gives startIndex 1 and 3 digits, which is within the limit, so the
            // "+" is dropped and 123 is returned.
            val length = value.length
            // A leading "+" or "-" is not counted toward the digit limit below.
            val startIndex = if (length > 0 && value[0] in "+-") 1 else 0

            // Example: "12345678901234567" has 17 digits, every one a digit, so the method returns
            // Long.MAX_VALUE without calling toLong.
            if (length - startIndex > 16) {
                for (index in startIndex..value.lastIndex) {
                    val ch = value[index]
                    // ':' follows '9' in ASCII, so this test is true for any character that is not
                    // a digit.
                    if ('0' > ch || ch >= ':') {
                        // When a non-digit is found, the string goes through toLong, which throws
                        // NumberFormatException for input such as "12a".
                        return (if (value.startsWith("+")) value.drop(1) else value).toLong()
                    }
                }
                return if (value[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
            }
            // Short input is parsed directly; toLong throws NumberFormatException on an empty
            // string.
            return (if (value.startsWith("+")) value.drop(1) else value).toLong()
        }

        @JvmStatic
        fun immutableListOf(vararg elements: Any?): PersistentList<Any?> {
            // Spreads the varargs into a kotlinx persistent list, keeping their order and any
            // nulls.
            return persistentListOf(*elements)
        }

        /**
         * Removes the first occurrence of element from the list, changing the caller's list in
         * place. When that leaves the list empty the method returns null, so callers can store
         * null rather than an empty list. Example: [a] with a gives null; [a, b] with a gives the
         * same list, now [b]; null gives null.
         */
        @JvmStatic
        fun <T> removeAndNullIfEmpty(element: T, list: ArrayList<T>?): ArrayList<T>? {
            var result = list
            if (result != null) {
                result.remove(element)
                if (result.isEmpty()) {
                    result = null
                }
            }
            return result
        }

        /**
         * Runs OverridingUtil.generateOverridesInFunctionGroup for one member name and collects
         * the descriptors it reports into a LinkedHashSet, keeping the order they arrive in.
         * isStaticContext is handed to the collecting strategy and separates the static and
         * non-static entry points below. Null checks use indices 12 to 17 so
         * throwNullParameterException names this method.
         */
        @JvmStatic
        fun resolveOverridesCore(
            name: Name?,
            membersFromSupertypes: Collection<CallableMemberDescriptor>?,
            membersFromCurrent: Collection<CallableMemberDescriptor>?,
            classDescriptor: ClassDescriptor?,
            errorReporter: ErrorReporter?,
            overridingUtil: OverridingUtil?,
            isStaticContext: Boolean
        ): LinkedHashSet<CallableMemberDescriptor> {
            // Each null check passes its own index; throwNullParameterException turns that index
            // into the parameter name and method name in the exception message.
            if (name == null) {
                throwNullParameterException(12)
                throw NullPointerException()
            }
            if (membersFromSupertypes == null) {
                throwNullParameterException(13)
                throw NullPointerException()
            }
            if (membersFromCurrent == null) {
                throwNullParameterException(14)
                throw NullPointerException()
            }
            if (classDescriptor == null) {
                throwNullParameterException(15)
                throw NullPointerException()
            }
            if (errorReporter == null) {
                throwNullParameterException(16)
                throw NullPointerException()
            }
            if (overridingUtil == null) {
                throwNullParameterException(17)
                throw NullPointerException()
            }
            // Filled through the strategy object built from errorReporter, result and the static
            // flag, then returned once generation ends.
            val result = LinkedHashSet<CallableMemberDescriptor>()
            overridingUtil.generateOverridesInFunctionGroup(
                name,
                membersFromSupertypes,
                membersFromCurrent,
                classDescriptor,
                a_2(errorReporter, result, isStaticContext)
            )
            return result
        }

        /**
         * Non-static entry point, which delegates with isStaticContext false. Its null-check
         * indices 0 and 2 to 5 produce messages naming resolveOverridesForNonStaticMembers.
         * membersFromSupertypes is not checked here, so a null there is reported by
         * resolveOverridesCore under index 13.
         */
        @JvmStatic
        fun resolveOverridesNonStatic(
            name: Name?,
            membersFromSupertypes: AbstractCollection<CallableMemberDescriptor>?,
            membersFromCurrent: Collection<CallableMemberDescriptor>?,
            classDescriptor: ClassDescriptor?,
            errorReporter: ErrorReporter?,
            overridingUtil: OverridingUtil?
        ): LinkedHashSet<CallableMemberDescriptor> {
            if (name == null) {
                throwNullParameterException(0)
                throw NullPointerException()
            }
            if (membersFromCurrent == null) {
                throwNullParameterException(2)
                throw NullPointerException()
            }
            if (classDescriptor == null) {
                throwNullParameterException(3)
                throw NullPointerException()
            }
            if (errorReporter == null) {
                throwNullParameterException(4)
                throw NullPointerException()
            }
            if (overridingUtil == null) {
                throwNullParameterException(5)
                throw NullPointerException()
            }
            return resolveOverridesCore(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, false)
        }

        /**
         * Static entry point, which delegates with isStaticContext true. Its indices 6, 7 and 9 to
         * 11 produce messages naming resolveOverridesForStaticMembers. A null membersFromCurrent
         * is reported by resolveOverridesCore under index 14.
         */
        @JvmStatic
        fun resolveOverridesStatic(
            name: Name?,
            membersFromSupertypes: Collection<CallableMemberDescriptor>?,
            membersFromCurrent: AbstractCollection<CallableMemberDescriptor>?,
            classDescriptor: h_2?,
            errorReporter: LazyContext?,
            overridingUtil: OverridingUtil?
        ): LinkedHashSet<CallableMemberDescriptor> {
            if (name == null) {
                throwNullParameterException(6)
                throw NullPointerException()
            }
            if (membersFromSupertypes == null) {
                throwNullParameterException(7)
                throw NullPointerException()
            }
            if (classDescriptor == null) {
                throwNullParameterException(9)
                throw NullPointerException()
            }
            if (errorReporter == null) {
                throwNullParameterException(10)
                throw NullPointerException()
            }
            if (overridingUtil == null) {
                throwNullParameterException(11)
                throw NullPointerException()
            }
            return resolveOverridesCore(name, membersFromSupertypes, membersFromCurrent, classDescriptor, errorReporter, overridingUtil, true)
        }

        // Bit 0 of the mask selects the default title style, bit 1 the default body style
        @JvmStatic
        fun createDefaultTextStyles(titleStyle: TextStyle?, bodyStyle: TextStyle?, defaultsMask: Int): TextStyles {
            // Example: mask 3 ignores both arguments and uses both defaults, 14sp at weights 600
            // and 400. Mask 1 uses the default title and requires bodyStyle, otherwise !! throws
            // NullPointerException.
            val title: TextStyle = if ((defaultsMask and 1) != 0) {
                TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = EPaperFonts.fontFamily
                )
            } else {
                // Reached only when bit 0 is clear; a null titleStyle then throws
                // NullPointerException.
                titleStyle!!
            }

            val body: TextStyle = if ((defaultsMask and 2) != 0) {
                TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = EPaperFonts.fontFamily
                )
            } else {
                bodyStyle!!
            }

            return TextStyles(title, body)
        }

        /**
         * DurationUnit is ordered from NANOSECONDS up to DAYS, so this branch covers units up to
         * SECONDS. For those units any Int value fits in nanoseconds and is encoded straight from
         * the nanosecond count. Larger units go through the range checks in durationOfLong.
         */
        @JvmStatic
        fun durationOfInt(value: Int, unit: DurationUnit): Long {
            return if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
                durationFromNanos(DialogComposable.convert(value.toLong(), unit, DurationUnit.NANOSECONDS))
            } else {
                durationOfLong(value.toLong(), unit)
            }
        }

        /**
         * Encodes value in unit as a raw duration: in nanosecond form when it fits the nanosecond
         * range, otherwise in millisecond form. Example: 90 MINUTES lies within the limit of
         * roughly 76.86 million minutes, becomes 5,400,000,000,000 ns and is encoded as
         * 10,800,000,000,000.
         */
        @JvmStatic
        fun durationOfLong(value: Long, unit: DurationUnit): Long {
            val nanosUnit: DurationUnit = DurationUnit.NANOSECONDS
            // The nanosecond limit expressed in the caller's unit, so the range check runs before
            // any conversion can overflow.
            val maxInUnit: Long = DialogComposable.convert(4611686018426999999L, nanosUnit, unit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                return durationFromNanos(DialogComposable.convert(value, unit, nanosUnit))
            }
            val millisUnit: DurationUnit = DurationUnit.MILLISECONDS
            // Values too large for nanoseconds are converted to milliseconds and clamped to plus
            // or minus (2^62 − 1). That is the largest magnitude that makeLongDuration can shift
            // left by one.
            return makeLongDuration(
                millisUnit.toTimeUnit().convert(value, unit.toTimeUnit())
                    .coerceIn(-4611686018427387903L, 4611686018427387903L)
            )
        }

        /**
         * Returns the argument itself when it is already an ImmutableList, so no copy is made. A
         * persistent builder is frozen with build(), and any other Collection is appended to an
         * empty persistent list. A plain Iterable is fed through a builder because its size is not
         * known.
         */
        @JvmStatic
        fun <T> toImmutableList(iterable: Iterable<T>): ImmutableList<T> {
            @Suppress("UNCHECKED_CAST")
            return (iterable as? ImmutableList<T>)
                ?: (iterable as? PersistentList<T>)
                ?: (iterable as? PersistentList.Builder<T>)?.build()
                ?: if (iterable is Collection<T>) {
                    persistentListOf<T>().addAll(iterable)
                } else {
                    val builder = persistentListOf<T>().builder()
                    builder.addAll(iterable)
                    builder.build()
                }
        }

        @JvmStatic
        fun <K, V> toImmutableMap(map: Map<K, V>): ImmutableMap<K, V> {
            @Suppress("UNCHECKED_CAST")
            return (map as? ImmutableMap<K, V>)
                ?: (map as? PersistentMap.Builder<K, V>)?.build()
                ?: run {
                    val builder = persistentMapOf<K, V>().builder()
                    builder.putAll(map)
                    builder.build()
                }
        }

        @JvmStatic
        fun throwNullParameterException(index: Int) {
            val format: String = if (index != 18) {
                "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            } else {
                "@NotNull method %s.%s must not return null"
            }

            // The return-value message has only two placeholders, class and method, so index 18
            // needs one slot fewer.
            val args = arrayOfNulls<Any>(if (index != 18) 3 else 2)
            // Groups of indices such as 1, 7 and 13 share a parameter name across the three
            // override methods. Unlisted indices (0, 6, 12, 19) all mean "name".
            when (index) {
                1, 7, 13 -> args[0] = "membersFromSupertypes"
                2, 8, 14 -> args[0] = "membersFromCurrent"
                3, 9, 15 -> args[0] = "classDescriptor"
                4, 10, 16 -> args[0] = "errorReporter"
                5, 11, 17 -> args[0] = "overridingUtil"
                18 -> args[0] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
                20 -> args[0] = "annotationClass"
                else -> args[0] = "name"
            }

            if (index != 18) {
                args[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            } else {
                args[1] = "resolveOverrides"
            }

            // Picks the method name: 6 to 11 for the static variant, 12 to 17 for
            // resolveOverrides, and 19 to 20 for the annotation lookup. The remaining indices, 0
            // to 5, fall to the non-static variant.
            when (index) {
                6, 7, 8, 9, 10, 11 -> args[2] = "resolveOverridesForStaticMembers"
                12, 13, 14, 15, 16, 17 -> args[2] = "resolveOverrides"
                18 -> {
                }
                19, 20 -> args[2] = "getAnnotationParameterByName"
                else -> args[2] = "resolveOverridesForNonStaticMembers"
            }

            val message: String = String.format(format, *args)
            if (index != 18) {
                throw IllegalArgumentException(message)
            } else {
                throw IllegalStateException(message)
            }
        }

        @JvmStatic
        fun <T> toImmutableSet(iterable: Iterable<T>): ImmutableSet<T> {
            @Suppress("UNCHECKED_CAST")
            return (iterable as? ImmutableSet<T>)
                ?: (iterable as? PersistentSet.Builder<T>)?.build()
                ?: if (iterable is Collection<T>) {
                    val builder = persistentSetOf<T>().builder()
                    builder.addAll(iterable)
                    builder.build()
                } else {
                    val builder = persistentSetOf<T>().builder()
                    builder.addAll(iterable)
                    builder.build()
                }
        }

        @Composable
        @JvmStatic
        fun ComposeDialog(visible: Boolean, dialog: DialogComposable) {
            // Wrapping in AppTheme gives DialogContent the app's theme values when it is drawn.
            AppTheme {
                DialogContent(dialog, visible)
            }
        }

        @JvmStatic
        fun podcastInfoToData(podcastInfo: PodcastInfo): PodcastData2 {
            val result: PodcastData2
            if (podcastInfo is PubPodcastInfo) {
                val info: PubPodcastInfo = podcastInfo
                val durationSeconds: Int = TimeUnit.MILLISECONDS.toSeconds(info.durationMs).toInt()
                val type: PodcastType = PodcastType.fromValue(info.typeValue)
                result = PodcastData2(
                    info.identifier,
                    info.header,
                    info.title,
                    info.description,
                    info.imageUrl,
                    info.audioUrl,
                    info.filePath,
                    info.shareUrl,
                    durationSeconds,
                    info.episode,
                    info.publicationTime,
                    info.updatedTime,
                    info.isQueued,
                    info.isDownloaded,
                    info.isRecentPlay,
                    type,
                    info.isFirst,
                    info.isLast,
                    info.position,
                    info.programName
                )
            } else {
                result = PodcastData2(
                    podcastId = podcastInfo.identifier,
                    title = podcastInfo.title,
                    description = podcastInfo.subtitle,
                    posterImage = podcastInfo.imageUrl,
                    url = podcastInfo.audioUrl,
                    durationSeconds = TimeUnit.MILLISECONDS.toSeconds(podcastInfo.durationMs).toInt(),
                    episode = podcastInfo.episode
                )
            }

            return result
        }

        @JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            val high: Long = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @Composable
        @JvmStatic
        fun SectionFeedView(
            sectionFeedState: LoadState,
            dataListState: List<SectionItem>,
            videoState: AutoplayState,
            listener: ListItemListener?,
            loadMore: () -> Unit,
            modifier: Modifier
        ) {
            // In the error state nothing is emitted at all: no header, no list.
            if (sectionFeedState !is ErrorState) {
                Column(modifier = modifier) {
                    SectionHeader(sectionFeedState, Modifier)
                    // Placed below the header inside the same Column, and receives loadMore so the
                    // list can ask for further pages.
                    SectionFeedList(sectionFeedState, dataListState, videoState, listener, loadMore)
                }
            }
        }

        @Composable
        @JvmStatic
        fun HorizontalThumbnailCard(
            item: ContentData,
            modifier: Modifier,
            onClick: (ContentData) -> Unit,
            onSecondaryAction: (ContentData) -> Unit
        ) {
            // Remembered across recompositions and starting at 1; the state object itself is
            // handed to the content so it can read and update the line count.
            val lineCount = remember { mutableStateOf(1) }
            val border = BorderStroke(1.dp, LocalColors.current.dividerColor())
            // Flat card: zero elevation, 10dp corners and a 1dp divider-coloured border. The test
            // tag lets UI tests find it.
            Card(
                modifier = modifier.testTag("HORIZONTAL_THUMBNAIL_CARD"),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = LocalColors.current.cardBackground.value),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
                border = border
            ) {
                HorizontalThumbnailCardContent(item, lineCount, onClick, onSecondaryAction)
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, list: List<*>) {
            val size: Int = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("Index $index is out of bounds. The list has $size elements.")
            }
        }

        @JvmStatic
        fun checkRange(list: List<*>, fromIndex: Int, toIndex: Int) {
            val size: Int = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("Indices are out of order. fromIndex ($fromIndex) is greater than toIndex ($toIndex).")
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException("fromIndex ($fromIndex) is less than 0.")
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is more than than the list size ($size)")
            }
        }

        // Parses an ISO-8601 duration such as "PT1H30M" or "-P2DT0.5S" into its raw encoded value
        @JvmStatic
        fun parseIsoDuration(value: String): Long {
            // Example "PT1H30M": no sign, 'P' at 0, 'T' switches to time units, "1" with 'H' adds
            // 1 hour, then "30" with 'M' adds 30 minutes. The components are summed via
            // DurationMath.addLongs into one raw duration.
            val length: Int = value.length
            // Error cases in order: "" fails as empty, "+" fails with "No components", "P" fails
            // because nothing follows it, and "PT" fails inside the 'T' handling.
            if (length == 0) {
                throw IllegalArgumentException("The string is empty")
            }
            val firstChar: Char = value[0]
            val startIndex: Int = if (firstChar != '+' && firstChar != '-') 0 else 1
            // The sign only sets a flag; the components are summed as positive values and negated
            // once at the end.
            val isNegative: Boolean = startIndex > 0 && value.startsWith('-')
            if (length <= startIndex) {
                throw IllegalArgumentException("No components")
            }
            if (value[startIndex] != 'P') {
                throw IllegalArgumentException()
            }
            var index = startIndex + 1
            if (index == length) {
                throw IllegalArgumentException()
            }

            var previousUnit: DurationUnit? = null
            var result = 0L
            var isTimeComponent = false
            while (index < length) {
                if (value[index] == 'T') {
                    // A second 'T', or a 'T' at the very end as in "PT", is rejected; otherwise
                    // the scan moves past it.
                    if (isTimeComponent || ++index == length) {
                        throw IllegalArgumentException()
                    }
                    isTimeComponent = true
                    continue
                }

                // The numeric part may hold digits, signs and a decimal point
                var end = index
                // Signs are included in the scan, so "PT-5M" yields the component "-5" and parses
                // as −5 minutes.
                while (end < value.length) {
                    val ch: Char = value[end]
                    if (('0' > ch || ch >= ':') && ch !in "+-.") {
                        break
                    }
                    end++
                }

                val component: String = value.substring(index, end)
                if (component.length == 0) {
                    throw IllegalArgumentException()
                }
                val unitIndex = component.length + index
                // No character after the number, as in "PT5", means there is no unit: "Missing
                // unit for value 5".
                if (unitIndex < 0 || unitIndex >= value.length) {
                    throw IllegalArgumentException("Missing unit for value " + component)
                }
                val unitChar: Char = value[unitIndex]
                index = unitIndex + 1

                val unit: DurationUnit
                // Before 'T' only 'D' is accepted, so "P1M" fails as an unsupported non-time unit.
                // After 'T' only H, M and S are accepted.
                if (!isTimeComponent) {
                    if (unitChar != 'D') {
                        throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
                    }
                    unit = DurationUnit.DAYS
                } else if (unitChar != 'H') {
                    if (unitChar != 'M') {
                        if (unitChar != 'S') {
                            throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
                        }
                        unit = DurationUnit.SECONDS
                    } else {
                        unit = DurationUnit.MINUTES
                    }
                } else {
                    unit = DurationUnit.HOURS
                }

                // Units must strictly shrink from left to right, since DurationUnit is ordered
                // from small to large. "PT30M1H" and the repeat "PT1H1H" both fail this check.
                if (previousUnit != null && previousUnit.compareTo(unit) <= 0) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }

                val dotIndex: Int = component.indexOf('.')
                // Only seconds may carry a fraction, and the dot must follow at least one digit.
                // ".5" reaches the plain branch, where parseLongWithSign throws.
                if (unit == DurationUnit.SECONDS && dotIndex > 0) {
                    val wholePart: String = component.substring(0, dotIndex)
                    val wholeSum: Long = DurationMath.addLongs(result, durationOfLong(parseLongWithSign(wholePart), unit))
                    val fractionPart: String = component.substring(dotIndex)
                    // Example "PT0.5S": the whole part "0" adds nothing, ".5" becomes 0.5 s, which
                    // is 500,000,000 ns and is added in nanosecond form.
                    val fraction: Double = fractionPart.toDouble()
                    val fractionNanos: Double = DialogComposable.convertDouble(fraction, unit, DurationUnit.NANOSECONDS)
                    if (fractionNanos.isNaN()) {
                        throw IllegalArgumentException("Duration value cannot be NaN.")
                    }
                    val roundedNanos: Long = fractionNanos.roundToLong()
                    result = DurationMath.addLongs(
                        wholeSum,
                        if (-4611686018426999999L <= roundedNanos && roundedNanos < 4611686018427000000L) {
                            durationFromNanos(roundedNanos)
                        } else {
                            durationFromMillis(
                                DialogComposable.convertDouble(fraction, unit, DurationUnit.MILLISECONDS).roundToLong()
                            )
                        }
                    )
                } else {
                    result = DurationMath.addLongs(result, durationOfLong(parseLongWithSign(component), unit))
                }
                previousUnit = unit
            }

            if (isNegative) {
                // Negates the value held in the upper bits and keeps the unit bit. Example: raw
                // 10001 (5000 ms) becomes −5000 shl 1 plus 1, which is −9999, the same as
                // makeLongDuration(−5000).
                result = (-(result shr 1) shl 1) + (result.toInt() and 1)
            }

            return result
        }

        @JvmStatic
        fun <T> addIfAbsent(element: T, list: ArrayList<T>?): ArrayList<T> {
            val result: ArrayList<T> = list ?: ArrayList()
            if (!result.contains(element)) {
                result.add(element)
            }
            return result
        }

        @JvmStatic
        fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, size: e_2, scale: Scale, allowInexactSize: Boolean): Bitmap {
            // Fast path that returns the drawable's own bitmap when it can be reused as it is.
            if (drawable is BitmapDrawable) {
                val bitmap: Bitmap = drawable.bitmap
                // A null or HARDWARE config counts as ARGB_8888 here, matching the config used for
                // the new bitmap below.
                if (bitmap.config == (if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888)) {
                    // With allowInexactSize the matching bitmap is returned whatever the requested
                    // size.
                    if (allowInexactSize) {
                        return bitmap
                    }

                    val width = bitmap.width
                    val height = bitmap.height
                    val original = e_2.c
                    // Otherwise the bitmap is reused only when no scaling is needed, that is when
                    // the multiplier is exactly 1.0.
                    if (DecodeUtils.computeSizeMultiplier(
                            width,
                            height,
                            if (size == original) bitmap.width else coil.util.d_2.d(size.a, scale),
                            if (size == original) bitmap.height else coil.util.d_2.d(size.b, scale),
                            scale
                        ) == 1.0
                    ) {
                        return bitmap
                    }
                }
            }

            // mutate() is called before drawing so the bound changes below are made on the
            // drawable returned by mutate().
            val mutated: Drawable = drawable.mutate()
            var width: Int = (mutated as? BitmapDrawable)?.bitmap?.width ?: mutated.intrinsicWidth
            if (width <= 0) {
                // Drawables with no intrinsic size report zero or less, so 512 is used in that
                // case, and likewise for height.
                width = 512
            }
            var height: Int = (mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight
            if (height <= 0) {
                height = 512
            }

            val original = e_2.c
            // When size equals e_2.c the drawable's own dimensions are the target and the
            // multiplier is expected to be 1. Example: a 100×50 drawable with multiplier 2.0 is
            // drawn into a 200×100 bitmap.
            val multiplier: Double = DecodeUtils.computeSizeMultiplier(
                width,
                height,
                if (size == original) width else coil.util.d_2.d(size.a, scale),
                if (size == original) height else coil.util.d_2.d(size.b, scale),
                scale
            )
            val targetWidth: Int = (width * multiplier).roundToInt()
            val targetHeight: Int = (multiplier * height).roundToInt()
            val result: Bitmap = Bitmap.createBitmap(
                targetWidth,
                targetHeight,
                if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config
            )
            // The original bounds are saved so they can be restored after drawing into the new
            // bitmap's full area.
            val bounds = mutated.bounds
            val left: Int = bounds.left
            val top: Int = bounds.top
            val right: Int = bounds.right
            val bottom: Int = bounds.bottom
            mutated.setBounds(0, 0, targetWidth, targetHeight)
            mutated.draw(Canvas(result))
            mutated.setBounds(left, top, right, bottom)
            return result
        }

        @JvmStatic
        fun showDialog(
            factory: AppHelper,
            context: Context,
            title: String?,
            message: String?,
            buttonText: String?,
            listener: DialogInterface.OnClickListener?
        ): Dialog {
            // Passes null for the last two createDialog arguments; only the title, message, single
            // button text and listener are forwarded.
            return factory.createDialog(context, title, message, buttonText, listener, null, null)
        }

        @JvmStatic
        fun toDescriptorVisibility(visibility: ProtoBuf.Visibility?): DescriptorVisibility {
            return when (visibility) {
                ProtoBuf.Visibility.INTERNAL -> DescriptorVisibilities.INTERNAL
                ProtoBuf.Visibility.PRIVATE -> DescriptorVisibilities.PRIVATE
                ProtoBuf.Visibility.PRIVATE_TO_THIS -> DescriptorVisibilities.PRIVATE_TO_THIS
                ProtoBuf.Visibility.PROTECTED -> DescriptorVisibilities.PROTECTED
                ProtoBuf.Visibility.PUBLIC -> DescriptorVisibilities.PUBLIC
                ProtoBuf.Visibility.LOCAL -> DescriptorVisibilities.LOCAL
                else -> DescriptorVisibilities.PRIVATE
            }
        }

        // Raw duration encoding: value shifted left by one, low bit 1 marks milliseconds
        @JvmStatic
        fun makeLongDuration(millis: Long): Long {
            // Example: 5000 ms gives (5000 shl 1) + 1, which is 10001. Callers clamp millis to
            // plus or minus (2^62 − 1) first so the shift keeps the sign.
            return (millis shl 1) + 1L
        }

        @JvmStatic
        fun durationFromMillis(millis: Long): Long {
            return if (-4611686018426L <= millis && millis < 4611686018427L) {
                durationFromNanos(millis * 1000000)
            } else {
                makeLongDuration(millis.coerceIn(-4611686018427387903L, 4611686018427387903L))
            }
        }

        // Raw duration encoding: value shifted left by one, low bit 0 marks nanoseconds
        @JvmStatic
        fun durationFromNanos(nanos: Long): Long {
            // Example: 7 ns gives 14. Every caller here passes nanos below 2^62 in magnitude, so
            // the shift cannot change the sign.
            return nanos shl 1
        }

        @JvmStatic
        fun toLocalModel(spec: r_2): j_2 {
            return j_2(spec.a, spec.t)
        }

        @JvmStatic
        fun annotationClassOf(annotation: Annotation): KClass<*> {
            // Reads the annotation's interface through Java's annotationType() and turns it into a
            // KClass.
            val type: Class<*> = (annotation as java.lang.annotation.Annotation).annotationType()
            return toKotlinClass(type)
        }

        @JvmStatic
        fun findPropertyByName(name: Name?, annotationClass: ClassDescriptor?): ValueParameterDescriptor? {
            if (name == null) {
                throwNullParameterException(19)
                throw NullPointerException()
            }
            if (annotationClass == null) {
                throwNullParameterException(20)
                throw NullPointerException()
            }
            val constructors = annotationClass.constructors
            if (constructors.size != 1) {
                return null
            }
            // Takes the only constructor and returns the first value parameter whose Name equals
            // the one asked for.
            for (parameter in constructors.iterator().next().valueParameters) {
                if (parameter.name == name) {
                    return parameter
                }
            }
            return null
        }

        @JvmStatic
        fun toJavaClass(kClass: KClass<*>): Class<*> {
            return kClass.java
        }

        @JvmStatic
        fun toWrapperClass(kClass: KClass<*>): Class<*> {
            val type: Class<*> = kClass.java
            if (!type.isPrimitive) {
                return type
            }
            return when (type.name) {
                "double" -> Double::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "void" -> Void::class.java
                "boolean" -> Boolean::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "short" -> Short::class.javaObjectType
                else -> type
            }
        }

        @JvmStatic
        fun toPrimitiveClass(kClass: KClass<*>): Class<*>? {
            val type: Class<*> = kClass.java
            if (type.isPrimitive) {
                return type
            }
            return when (type.name) {
                "java.lang.Integer" -> Int::class.javaPrimitiveType
                "java.lang.Float" -> Float::class.javaPrimitiveType
                "java.lang.Short" -> Short::class.javaPrimitiveType
                "java.lang.Character" -> Char::class.javaPrimitiveType
                "java.lang.Boolean" -> Boolean::class.javaPrimitiveType
                "java.lang.Byte" -> Byte::class.javaPrimitiveType
                "java.lang.Long" -> Long::class.javaPrimitiveType
                "java.lang.Void" -> Void.TYPE
                "java.lang.Double" -> Double::class.javaPrimitiveType
                else -> null
            }
        }
    }
}
