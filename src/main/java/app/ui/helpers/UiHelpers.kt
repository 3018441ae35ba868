@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, dev.chrisbanes.snapper.ExperimentalSnapperApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:JvmName("UiHelpers")
package app.ui.helpers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import app.ui.helpers.VisibleState
import app.ui.helpers.SlideSpec
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import cards.BannerBackground
import cards.CardBody
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.squareup.moshi.Moshi
import feed.AdData
import feed.AdsCardData
import intro.CardImage
import intro.CardSlideOffset
import intro.GradientSlideOffset
import intro.IntroContents
import intro.PageTitle
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlinx.serialization.internal.NullableSerializer
import model.CardData
import sg.com.selsadex.appbt.utils.UtilsMarker
import sg.com.selsadex.appbt.utils.BaseDeepLinkUtils
import sg.com.selsadex.bigbrother.core.data.From
import sg.com.selsadex.internal.podcastmodule.player.PodcastStreamService
import sg.com.selsadex.platform.android.commonutil.screen.valueForPage
import sg.com.selsadex.platform.android.flagpole.firebaseremoteconfig.RemoteConfigReader
import sg.com.selsadex.platformdata.enums.UserType
import theme.LocalAppColors
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.runtime.IntState
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import intro.OnboardingTexts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import app.content.PodcastData2
import sg.com.selsadex.appbt.di.SemanticsBlock
import sg.com.selsadex.appbt.video.SharedVideoViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.HomeScreenAction
import sg.com.selsadex.appbt.views.bnavigation.home.listeners.HomeListenerImpl
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.TmViewPagerHomeViewModel
import sg.com.selsadex.appbt.views.bnavigation.home.viewpagerhome.ViewPagerSectionFeed
import sg.com.selsadex.appbt.views.podcast.PodcastDataViewModel
import sg.com.selsadex.composescreen.screen.home.HomeScreen

// How far an image header stream may be read before it is reset
private const val MARK_LIMIT_BYTES = 5242880

/**
 * Sentinel compared against each parser's getOrientation result; getImageOrientation also returns
 * it for a null stream or when every parser gives it back.
 */
private const val UNKNOWN_ORIENTATION = -1

@JvmField
@Volatile
var useAppCompatDrawables = true

/**
 * Resolves a drawable by trying the AppCompat loader first and falling back to ResourcesCompat.
 * packageContext only decides what an IllegalStateException means: when its package differs from
 * that of context, the drawable is read with ContextCompat; when the packages match, the exception
 * is rethrown. A missing resource on the AppCompat path is not final, because the fallback loader
 * gets another try with the same id.
 */
fun getDrawableCompat(
    packageContext: Context,
    context: Context,
    id: Int,
    theme: Resources.Theme?
): Drawable? {
    try {
        // With the flag cleared the try block does nothing, and control lands on the fallback
        // below.
        if (useAppCompatDrawables) {
            return getThemedDrawable(context, id, theme)
        }
    } catch (e: NoClassDefFoundError) {
        // AppCompat classes are not available at runtime, so this call and all later ones use the
        // framework path.
        useAppCompatDrawables = false
    } catch (e: IllegalStateException) {
        // When the package names differ, ContextCompat loads the drawable and ignores the theme
        // argument. For the same package the exception propagates to the caller.
        if (packageContext.packageName != context.packageName) {
            return ContextCompat.getDrawable(context, id)
        } else {
            throw e
        }
    } catch (ignored: Resources.NotFoundException) {
        // Falls through to the framework loader below.
    }
    // fallback method
    val themeCompat = theme ?: context.theme
    // Reached when the flag was already false, after a NoClassDefFoundError, or after
    // Resources.NotFoundException. The given theme takes precedence over the context's own theme,
    // and an id that is missing here too throws NotFoundException to the caller.
    return ResourcesCompat.getDrawable(context.resources, id, themeCompat)
}

/**
 * Loads a drawable through AppCompat, wrapping the context in the given theme when there is one.
 */
fun getThemedDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
    // Without a theme the plain context is used. With one, a wrapper is built so AppCompat
    // resolves theme attributes against that theme.
    val currentContext = theme?.let {
        val contextThemeWrapper = ContextThemeWrapper(context, it)
        // Gives the wrapper the configuration of the theme's own resources. AppCompat's
        // ContextThemeWrapper accepts this only before its resources are first read, which holds
        // here because the wrapper was just created.
        contextThemeWrapper.applyOverrideConfiguration(it.resources.configuration)
        contextThemeWrapper
    } ?: context
    // An unknown id can throw Resources.NotFoundException here, and getDrawableCompat catches it.
    return AppCompatResources.getDrawable(currentContext, resId)
}

/**
 * Asks each Glide header parser, in list order, for the type of buffer and returns the first
 * answer other than UNKNOWN. A null buffer or an empty parser list gives UNKNOWN. Exceptions from
 * a parser are not caught, but the buffer is still rewound before they leave.
 */
fun getImageTypeFromBuffer(parsers: ArrayList<com.bumptech.glide.load.ImageHeaderParser>, buffer: ByteBuffer?): ImageType {
    if (buffer == null) return ImageType.UNKNOWN
    for (i in parsers) {
        // The finally block runs whether getType returns or throws, so the caller also gets the
        // buffer back at position 0. Calling position through java.nio.Buffer binds to the method
        // that exists on every Java version.
        try {
            val imageType = i.getType(buffer)
            if (imageType != ImageType.UNKNOWN) {
                return imageType
            }
        } finally {
            // Rewind so the next parser reads from the start
            (buffer as Buffer).position(0)
        }
    }
    // Every parser answered UNKNOWN.
    return ImageType.UNKNOWN
}

/**
 * Runs the same first-answer-wins probe as getImageTypeFromBuffer, over a stream. A stream without
 * mark support is wrapped in Glide's RecyclableBufferedInputStream, backed by byteArrayPool, so it
 * can be rewound; a stream that supports mark is used as it is. A null stream returns UNKNOWN
 * without touching the pool.
 */
@Throws(IOException::class)
fun getImageType(parsers: ArrayList<com.bumptech.glide.load.ImageHeaderParser>, stream: InputStream?, byteArrayPool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool): ImageType {
    if (stream == null) return ImageType.UNKNOWN
    val wrapped = (if (!stream.markSupported()) com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(
        stream,
        byteArrayPool
    ) else stream).apply {
        // Marks the current position with a read limit of 5 × 1024 × 1024 = 5242880 bytes, so each
        // reset returns here. A parser that reads past that limit may make reset throw an
        // IOException.
        mark(MARK_LIMIT_BYTES)
    }

    for (i in parsers) {
        try {
            val imageType = i.getType(wrapped)
            if (imageType != ImageType.UNKNOWN) {
                return imageType
            }
        } finally {
            // Runs after getType succeeds or fails, so on an early return the caller also gets the
            // stream back at the marked start.
            wrapped.reset()
        }
    }
    return ImageType.UNKNOWN
}

/**
 * Finds an orientation the same way getImageType finds a type: each parser in order reads from the
 * marked start of the stream, and the first value other than -1 is returned. The pool serves both
 * the buffering wrapper and the parsers themselves.
 */
@Throws(IOException::class)
fun getImageOrientation(parsers: ArrayList<com.bumptech.glide.load.ImageHeaderParser>, stream: InputStream?, byteArrayPool: com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool): Int {
    if (stream == null) return UNKNOWN_ORIENTATION
    val wrapped = (if (!stream.markSupported()) com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream(
        stream,
        byteArrayPool
    ) else stream).apply {
        mark(MARK_LIMIT_BYTES)
    }

    for (i in parsers) {
        try {
            val orientation = i.getOrientation(wrapped, byteArrayPool)
            if (orientation != UNKNOWN_ORIENTATION) {
                return orientation
            }
        } finally {
            // Rewinds even when an orientation is being returned, which leaves the stream at the
            // mark for whatever reads it next.
            wrapped.reset()
        }
    }
    return UNKNOWN_ORIENTATION
}

/**
 * Explicit intent that addresses PodcastStreamService inside this app; podcastServicePendingIntent
 * can wrap it for handing to the system.
 */
fun podcastServiceIntent(context: Context): Intent = Intent(context, PodcastStreamService::class.java)

/**
 * Returns true when [rect1] beats [rect2] for a move from [source] in [direction], judged by
 * whether each rect lies in the source beam.
 */
fun beamBeats(
    direction: Int,
    source: Rect,
    rect1: Rect,
    rect2: Rect
): Boolean {
    // The beam is the band that source covers across the move: its vertical span for left and
    // right moves, its horizontal span for up and down moves.
    val rect1InSrcBeam = beamsOverlap(direction, source, rect1)
    val rect2InSrcBeam = beamsOverlap(direction, source, rect2)

    // rect1 can only win when it is in the source beam and rect2 is not
    if (rect2InSrcBeam || !rect1InSrcBeam) {
        return false
    }

    // rect1 wins when rect2 is not in the direction at all
    val rect2InDirection = when (direction) {
        // rect2 counts as lying in the direction only when it sits wholly beyond the leading edge
        // of source. For FOCUS_DOWN with source.bottom 50, rect2.top 60 makes this true, while
        // rect2.top 40 makes it false and rect1 wins at once.
        FOCUS_LEFT -> source.left >= rect2.right
        FOCUS_UP -> source.top >= rect2.bottom
        FOCUS_RIGHT -> source.right <= rect2.left
        FOCUS_DOWN -> source.bottom <= rect2.top
        else -> throw IllegalArgumentException(
            "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }
    if (!rect2InDirection) {
        return true
    }

    // For horizontal moves being in the beam is enough
    if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
        return true
    }

    // In the vertical case rect1 wins if its near-edge gap is smaller than rect2's far-edge
    // distance. Take FOCUS_DOWN with source (0,0,100,50), rect1 (0,100,100,150) and rect2
    // (200,60,300,110): rect1Dist is 100-50 = 50, rect2FarEdgeDist is 110-50 = 60, and 50 < 60
    // returns true.
    val rect1Dist = getDirectionalGap(direction, source, rect1)
    val rect2FarEdgeDist = when (direction) {
        FOCUS_LEFT -> source.left - rect2.left
        FOCUS_UP -> source.top - rect2.top
        FOCUS_RIGHT -> rect2.right - source.right
        FOCUS_DOWN -> rect2.bottom - source.bottom
        else -> throw IllegalArgumentException(
            "direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }
    // Taking the max with 1 means a far-edge distance of 0 or less cannot beat every rect1; a
    // rect1 gap of 0 still wins then, since 0 < 1.
    return rect1Dist < Math.max(1, rect2FarEdgeDist)
}

/**
 *
 * @return The distance from the edge of `source` to the corresponding
 * (opposite) edge of `dest`, in the specified `direction`.  Returns
 * 0 if the distance is not positive.
 */
fun getDirectionalGap(
    direction: Int,
    source: Rect,
    dest: Rect
): Int {
    // This is the near-edge gap along the move. For FOCUS_RIGHT it is dest.left minus
    // source.right, so source right 100 and dest left 130 give 30.
    val gap: Int = when (direction) {
        FOCUS_LEFT -> source.left - dest.right
        FOCUS_RIGHT -> dest.left - source.right
        FOCUS_UP -> source.top - dest.bottom
        FOCUS_DOWN -> dest.top - source.bottom
        else -> throw IllegalArgumentException(
            "direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }

    // Overlapping edges produce a negative raw gap: dest left 80 against source right 100 is -20,
    // which comes back as 0.
    return if (gap > 0) gap else 0
}

/**
 * Returns true if [dest] lies in [direction] from [source].
 *
 * @param direction the direction up/down/left/right
 * @param source The source rect.
 * @param dest The dest rect.
 */
fun isCandidateInDirection(
    direction: Int,
    source: Rect,
    dest: Rect
) = when (direction) {
    // Each case checks two things. First, dest's trailing edge is past source's trailing edge, or
    // dest begins beyond source entirely. Second, dest's far edge is strictly past source's far
    // edge. For FOCUS_RIGHT with source left 0, right 100 and dest left 50, right 150, both hold,
    // so a partly overlapping dest still qualifies. A dest right of 100 would fail the strict 100
    // < 100.
    FOCUS_LEFT -> (source.right > dest.right || source.left >= dest.right)
            && source.left > dest.left
    FOCUS_UP -> (source.bottom > dest.bottom || source.top >= dest.bottom)
            && source.top > dest.top
    FOCUS_RIGHT -> (source.left < dest.left || source.right <= dest.left)
            && source.right < dest.right
    FOCUS_DOWN -> (source.top < dest.top || source.bottom <= dest.top)
            && source.bottom < dest.bottom
    else -> throw IllegalArgumentException(
        "direction must be one of "
                + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
    )
}

/**
 * True for any strictly negative value; zero returns false.
 */
fun isNegative(value: Int): Boolean = value < 0

/**
 * Determine if two rectangles overlap segments in candidate direction.
 */
fun beamsOverlap(direction: Int, firstRect: Rect, secondRect: Rect) =
    when (direction) {
        // The comparisons are inclusive, so rects that only share an edge count as overlapping.
        // For left and right moves, a second rect with top 50 passes against a first rect with
        // bottom 50.
        FOCUS_LEFT, FOCUS_RIGHT -> (secondRect.bottom >= firstRect.top
                && secondRect.top <= firstRect.bottom)
        FOCUS_UP, FOCUS_DOWN -> (secondRect.right >= firstRect.left
                && secondRect.left <= firstRect.right)
        else -> throw IllegalArgumentException(
            "direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }

/**
 * Finds the distance between the centres of the two rects on the axis across the direction.
 *
 * @param direction the direction (up, down, left, right)
 * @param source The source rect.
 * @param dest The destination rect.
 *
 * @return The distance.
 */
fun getCenterDistanceInDirection(direction: Int, source: Rect, dest: Rect) =
    when (direction) {
        // Integer centres truncate odd sizes: top 0 with height 5 gives a centre of 2, and against
        // a dest centred at 10 the result is 8.
        FOCUS_LEFT, FOCUS_RIGHT -> abs(source.top + source.height() / 2 - (dest.top + dest.height() / 2))
        FOCUS_UP, FOCUS_DOWN -> abs(source.left + source.width() / 2 - (dest.left + dest.width() / 2))
        else -> throw IllegalArgumentException(
            "direction must be one of "
                    + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }

/**
 * Remembers one LazyListSnapperLayoutInfo per pair of lazyListState and snapLayoutInfoProvider,
 * building a new one on first composition or when either input changes. It then writes
 * endContentPadding in pixels on every call. Both groups opened at the start are closed before
 * returning, which keeps the composer's slot table in step from one composition to the next.
 */
fun rememberSnapFlingBehavior(
    lazyListState: LazyListState,
    snapLayoutInfoProvider: (Any?, Any?) -> Int,
    paddingDp: Float,
    composer: Composer
): dev.chrisbanes.snapper.LazyListSnapperLayoutInfo {
    val composerImpl = composer
    composerImpl.startReplaceableGroup(-1050829263)
    composerImpl.startReplaceableGroup(-3686552)
    // Kotlin's Boolean or evaluates both sides, so changed() runs on both inputs on every pass;
    // each of those calls uses a slot the composer expects to see each time.
    val inputsChanged = composerImpl.changed(lazyListState) or composerImpl.changed(snapLayoutInfoProvider)
    var remembered = composerImpl.rememberedValue()
    if (inputsChanged || remembered == androidx.compose.runtime.Composer.Empty) {
        remembered = dev.chrisbanes.snapper.LazyListSnapperLayoutInfo(lazyListState, snapLayoutInfoProvider)
        composerImpl.updateRememberedValue(remembered)
    }
    composerImpl.endReplaceGroup()
    val behavior = remembered as dev.chrisbanes.snapper.LazyListSnapperLayoutInfo
    // The padding is converted with the density of the current composition and rounded, so 16 dp
    // at density 2.0 becomes 32 px. It is reassigned on every call, not only when the info object
    // is rebuilt.
    val paddingPx = with(composerImpl.consume(LocalDensity)) { Dp(paddingDp).roundToPx() }
    behavior.endContentPadding = paddingPx
    composerImpl.endReplaceGroup()
    return behavior
}

/**
 * Emits one Box-style layout node, tagged ADS_CARD and aligned TopStart, and inside it runs
 * onClick as composable content for the card's ad. When data.ad is null the box has no content,
 * but the node itself is still emitted.
 */
fun AdsCard(
    data: AdsCardData,
    modifier: Modifier,
    onClick: (AdData, Composer, Int) -> Unit,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-1088106418)
    // Each parameter gets three change bits: data uses 2 for unchanged and 4 for changed, modifier
    // uses 16 and 32, onClick uses 128 and 256. A slot the caller already filled is taken as
    // given; an empty slot is filled by asking the composer.
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(data)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    }
    // Skip when nothing changed since the last composition
    if ((dirty and 0x93) == 146 && composerImpl.skipping) {
        // The function reaches this line only when the 0x93 mask gives 146, meaning the unchanged
        // bit is set for all three parameters and bit 0 is clear.
        composerImpl.skipToGroupEnd()
    } else {
        val taggedModifier = modifier.testTag("ADS_CARD")
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(taggedModifier)
        val factory = ComposeUiNode.Constructor
        // Emits the node in the order the composer expects: start a reusable node, create it on
        // insertion or reuse the existing one, then set the measure policy, composition locals,
        // composite key hash and modifier through Updater.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // The key hash is written only on insertion or when the remembered hash differs, so an
        // unchanged node skips that update.
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        composerImpl.startReplaceGroup(907944984)
        val ad = data.ad
        if (ad != null) {
            // onClick's bits, under mask 0x180, move down three places into mask 0x70, so an
            // unchanged onClick (128) arrives as 16.
            onClick(ad, composerImpl, (dirty shr 3) and 0x70)
        }
        composerImpl.endReplaceGroup()
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        // The restart lambda reruns AdsCard with the original flags plus bit 0, so the rerun
        // cannot take the skip branch.
        scope.updateScope { updatedComposer: Composer, _: Int ->
            AdsCard(data, modifier, onClick, updatedComposer, changed or 1)
        }
    }
}

/**
 * Shows the intro gradient content, sliding vertically in and out with visibleState, centred in
 * the parent box and raised by 0.108 of the screen height. Java callers see it as
 * AnimatedPageContent. Slot 0 of the change bits belongs to the BoxScopeInstance receiver,
 * followed by visibleState, density, transitionSpec and screenHeightDp in that order.
 */
@JvmName("AnimatedPageContent")
fun AnimatedPageGradient(
    visibleState: VisibleState,
    density: Density,
    transitionSpec: SlideSpec,
    screenHeightDp: Float,
    composer: Composer,
    changed: Int
) {
    val boxScope = BoxScopeInstance
    val composerImpl = composer
    composerImpl.startRestartGroup(1212976456)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(boxScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // When bit 0x40 is set the state is compared by instance; otherwise it is compared by
        // equality.
        val stateChanged =
            if ((changed and 0x40) == 0) composerImpl.changed(visibleState) else composerImpl.changedInstance(visibleState)
        dirty = dirty or (if (stateChanged) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(density)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(transitionSpec)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenHeightDp)) 16384 else 8192)
    }
    // 9362 is 0x2492: the unchanged bit for all five slots, with bit 0 clear.
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // 0.54 × 0.2 = 0.108 of the height, so on an 800 dp screen the content sits 86.4 dp above
        // the centre.
        val curYOffset = 0.54f * screenHeightDp * 0.2f
        val alignedModifier = with(boxScope) { Modifier.align(Alignment.Center) }.offset(y = Dp(-curYOffset))
        composerImpl.startReplaceGroup(743786153)
        val heightBits = 0xe000 and dirty
        val densityBits = dirty and 0x380
        // The enter offset is rebuilt when the height or density bits report a change, or when
        // curYOffset differs from the remembered value. The non-short-circuit or makes the changed
        // call run every time.
        val enterChanged = (heightBits == 16384) or (densityBits == 256) or composerImpl.changed(curYOffset)
        var enterBlock = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (enterChanged || enterBlock == empty) {
            enterBlock = GradientSlideOffset(screenHeightDp, density, curYOffset, 6)
            composerImpl.updateRememberedValue(enterBlock)
        }
        val enterOffset = enterBlock as GradientSlideOffset
        composerImpl.endReplaceGroup()
        val enter = slideInVertically(transitionSpec, enterOffset)
        composerImpl.startReplaceGroup(743792233)
        // The exit offset is remembered in a separate group with the same keys, so the enter and
        // exit offsets never share a slot.
        val exitChanged = (densityBits == 256) or (heightBits == 16384) or composerImpl.changed(curYOffset)
        var exitBlock = composerImpl.rememberedValue()
        if (exitChanged || exitBlock == empty) {
            exitBlock = GradientSlideOffset(screenHeightDp, density, curYOffset, 7)
            composerImpl.updateRememberedValue(exitBlock)
        }
        val exitOffset = exitBlock as GradientSlideOffset
        composerImpl.endReplaceGroup()
        // (dirty shr 3) and 0xe moves visibleState's bits from mask 0x70 down to the first slot of
        // animatedVisibility.
        animatedVisibility(
            visibleState, alignedModifier, enter,
            slideOutVertically(transitionSpec, exitOffset), null,
            IntroContents.gradient, composerImpl, 0x30000 or ((dirty shr 3) and 0xe), 16
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            AnimatedPageGradient(visibleState, density, transitionSpec, screenHeightDp, updatedComposer, changed or 1)
        }
    }
}

/**
 * Draws a full-width image from a fixed drawable resource, tagged IAP_PRODUCT_BANNER, with an
 * empty content description.
 */
fun IapProductBanner(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1037313477)
    var bannerModifier = modifier
    // (changed or 6) and 3 equals 2 exactly when bit 0 is clear, so any call without bit 0 skips
    // while the composer is skipping, whatever modifier was passed.
    if (((changed or 6) and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The image is built on a fresh Modifier, and the restart lambda captures this same value.
        bannerModifier = Modifier
        composerImpl.compose { Image(painter = painterResource(id = 2131232010), contentDescription = "", modifier = bannerModifier.testTag("IAP_PRODUCT_BANNER").fillMaxWidth(1.0f)) }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            IapProductBanner(bannerModifier, updatedComposer, changed or 1)
        }
    }
}

/**
 * Draws a small banner box only for cards of type 1 whose user is logged out. The box is padded 4
 * dp at the start and sized 5 dp, and a Canvas painted by BannerBackground fills it in the theme's
 * banner colour. For any other card nothing is emitted.
 */
fun LoggedOutBanner(cardContent: CardData, modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(-1438940290)
    var bannerModifier = modifier
    // OR-ing in 0x30 fills the modifier slot with both bits, so the skip test on mask 0x13 depends
    // only on cardContent being unchanged and bit 0 being clear.
    val dirty = (if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(cardContent)) 4 else 2) or changed
    } else {
        changed
    }) or 0x30
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        bannerModifier = Modifier
        // Only shown on type 1 cards for logged-out users
        if (cardContent.type == 1) {
            if (cardContent.userType == UserType.LOGGED_OUT) {
                val paddedModifier = bannerModifier.padding(start = 4f.dp).size(5f.dp)
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composerImpl.compoundKeyHash
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composerImpl.materialize(paddedModifier)
                val factory = ComposeUiNode.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                    composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                }
                Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                val boxScope = BoxScopeInstance
                // The colour is reduced to a Long so that it can key the remembered draw block.
                val backgroundColor = composerImpl.consume(LocalAppColors).bannerBackground.value.value.toLong()
                // matchParentSize sizes the Canvas to the 5 dp box without changing how the box
                // measures itself.
                val fillModifier = with(boxScope) { bannerModifier.matchParentSize() }
                composerImpl.startReplaceGroup(-1681740975)
                val colorChanged = composerImpl.changed(backgroundColor)
                var drawBlock = composerImpl.rememberedValue()
                // A new BannerBackground is created only on first composition or when the colour
                // changes; otherwise the Canvas keeps the same onDraw between compositions.
                if (colorChanged || drawBlock == androidx.compose.runtime.Composer.Empty) {
                    drawBlock = BannerBackground(backgroundColor)
                    composerImpl.updateRememberedValue(drawBlock)
                }
                val onDraw = drawBlock as BannerBackground
                composerImpl.endReplaceGroup()
                composerImpl.compose { Canvas(modifier = fillModifier, onDraw = onDraw) }
                composerImpl.endNode()
            }
        }
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            LoggedOutBanner(cardContent, bannerModifier, updatedComposer, changed or 1)
        }
    }
}

/**
 * Emits a full-width header strip in the theme's header background colour, padded 5 dp at the
 * start, 16 dp at the top and 15 dp at the end, with an image centred in it. The image uses a
 * fixed drawable and a fixed string resource; the string is the content description and is also
 * passed to taggedImage together with IMAGE_VIEW.
 */
fun LogoImageBanner(modifier: Modifier, composer: Composer, changed: Int) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1795323286)
    var bannerModifier = modifier
    // Uses the same bit-0 test as IapProductBanner, so the incoming modifier never affects
    // skipping.
    if (((changed or 6) and 3) == 2 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val defaultModifier = Modifier
        bannerModifier = defaultModifier
        // Modifier order matters here: background comes before padding, so the colour also covers
        // the padded area.
        val backgroundModifier = bannerModifier.fillMaxWidth(1.0f).background(composerImpl.consume(LocalAppColors).headerBackground.value, RectangleShape).padding(start = 5f.dp, top = 16f.dp, end = 15f.dp)
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(backgroundModifier)
        val factory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        val painter = composerImpl.read { painterResource(id = 2131231815) }
        val imageModifier = taggedImage(
            "IMAGE_VIEW",
            composerImpl.read { stringResource(2132083139) },
            defaultModifier
        )
        composerImpl.compose { Image(painter = painter, contentDescription = stringResource(2132083139), modifier = imageModifier) }
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            LogoImageBanner(bannerModifier, updatedComposer, changed or 1)
        }
    }
}

/**
 * Lays out content in a single column node, arranged from the top and aligned to the start, on a
 * fresh Modifier, and invokes content inside that node.
 */
fun CenteredBox(
    modifier: Modifier,
    content: ComposableLambda,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1077357880)
    var boxModifier = modifier
    // OR-ing in 6 marks the modifier slot as settled without asking the composer; only content is
    // compared, by instance.
    var dirty = changed or 6
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(content)) 32 else 16)
    }
    // Compared against 18: content unchanged (16), slot 0 filled (2), and bit 0 clear.
    if ((dirty and 0x13) == 18 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        boxModifier = Modifier
        val measurePolicy = composerImpl.read { columnMeasurePolicy(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) }
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(boxModifier)
        val factory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        // content's bits move from mask 0x70 to 0xe, the first slot of the lambda.
        content.invoke(composerImpl, (dirty shr 3) and 0xe)
        composerImpl.endNode()
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            CenteredBox(boxModifier, content, updatedComposer, changed or 1)
        }
    }
}

/**
 * Wraps CardBody, built from the card data and onClick, in a tracked composable lambda and runs it
 * immediately. The parameters come in an unusual order, flags first and modifier last, and the
 * restart lambda repeats that order.
 */
fun FeedItemContainer(
    changed: Int,
    onClick: () -> Unit,
    data: CardData,
    composer: Composer,
    modifier: Modifier
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(2130043567)
    var itemModifier = modifier
    // data sits in slot 0 and onClick in slot 2 (mask 0x180). Slot 1 is filled with 0x30, so it
    // never causes a rerun.
    val dirty = (if ((changed and 6) == 0) (if (composerImpl.changedInstance(data)) 4 else 2) or changed else changed) or 0x30
    val fullDirty = if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128) else dirty
    if ((fullDirty and 0x93) == 146 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        itemModifier = Modifier
        // With tracking set to true, composableLambda keeps the lambda object in the composer
        // under its key, so later compositions update the same instance.
        val content = composableLambda(composerImpl, -1089345513, true, CardBody(itemModifier, onClick, data, 2))
        content.invoke(composerImpl, 6)
    }
    val restartModifier = itemModifier
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            FeedItemContainer(changed or 1, onClick, data, updatedComposer, restartModifier)
        }
    }
}

/**
 * Builds the intro screen as a full-size box that reads the screen width and height from
 * LocalConfiguration. It adds six children in order, so later ones draw over earlier ones: header
 * art, gradient, start card, next card, page title and the onboarding texts. The page index comes
 * from homeVisible, and each child's change flags are built from this function's own flags by
 * shifting bits into the slots that child expects.
 */
fun HomeScreenLayout(
    homeVisible: IntState,
    visibleState: VisibleState,
    density: Density,
    pagerState: PagerState,
    transitionSpec: SlideSpec,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(1712061914)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(homeVisible)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        val stateChanged =
            if ((changed and 0x40) == 0) composerImpl.changed(visibleState) else composerImpl.changedInstance(visibleState)
        dirty = dirty or (if (stateChanged) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changed(density)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(pagerState)) 2048 else 1024)
    }
    // OR-ing in 0x30000 fills the modifier slot, so the skip test on mask 0x12493, which expects
    // 74898 (0x12492), depends on the other five parameters and bit 0.
    val dirtyWithDefaults = (if ((changed and 0x6000) == 0) {
        dirty or (if (composerImpl.changedInstance(transitionSpec)) 16384 else 8192)
    } else {
        dirty
    }) or 0x30000
    val resolvedModifier: Modifier
    if ((0x12493 and dirtyWithDefaults) == 74898 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        // On skip, the caller's modifier is kept for the restart lambda; on the composing path the
        // default Modifier is kept.
        resolvedModifier = modifier
    } else {
        val defaultModifier = Modifier
        // Use the screen width and height
        val configuration = composerImpl.consume(LocalConfiguration)
        val screenWidthDp = configuration.screenWidthDp.toFloat()
        val screenHeightDp = configuration.screenHeightDp.toFloat()
        val fillModifier = defaultModifier.fillMaxSize(1.0f)
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
        val compositeKeyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentCompositionLocalMap
        val materialized = composerImpl.materialize(fillModifier)
        val factory = ComposeUiNode.Constructor
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
            composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
        }
        Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
        val boxScope = BoxScopeInstance
        // Shifting by 3 moves each parameter up one slot: visibleState goes from 0x70 to 0x380 and
        // density from 0x380 to 0x1c00. Those are their slots in the Animated* functions, where
        // slot 0 is the box scope and slot 1 is the page.
        val shifted = dirtyWithDefaults shl 3
        val stateBits = shifted and 0x380
        val headerFlags = 6 or stateBits
        // Reading intValue during composition subscribes this restart scope, so it recomposes when
        // homeVisible changes.
        val pageSelect = homeVisible.intValue
        AnimatedHeaderPage(pageSelect, visibleState, screenWidthDp, screenHeightDp, composerImpl, headerFlags)
        // The gradient takes visibleState and density at their own positions (0x70 and 0x380), and
        // transitionSpec shifted down from 0xe000 to 0x1c00.
        AnimatedPageGradient(
            visibleState, density, transitionSpec, screenHeightDp, composerImpl,
            6 or (dirtyWithDefaults and 0x70) or (dirtyWithDefaults and 0x380) or ((dirtyWithDefaults shr 3) and 0x1c00)
        )
        val densityBits = shifted and 0x1c00
        val titleFlags = headerFlags or densityBits
        // transitionSpec already sits at 0xe000, the spec slot of AnimatedCardStart and
        // AnimatedCardNext, so it is added without a shift.
        val cardFlags = titleFlags or (dirtyWithDefaults and 0xe000)
        AnimatedCardStart(
            pageSelect, visibleState, density, transitionSpec, screenWidthDp, screenHeightDp, composerImpl, cardFlags
        )
        AnimatedCardNext(
            pageSelect, visibleState, density, transitionSpec, screenWidthDp, screenHeightDp, composerImpl, cardFlags
        )
        // pagerState moves from 0x1c00 to 0xe000, its slot in AnimatedHeaderTitle.
        AnimatedHeaderTitle(
            pageSelect, visibleState, density, pagerState, screenWidthDp, screenHeightDp, composerImpl,
            titleFlags or (shifted and 0xe000)
        )
        // valueForPage receives 0.2 and 0.23 of the screen height for the current page; on an 800
        // dp screen those are 160 dp and 184 dp. The value returned raises the bottom-aligned
        // texts by that amount.
        val titleOffset = valueForPage(pageSelect, Dp(0.2f * screenHeightDp), Dp(0.23f * screenHeightDp)).value
        OnboardingTexts(
            2132084114, 2132084113, visibleState, density,
            with(boxScope) { defaultModifier.fillMaxWidth(1.0f).align(Alignment.BottomCenter) }.offset(y = Dp(-titleOffset)),
            composerImpl,
            0x36 or stateBits or densityBits
        )
        composerImpl.endNode()
        resolvedModifier = defaultModifier
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            HomeScreenLayout(
                homeVisible, visibleState, density, pagerState, transitionSpec, resolvedModifier,
                updatedComposer, changed or 1
            )
        }
    }
}

/**
 * Places the PageTitle content at the top end of the box, offset left by a page-dependent share of
 * the screen width and down by a tenth of the height, with no enter or exit animation. Java
 * callers see it as AnimatedHeaderPage. Seven slots are tracked: box scope, page, visibleState,
 * density, pagerState, width and height.
 */
@JvmName("AnimatedHeaderPage")
fun AnimatedHeaderTitle(
    page: Int,
    visibleState: VisibleState,
    density: Density,
    pagerState: PagerState,
    screenWidthDp: Float,
    screenHeightDp: Float,
    composer: Composer,
    changed: Int
) {
    val boxScope = BoxScopeInstance
    val composerImpl = composer
    composerImpl.startRestartGroup(-457528449)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(boxScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(page)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        val stateChanged =
            if ((changed and 0x200) == 0) composerImpl.changed(visibleState) else composerImpl.changedInstance(visibleState)
        dirty = dirty or (if (stateChanged) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(density)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(pagerState)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenWidthDp)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenHeightDp)) 1048576 else 524288)
    }
    // 599186 is 0x92492: the unchanged bit for all seven slots, with bit 0 clear.
    if ((0x92493 and dirty) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The candidates are 0.2 and 0.1 of the width, 72 dp and 36 dp on a 360 dp screen. The
        // value returned becomes a negative x offset from the top end.
        val leftOffset = valueForPage(page, Dp(0.2f * screenWidthDp), Dp(0.1f * screenWidthDp)).value
        // visibleState's bits move from 0x380 down to 0xe for the first slot of
        // animatedVisibility, and the title lambda is kept under its own key with tracking on.
        animatedVisibility(
            visibleState,
            with(boxScope) { Modifier.align(Alignment.TopEnd) }.offset(Dp(-leftOffset), Dp(0.1f * screenHeightDp)),
            EnterTransition.None,
            ExitTransition.None,
            null,
            composableLambda(composerImpl, -1270025129, true, PageTitle(pagerState, page, density, 1)),
            composerImpl,
            0x30000 or ((dirty shr 6) and 0xe),
            16
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            AnimatedHeaderTitle(
                page, visibleState, density, pagerState, screenWidthDp, screenHeightDp, updatedComposer, changed or 1
            )
        }
    }
}

/**
 * Reads the config string for key and decodes it into an instance of type, using a freshly built
 * Moshi with KotlinJsonAdapterFactory. List types are refused up front because a bare KClass
 * cannot carry the element type; getFromJsonList handles them. Malformed JSON surfaces from
 * fromJson as an IOException, and a JSON null decodes to null.
 */
@Throws(IOException::class)
fun RemoteConfigReader.getFromJson(key: String, type: KClass<*>): Any? {
    if (type == List::class) {
        throw IllegalArgumentException("Use getFromJsonList() for List types")
    }
    val json = getStringOrEmpty(key.orEmpty())
    val builder = Moshi.Builder()
    val factory = KotlinJsonAdapterFactory()
    builder.add(factory)
    // A new Moshi instance and adapter are built on every call; nothing is cached between calls.
    return builder.build().adapter(type.java).fromJson(json)
}

/**
 * Decodes a JSON array from the config value for key into a list whose elements are adapted as
 * type. A null key becomes an empty string before the lookup.
 */
@Throws(IOException::class)
fun RemoteConfigReader.getFromJsonList(key: String?, type: KClass<*>): List<*>? {
    val json = getStringOrEmpty(key.orEmpty())
    val builder = Moshi.Builder()
    val factory = KotlinJsonAdapterFactory()
    builder.add(factory)
    // Types.newParameterizedType builds List<type>, so Moshi adapts each element as type. The
    // empty annotation set and the null field name request the plain adapter.
    return builder.build().adapter<Any>(
        Types.newParameterizedType(List::class.java, type.java),
        emptySet(),
        null
    ).fromJson(json) as List<*>?
}

/**
 * Returns a serializer that accepts null. One whose descriptor is already nullable is returned as
 * it is, only cast; any other is wrapped in NullableSerializer, so calling this twice does not
 * wrap twice.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> =
    if (!descriptor.isNullable) NullableSerializer(this) else this as KSerializer<T?>

/**
 * Slides a CardImage horizontally into the top start corner of the box, pulled left by 15% of its
 * card width and lowered to 45% of the screen height. The enter and exit offsets are remembered
 * per horizontal offset and density. The slots run box scope, page, visibleState, density,
 * transitionSpec, width, height.
 */
fun AnimatedCardStart(
    page: Int,
    visibleState: VisibleState,
    density: Density,
    transitionSpec: SlideSpec,
    screenWidthDp: Float,
    screenHeightDp: Float,
    composer: Composer,
    changed: Int
) {
    val boxScope = BoxScopeInstance
    val composerImpl = composer
    composerImpl.startRestartGroup(-817725592)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(boxScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(page)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        val stateChanged =
            if ((changed and 0x200) == 0) composerImpl.changed(visibleState) else composerImpl.changedInstance(visibleState)
        dirty = dirty or (if (stateChanged) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(density)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(transitionSpec)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenWidthDp)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenHeightDp)) 1048576 else 524288)
    }
    if ((0x92493 and dirty) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        // The card width candidates are 0.3 and 0.15 of the screen width. If the page yields 108
        // dp (360 × 0.3), horizontalOffset is 16.2 dp.
        val cardWidth = valueForPage(page, Dp(0.3f * screenWidthDp), Dp(0.15f * screenWidthDp)).value
        val horizontalOffset = 0.15f * cardWidth
        val alignedModifier = with(boxScope) { Modifier.align(Alignment.TopStart) }.offset(Dp(-horizontalOffset), Dp(0.45f * screenHeightDp))
        composerImpl.startReplaceGroup(1414273280)
        // changed(horizontalOffset) is called in both groups because each group keeps its own slot
        // for that value.
        val offsetChanged = composerImpl.changed(horizontalOffset)
        // densityBits equal to 2048 means the density slot reported a change.
        val densityBits = dirty and 0x1c00
        val enterChanged = offsetChanged or (densityBits == 2048)
        var enterBlock = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (enterChanged || enterBlock == empty) {
            enterBlock = CardSlideOffset(horizontalOffset, density, 12)
            composerImpl.updateRememberedValue(enterBlock)
        }
        val enterOffset = enterBlock as CardSlideOffset
        composerImpl.endReplaceGroup()
        val enter = slideInHorizontally(transitionSpec, enterOffset)
        composerImpl.startReplaceGroup(1414278400)
        val exitChanged = composerImpl.changed(horizontalOffset) or (densityBits == 2048)
        var exitBlock = composerImpl.rememberedValue()
        if (exitChanged || exitBlock == empty) {
            exitBlock = CardSlideOffset(horizontalOffset, density, 13)
            composerImpl.updateRememberedValue(exitBlock)
        }
        val exitOffset = exitBlock as CardSlideOffset
        composerImpl.endReplaceGroup()
        animatedVisibility(
            visibleState, alignedModifier, enter,
            slideOutHorizontally(transitionSpec, exitOffset), null,
            composableLambda(composerImpl, -1013867968, true, CardImage(cardWidth, 1)),
            composerImpl,
            0x30000 or ((dirty shr 6) and 0xe),
            16
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            AnimatedCardStart(
                page, visibleState, density, transitionSpec, screenWidthDp, screenHeightDp, updatedComposer, changed or 1
            )
        }
    }
}

/**
 * Mirrors AnimatedCardStart at the top end: the card is pushed right by 15% of its width and
 * lowered to half the screen height. Java callers see it as AnimatedCardEnd. Its slide offsets are
 * built from the full screen width and are rebuilt only when the width or density bits report a
 * change.
 */
@JvmName("AnimatedCardEnd")
fun AnimatedCardNext(
    page: Int,
    visibleState: VisibleState,
    density: Density,
    transitionSpec: SlideSpec,
    screenWidthDp: Float,
    screenHeightDp: Float,
    composer: Composer,
    changed: Int
) {
    val boxScope = BoxScopeInstance
    val composerImpl = composer
    composerImpl.startRestartGroup(1543035305)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(boxScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(page)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        val stateChanged =
            if ((changed and 0x200) == 0) composerImpl.changed(visibleState) else composerImpl.changedInstance(visibleState)
        dirty = dirty or (if (stateChanged) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(density)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(transitionSpec)) 16384 else 8192)
    }
    if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenWidthDp)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenHeightDp)) 1048576 else 524288)
    }
    if ((0x92493 and dirty) == 599186 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val cardWidth = valueForPage(page, Dp(0.3f * screenWidthDp), Dp(0.15f * screenWidthDp)).value
        val alignedModifier = with(boxScope) { Modifier.align(Alignment.TopEnd) }.offset(Dp(0.15f * cardWidth), Dp(0.5f * screenHeightDp))
        composerImpl.startReplaceGroup(1414317120)
        // The keys come only from the dirty bits, so no extra changed call is made here; a
        // widthBits value of 131072 is the changed bit of the width slot.
        val widthBits = 0x70000 and dirty
        val densityBits = dirty and 0x1c00
        val enterChanged = (densityBits == 2048) or (widthBits == 131072)
        var enterBlock = composerImpl.rememberedValue()
        val empty = androidx.compose.runtime.Composer.Empty
        if (enterChanged || enterBlock == empty) {
            enterBlock = CardSlideOffset(screenWidthDp, density, 10)
            composerImpl.updateRememberedValue(enterBlock)
        }
        val enterOffset = enterBlock as CardSlideOffset
        composerImpl.endReplaceGroup()
        val enter = slideInHorizontally(transitionSpec, enterOffset)
        composerImpl.startReplaceGroup(1414322208)
        val exitChanged = (widthBits == 131072) or (densityBits == 2048)
        var exitBlock = composerImpl.rememberedValue()
        if (exitChanged || exitBlock == empty) {
            exitBlock = CardSlideOffset(screenWidthDp, density, 11)
            composerImpl.updateRememberedValue(exitBlock)
        }
        val exitOffset = exitBlock as CardSlideOffset
        composerImpl.endReplaceGroup()
        animatedVisibility(
            visibleState, alignedModifier, enter,
            slideOutHorizontally(transitionSpec, exitOffset), null,
            composableLambda(composerImpl, 1346892929, true, CardImage(cardWidth, 2)),
            composerImpl,
            0x30000 or ((dirty shr 6) and 0xe),
            16
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            AnimatedCardNext(
                page, visibleState, density, transitionSpec, screenWidthDp, screenHeightDp, updatedComposer, changed or 1
            )
        }
    }
}

/**
 * Fades the intro header art in and out at the top end of the box, in an area 600 dp wide with
 * aspect ratio 0.79, which makes it about 759.5 dp tall. Java callers see it as AnimatedTitleCard.
 * Five slots are tracked: box scope, page, visibleState, width and height.
 */
@JvmName("AnimatedTitleCard")
fun AnimatedHeaderPage(
    page: Int,
    visibleState: VisibleState,
    screenWidthDp: Float,
    screenHeightDp: Float,
    composer: Composer,
    changed: Int
) {
    val boxScope = BoxScopeInstance
    val composerImpl = composer
    composerImpl.startRestartGroup(641843677)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changed(boxScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changed(page)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        val stateChanged =
            if ((changed and 0x200) == 0) composerImpl.changed(visibleState) else composerImpl.changedInstance(visibleState)
        dirty = dirty or (if (stateChanged) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenWidthDp)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changed(screenHeightDp)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
    } else {
        val leftOffset = valueForPage(page, Dp(0.2f * screenWidthDp), Dp(0.1f * screenWidthDp)).value
        val headerModifier = with(boxScope) { Modifier.align(Alignment.TopEnd) }.width(600f.dp).aspectRatio(0.79f, false)
        // The x offset works out to 55 dp minus the page value, and the y offset to a tenth of the
        // height minus 53 dp; on an 800 dp screen y is 80 - 53 = 27 dp.
        val inset = 25f
        // tween(500, 400) fades in over 500 ms after a 400 ms delay; the fade-out takes 100 ms
        // with no delay.
        animatedVisibility(
            visibleState,
            headerModifier.offset(Dp(-leftOffset + inset + 30), Dp(0.1f * screenHeightDp - inset - 28)),
            fadeIn(tween(500, 400)),
            fadeOut(tween(100)),
            null,
            IntroContents.header,
            composerImpl,
            0x30d80 or ((dirty shr 6) and 0xe),
            16
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.updateScope { updatedComposer: Composer, _: Int ->
            AnimatedHeaderPage(page, visibleState, screenWidthDp, screenHeightDp, updatedComposer, changed or 1)
        }
    }
}

/**
 * Builds a kotlinx.serialization map serializer from the two element serializers, with untyped
 * Any? keys and values.
 */
fun mapSerializer(
    keySerializer: KSerializer<Any?>,
    valueSerializer: KSerializer<Any?>
): KSerializer<Map<Any?, Any?>> =
    MapSerializer(keySerializer, valueSerializer)

/**
 * Runs the first registered handler that both claims url and reports success. Bit 4 of
 * defaultsMask replaces from with From.URL.value. Any pending deep link on the navigator is
 * cleared before the handlers are tried.
 */
fun UtilsMarker.openDeepLink(context: Context, url: String, from: String, defaultsMask: Int) {
    var source = from
    if ((defaultsMask and 4) != 0) {
        source = From.URL.value
    }
    // A receiver that is not a BaseDeepLinkUtils throws ClassCastException here.
    val navigator = this as BaseDeepLinkUtils
    navigator.pendingDeepLink = null
    // The first handler that accepts and opens the url ends the search
    for (handler in navigator.handlers) {
        // A handler that claims the url but returns false from handleDeepLink does not end the
        // loop, and the next handler gets a try. If none succeeds, the call ends without any
        // effect beyond the cleared pending link.
        if (handler.canHandle(url) && handler.handleDeepLink(context, url, source)) {
            break
        }
    }
}

/**
 * Wraps intent for the service with request code 0. FLAG_UPDATE_CURRENT makes a later call with an
 * equal intent return the same PendingIntent with its extras replaced. FLAG_IMMUTABLE stops the
 * receiving side from filling in fields; Android 12 and later require a mutability flag.
 */
fun podcastServicePendingIntent(context: Context, intent: Intent): PendingIntent {
    return PendingIntent.getService(
        context,
        0,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
}

/**
 * Scales by the system display density, not a context's, and truncates: 3 dp at density 2.75 gives
 * 8.25, which comes back as 8.
 */
fun dpToPx(dp: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics).toInt()


/**
 * Gathers home screen state from the four view models and passes it to HomeScreen: the sections
 * LiveData, the feed, video and podcast card flows, the pinned items and the current section, plus
 * the listener, the paging callbacks and a remembered link action. The podcast card map is
 * flattened into a list in the map's iteration order. When the sections value is null, HomeScreen
 * receives an empty list.
 */
fun HomeViewPagerContent(
    viewModel: TmViewPagerHomeViewModel,
    sharedVideoViewModel: SharedVideoViewModel,
    sharedPodcastViewModel: PodcastDataViewModel,
    sectionFeedViewModel: ViewPagerSectionFeed,
    listener: HomeListenerImpl?,
    loadMore: () -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer
    composerImpl.startRestartGroup(403217429)
    var dirty = if ((changed and 6) == 0) (if (composerImpl.changedInstance(viewModel)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(sharedVideoViewModel)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(sharedPodcastViewModel)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(sectionFeedViewModel)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(listener)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(loadMore)) 131072 else 65536)
    }
    // The modifier always takes its default value
    val dirtyWithDefaults = (if ((0x180000 and changed) == 0) {
        dirty or (if (composerImpl.changedInstance(onRefresh)) 1048576 else 524288)
    } else {
        dirty
    }) or 0xc00000
    val resolvedModifier: Modifier
    // 4793490 is 0x492492: every parameter unchanged, the modifier slot filled by 0xc00000, and
    // bit 0 clear.
    if ((0x492493 and dirtyWithDefaults) == 4793490 && composerImpl.skipping) {
        composerImpl.skipToGroupEnd()
        resolvedModifier = modifier
    } else {
        val defaultModifier = Modifier
        val sectionsLiveData = viewModel.sections
        // observeAsState starts from the LiveData's current value, so the first frame already
        // shows any sections loaded before composition.
        val sectionsState = composerImpl.read {
            sectionsLiveData.observeAsState(sectionsLiveData.value)
        }.value
        val feedState = composerImpl.read { sectionFeedViewModel.feedState.collectAsState() }.value
        val pinnedItems = sectionFeedViewModel.pinnedItems
        val videoState = composerImpl.read { sharedVideoViewModel.videoState.collectAsState() }.value
        val podcastCardStateMap =
            composerImpl.read { sharedPodcastViewModel.cardStates.collectAsState() }.value
        // The list is sized to the map, so filling it never resizes it; only the values are kept
        // and the keys are dropped.
        val podcastCardStateList = ArrayList<PodcastData2>(podcastCardStateMap.size)
        for (entry in podcastCardStateMap.entries) {
            podcastCardStateList.add(entry.value)
        }
        val empty = androidx.compose.runtime.Composer.Empty
        val scope = composerImpl.read { rememberCoroutineScope() }
        val context = composerImpl.consume(LocalContext)
        val section = viewModel.currentSection()
        // rememberUpdatedState keeps one State object and refreshes its value to currentSection()
        // on each recomposition.
        val currentSection = composerImpl.read { rememberUpdatedState(section) }.value
        val trendingFeed = sectionsState?.items ?: emptyList()
        composerImpl.startReplaceGroup(-1091406544)
        var semanticsBlock = composerImpl.rememberedValue()
        // Remembered with no keys, so the same SemanticsBlock lasts as long as this composition
        // group.
        if (semanticsBlock == empty) {
            semanticsBlock = SemanticsBlock(25)
            composerImpl.updateRememberedValue(semanticsBlock)
        }
        val properties = semanticsBlock as SemanticsBlock
        composerImpl.endReplaceGroup()
        val semanticsModifier = defaultModifier.semantics(false, properties)
        composerImpl.startReplaceGroup(-1091402015)
        val actionInputsChanged = composerImpl.changedInstance(scope) or composerImpl.changedInstance(context)
        var action = composerImpl.rememberedValue()
        // A new HomeScreenAction is created on first composition or when the coroutine scope or
        // the context instance changes.
        if (actionInputsChanged || action == empty) {
            action = HomeScreenAction(0, scope, context)
            composerImpl.updateRememberedValue(action)
        }
        val onProvideLinks = action as HomeScreenAction
        composerImpl.endReplaceGroup()
        // These are the flags for HomeScreen. shl 3 moves listener from 0xe000 to 0x70000, its
        // slot there. shl 9 moves loadMore from 0x70000 to 0xe000000 and onRefresh from 0x380000
        // to 0x70000000, matching their positions as HomeScreen's ninth and tenth arguments.
        val shifted = dirtyWithDefaults shl 9
        HomeScreen(
            trendingFeed,
            currentSection,
            feedState,
            videoState,
            pinnedItems,
            listener,
            semanticsModifier,
            podcastCardStateList,
            loadMore,
            onRefresh,
            onProvideLinks,
            composerImpl,
            ((dirtyWithDefaults shl 3) and 0x70000) or 0x40 or (0xe000000 and shifted) or (shifted and 0x70000000),
            0
        )
        resolvedModifier = defaultModifier
    }
    val restartScope = composerImpl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateScope { updatedComposer: Composer, _: Int ->
            HomeViewPagerContent(
                viewModel, sharedVideoViewModel, sharedPodcastViewModel, sectionFeedViewModel,
                listener, loadMore, onRefresh, resolvedModifier, updatedComposer, changed or 1
            )
        }
    }
}
