/*
 * Independent top-level helpers that share no state except the static constrainer slot b_2.h,
 * which resolveMinLinesConstrainer reads and overwrites. They range over type-descriptor checks,
 * starting a coroutine block in place, walking node chains and combining scopes, layout
 * arithmetic, and reflection erasure. typeJvmErasure and classifierJvmErasure call each other to
 * resolve type parameters through their bounds. isUnitOrNothing recurses in a similar way through
 * h of an S_2 descriptor.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.ui.helpers2

import common.SectionComponents
import app.issue.IssueManager
import app.content.ContentData
import app.content.PodcastData2
import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.material3.d_2
import androidx.compose.material3.o0_2
import androidx.compose.material3.p0_2
import androidx.compose.runtime.V_2
import androidx.compose.runtime.MutableState as X_2
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.graphics.Color as x_2
import androidx.compose.ui.o_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.a0_2
import androidx.compose.ui.text.G_2
import androidx.compose.ui.text.font.k_2
import androidx.compose.ui.unit.LayoutDirection
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.O_2
import kotlin.reflect.jvm.internal.impl.builtins.j_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.S_2
import kotlin.reflect.jvm.internal.impl.types.u_2
import kotlinx.coroutines.B_2
import kotlinx.coroutines.internal.t_2
import shapes.AdsIdProvider
import sg.com.selsadex.platformdata.models.cards.PodcastData
import app.theme.ThemeColors
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.actions.ComposeContentLambda
import app.actions.TextStateSupplier
import app.actions.VisualStoriesEffect
import app.actions.FlagResetAction
import app.actions.TextComposableLambda
import app.ui.toggle.ExpandToggleIcon
import app.ui.toggle.ExpandToggleButtonRestart
import app.ui.feed.SectionFeedLoadingRestart
import app.ui.nodes.NodeUpdater
import app.ui.focus.FocusChangedCallback
import app.ui.keyboard.SearchKeyboardAction
import app.ui.input.QueryChangeHandler
import app.ui.clicks.ClickAction
import app.ui.search.SearchFieldRestart
import sizes.WidthSizeClass
import scopes.ScopeFilter
import futures.FutureAdapter
import lazyvalues.CachedValue
import units.DensityInfo
import units.DensityValues
import sg.com.selsadex.composescreen.card.compose.VideoCardPreviewLambda
import sg.com.selsadex.composescreen.card.compose.CarouselCardContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.ui.text.TextStyle

// The library internals (kotlinx-coroutines, Compose node and text internals, kotlin-reflect) and the
// composables that the shrinker merged into the helpers2 facade and that nothing in the tree calls;
// out of the build (app/ui/helpers2/AppUtilsKt.kt keeps the reader's globals).


fun isUnitOrNothing(type: u_2): Boolean {
    // Returns false only when both conditions hold. First, the descriptor is null, fails f_2.b, or
    // maps through g to j_2.g. Second, it is not an S_2 whose h type passes this check
    // recursively. Otherwise the result is true.
    val declarationDescriptor = type.l0().b()
    if (
        (declarationDescriptor == null || !kotlin.reflect.jvm.internal.impl.resolve.f_2.b(declarationDescriptor) ||
                kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g(
                    declarationDescriptor as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                ) == j_2.g) &&
        (type.l0().b() as? S_2)?.let {
            // The recursion follows h of each S_2 descriptor, so a chain of them is checked until
            // one is not an S_2.
            isUnitOrNothing(kotlin.reflect.jvm.internal.impl.types.typeUtil.a_2.h(it))
        } != true
    ) {
        return false
    }
    return true
}

// Starts the block in the caller's frame and returns its result, or COROUTINE_SUSPENDED if it has to wait
fun startUndispatchedOrReturn(coroutine: t_2, receiver: t_2, block: Function2<Any?, Any?, Any?>): Any? {
    // A throw from the block becomes a t_2 carrying the cause, so it goes through the state path
    // below instead of escaping here.
    val result: Any? = try {
        // A block that is not a BaseContinuationImpl goes through
        // SectionComponents.startUninterceptedOrReturn; one that is gets invoked directly with
        // receiver and coroutine.
        if (block !is BaseContinuationImpl) {
            SectionComponents.startUninterceptedOrReturn(block, receiver, coroutine)
        } else {
            block.invoke(receiver, coroutine)
        }
    } catch (e: Throwable) {
        kotlinx.coroutines.t_2(false, e)
    }
    var outcome: Any? = CoroutineSingletons.COROUTINE_SUSPENDED
    // A suspended result is returned as it is; any other result is folded into the coroutine's
    // state by R.
    if (result !== outcome) {
        val state = coroutine.R(result)
        // If R yields B_2.e, the call also reports suspension. A t_2 state rethrows its stored
        // exception a, and any other state is unwrapped by B_2.J and returned.
        if (state !== B_2.e) {
            if (state is kotlinx.coroutines.t_2) {
                throw state.a
            }
            outcome = B_2.J(state)
        }
    }
    return outcome
}

// Returns the first child node matching the mask, stopping at the first layout node
fun findChildNode(node: androidx.compose.ui.node.j_2, mask: Int): o_2? {
    var child = (node as o_2).a_3.f
    // The aggregate bits d are tested first, so a chain that misses the mask is never walked. For
    // mask 4, a chain with c values 1 then 4 returns the second node, while 2 then 4 returns null.
    if (child != null && (child.d and mask) != 0) {
        while (child != null) {
            val kindSet = child.c
            if ((kindSet and 2) != 0) {
                return null
            }
            if ((kindSet and mask) != 0) {
                return child
            }
            child = child.f
        }
        return null
    }
    return null
}

/**
 * Wraps the deferred in an a_2 labelled Deferred.asListenableFuture and hands it to
 * FutureAdapter.getFuture, which builds the returned future.
 */
fun <T> asListenableFuture(deferred: kotlinx.coroutines.F_2<T>): androidx.concurrent.futures.m_2<T> {
    return FutureAdapter.getFuture(
        androidx.privacysandbox.ads.adservices.java.internal.a_2(deferred, "Deferred.asListenableFuture")
    )
}

fun minWidthForSizeClass(sizeClass: Int): Float {
    // Class 2 is tested before class 1, so a value matching both yields 840; a value matching
    // neither gives 0.
    return if (WidthSizeClass.matches(sizeClass, 2)) 840f else if (WidthSizeClass.matches(sizeClass, 1)) 600f else 0f
}

fun createIntersectionScope(
    message: String,
    types: Collection<u_2>
): kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2 {
    // Each type contributes its w() scope, and ScopeFilter.nonEmpty drops the ones it treats as
    // empty.
    val memberScopes = types.map { it.w() }
    val scopes = ScopeFilter.nonEmpty(memberScopes)
    val scope: kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2 = when (scopes.itemCount) {
        0 -> kotlin.reflect.jvm.internal.impl.resolve.scopes.l_2.b
        1 -> scopes[0] as kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2
        else -> kotlin.reflect.jvm.internal.impl.resolve.scopes.a_2(
            message,
            scopes.toTypedArray<kotlin.reflect.jvm.internal.impl.resolve.scopes.m_2>()
        )
    }
    // Only a combination of two or more scopes is wrapped in j_2; a single scope or the empty
    // scope comes back unwrapped. For example, three types with two non-empty scopes yield
    // j_2(a_2(...)).
    if (scopes.itemCount <= 1) {
        return scope
    }
    return kotlin.reflect.jvm.internal.impl.resolve.scopes.j_2(scope)
}

// Cube root: bit-level initial estimate refined by two Newton steps
fun fastCbrt(x: Float): Float {
    // The estimate comes from integer arithmetic on the raw bits. Each following line is one
    // Newton step, y - (y - x/y²)/3, for y³ = x. For x = 8 and an estimate of 2, the step leaves
    // 2, since 8/4 = 2.
    val estimate = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    val refined = estimate - (estimate - x / (estimate * estimate)) * 0.33333334f
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

// Reuses the given or the last cached constrainer when all layout inputs match
fun resolveMinLinesConstrainer(
    previous: androidx.compose.foundation.text.modifiers.b_2?,
    direction: LayoutDirection,
    style: TextStyle,
    density: DensityInfo,
    fontFamilyResolver: k_2
): androidx.compose.foundation.text.modifiers.b_2 {
    // The given instance is kept when direction and style are equal, the density values match and
    // the resolver is the same object; fontScale is not compared.
    if (previous != null && direction == previous.a && style == previous.b &&
        density.density() == previous.c.density && fontFamilyResolver === previous.d
    ) {
        return previous
    }
    // Next the single static slot h is tried with the same test. A miss builds a new instance and
    // overwrites h, so alternating inputs rebuild every time.
    val cached = androidx.compose.foundation.text.modifiers.b_2.h
    if (cached != null && direction == cached.a && style == cached.b &&
        density.density() == cached.c.density && fontFamilyResolver === cached.d
    ) {
        return cached
    }
    // The style passes through G_2.h with the direction before it is stored in the new instance.
    val resolvedStyle = G_2.h(style, direction)
    val densityValue = density.density()
    val fontScale = density.fontScale()
    val values = DensityValues(densityValue, fontScale)
    return androidx.compose.foundation.text.modifiers.b_2(direction, resolvedStyle, values, fontFamilyResolver).also {
        androidx.compose.foundation.text.modifiers.b_2.h = it
    }
}

/**
 * A KClass is its own erasure, and a classifier that is neither a KClass nor a KTypeParameter
 * throws.
 */
fun classifierJvmErasure(classifier: KClassifier): KClass<*> {
    if (classifier !is KClass<*>) {
        if (classifier !is KTypeParameter) {
            throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
        }
        val upperBounds = classifier.upperBounds
        // Prefer the first bound that is a real class, not an interface or annotation
        val bound = upperBounds.firstOrNull {
            val classDescriptor = (it as O_2).a_3.l0().b() as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
            classDescriptor != null && classDescriptor.kind != ClassKind.INTERFACE &&
                    classDescriptor.kind != ClassKind.ANNOTATION_CLASS
        } ?: upperBounds.firstOrNull()
        // With no bounds the erasure is Any. T : Runnable has only an interface bound, so Runnable
        // is used. T : Comparable<T>, Number picks Number.
        return if (bound != null) typeJvmErasure(bound) else Any::class
    }
    return classifier
}

/**
 * A type without a classifier is rejected. Otherwise the work is delegated, and that call recurses
 * back here for type-parameter bounds.
 */
fun typeJvmErasure(type: KType): KClass<*> {
    val classifier = type.classifier
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
    return classifierJvmErasure(classifier)
}

/**
 * Ignores the property and returns whatever invoke yields.
 */
fun CachedValue.getValue(p: KProperty<*>): Any? {
    return invoke()
}
