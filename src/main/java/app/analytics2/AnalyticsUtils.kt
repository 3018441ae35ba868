/*
 * Collects stateless static helpers behind one companion object, in four groups: Compose UI
 * functions, analytics SDK entry points, SDK setup, and small utilities for characters, ranges,
 * throwables, parcels, views and reflection descriptors. Divider routes to DashedDivider or
 * DashedDividerFill, and both build a DashedLineDrawer. Every composable here tracks each argument
 * in a 3-bit slot of an int, may skip its body, and hands a lambda holding its arguments to the
 * scope returned by s(). initialize fills singletons such as TaskRepository.getInstance().config,
 * DataManager and TaggedHandler. onEvent, onStreamEvent and onReport read those singletons, and
 * each does nothing unless AnalyticsInstance has an instance and SdkConfig is enabled.
 * releaseViewTree depends on getOrCreateViewTagHolder, which keeps one ListenerHolder per view
 * under a fixed tag key.
 */
package app.analytics2

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.compose.foundation.d_2
import androidx.compose.runtime.P_2
import androidx.compose.runtime.X_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.m_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.O0_2
import androidx.compose.ui.platform.e0_2
import androidx.compose.ui.text.E_2
import androidx.compose.ui.text.G_2
import androidx.core.view.allViews
import app.account.AccountListLambda
import app.color.ColorResources
import app.compose.composables.DashedLineDrawer
import app.compose.composables.DashedLineLambda
import app.compose.composables.DividerLambda
import app.descriptors.AnnotationOwner
import app.eventtypes.EventTypes
import app.functions.DrawBlock
import app.handlers.AnalyticsInstance
import app.handlers.ConfigBuilder
import app.handlers.ConfigHolder
import app.handlers.DataManager
import app.handlers.HiAnalyticsHandler
import app.handlers.HmsLogger
import app.handlers.LocalStore
import app.handlers.SdkConfig
import app.handlers.StreamEvent
import app.handlers.StreamPipeline
import app.handlers.TaggedHandler
import app.handlers.TaskRepository
import app.pooling.ListenerHolder
import app.pooling.ReleaseListener
import app.prefs.DefaultPreferences
import app.reporting.EventReportTask
import app.shapes.CornerShapes
import app.storage.StorageProvider
import app.storage.prefs.PreferenceStorage
import app.storage2.Builder
import app.storage2.TypedHolder
import app.content.ContentData as Story
import app.theme.AppColors
import app.theme.Theme
import tutorial.TutorialTrigger
import app.ui.helpers.UiHelpers
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Objects
import java.util.UUID
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.V_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.T
import sg.com.selsadex.appbt.views.bnavigation.account.AccountScaffoldContent
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import sg.com.selsadex.appbt.views.category.CategoryActivity
import sg.com.selsadex.appbt.views.tutorial.TriggerScreen
import sg.com.selsadex.composescreen.card.compose.CardScreenLambda
import sg.com.selsadex.composescreen.card.compose.StoriesCardContent
import sg.com.selsadex.composescreen.component.compose.DividerType
import sg.com.selsadex.platformdata.models.network.Keyword
import util.compat.ThrowableCompat
import util.sdk.SdkVersion

abstract class AnalyticsUtils {

    companion object {

        @kotlin.jvm.JvmStatic
        fun selectEnumValue(options: kotlin.collections.Set<kotlin.Enum<*>>, firstType: kotlin.Enum<*>, secondType: kotlin.Enum<*>, selected: kotlin.Enum<*>?, allowNull: kotlin.Boolean): Any? {
            // First picks firstType if options contains it, otherwise secondType if present,
            // otherwise null; for example options {A, B}, firstType A and secondType B gives A.
            if (allowNull) {
                val something = if (options.contains(firstType)) {
                    firstType
                } else if (options.contains(secondType)) {
                    secondType
                } else {
                    null
                }
                // The one case that yields null while something is set: the first type is
                // available but the caller chose the second. With options {A, B}, selected B
                // returns null, selected null returns A, and with options {B} and selected B the
                // result is B.
                return if (something == firstType && selected == secondType) {
                    null
                } else {
                    selected ?: something
                }
            }
            // Without allowNull the result is the only element of options plus selected, or null
            // when there are zero or several. Options {A} with selected A gives A, with selected B
            // gives null, and empty options with null selected gives null.
            val effective = if (selected != null) (options + selected).toSet() else options
            return effective.singleOrNull()
        }

        @kotlin.jvm.JvmStatic
        fun invokeWithDefaultScreen(
            handler: TutorialTrigger,
            context: android.content.Context,
            screen: sg.com.selsadex.appbt.views.tutorial.TriggerScreen,
            defaults: Int
        ) {
            // The second argument is always null. Bit 4 of defaults swaps the given screen for
            // TriggerScreen.NONE: defaults 4 or 5 gives NONE, while 3 passes screen through.
            handler.showTriggerScreen(
                context,
                null,
                if ((defaults and 4) != 0) sg.com.selsadex.appbt.views.tutorial.TriggerScreen.NONE else screen
            )
        }

        @kotlin.jvm.JvmStatic
        fun Divider(
            modifier: androidx.compose.ui.p_2,
            color: Long,
            type: DividerType,
            intervals: FloatArray,
            thickness: kotlin.Float,
            composer: j_2,
            changed: Int
        ) {
            var thicknessValue = thickness
            val composerImpl = composer as n_2
            composerImpl.T(-1060082127)
            // changed and dirty hold 3 bits per parameter starting at bit 1: modifier in bits 1-3,
            // color in 4-6, type in 7-9, intervals in 10-12 and thickness in 13-15. A slot is
            // filled from f or e only when the caller's bits for it are zero, giving 4 for a true
            // result and 2 for false, shifted to the slot.
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(color)) 32 else 16)
            }
            // The type slot always gets 0x180 and the thickness slot always gets 0x6000. The
            // intervals slot gets an extra 0x400 only when the caller left it empty, so these
            // three are never checked through f or e.
            val dirty2 = (if ((changed and 0xc00) == 0) dirty or 0x580 else dirty or 0x180) or 0x6000
            val typeValue: DividerType
            val intervalsValue: FloatArray
            // Mask 0x2493 keeps bit 0 and the middle bit of each of the five slots, and 9362 is
            // 0x2492, so bit 0 must be clear and all five middle bits set. Bits 7 and 13 are
            // always forced, so the test mostly depends on modifier and color having recorded the
            // false result (2 and 16).
            if ((dirty2 and 0x2493) == 9362 && composerImpl.y()) {
                composerImpl.L()
                typeValue = type
                intervalsValue = intervals
            } else {
                composerImpl.N()
                val dirty3: Int
                // The passed type and intervals are kept only when bit 0 of changed is set and x()
                // returns false. In every other case the branch below replaces type, intervals and
                // also thickness, whatever the caller gave.
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.L()
                    // Clearing 0x1c00 empties the intervals slot before the flags are forwarded.
                    dirty3 = dirty2 and 0x1c00.inv()
                    typeValue = type
                    intervalsValue = intervals
                } else {
                    // Defaults are always applied here
                    typeValue = DividerType.Horizontal
                    intervalsValue = floatArrayOf(10.0f, 10.0f)
                    dirty3 = dirty2 and 0x1c00.inv()
                    thicknessValue = 0.0f
                }
                composerImpl.r()
                // Ordinal 0 calls DashedDivider, ordinal 1 calls DashedDividerFill, and any other
                // ordinal throws NoWhenBranchMatchedException after the R and q calls.
                val ordinal = typeValue.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        composerImpl.R(795351790)
                        composerImpl.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composerImpl.R(-1113852807)
                    // The forwarded flags keep the modifier and color slots (bits 1-6) and move
                    // the thickness slot from bits 13-15 down to the callee's fourth slot, bits
                    // 10-12, leaving intervals at zero. For example dirty3 = 0x6012 becomes 0x12 |
                    // 0xC00 = 0xC12.
                    DashedDividerFill(
                        modifier,
                        color,
                        intervalsValue,
                        thicknessValue,
                        composerImpl,
                        (dirty3 and 0x7e) or ((dirty3 shr 3) and 0x1c00)
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.R(-1113620741)
                    DashedDivider(
                        modifier,
                        color,
                        intervalsValue,
                        thicknessValue,
                        composerImpl,
                        (dirty3 and 0x7e) or ((dirty3 shr 3) and 0x1c00)
                    )
                    composerImpl.q(false)
                }
            }
            // s() may return null. When it does not, its d field gets a DividerLambda with the
            // resolved type, intervals and thickness (the defaults if they were applied) and the
            // original changed value.
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = DividerLambda(modifier, color, typeValue, intervalsValue, thicknessValue, changed)
            }
        }

        /**
         * Uses the same four-slot flag checks as DashedDivider. It differs only in passing
         * g0.d(modifier, 1.0f) instead of modifier, building the drawer with mode 0, and giving
         * d_2.b zero flags.
         */
        @kotlin.jvm.JvmStatic
        fun DashedDividerFill(
            modifier: androidx.compose.ui.p_2,
            color: Long,
            intervals: FloatArray,
            thickness: kotlin.Float,
            composer: j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(63948156)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(color)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(intervals)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.c(thickness)) 2048 else 1024)
            }
            // 0x493 keeps bit 0 and the middle bits of the four slots, and 1170 (0x492) needs bit
            // 0 clear and every slot holding 2, the false result of its check.
            if ((dirty and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.L()
            } else {
                composerImpl.N()
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.L()
                }
                composerImpl.r()
                val filled = androidx.compose.foundation.layout.g0.d(modifier, 1.0f)
                composerImpl.R(572061168)
                // A new DashedLineDrawer is stored through b0 when h(intervals) is true, the
                // thickness slot holds 4 (2048), the color slot holds 4 (32), or the value read by
                // H() is i_2.a. A change that only affects modifier reuses the stored drawer.
                val invalid = composerImpl.h(intervals) or ((dirty and 0x1c00) == 2048) or ((dirty and 0x70) == 32)
                var remembered = composerImpl.H()
                if (invalid || remembered === androidx.compose.runtime.i_2.a) {
                    val drawer = DashedLineDrawer(color, intervals, 0, thickness)
                    composerImpl.b0(drawer)
                    remembered = drawer
                }
                val onDraw = remembered as DrawBlock
                composerImpl.q(false)
                d_2.b(filled, onDraw, composerImpl, 0)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The last DashedLineLambda argument is 0 here and 1 in DashedDivider, the same
                // number each function passes to DashedLineDrawer.
                scope.d = DashedLineLambda(modifier, color, intervals, thickness, changed, 0)
            }
        }

        /**
         * Mirrors DashedDividerFill with drawer mode 1. The modifier is passed through unchanged,
         * and its slot flags (dirty2 and 0xe) go on to d_2.b.
         */
        @kotlin.jvm.JvmStatic
        fun DashedDivider(
            modifier: androidx.compose.ui.p_2,
            color: Long,
            intervals: FloatArray,
            thickness: kotlin.Float,
            composer: j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(1707825358)
            var dirty = if ((changed and 6) == 0) {
                (if (composerImpl.f(modifier)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.e(color)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.h(intervals)) 256 else 128)
            }
            val dirty2 = if ((changed and 0xc00) == 0) {
                dirty or (if (composerImpl.c(thickness)) 2048 else 1024)
            } else {
                dirty
            }
            if ((dirty2 and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.L()
            } else {
                composerImpl.N()
                if ((changed and 1) != 0 && !composerImpl.x()) {
                    composerImpl.L()
                }
                composerImpl.r()
                composerImpl.R(507964833)
                // The same rebuild rule as in DashedDividerFill: intervals, thickness or color
                // flagged, or nothing stored yet.
                val invalid = composerImpl.h(intervals) or ((dirty2 and 0x1c00) == 2048) or ((dirty2 and 0x70) == 32)
                var remembered = composerImpl.H()
                if (invalid || remembered === androidx.compose.runtime.i_2.a) {
                    val drawer = DashedLineDrawer(color, intervals, 1, thickness)
                    composerImpl.b0(drawer)
                    remembered = drawer
                }
                val onDraw = remembered as DrawBlock
                composerImpl.q(false)
                d_2.b(modifier, onDraw, composerImpl, dirty2 and 0xe)
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = DashedLineLambda(modifier, color, intervals, thickness, changed, 1)
            }
        }

        /**
         * Builds a card from the Story, with the card color taken from the theme and a state
         * object that lives across calls.
         */
        @kotlin.jvm.JvmStatic
        fun StoryCard(story: Story, modifier: androidx.compose.ui.p_2, composer: j_2, changed: Int) {
            val composerImpl = composer as n_2
            composerImpl.T(463951566)
            val dirty = if ((changed and 6) == 0) {
                (if (composerImpl.h(story)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty2 = if ((changed and 0x30) == 0) {
                dirty or (if (composerImpl.f(modifier)) 32 else 16)
            } else {
                dirty
            }
            // 0x13 keeps bit 0 and the middle bits of the story and modifier slots. 18 (0x12)
            // matches when both recorded the false result and bit 0 is clear.
            if ((dirty2 and 0x13) == 18 && composerImpl.y()) {
                composerImpl.L()
            } else {
                composerImpl.R(1826619400)
                var remembered = composerImpl.H()
                // The state is created with c_2.P(1, P_2.f) only when nothing is stored yet. Later
                // calls get the same X_2 back, so StoriesCardContent sees a persistent value.
                if (remembered === androidx.compose.runtime.i_2.a) {
                    remembered = androidx.compose.runtime.c_2.P(1, P_2.f)
                    composerImpl.b0(remembered)
                }
                val state = remembered as X_2
                composerImpl.q(false)
                // The modifier is combined with the string "STORY_CARD" through e0_2.q. The shape
                // is CornerShapes.rounded(10), and the color comes from AppColors.cardColor of
                // Theme.localColors.
                androidx.compose.material3.d_2.d(
                    e0_2.q(modifier, "STORY_CARD"),
                    CornerShapes.rounded(10),
                    androidx.compose.material3.d_2.l(
                        ((composerImpl.k(Theme.localColors) as AppColors).cardColor.getValue() as x_2).a,
                        composerImpl,
                        0
                    ),
                    androidx.compose.material3.d_2.m(0, 62),
                    null,
                    androidx.compose.runtime.internal.b_2.c(-2027130432, StoriesCardContent(story, state), composerImpl),
                    composerImpl,
                    196608,
                    16
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                // The lambda keeps the original changed value, and its trailing 4 is passed as is.
                scope.d = CardScreenLambda(story, modifier, changed, 4)
            }
        }

        @kotlin.jvm.JvmStatic
        fun AccountList(
            items: List<*>?,
            listener: AccountSettingsListener,
            modifier: androidx.compose.ui.p_2?,
            enabled: Boolean,
            composer: j_2,
            changed: Int
        ) {
            val composerImpl = composer as n_2
            composerImpl.T(1090253385)
            val dirty = if ((changed and 6) == 0) {
                (if (composerImpl.h(items)) 4 else 2) or changed
            } else {
                changed
            }
            // Bit 0x40 of changed selects whether listener is tested with f or with h.
            val listenerChanged = if ((changed and 0x40) == 0) composerImpl.f(listener) else composerImpl.h(listener)
            // The modifier slot is always marked 0x180, so the modifier argument never goes
            // through a check.
            val dirty2 = (if ((changed and 0x30) == 0) dirty or (if (listenerChanged) 32 else 16) else dirty) or 0x180
            val dirty3 = if ((changed and 0xc00) == 0) {
                dirty2 or (if (composerImpl.g(enabled)) 2048 else 1024)
            } else {
                dirty2
            }
            val modifierValue: androidx.compose.ui.p_2?
            if ((dirty3 and 0x493) == 1170 && composerImpl.y()) {
                composerImpl.L()
                modifierValue = modifier
            } else {
                // In this branch m_2.a is used instead of the modifier argument. That value goes
                // to AccountScaffoldContent and is also captured by the scope lambda.
                modifierValue = m_2.a
                Theme.AppTheme(
                    false,
                    false,
                    androidx.compose.runtime.internal.b_2.c(
                        24768960,
                        AccountScaffoldContent(enabled, modifierValue, listener, items),
                        composerImpl
                    ),
                    composerImpl,
                    384,
                    3
                )
            }
            val scope = composerImpl.s()
            if (scope != null) {
                scope.d = AccountListLambda(items, listener, modifierValue, enabled, changed, 1)
            }
        }

        /**
         * Records a touch-point event for data type 0 or 1. An invalid map is dropped but the
         * event is still sent, while an invalid eventId or a disabled type records nothing.
         */
        @kotlin.jvm.JvmStatic
        fun onEvent(data: LinkedHashMap<*, *>?, eventId: String?, type: Int) {
            var eventData = data
            if (AnalyticsInstance.getInstance() != null && SdkConfig.instance.isEnabled()) {
                // Any type other than 0 and 1, for example -1 or 2, only produces a debug log.
                if (type != 1 && type != 0) {
                    HmsLogger.logDebug("Data type no longer collects range.type: $type")
                } else {
                    val holder = AnalyticsInstance.holder
                    val tag = holder.primary as String
                    HmsLogger.logDebug("onEvent. TAG: $tag, TYPE: $type, eventId : $eventId")
                    // eventId must pass checkString with a limit of 256, and
                    // holder.isEnabled(type) must be true. If either fails, the event is discarded
                    // with a warning.
                    if (UiHelpers.checkString(256, "eventId", eventId) && holder.isEnabled(type)) {
                        // A map failing checkMapParam is replaced by null, so convertMapToJson
                        // receives null rather than the rejected entries.
                        if (!UiHelpers.checkMapParam(eventData)) {
                            HmsLogger.logWarn("hmsSdk", "onEvent() parameter mapValue will be cleared.TAG: $tag, TYPE: $type")
                            eventData = null
                        }
                        TaggedHandler.getInstance()
                        val value = TaggedHandler.convertMapToJson(eventData)
                        HiAnalyticsHandler.getInstance()
                        HiAnalyticsHandler.callTouchPoint(tag, type, eventId, value)
                    } else {
                        HmsLogger.logWarn(
                            "hmsSdk",
                            "onEvent() parameters check fail. Nothing will be recorded.TAG: $tag, TYPE: $type"
                        )
                    }
                }
            }
        }

        /**
         * Uses the same validation as onEvent, but sends the event right away. It wraps it in a
         * one-element StreamEvent list and runs an EventReportTask against the endpoint in
         * TaskRepository's config.
         */
        @kotlin.jvm.JvmStatic
        fun onStreamEvent(data: LinkedHashMap<*, *>?, eventId: String?, type: Int) {
            var eventData = data
            if (AnalyticsInstance.getInstance() != null && SdkConfig.instance.isEnabled()) {
                if (type != 1 && type != 0) {
                    HmsLogger.logDebug("Data type no longer collects range.type: $type")
                } else {
                    val holder = AnalyticsInstance.holder
                    val tag = holder.primary as String
                    HmsLogger.logDebug("onStreamEvent. TAG: $tag, TYPE: $type, eventId : $eventId")
                    if (UiHelpers.checkString(256, "eventId", eventId) && holder.isEnabled(type)) {
                        if (!UiHelpers.checkMapParam(eventData)) {
                            HmsLogger.logWarn(
                                "hmsSdk",
                                "onStreamEvent() parameter mapValue will be cleared.TAG: $tag, TYPE: $type"
                            )
                            eventData = null
                        }
                        TaggedHandler.getInstance()
                        val entryJson = TaggedHandler.convertMapToJson(eventData)
                        HiAnalyticsHandler.getInstance()
                        // The timestamp is taken once and stored as a decimal string of epoch
                        // milliseconds.
                        val currentTimeMillis = System.currentTimeMillis()
                        val typeName = EventTypes.nameOf(type)
                        val content = JSONObjectInstrumentation.toString(entryJson)
                        HmsLogger.logInfo("StreamEventHandler", "Begin to handle stream events...")
                        val event = StreamEvent()
                        event.eventId = eventId
                        event.type = typeName
                        event.content = content
                        event.timestamp = currentTimeMillis.toString()
                        val pipelineTag = holder.primary as String
                        // Only when EventTypes.nameOf(type) is "oper" is the StreamPipeline
                        // registered under the holder's tag told about it. With no pipeline under
                        // that tag, the safe call skips the notification.
                        if ("oper" == typeName) {
                            TaskRepository.getInstance()
                            val pipeline = TaskRepository.tagHandlers.get(pipelineTag) as StreamPipeline?
                            pipeline?.notifyEvent("oper")
                        }
                        // Removing the hyphens leaves a 32-character hex id for each report.
                        val requestId = UUID.randomUUID().toString().replace("-", "")
                        val events = ArrayList<StreamEvent>()
                        events.add(event)
                        EventReportTask(
                            pipelineTag,
                            typeName,
                            TaskRepository.getInstance().config.endpoint as String,
                            events,
                            requestId,
                            8
                        ).execute()
                    } else {
                        HmsLogger.logWarn(
                            "hmsSdk",
                            "onStreamEvent() parameters check fail. Nothing will be recorded.TAG: $tag, TYPE: $type"
                        )
                    }
                }
            }
        }

        /**
         * Asks the HiAnalyticsHandler to report pending data for type -1 under the current tag.
         * This requires the handler to have a context, which HiAnalyticsHandler.init in initialize
         * can supply.
         */
        @kotlin.jvm.JvmStatic
        fun onReport() {
            if (AnalyticsInstance.getInstance() != null && SdkConfig.instance.isEnabled()) {
                val tag = AnalyticsInstance.holder.primary as String
                HmsLogger.logDebug("onReport. TAG: $tag, TYPE: -1")
                TaggedHandler.getInstance()
                val handler = HiAnalyticsHandler.getInstance()
                if (handler.context == null) {
                    HmsLogger.logWarn("hmsSdk", "onReport() null context or SDK was not init.")
                } else {
                    HmsLogger.logInfo("hmsSdk", "onReport: Before calling runtaskhandler()")
                    handler.onReport(
                        tag,
                        EventTypes.nameOf(-1),
                        TaskRepository.getInstance().config.endpoint as String
                    )
                }
            }
        }

        /**
         * Starts CategoryActivity with the keyword under the extra "KEY_KEYWORD". The keyword may
         * be null.
         */
        @kotlin.jvm.JvmStatic
        fun openCategory(context: android.content.Context, keyword: sg.com.selsadex.platformdata.models.network.Keyword?) {
            val intent = android.content.Intent()
            intent.setClass(context, sg.com.selsadex.appbt.views.category.CategoryActivity::class.java)
            intent.putExtra("KEY_KEYWORD", keyword)
            // FLAG_ACTIVITY_NEW_TASK lets the call work from a non-Activity context, such as an
            // application context, which Android otherwise rejects.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Returns an empty map for a null context, an empty name, or a name without at least two
         * dot-separated parts. Otherwise it returns a map with service, apiName, package,
         * baseVersion and callTime.
         */
        @kotlin.jvm.JvmStatic
        fun buildRequestParams(context: android.content.Context?, name: kotlin.String?): HashMap<String, String> {
            val params = HashMap<String, String>()
            if (context == null || TextUtils.isEmpty(name)) {
                return params
            }
            // Same result as String.split, which drops trailing empty parts
            val strings = name!!.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // For "a.b.c" the service is "a" and the apiName "b", and "c" is ignored. ".b" still
            // passes, giving an empty service, while "a" or "a." returns the empty map.
            if (strings.size < 2) {
                return params
            }
            params["service"] = strings[0]
            params["apiName"] = strings[1]
            params["package"] = context.getPackageName()
            params["baseVersion"] = "6.6.0.300"
            // callTime is the current epoch milliseconds, so two calls rarely give equal maps.
            params["callTime"] = System.currentTimeMillis().toString()
            return params
        }

        /**
         * allViews visits the view itself and every descendant, and runs each registered release
         * listener.
         */
        @kotlin.jvm.JvmStatic
        fun releaseViewTree(view: View) {
            for (child in view.allViews) {
                // This creates and attaches an empty holder on any visited view that has none yet.
                val listeners = getOrCreateViewTagHolder(child).listeners
                // Released in reverse order of registration
                for (i in listeners.lastIndex downTo 0) {
                    ((listeners[i] as ReleaseListener) as O0_2).a.d()
                }
            }
        }

        @kotlin.jvm.JvmStatic
        fun printSdkBanner() {
            val hmsLog = HmsLogger.config
            Log.i("FormalHASDK", System.lineSeparator() + "======================================= " + System.lineSeparator() + "FormalHASDK_2.2.0.313" + System.lineSeparator() + "=======================================")
            // The level and enabled flag on the shared logger config are set only after the banner
            // has been logged at info level.
            hmsLog.level = 3
            hmsLog.enabled = true
        }

        @kotlin.jvm.JvmStatic
        fun getStringSet(storageProvider: StorageProvider, name: String?): kotlin.collections.Set<String>? {
            // The provider must be a PreferenceStorage or the cast throws ClassCastException, and
            // a missing key yields null.
            return (storageProvider as PreferenceStorage).prefs.getStringSet(name, null)
        }

        @kotlin.jvm.JvmStatic
        fun isSdkInitialized(): Boolean {
            // Turns true only after initialize reaches the point where it stores its holder, which
            // requires a non-null context.
            return ConfigHolder.instance.config != null
        }

        @kotlin.jvm.JvmStatic
        fun initialize(context: android.content.Context?, appId: String?) {
            // The context is stored only as its application context, which the later checks on
            // builder.context depend on.
            val builder = Builder(14)
            if (context != null) {
                builder.context = context.getApplicationContext()
            }
            val operConfig = ConfigBuilder()
            builder.operConfig = operConfig
            val maintConfig = ConfigBuilder()
            builder.maintConfig = maintConfig
            HmsLogger.logInfo("hmsSdk", "Builder.setEnableImei(boolean isReportAndroidImei) is execute.")
            // Each pair of requireNonNull calls throws NullPointerException if either config's
            // settings is null, before any state is touched.
            Objects.requireNonNull(operConfig.settings)
            Objects.requireNonNull(maintConfig.settings)
            HmsLogger.logInfo("hmsSdk", "Builder.setEnableUDID(boolean isReportUDID) is execute.")
            Objects.requireNonNull(operConfig.settings)
            Objects.requireNonNull(maintConfig.settings)
            HmsLogger.logInfo("hmsSdk", "Builder.setEnableSN(boolean isReportSN) is execute.")
            Objects.requireNonNull(operConfig.settings)
            Objects.requireNonNull(maintConfig.settings)
            // The caller's appId is recorded only for types 0 and 1. The appId field set next is
            // what the later validation reads.
            builder.setTypeAppId(0, appId)
            builder.setTypeAppId(1, appId)
            HmsLogger.logInfo("hmsSdk", "Builder.setAppID is execute")
            builder.appId = "com.huawei.hwid"
            // With a null context only an error is logged. No singleton is changed and
            // isSdkInitialized stays false.
            if (builder.context as Context? == null) {
                HmsLogger.logError("hmsSdk", "analyticsConf create(): context is null,create failed!")
            } else {
                HmsLogger.logInfo("hmsSdk", "Builder.create() is execute.")
                val holder = TypedHolder(21, false)
                holder.primary = "_hms_config_tag"
                val pipeline = StreamPipeline()
                holder.secondary = pipeline
                TaskRepository.getInstance()
                // The same tag key later lets onStreamEvent find this pipeline in tagHandlers.
                TaskRepository.tagHandlers.put("_hms_config_tag", pipeline)
                val operCopy = ConfigBuilder(operConfig)
                HmsLogger.logInfo("hmsSdk", "HiAnalyticsInstanceImpl.setOperConf() is executed.TAG: _hms_config_tag")
                pipeline.operConfig = operCopy
                val maintCopy = ConfigBuilder(maintConfig)
                HmsLogger.logInfo("hmsSdk", "HiAnalyticsInstanceImpl.setMaintConf() is executed.TAG : _hms_config_tag")
                pipeline.maintConfig = maintCopy
                val manager = DataManager.getInstance()
                val managerContext = builder.context as Context
                // Under DataManager.LOCK, only the first call with a context sets it and fills
                // TaskRepository's context and package name and LocalStore's context. A later call
                // logs a notice and skips the whole block.
                run initData@{
                    synchronized(DataManager.LOCK) {
                        if (manager.context != null) {
                            HmsLogger.logNotice("hmsSdk", "DataManager already initialized.")
                            return@initData
                        }
                        manager.context = managerContext
                    }
                    TaskRepository.getInstance().config.context = manager.context
                    TaskRepository.getInstance().config.packageName = managerContext.getPackageName()
                    val store = LocalStore.getInstance()
                    if (store.context == null) {
                        store.context = managerContext
                    }
                }
                val taggedHandler = TaggedHandler.getInstance()
                val handlerContext = builder.context as Context
                // Locking on taggedHandler.secondary makes HiAnalyticsHandler.init run at most
                // once, for the first context that arrives.
                synchronized(taggedHandler.secondary) {
                    if (taggedHandler.primary as Context? == null) {
                        taggedHandler.primary = handlerContext
                        HiAnalyticsHandler.getInstance().init(handlerContext)
                    }
                }
                // The holder is published only after the handlers are set up, so isSdkInitialized
                // does not report true earlier.
                ConfigHolder.instance.config = holder
                val dataManager = DataManager.getInstance()
                var configuredAppId = builder.appId as String?
                HmsLogger.logInfo("hmsSdk", "HiAnalyticsDataManager.setAppid(String appid) is execute.")
                val dataContext = dataManager.context
                if (dataContext == null) {
                    HmsLogger.logWarn("hmsSdk", "sdk is not init")
                } else {
                    val packageName = dataContext.getPackageName()
                    // An empty app id falls back to the application's package name.
                    if (TextUtils.isEmpty(configuredAppId)) {
                        HmsLogger.logNotice("hmsSdk", "checkStrParameter() Parameter verification failure! Parameter:appID")
                        configuredAppId = packageName
                    } else {
                        if (TextUtils.isEmpty(configuredAppId)) {
                            val message = "checkString() Parameter is null! Parameter:appID"
                            HmsLogger.logNotice("hmsSdk", message)
                            configuredAppId = packageName
                        } else if (!Pattern.compile("[a-zA-Z0-9_][a-zA-Z0-9. _-]{0,255}").matcher(configuredAppId).matches()) {
                            val message = "checkString() Parameter verification failure! Parameter:appID"
                            HmsLogger.logNotice("hmsSdk", message)
                            configuredAppId = packageName
                        }
                    }
                    TaskRepository.getInstance().config.appId = configuredAppId
                }
            }
        }

        /**
         * Accepts 2 through 36 inclusive, so 1 and 37 both throw.
         */
        @kotlin.jvm.JvmStatic
        fun checkRadix(radix: Int) {
            if (2 > radix || radix >= 37) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        /**
         * Character.isSpaceChar also catches characters that isWhitespace misses. For example the
         * no-break space U+00A0 returns true here.
         */
        @kotlin.jvm.JvmStatic
        fun isBlankChar(char: kotlin.Char): kotlin.Boolean {
            return Character.isWhitespace(char.code.toChar()) || Character.isSpaceChar(char.code.toChar())
        }

        /**
         * Exact matches return at once, and ignoreCase false allows no other match.
         */
        @kotlin.jvm.JvmStatic
        fun equalsChar(char1: kotlin.Char, char2: kotlin.Char, ignoreCase: kotlin.Boolean): kotlin.Boolean {
            if (char1 == char2) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            // Comparing the upper-case forms first, then the lower-case forms of those, matches
            // pairs such as 'a' and 'A'. It also matches characters whose upper-case forms differ
            // but share a lower-case form.
            val char1Upper = Character.toUpperCase(char1.code.toChar())
            val char2Upper = Character.toUpperCase(char2.code.toChar())
            return if (char1Upper != char2Upper) {
                Character.toLowerCase(char1Upper) == Character.toLowerCase(char2Upper)
            } else {
                true
            }
        }

        @kotlin.jvm.JvmStatic
        fun digitToInt(char: kotlin.Char): Int {
            // Character.digit with radix 10 also accepts non-ASCII decimal digits, for example
            // Arabic-Indic three gives 3. Letters and symbols give -1 and throw.
            val digit = Character.digit(char.code.toChar(), 10)
            if (digit < 0) {
                throw IllegalArgumentException("Char $char is not a decimal digit")
            }
            return digit
        }

        @kotlin.jvm.JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // Only the upper bound is checked, and toIndex equal to size is allowed as an
            // exclusive end. Negative values pass here.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex (${toIndex}) is greater than size (${size}).")
            }
        }

        @kotlin.jvm.JvmStatic
        fun addSuppressedException(fatalError: Throwable, exception: Throwable) {
            // The same object is skipped, because Throwable.addSuppressed throws
            // IllegalArgumentException for self-suppression.
            if (fatalError !== exception) {
                val sdkVersion = SdkVersion.sdkInt
                // Below level 19 a method is looked up reflectively, and a null method means
                // nothing is recorded. A null sdkInt takes the direct call.
                if (sdkVersion != null && sdkVersion < 19) {
                    // Invoked reflectively on old platform versions
                    val method = ThrowableCompat.addSuppressedMethod
                    method?.invoke(fatalError, exception)
                } else {
                    fatalError.addSuppressed(exception)
                }
            }
        }

        @kotlin.jvm.JvmStatic
        fun stackTraceToString(throwable: Throwable): String {
            val stringWriter = StringWriter()
            val printer = PrintWriter(stringWriter)
            throwable.printStackTrace(printer)
            // The flush pushes buffered text into the StringWriter before it is read.
            printer.flush()
            return stringWriter.toString()
        }

        @kotlin.jvm.JvmStatic
        fun rethrowFatalError(throwable: Throwable) {
            // Only VirtualMachineError, ThreadDeath and LinkageError are rethrown. Any other
            // throwable returns normally.
            when (throwable) {
                is VirtualMachineError,
                is ThreadDeath,
                is LinkageError -> throw throwable
            }
        }

        @kotlin.jvm.JvmStatic
        fun copyValueParameters(
            newValueParametersTypes: kotlin.collections.List<*>,
            oldValueParameters: kotlin.collections.Collection<*>,
            newOwner: kotlin.reflect.jvm.internal.impl.descriptors.t_2
        ): ArrayList<T> {
            newValueParametersTypes.size
            oldValueParameters.size
            // zip stops at the shorter list, so with three types and two old parameters only two
            // new parameters are built.
            val pairs = newValueParametersTypes.zip(oldValueParameters)
            val list = ArrayList<T>(pairs.size)
            for (pair in pairs) {
                val type = pair.first as kotlin.reflect.jvm.internal.impl.types.u_2
                val oldParameter = pair.second as V_2
                // The owner and type come from the arguments, while index, annotations, name, the
                // default flag, h, i and source are taken unchanged from the old parameter, and
                // the second constructor argument is null.
                val parameter = oldParameter as T
                val index = parameter.f
                val annotations = (oldParameter as AnnotationOwner).getAnnotations()
                val name = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.o_2).getName()
                val declaresDefault = parameter.H0()
                // A vararg element type is computed from newOwner's built-ins and the new type
                // only when the old parameter's j is non-null.
                val varargElementType = if (parameter.j != null) {
                    kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.j(newOwner).d().f(type)
                } else {
                    null
                }
                val source = (oldParameter as kotlin.reflect.jvm.internal.impl.descriptors.impl.p_2).getSource()
                val isCrossinline = parameter.h
                val isNoinline = parameter.i
                list.add(
                    T(
                        newOwner,
                        null,
                        index,
                        annotations,
                        name,
                        type,
                        declaresDefault,
                        isCrossinline,
                        isNoinline,
                        varargElementType,
                        source
                    )
                )
            }
            return list
        }

        @kotlin.jvm.JvmStatic
        fun findDescriptorScope(
            descriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2
        ): kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.u_2? {
            kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.a
            var superClass: kotlin.reflect.jvm.internal.impl.descriptors.f_2? = null
            // Walks the supertypes in order, skipping any for which g_2.x is true, and stops at
            // the first whose classifier is a class or enum class.
            val iterator = descriptor.g().l0().c().iterator()
            while (iterator.hasNext()) {
                val supertype = iterator.next() as kotlin.reflect.jvm.internal.impl.types.u_2
                if (kotlin.reflect.jvm.internal.impl.builtins.g_2.x(supertype)) {
                    continue
                }
                val classifier = supertype.l0().b()
                if (kotlin.reflect.jvm.internal.impl.resolve.d_2.n(classifier, ClassKind.CLASS)
                    || kotlin.reflect.jvm.internal.impl.resolve.d_2.n(classifier, ClassKind.ENUM_CLASS)
                ) {
                    superClass = classifier as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    break
                }
            }
            if (superClass == null) {
                return null
            }
            // If that superclass's Y() scope is not a lazy Java scope, the search repeats from the
            // superclass. It ends with null at a class that has no class or enum supertype.
            val scope = superClass.Y()
            val lazyScope = scope as? kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.u_2
            // Walk up the superclasses until a lazy Java scope is found
            return lazyScope ?: findDescriptorScope(superClass)
        }

        @kotlin.jvm.JvmStatic
        fun getOrCreateViewTagHolder(view: View): ListenerHolder {
            // Each view holds at most one ListenerHolder under this fixed tag key, created on
            // first access and reused afterwards.
            var tagHolder = view.getTag(2131428666) as ListenerHolder?
            if (tagHolder == null) {
                tagHolder = ListenerHolder()
                view.setTag(2131428666, tagHolder)
            }
            return tagHolder
        }

        @kotlin.jvm.JvmStatic
        fun subtractRange(range: Long, deleted: Long): Long {
            // Adjusts a packed range for the removal of the packed range deleted. start and end
            // come from e and d, the packed result is built with G_2.b, and c(deleted) is what
            // gets subtracted.
            var start = E_2.e(range)
            var end = E_2.d(range)
            // This test is true when the two ranges overlap: deleted starts before range ends and
            // range starts before deleted ends.
            if (E_2.e(deleted) < E_2.d(range) && E_2.e(range) < E_2.d(deleted)) {
                // When deleted covers all of range, both ends collapse onto deleted's start.
                if (E_2.e(deleted) <= E_2.e(range) && E_2.d(range) <= E_2.d(deleted)) {
                    start = E_2.e(deleted)
                    end = start
                } else if (E_2.e(range) <= E_2.e(deleted) && E_2.d(deleted) <= E_2.d(range)) {
                    end -= E_2.c(deleted)
                } else {
                    val deletedStart = E_2.e(deleted)
                    // In a partial overlap, a deleted range starting after range's start cuts the
                    // end to deleted's start. Otherwise the start moves to deleted's start and the
                    // end moves back by c(deleted).
                    if (start >= E_2.d(deleted) || deletedStart > start) {
                        end = E_2.e(deleted)
                    } else {
                        start = E_2.e(deleted)
                        end -= E_2.c(deleted)
                    }
                }
            } else if (end > E_2.e(deleted)) {
                start -= E_2.c(deleted)
                end -= E_2.c(deleted)
            }
            return G_2.b(start, end)
        }

        @kotlin.jvm.JvmStatic
        fun packFloats(x: Float, y: Float): Long {
            val high = x.toRawBits().toLong()
            // x's raw bits fill the high 32 bits and y's the low 32. The mask is needed because
            // toLong sign-extends: y = -1.0f has bits 0xBF800000, which unmasked would become
            // 0xFFFFFFFFBF800000 and wipe out x.
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @kotlin.jvm.JvmStatic
        fun writeNullableParcelable(from: Parcel, child: Parcelable?) {
            // The leading int 1 or 0 tells the reader whether a Parcelable follows. Reads must
            // take the int first to stay aligned.
            if (child != null) {
                from.writeInt(1)
                child.writeToParcel(from, 0)
            } else {
                from.writeInt(0)
            }
        }

        @kotlin.jvm.JvmStatic
        fun getPlatformDimension(composer: j_2, dimen: Int): Long {
            val localContext = AndroidCompositionLocals_androidKt.b
            // The Context is read from the composer through k with
            // AndroidCompositionLocals_androidKt.b. The result is whatever
            // ColorResources.getColorValue returns for the given id.
            val context = (composer as n_2).k(localContext) as Context
            return ColorResources.instance.getColorValue(context, dimen)
        }

    }
}
