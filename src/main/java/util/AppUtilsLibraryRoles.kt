// The top-level functions and members of util/AppUtils.kt that stay out of the build (README, "What
// stays out"): copies of library internals (RxJava's plugin error handlers and scheduler check,
// Compose's pager snapping and layout-node remeasure checks, the HMS SDK's AES encryption, log and
// stream helpers, a zip end-record reader, kotlin-reflect's scope, annotation and invoke-descriptor
// helpers, Coil's image decoder), and app roles over models the tree does not hold, which no caller
// reaches under these names: the e-paper embed-kit event builders over issues.IssueInfo and
// events.*, a section flattener over sections.SectionEntry, a JSON remote-setting reader (the app
// reads flags through flagpole.getRemoteConfigValue), and composables nothing calls.
package util

import analytics.AnalyticsBundle
import app.event.AnalyticsEvent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valtalia.enews.events.CCIEventActionEnum
import com.valtalia.enews.events.CCIEventContextEnum
import com.squareup.moshi.JsonDataException
import common.ContentList
import common.HmsLog
import common.HmsLogWriter
import config.JsonFeatureConfig
import app.content.ContentData
import content.SectionContent
import events.EmbedKitEvent
import events.EventIssueInfo
import events.ExternalArticleEvent
import events.PageViewEvent
import events.ReaderEvent
import events.SectionViewEvent
import featureconfig.JsonConfigReader
import helpers.AppHelpers
import images.ImageData
import io.reactivex.Scheduler
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import issues.IssueInfo
import items.ItemData
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Callable
import java.util.zip.Deflater
import java.util.zip.ZipException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.Variance
import layouts.ContentContainer
import layouts.ThreeSlotLayout
import logging.CryptoLog
import navigation.SectionNavigation
import okio.BufferedSource
import sections.SectionEntry
import sg.com.selsadex.composescreen.model.SectionItem
import sg.com.selsadex.download.utils.GlobalDirectory
import sg.com.selsadex.dalvovik.models.Data
import sg.com.selsadex.dalvovik.models.DownloadRequest
import sg.com.selsadex.platform.android.commonutil.screen.isTablet
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.FirebaseRemoteConfigDataSource
import mediatype.isPodcast
import mediatype.isVideo
import theme.AppFont
import theme.LocalAppColors
import theme.LocalAppDimensions
import zip.CentralDirectory

private const val TAG = "EncryptUtil"

@JvmField
var articleIssueBundle: AnalyticsBundle? = null

@JvmField
var userAgent: String = ""

@Volatile
@JvmField
var errorConsumer: Consumer<in Throwable>? = null

@Volatile
@JvmField
var onSingleHandler: com.uber.rxdogtag.l_2? = null

@Volatile
@JvmField
var onMaybeHandler: com.uber.rxdogtag.l_2? = null

@Volatile
@JvmField
var onCompletableHandler: com.uber.rxdogtag.l_2? = null

@Volatile
@JvmField
var onObservableHandler: com.uber.rxdogtag.l_2? = null

@Volatile
@JvmField
var onFlowableHandler: com.uber.rxdogtag.l_2? = null

fun pagerScrollOffset(state: PagerState): Float =
    if (state.layoutInfo.orientation == Orientation.Horizontal) state.j().x
    else state.j().y

/**
 * Encrypts [data] with AES/CBC using a fresh random IV; the IV is prepended to the result.
 */
fun cryptoAesCbcEncrypt(data: ByteArray?, key: ByteArray): ByteArray {
    // The IV is 16 bytes because AES uses a 16-byte block.
    var iv = ByteArray(16)
    try {
        SecureRandom.getInstanceStrong().nextBytes(iv)
    } catch (e: NoSuchAlgorithmException) {
        Log.e(TAG, "getSecureRandomBytes: NoSuchAlgorithmException")
        // An empty IV makes the length check below fail, so the result is then an empty array.
        iv = ByteArray(0)
    }
    var encryptData: ByteArray

    // Null or empty data, a key shorter than 16 bytes or a missing IV all produce an empty
    // payload. A key of 16 bytes or more that is not a valid AES length fails later with
    // InvalidKeyException.
    if (data == null || data.isEmpty() || key.size < 16 || iv.size < 16) {
        CryptoLog.error("AesCbc", "cbc encrypt param is not right")
        encryptData = ByteArray(0)
    } else {
        val sk = SecretKeySpec(key, "AES")
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, sk, IvParameterSpec(iv))
            encryptData = cipher.doFinal(data)
        } catch (e: NoSuchAlgorithmException) {
            CryptoLog.error("AesCbc", "NoSuchAlgorithmException: ${e.message}")
            encryptData = ByteArray(0)
        } catch (e: NoSuchPaddingException) {
            CryptoLog.error("AesCbc", "NoSuchPaddingException: ${e.message}")
            encryptData = ByteArray(0)
        } catch (e: InvalidKeyException) {
            CryptoLog.error("AesCbc", "InvalidKeyException: ${e.message}")
            encryptData = ByteArray(0)
        } catch (e: InvalidAlgorithmParameterException) {
            CryptoLog.error("AesCbc", "InvalidAlgorithmParameterException: ${e.message}")
            encryptData = ByteArray(0)
        } catch (e: IllegalBlockSizeException) {
            CryptoLog.error("AesCbc", "IllegalBlockSizeException: ${e.message}")
            encryptData = ByteArray(0)
        } catch (e: BadPaddingException) {
            CryptoLog.error("AesCbc", "BadPaddingException: ${e.message}")
            encryptData = ByteArray(0)
        }

    }
    // The result is always the IV followed by the ciphertext. With PKCS5 padding, 20 bytes of data
    // give 32 bytes of ciphertext and a 48-byte result. When encryption fails after the IV was
    // made, the result is the 16-byte IV alone.
    val encryptResult = ByteArray(iv.size + encryptData.size)
    System.arraycopy(iv, 0, encryptResult, 0, iv.size)
    System.arraycopy(encryptData, 0, encryptResult, iv.size, encryptData.size)
    return encryptResult
}

// End of central directory record signature
private const val ZIP_EOCD_SIGNATURE = 0x06054b50

/**
 * Scans backwards from the end of the file for the end of central directory record
 * and reads the central directory size and offset from it.
 */
fun readZipEndRecord(file: RandomAccessFile): CentralDirectory {
    val fileLength = file.length()
    // The scan starts at the last position where a full 22-byte end record still fits.
    var pos = fileLength - 22
    if (pos < 0) {
        throw ZipException("File too short to be a zip file: " + file.length())
    }

    // An end record is 22 bytes plus a comment of at most 65535 bytes, so the signature can start
    // no earlier than 65558 bytes before the end. For a 100-byte file the scan runs from position
    // 78 down to 0.
    val stopSearching = (fileLength - 65558).coerceAtLeast(0)
    // The signature is stored little-endian in the file, but RandomAccessFile.readInt reads
    // big-endian, so the constant is byte-swapped before comparing.
    val signature = Integer.reverseBytes(ZIP_EOCD_SIGNATURE)
    do {
        file.seek(pos)
        if (file.readInt() == signature) {
            // Skips the four 2-byte count fields so the next read lands on the central directory
            // size.
            file.skipBytes(2) // diskNumber
            file.skipBytes(2) // diskWithCentralDir
            file.skipBytes(2) // numEntries
            file.skipBytes(2) // totalNumEntries
            val centralDirectory = CentralDirectory()
            // The size and offset are unsigned little-endian 32-bit fields, so each is
            // byte-swapped and masked to keep values above 2^31 positive.
            centralDirectory.size = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL
            centralDirectory.offset = Integer.reverseBytes(file.readInt()).toLong() and 0xFFFFFFFFL
            return centralDirectory
        }
        pos--
    } while (pos >= stopSearching)

    throw ZipException("End Of Central Directory signature not found")
}

fun Iterable<MemberScope>.intersectAll(): HashSet<Any>? {
    val result: HashSet<Any> = HashSet()
    for (memberScope in this) {
        // Returns null as soon as any scope returns null names. Otherwise the names of all scopes
        // are added into one set, and an empty input gives an empty set.
        val names = memberScope.getClassifierNames() ?: return null
        result.addAll(names)
    }
    return result
}

fun LayoutNode.needsRemeasure(): Boolean =
    this.c != null && (this.s()?.c == null || this.z.b)

fun shouldSnapToPage(state: PagerState): Boolean {
    val reverseLayout = state.layoutInfo.reverseLayout
    // A positive offset snaps only when the layout is reversed. A zero offset, or any offset that
    // is not above 0, snaps only when it is not reversed.
    val shouldSnapToNextPage =
        (pagerScrollOffset(state) > 0f && reverseLayout) ||
            (!(pagerScrollOffset(state) > 0f) && !reverseLayout)
    return shouldSnapToNextPage
}

/**
 * Appends an entry for every descendant of [item] to [acc], depth first.
 */
fun flattenSectionItems(
    acc: ArrayList<SectionEntry>,
    item: SectionItem,
): List<SectionEntry> {
    // map is used only for its side effects. Each child is added before its own descendants, so A
    // with children B (which has child C) and D gives [B, C, D]. The item passed in is never
    // added.
    item.children.map { child ->
        val section = SectionEntry(child.title, SectionNavigation(null, listOf(SectionContent(child))))

        acc.add(section)
        acc.addAll(flattenSectionItems(arrayListOf(), child))
    }
    // Returns the same list that was passed in as acc.
    return acc
}

fun reportUndeliverableError(error: Throwable?) {
    // errorConsumer is volatile, so it is read once here to use the same value for the null check
    // and the call.
    val errorCallback = errorConsumer
    // A null error is replaced with a NullPointerException so that a non-null Throwable is always
    // reported.
    val wrappedError: Throwable = if (error == null) {
        NullPointerException(
            "onError called with null. Null values are generally not allowed" +
                " in 2.x operators and sources."
        )
    } else if (!(error is OnErrorNotImplementedException
            || error is MissingBackpressureException
            || error is IllegalStateException
            || error is NullPointerException
            || error is IllegalArgumentException
            || error is CompositeException)) {
        UndeliverableException(
            "The exception could not be delivered to the consumer because it has already canceled/disposed" +
                " the flow or the exception has nowhere to go to begin with. Further reading: " +
                "https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | " + error,
            error
        )
    } else {
        error
    }
    if (errorCallback != null) {
        try {
            errorCallback.accept(wrappedError)
            return
        } catch (e: Throwable) {
            e.printStackTrace()
            val thread = Thread.currentThread()
            val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
            uncaughtExceptionHandler.uncaughtException(thread, e)
        }
    }
    wrappedError.printStackTrace()
    val thread = Thread.currentThread()
    val uncaughtExceptionHandler = thread.uncaughtExceptionHandler
    uncaughtExceptionHandler.uncaughtException(thread, wrappedError)
}

fun trackEmbedKitEvent(
    issue: IssueInfo,
    ccieae: CCIEventActionEnum,
    activity: AppCompatActivity,
    label: String,
    scrollDepth: Float,
) {
    EventTracker.track(
        EmbedKitEvent(
            CCIEventContextEnum.CCIEventContextEmbedKitPageView,
            ccieae,
            label,
            scrollDepth,
            emptyMap<Any, Any>(),
            AppHelpers.appInfoOf(activity),
            EventIssueInfo(
                issue.publicationName,
                issue.sectionId,
                issue.outlet,
                issue.sectionName,
                issue.title,
                issue.page.id,
                issue.name,
                issue.type,
            ),
        )
    )
}

fun ExternalArticleEvent.buildExternalArticleEvent() =
    AnalyticsEvent(
        contentType = ExternalArticleEvent::class.java.simpleName,
        vertical = issueInfo.mPublicationName.lowercase(Locale.ROOT),
        sectionId = issueInfo.mSectionId,
        outlet = issueInfo.mOutlet,
        sectionName = issueInfo.mSectionName,
        title = issueInfo.mTitle,
        pageId = issueInfo.mPageId,
        type = issueInfo.mType,
        name = issueInfo.mName,
        articleId = articleDetails.articleId,
        articleTitle = articleDetails.articleTitle,
        sectionId1 = articleDetails.sectionId,
        sectionName1 = articleDetails.sectionName,
        sourceName = articleDetails.sourceName,
        executionId = executionId,
        experimentId = experimentId,
        uuid = uuid,
        cardType = cardType,
        storyId = storyId,
        issueDate = issueDate,
        publicationId = publicationId,
        issueFileName = issueFileName,
    )

fun ReaderEvent.buildEmptyEvent() = AnalyticsEvent(
    contentType = this::class.java.simpleName,
)

fun PageViewEvent.buildPageViewEvent() =
    AnalyticsEvent(
        contentType = PageViewEvent::class.java.simpleName,
        vertical = issueInfo.mPublicationName.lowercase(Locale.ROOT),
        sectionId = issueInfo.mSectionId,
        outlet = issueInfo.mOutlet,
        sectionName = issueInfo.mSectionName,
        title = issueInfo.mTitle,
        pageId = issueInfo.mPageId,
        type = issueInfo.mType,
        name = issueInfo.mName,
        articleId = articleDetails.articleId,
        articleTitle = articleDetails.articleTitle,
        sectionId1 = articleDetails.sectionId,
        sectionName1 = articleDetails.sectionName,
        sourceName = articleDetails.sourceName,
    )

fun SectionViewEvent.buildSectionViewEvent() =
    AnalyticsEvent(
        contentType = SectionViewEvent::class.java.simpleName,
        vertical = issueInfo.mPublicationName.lowercase(Locale.ROOT),
        sectionId = issueInfo.mSectionId,
        outlet = issueInfo.mOutlet,
        sectionName = issueInfo.mSectionName,
        title = issueInfo.mTitle,
        pageId = issueInfo.mPageId,
        type = issueInfo.mType,
        name = issueInfo.mName,
        articleId = articleDetails.articleId,
        articleTitle = articleDetails.articleTitle,
        sectionId1 = articleDetails.sectionId,
        sectionName1 = articleDetails.sectionName,
        sourceName = articleDetails.sourceName,
    )

/**
 * Reads the JSON value of [config] from [dataSource], falling back to the default value
 * when it is missing or cannot be parsed.
 */
fun getRemoteConfigValue(
    config: JsonFeatureConfig,
    dataSource: FirebaseRemoteConfigDataSource,
    type: KClass<*>
): Any? {
    // List types are rejected before any read and throw IllegalArgumentException to the caller.
    require(type != List::class) {
        "Use JsonListFeatureConfig for List types"
    }

    return try {
        val src = JsonConfigReader.read(dataSource, config.key, type)
        // A null result is reported to config.onError just like a parse failure, and the default
        // value is returned.
        src ?: run {
            config.onError(IllegalArgumentException("JSON is null"))
            config.defaultValue
        }
    } catch (e: IOException) {
        config.onError(e)
        config.defaultValue
    } catch (e: JsonDataException) {
        config.onError(e)
        config.defaultValue
    }
}

@Composable
fun UnderlinedClickableText(text: String, onClick: () -> Unit) {
    val annotatedString = buildAnnotatedString {
        append(text)
        addStyle(SpanStyle(textDecoration = androidx.compose.ui.text.style.i_2.c), 0, text.length)
    }
    val style = TextStyle(
        color = LocalAppColors.current.linkText,
        fontSize = 12.sp,
        lineHeight = 24.sp,
    )
    ClickableText(
        text = annotatedString,
        modifier = Modifier
            .testTag("CLICKABLE_TEXT_$annotatedString")
            .padding(bottom = LocalAppDimensions.current.spacingXSmall),
        style = style,
        onClick = { onClick() },
    )
}

@Composable
fun SectionDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(vertical = LocalAppDimensions.current.spacingSmall),
        thickness = 1.dp,
        color = LocalAppColors.current.divider,
    )
}

@Composable
fun IapProductAdditionalView(
    onRestorePurchase: () -> Unit,
    onClickTcn: () -> Unit,
    onClickPrivacyPolicy: () -> Unit,
    onClickGooglePayment: (String) -> Unit,
    onClickRecurringAndSubscription: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    Box(
        modifier = modifier
            .testTag("IAP_PRODUCT_ADDITIONAL_VIEW")
            .background(colors.surfaceBackground),
    ) {
        val dimensions = LocalAppDimensions.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensions.spacingXLarge,
                    top = dimensions.spacingXLarge,
                    end = dimensions.spacingXLarge,
                    bottom = dimensions.spacingLarge,
                ),
        ) {
            // stringResource is composable and cannot be called inside onClick, so the URL is
            // resolved here during composition and captured by the lambda.
            val subscriptionUrl = stringResource(2132083617)
            val restorePurchaseText = buildAnnotatedString {
                val label = stringResource(2132083629)
                append(label)
                addStyle(
                    SpanStyle(
                        color = colors.brand.primary,
                        fontSize = 12.sp,
                        fontWeight = androidx.compose.ui.text.font.w_2.o,
                        textDecoration = androidx.compose.ui.text.style.i_2.c,
                    ),
                    0,
                    label.length,
                )
            }
            ClickableText(
                text = restorePurchaseText,
                modifier = Modifier
                    .testTag("CLICKABLE_TEXT_$restorePurchaseText")
                    .align(Alignment.CenterHorizontally)
                    .wrapContentWidth(),
                onClick = { onRestorePurchase() },
            )
            SectionDivider()
            GooglePaymentText(onClick = { onClickGooglePayment(it) })
            SectionDivider()
            UnderlinedClickableText(stringResource(2132083647), onClickTcn)
            UnderlinedClickableText(
                stringResource(2132083616),
                onClick = { onClickRecurringAndSubscription(subscriptionUrl) },
            )
            UnderlinedClickableText(stringResource(2132083621), onClickPrivacyPolicy)
        }
    }
}

@Composable
fun MediaIconOverlay(
    contentData: ContentData,
    modifier: Modifier,
    playIconAlignment: Alignment = Alignment.Center,
    podcastIconAlignment: Alignment = Alignment.Center,
) {
    // Video is checked first, so content that is both video and podcast shows the play icon.
    if (contentData.isVideo()) {
        PlayIcon(modifier.fillMaxSize(), playIconAlignment)
    } else if (contentData.isPodcast()) {
        // A missing media list or first item counts as not playing.
        val isPlaying = contentData.isPodcast() && (contentData.mediaItems?.firstOrNull()?.isPlaying ?: false)
        PodcastIcon(if (isPlaying) 2131231663 else 2131231665, modifier.fillMaxSize(), podcastIconAlignment)
    }
}

@Composable
fun PlayIcon(modifier: Modifier, alignment: Alignment) {
    Box(modifier = modifier) {
        Icon(
            painter = painterResource(2131231665),
            contentDescription = "",
            modifier = Modifier
                .testTag("MEDIA_ICON_PLAY")
                .size(48.dp)
                .align(alignment),
            tint = Color(0xCCFFFFFF),
        )
    }
}

@Composable
fun PodcastIcon(iconRes: Int, modifier: Modifier, alignment: Alignment) {
    Box(modifier = modifier) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier
                .testTag("MEDIA_ICON_PODCAST")
                .size(48.dp)
                .align(alignment),
            tint = Color(0xCCFFFFFF),
        )
    }
}

@Composable
fun ClickableDataItem(data: ItemData, onClick: () -> Unit, modifier: Modifier = Modifier) {
    ContentContainer(data.state, null) {
        Box(modifier = modifier.clickable(onClick = onClick))
    }
}

@Composable
fun GooglePaymentText(onClick: (String) -> Unit) {
    val linkText = stringResource(2132083607)
    val annotatedString = buildAnnotatedString {
        // The formatted text must contain linkText; only its first occurrence gets the underline
        // and the click annotation.
        val fullText = stringResource(2132083630, linkText)
        val start = fullText.indexOf(linkText)
        val end = linkText.length + start
        append(fullText)
        // The annotation value is empty; a click inside the range passes linkText to onClick, not
        // the annotation.
        addStringAnnotation(tag = "googlePaymentUrl", annotation = "", start = start, end = end)
        addStyle(SpanStyle(textDecoration = androidx.compose.ui.text.style.i_2.c), start, end)
    }
    val style = TextStyle(
        color = LocalAppColors.current.linkText,
        fontSize = 12.sp,
    )
    ClickableText(
        text = annotatedString,
        modifier = Modifier.testTag("CLICKABLE_TEXT_$annotatedString"),
        style = style,
        onClick = { offset ->
            annotatedString.getStringAnnotations("googlePaymentUrl", offset, offset)
                .firstOrNull()?.let { onClick(linkText) }
        },
    )
}

/**
 * Centers [content] and limits it to 80% of the width on tablets.
 */
@Composable
fun ResponsiveContainer(modifier: Modifier, content: @Composable () -> Unit) {
    // The outer box fills the available space and centers the content.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (isTablet()) {
            Box(modifier = Modifier.fillMaxWidth(0.8f)) {
                content()
            }
        } else {
            content()
        }
    }
}

/**
 * Shows the image clipped to a circle with a shimmer background while it is loading.
 */
@Composable
fun ShimmerImage(image: ImageData, modifier: Modifier) {
    // Keyed on the URL, so a new image starts in the loading state again.
    val isLoading = remember(image.imageUrl) { mutableStateOf(true) }
    // Previews load no network images, so the local preview resource is drawn instead.
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(image.previewRes),
            contentDescription = null,
            modifier = modifier,
        )
    } else {
        val clippedModifier = modifier.clip(CircleShape)
        val loading = isLoading.value
        val shimmerColors = LocalAppColors.current.shimmer
        val brush = if (loading) {
            val transition = rememberInfiniteTransition()
            // Moves the gradient end from (0, 0) to (1300, 1300) every 1300 ms and restarts, which
            // makes the shimmer sweep diagonally.
            val translate = transition.animateFloat(
                initialValue = 0f,
                targetValue = 1300f,
                animationSpec = infiniteRepeatable(
                    tween(1300, easing = androidx.compose.animation.core.w_2.a),
                    RepeatMode.Restart,
                ),
            )
            Brush.linearGradient(
                colors = shimmerColors,
                start = Offset.Zero,
                end = Offset(translate.value, translate.value),
            )
        } else {
            val plainColor = Color(androidx.compose.ui.graphics.x_2.i)
            Brush.linearGradient(
                colors = listOf(plainColor, plainColor),
                start = Offset.Zero,
                end = Offset.Zero,
            )
        }
        AsyncImage(
            model = image.imageUrl,
            contentDescription = null,
            modifier = clippedModifier.background(brush),
            onSuccess = { isLoading.value = false },
        )
    }
}

@Composable
fun QuizProgressBar(
    current: Int,
    total: Int,
    color: Color,
    trackColor: Color,
    textStyle: TextStyle,
    modifier: Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        val dimensions = LocalAppDimensions.current
        LinearProgressIndicator(
            progress = { current.toFloat() / total },
            modifier = Modifier
                .testTag("PROGRESS_INDICATOR_")
                .weight(1f)
                .height(if (!isTablet()) 8.dp else 14.dp)
                .padding(end = dimensions.spacingMedium)
                .clip(RoundedCornerShape(dimensions.cornerRadius)),
            color = color,
            trackColor = trackColor,
            strokeCap = StrokeCap.Butt,
            gapSize = 0.dp,
            drawStopIndicator = {},
        )
        Text(
            text = "$current/$total",
            modifier = Modifier.testTag("TEXT_$current/$total"),
            style = textStyle,
        )
    }
}

fun AnalyticsEvent.withEventParams(b: ReaderEvent) = this.copy(
    eventName = when (b.eventContext) {
        CCIEventContextEnum.CCIEventContextPageView -> "page_view"
        CCIEventContextEnum.CCIEventContextArticleView -> "article_view"
        else -> null
    },
    category = b.action.name,
    label = b.label,
    action = b.appInfo.appVersion,
    platform = b.appInfo.platform.lowercase(Locale.ROOT),
    appId = b.appInfo.appId,
    customParams = b.params.entries.associate { entry -> (entry.key as Any) to (entry.value as Any) },
)

fun getSchedulerOrThrow(callable: Callable<Scheduler>): Scheduler {
    try {
        val scheduler = callable.call()
        ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null")
        return scheduler
    } catch (ex: Throwable) {
        // Errors and RuntimeExceptions are rethrown as they are; checked exceptions are wrapped in
        // a RuntimeException. A null scheduler fails inside the try and is rethrown as its
        // NullPointerException.
        throw ExceptionHelper.wrapOrThrow(ex)
    }
}

fun mergeAnnotations(
    first: Annotations,
    second: Annotations
): Annotations {
    // When one side is empty, the other is returned as it is, so no composite wrapper is created.
    if (first.isEmpty()) return second
    if (second.isEmpty()) return first
    return CompositeAnnotations(first, second)
}

fun createFunctionInvokeDescriptor(functionClass: FunctionClassDescriptor, isSuspend: Boolean): FunctionInvokeDescriptor =
    FunctionInvokeDescriptor(
        functionClass,
        null,
        CallableMemberDescriptor.Kind.DECLARATION,
        isSuspend
    ).apply {
        val dispatchReceiverParameter = functionClass.thisAsReceiverParameter
        val typeParameters = functionClass.declaredTypeParameters
        // Leading IN-variance type parameters become the value parameters, and the last type
        // parameter becomes the return type. For a function class with parameters in P1, in P2,
        // out R, this gives invoke(p1: P1, p2: P2): R.
        val valueParameters = typeParameters
            .takeWhile { it.variance == Variance.IN_VARIANCE }
            .withIndex()
            .map { (index, typeParameter) ->
                val typeParameterName = typeParameter.name.asString()
                ValueParameterDescriptorImpl(
                    this,
                    null,
                    index,
                    Annotations.EMPTY,
                    Name.identifier(
                        when (typeParameterName) {
                            "T" -> "instance"
                            "E" -> "receiver"
                            else -> typeParameterName.lowercase()
                        }
                    ),
                    typeParameter.defaultType,
                    false,
                    false,
                    false,
                    null,
                    SourceElement.NO_SOURCE)
            }
        // Assumes the function class declares at least one type parameter; last() throws on an
        // empty list.
        val returnType = typeParameters.last().defaultType
        initialize(
            null,
            dispatchReceiverParameter,
            emptyList(),
            emptyList(),
            valueParameters,
            returnType,
            Modality.ABSTRACT,
            DescriptorVisibilities.PUBLIC)
        w = true
    }

fun createImageDecoder(source: BufferedSource, context: Context?): coil.decode.l_2 {
    return coil.decode.l_2(source, null)
}

/**
 * Reads the given input stream into a UTF-8 string.
 *
 * @param inputStream the input stream to read
 * @return the requested string
 */
fun readStreamToString(inputStream: InputStream): String {
    val result = ByteArrayOutputStream()
    return try {
        val buffer = ByteArray(1024)
        var length: Int
        // Reads 1024 bytes at a time until end of stream. Only the in-memory buffer is closed;
        // inputStream stays open for the caller.
        while (inputStream.read(buffer).also { length = it } != -1) {
            result.write(buffer, 0, length)
        }

        result.toString("UTF-8")
    } finally {
        closeQuietly2(result)
    }
}

/**
 * Closes 'closeable', ignoring any checked exceptions. Does nothing
 * if 'closeable' is null.
 *
 * @param closeable the closeable resource
 */
fun closeQuietly2(closeable: Closeable?) {
    try {
        closeable?.close()
    } catch (e: IOException) {
        HmsLog.error("hmsSdk", "closeQuietly(): Exception when closing the closeable!")
    }
}

/**
 * Save a string to file
 *
 * @param file The file for writing
 * @param fileContent The string to write
 */
fun writeStringToFile(file: File?, fileContent: String) {
    var out: FileOutputStream? = null
    try {
        // FileOutputStream truncates an existing file before writing. Errors are logged and not
        // rethrown.
        out = FileOutputStream(file)
        out.write(fileContent.toByteArray(charset("UTF-8")))
        out.flush()
    } catch (e: FileNotFoundException) {
        HmsLog.error("hmsSdk", "saveInfoToFile(): No files need to be read")
    } catch (e: IOException) {
        HmsLog.error("hmsSdk", "saveInfoToFile(): io exc from write info to file!")
    } finally {
        closeQuietly2(out)
    }
}


/**
 * Closes the input stream of the connection, ignoring any error, and then disconnects it.
 *
 * @param connHttp Instance of HttpURLConnection
 */
fun disconnectQuietly(connHttp: HttpURLConnection) {
    try {
        // The input stream is closed before disconnect(); a failure here, for example when there
        // is no response, is only logged so that disconnect() still runs.
        connHttp.getInputStream().close()
    } catch (e: Exception) {
        HmsLog.error(
            "hmsSdk",
            "closeQuietly(): Exception when connHttp.getInputStream()!" +
                    ",There may be no network, or no INTERNET permission"
        )
    }
    connHttp.disconnect()
    if (HmsLog.logger.isLoggable(3)) {
        HmsLogWriter.write(3, "hmsSdk", " connHttp disconnect")
    }
}

/**
 * Compresses the given bytes with [Deflater].
 *
 * @param data the bytes to compress
 * @return Compressed byte string
 */
fun deflateBytes(data: ByteArray): ByteArray {
    val out = ByteArrayOutputStream()
    val dfl = Deflater()
    dfl.setInput(data)
    // finish() must be called before the loop, or finished() never becomes true and the loop never
    // ends.
    dfl.finish()
    val buf = ByteArray(1024)
    while (!dfl.finished()) {
        // The output is zlib-wrapped, since Deflater is created with default settings. Even empty
        // input produces a few bytes of output.
        val compressedSize = dfl.deflate(buf)
        out.write(buf, 0, compressedSize)
    }
    val memory = out.toByteArray()
    // Releases the native zlib memory; the Deflater cannot be used after this.
    dfl.end()
    try {
        out.close()
    } catch (e: IOException) {
        HmsLog.error("hmsSdk", "closeStream(): Exception: close OutputStream error!")
    }
    return memory
}

abstract class AppUtilsComposables {
    @Composable
    fun NetworkImage(
        imageUrl: String,
        modifier: Modifier,
        placeholder: Painter = painterResource(2131231063),
        fallback: Painter = painterResource(2131231062),
        error: Painter = painterResource(2131231062),
        contentScale: ContentScale = androidx.compose.ui.layout.e_2.a,
        contentDescription: String? = null,
    ) {
        // The placeholder is shown while loading; error and fallback default to the same painter.
        AsyncImage(
            model = imageUrl,
            contentDescription = contentDescription,
            modifier = modifier.testTag("IMAGE_VIEW"),
            placeholder = placeholder,
            error = error,
            fallback = fallback,
            contentScale = contentScale,
        )
    }

    @Composable
    fun ListSection(list: List<*>, modifier: Modifier = Modifier) {
        ContentList(list, modifier)
    }

    @Composable
    fun ThreeSlotContent(
        top: @Composable () -> Unit,
        middle: @Composable () -> Unit,
        bottom: @Composable () -> Unit,
        modifier: Modifier,
    ) {
        ThreeSlotLayout(modifier, top, middle, bottom)
    }
}
