/*
 * Builds the children of a portrait video card's ConstraintLayout as a lambda that the composer
 * calls directly. When isInView is true it remembers a BrightcoveVideoView for the current video
 * id and hooks its events to volume, completion and playbackPosition. It also attaches a lifecycle
 * observer and shows the player, an animated play overlay and a seek slider. Otherwise it shows
 * the title row and a divider in the slider's slot. Both paths then add a gradient overlay, a Box
 * hosting an animated section and a nested ConstraintLayout filled by PortraitVideoInnerLambda.
 * playbackPosition is the state shared by the progress handler, the slider and the seek callback.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import android.content.Context
import android.widget.MediaController
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.currentComposer
import app.compose.compose
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import authordate.AuthorDateRow
import com.brightcove.player.event.Event
import com.brightcove.player.event.EventType
import com.brightcove.player.view.BrightcoveVideoView
import app.content.ContentData
import app.ui.holders.PodcastCallback
import kotlin.jvm.internal.Lambda
import app.card.VideoCallbacks
import timber.log.Timber
import app.compose.read
import section.ViewFinder
import sg.com.selsadex.composescreen.card.model.VideoData
import app.models.tm.AutoplayState
import app.theme.AppTheme
import app.ui.helpers2.AppUtilsKt

/**
 * The constructor holds every input the body reads, so a new instance is needed for new inputs.
 * The scope must be the ConstraintLayoutScope whose refs and constraints this body creates.
 */
class PortraitFullVideoContentLambda(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val isInView: Boolean,
    private val videoData: VideoData,
    private val portraitVideoListener: VideoCallbacks,
    private val showPlayButtonOverlayState: MutableTransitionState<Boolean>,
    private val isMute: Boolean,
    private val contentData: ContentData,
    private val context: Context,
    private val videoState: AutoplayState,
    private val playbackPosition: MutableFloatState
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    private val changed = 0

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed bits masked with 0xb equal 2 and the composer is
        // skipping. In that case skipToGroupEnd keeps the previous output.
        if (changed and 0x0000000b != 2 || !composer.skipping) {
            // The helper hash is saved before reset so that the end of the body can tell whether
            // this pass changed the scope's helpers.
            val helperCount = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(1311338695)
            val refs = scope.createRefs()
            // Five refs are created on every pass. timerRef is used for the play overlay, fadeRef
            // for the gradient, videoRef for the animated Box and bylineRef for the bottom row.
            // sliderRef is taken by the slider or, when not in view, by the divider.
            val (videoRef, sliderRef, fadeRef, timerRef, bylineRef) = refs
            // The two branches open replace groups with different keys, so switching isInView
            // discards the other branch's remembered view, observer and callbacks.
            if (isInView) {
                composer.startReplaceGroup(1311303819)
                val videoId = videoData.id
                composer.startReplaceGroup(-96249025)
                // Keying on videoData.id means a new id builds a new BrightcoveVideoView. The same
                // id reuses the remembered one across recompositions.
                val videoChanged = composer.changed(videoId)
                var rememberedView = composer.rememberedValue()
                if (videoChanged || rememberedView === Composer.Empty) {
                    val newView = BrightcoveVideoView(context)
                    rememberedView = newView
                    newView.setMediaController(null as MediaController?)
                    newView.finishInitialization()
                    val eventEmitter = newView.eventEmitter
                    // If the emitter is null, no volume, completion or progress listeners are
                    // attached, but the view is still remembered and shown.
                    if (eventEmitter != null) {
                        Timber.d("Analytic: setEmitterEvents()")
                        // The mute flag is read once, when the view is built. A later change to
                        // videoState.isMuted does not reach this listener until the view is
                        // rebuilt.
                        val isMuted = videoState.isMuted
                        val onProgress = PlaybackPositionUpdate(playbackPosition, 1)
                        val onCompleted = { portraitVideoListener.onVideoEnd(videoData) }
                        // Once a video is set, the volume is sent as 0f when muted and 1f
                        // otherwise. For example, isMuted true gives a volume of 0f.
                        eventEmitter.on("didSetVideo") {
                            newView.eventEmitter.emit(
                                EventType.SET_VOLUME,
                                mapOf<String, Any>(Event.VOLUME to if (isMuted) 0f else 1f)
                            )
                        }
                        eventEmitter.on("completed") { onCompleted() }
                        eventEmitter.on("progress") { event -> onProgress(event) }
                    }
                    // The view is stored only on the creation path, so the remembered slot keeps
                    // the same instance until the id changes.
                    composer.updateRememberedValue(rememberedView)
                }
                val videoView = rememberedView as BrightcoveVideoView
                composer.endReplaceGroup()
                val lifecycleOwner = composer.consume(LocalLifecycleOwner)
                composer.startReplaceGroup(-96218505)
                val viewChanged = composer.changedInstance(videoView)
                var lifecycleObserver = composer.rememberedValue()
                // A new observer is made only when a different view instance arrives, so it always
                // refers to the view currently shown.
                if (viewChanged || lifecycleObserver === Composer.Empty) {
                    lifecycleObserver = ResumePlaybackObserver(videoView)
                    composer.updateRememberedValue(lifecycleObserver)
                }
                val observer = lifecycleObserver as (LifecycleOwner, Lifecycle.Event) -> Unit
                composer.endReplaceGroup()
                composer.compose { LifecycleEffect(lifecycleOwner, observer) }
                composer.compose { VideoPlayer(videoView, videoData, portraitVideoListener, showPlayButtonOverlayState, Modifier.fillMaxSize(1f), true, isMute) }
                val overlayState = showPlayButtonOverlayState
                composer.startReplaceGroup(-96186992)
                var playButtonConstraints = composer.rememberedValue()
                // This remember has no key, so the play button constraints are stored once and
                // reused for the life of this group.
                if (playButtonConstraints === Composer.Empty) {
                    playButtonConstraints = PlayButtonConstraints
                    composer.updateRememberedValue(playButtonConstraints)
                }
                val playButtonBlock = playButtonConstraints as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                composer.compose { AnimatedVideoCard(overlayState, with(scope) { Modifier.constrainAs(timerRef, playButtonBlock) }) }
                // The float is read here during composition, so a change to playbackPosition
                // recomposes this body and moves the slider.
                val playbackSeconds = playbackPosition.floatValue
                val sliderModifier = Modifier.testTag("SLIDER").fillMaxWidth(1f).padding(horizontal = 16.dp)
                composer.startReplaceGroup(-96138382)
                val bylineChanged = composer.changed(bylineRef)
                var sliderConstraints = composer.rememberedValue()
                // The slider constraints depend on bylineRef and are rebuilt only when that ref
                // differs.
                if (bylineChanged || sliderConstraints === Composer.Empty) {
                    sliderConstraints = SliderConstraints(bylineRef)
                    composer.updateRememberedValue(sliderConstraints)
                }
                val sliderBlock = sliderConstraints as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                val constrainedModifier = with(scope) { sliderModifier.constrainAs(sliderRef, sliderBlock) }
                val colorsLocal = AppTheme.LocalThemeColors
                // The thumb and active track both use the theme highlight colour. The remaining
                // colours keep the slider defaults.
                val sliderColors = materialSliderColors(
                    composer.consume(colorsLocal).highlightColor,
                    composer.consume(colorsLocal).highlightColor,
                    0L, 0L, 0L, composer, 1018
                )
                composer.startReplaceGroup(-96175949)
                var onValueChange = composer.rememberedValue()
                if (onValueChange === Composer.Empty) {
                    onValueChange = PlaybackPositionUpdate(playbackPosition, 0)
                    composer.updateRememberedValue(onValueChange)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-96168515)
                // The seek callback is rebuilt when either the view or the listener instance
                // changes, so it never seeks a view that is no longer shown.
                val seekKeysChanged = composer.changedInstance(videoView) or composer.changedInstance(portraitVideoListener)
                var sliderCallbacks = composer.rememberedValue()
                if (seekKeysChanged || sliderCallbacks === Composer.Empty) {
                    // The slider value is used as a fraction of the duration. For example, 0.25
                    // with a durationLong of 120000 seeks to 30000.
                    sliderCallbacks = {
                        videoView.seekTo((playbackPosition.floatValue * videoView.durationLong).toLong())
                    }
                    composer.updateRememberedValue(sliderCallbacks)
                }
                composer.endReplaceGroup()
                // Slider's default range is 0f to 1f, which matches the fraction used by the seek
                // callback above.
                composer.compose { Slider(playbackSeconds, onValueChange as (Float) -> Unit, constrainedModifier, onValueChangeFinished = sliderCallbacks as () -> Unit, colors = sliderColors) }
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1315131544)
                val fallbackTitle = AppUtilsKt.getDisplayTitle(contentData)
                // When not in view, the title row fills the space taken by the player in the other
                // branch.
                AuthorDateRow.DefaultInstance.render(fallbackTitle, Modifier.fillMaxSize(1f), null, null, null, null, null, composer, 12582960, 124)
                val thumbnailModifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 16.dp)
                composer.startReplaceGroup(-96109358)
                val bylineChanged = composer.changed(bylineRef)
                var imageModifier = composer.rememberedValue()
                if (bylineChanged || imageModifier === Composer.Empty) {
                    // The divider takes sliderRef so that the controls constraints below, which
                    // are keyed on sliderRef, have the same anchor in both branches.
                    imageModifier = DividerConstraints(bylineRef)
                    composer.updateRememberedValue(imageModifier)
                }
                val dividerBlock = imageModifier as ConstrainScope.() -> Unit
                composer.endReplaceGroup()
                composer.compose { HorizontalDivider(with(scope) { thumbnailModifier.constrainAs(sliderRef, dividerBlock) }, 2.dp, composer.consume(AppTheme.LocalThemeColors).highlightColor) }
                composer.endReplaceGroup()
            }
            // The gradient overlay spans the full width and 40% of the height. Its colours come
            // from the theme's overlay gradient.
            val overlayModifier = Modifier.fillMaxWidth(1f).fillMaxHeight(0.4f)
                .background(PodcastCallback.gradientFrom(composer.consume(AppTheme.LocalThemeColors).overlayGradientColors.value))
            composer.startReplaceGroup(-96089877)
            var overlayConstraints = composer.rememberedValue()
            if (overlayConstraints === Composer.Empty) {
                overlayConstraints = OverlayConstraints
                composer.updateRememberedValue(overlayConstraints)
            }
            val overlayBlock = overlayConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            composer.compose { Box(with(scope) { overlayModifier.constrainAs(fadeRef, overlayBlock) }) }
            val contentDescription = Modifier.padding(horizontal = 16.dp)
            composer.startReplaceGroup(-96083165)
            val sliderChanged = composer.changed(sliderRef)
            var gradientModifier = composer.rememberedValue()
            if (sliderChanged || gradientModifier === Composer.Empty) {
                // The animated Box is placed relative to sliderRef, and its constraints are
                // rebuilt only when that ref changes.
                gradientModifier = ControlsConstraints(sliderRef)
                composer.updateRememberedValue(gradientModifier)
            }
            val controlsBlock = gradientModifier as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            val boxModifier = with(scope) { contentDescription.constrainAs(videoRef, controlsBlock) }.fillMaxHeight(0.4f)

            // Box layout node hosting the animated video section
            val boxMeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = composer.materialize(boxModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // This starts a layout node by hand for a Box. The node is created when inserting and
            // reused otherwise, and every start here is paired with the endNode after the
            // children.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // The measure policy and resolved locals are set on the node before its children are
            // composed, so the children see the current composition locals.
            Updater<ComposeUiNode>(composer).set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The composite key hash is written only on insert or when it differs from the
            // remembered one, which avoids re-applying an unchanged value.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
            // The two overlay lambdas differ only in their first argument. Both receive the same
            // videoData and listener and are passed to AnimatedSection as its two content slots.
            val primaryContent = composableLambda(composer, -566918852, true, VideoOverlayContent(0, videoData, portraitVideoListener))
            val secondaryContent = composableLambda(composer, 154792138, true, VideoOverlayContent(1, videoData, portraitVideoListener))
            composer.startReplaceGroup(702751180)
            var enterOffset = composer.rememberedValue()
            if (enterOffset === Composer.Empty) {
                // The enter and exit offset functions are remembered once without keys, so the
                // transitions get the same function objects on every pass.
                enterOffset = SlideOffsets.enterOffset
                composer.updateRememberedValue(enterOffset)
            }
            val enterOffsetY = enterOffset as (Int) -> Int
            composer.endReplaceGroup()
            // Entry slides vertically on a spring with stiffness 400 that settles within 1 px,
            // combined with a fade in. Exit mirrors this with a fade out.
            val enterTransition = slideInVertically(
                spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                enterOffsetY
            ) + fadeIn()
            composer.startReplaceGroup(702753452)
            var exitOffset = composer.rememberedValue()
            if (exitOffset === Composer.Empty) {
                exitOffset = SlideOffsets.exitOffset
                composer.updateRememberedValue(exitOffset)
            }
            val exitOffsetY = exitOffset as (Int) -> Int
            composer.endReplaceGroup()
            ViewFinder.AnimatedSection(
                null, true, primaryContent, secondaryContent, enterTransition,
                slideOutVertically(
                    spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                    exitOffsetY
                ) + fadeOut(),
                composer, 224688
            )
            // This closes the Box node opened by startReusableNode. The AnimatedSection above is
            // its only child.
            composer.endNode()

            // The bottom row is 32 dp tall with 32 dp of bottom padding, at full width, and is
            // tied to bylineRef.
            val columnCenterLine = Modifier.fillMaxWidth(1f).padding(bottom = 32.dp).height(32.dp)
            composer.startReplaceGroup(-96044565)
            var bottomRowConstraints = composer.rememberedValue()
            if (bottomRowConstraints === Composer.Empty) {
                bottomRowConstraints = BottomRowConstraints
                composer.updateRememberedValue(bottomRowConstraints)
            }
            val bottomRowBlock = bottomRowConstraints as ConstrainScope.() -> Unit
            composer.endReplaceGroup()
            val columnBottomCenterLine = with(scope) { columnCenterLine.constrainAs(bylineRef, bottomRowBlock) }

            // Nested ConstraintLayout for the byline and video controls
            composer.compose { ConstraintLayout(columnBottomCenterLine, optimizationLevel = 257) { PortraitVideoInnerLambda(this, {}, contentData, videoData, isMute, portraitVideoListener).invoke(currentComposer, 0) } }
            composer.endReplaceGroup()
            // If this pass changed the scope's helpers, onHelpersChanged is called so the owner of
            // the scope can react.
            if (scope.helpersHashCode != helperCount)
                onHelpersChanged.invoke()
        } else {
            composer.skipToGroupEnd()
        }
    }
}

// material's SliderDefaults.colors in its compiled form: the $default mask 1018 gives only the
// thumb and active track colours.
private fun materialSliderColors(thumbColor: Color, activeTrackColor: Color, a: Long, b: Long, c: Long, composer: Composer, changed: Int) =
    composer.read { SliderDefaults.colors(thumbColor = thumbColor, activeTrackColor = activeTrackColor) }
