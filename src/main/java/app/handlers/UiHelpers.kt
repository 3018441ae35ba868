/*
 * Holds shared Compose pieces and helpers for Bundles and files. The account toggle uses
 * rememberAnimatedFloat to slide its thumb and labels between bias -1 and 1 as the login flag
 * flips. The close button, login/register prompt and dialog each have a composable form and a
 * plain form. The plain form opens a restart group, runs the composable through compose, and
 * registers a lambda object that replays it with the same arguments. bundlesEqual and
 * flattenBundle read each key first as a Parcelable, then as a plain value, recursing into nested
 * Bundles, while createCloseIcon fills the closeIcon cache on first use.
 */
package app.handlers

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.carousel.MultiCaseContentLambda
import app.carousel.IndexedActionContent
import app.carousel.ModifiedSlotContent
import app.compose.compose
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import gradient.GradientBrushes
import app.imgbutton.ImgButtonData
import compat.ParcelableCompat
import devices.TopBarSingletons
import dismiss.CloseButtonSingletons
import icons.ToggleIcons
import app.theme.AppTheme
import theme.LocalAppColors
import typography.toggleLabelStyle
import java.io.File
import sg.com.selsadex.appbt.R
import sg.com.selsadex.composescreen.dialog.LoginRegisterContent

// The app's shared composables and helpers of the merged UiHelpers. Its roles that copy library
// internals (the HMS security component's log, emoji2's consistency set, moshi's JSON path,
// kotlin-reflect's annotation and signature readers, Compose UI's node and coordinator lookups,
// RxJava's scalar subscribers, the play-services Task await) are in UiHelpersLibraryRoles.kt, out
// of the build.
object UiHelpers {

    /**
     * Cache written by createCloseIcon; null until its first call, after which every call returns
     * the vector stored here.
     */
    var closeIcon: ImageVector? = null

    /**
     * Draws a 50 by 25 dp pill whose click reports the opposite of isLoggedIn; it holds no state
     * of its own, so the caller must pass the new value back in for the visuals to change.
     */
    @Composable
    fun AccountToggleSwitch(isLoggedIn : Boolean, onClick: (Boolean) -> Unit, modifier : Modifier) {
        // The thumb box's bias goes to 1 (right end) when logged in and -1 (left end) when not;
        // the label box at 96 takes the opposite end, so the label fills the side the thumb left.
        val thumbAlignment by rememberAnimatedFloat(if (isLoggedIn) 1f else -1f)
        val labelAlignment by rememberAnimatedFloat(if (!isLoggedIn) 1f else -1f)
        val height = 25.dp
        // RoundedCornerShape(50) is 50 percent of the shorter side, so with a 25 dp height the two
        // ends are full semicircles.
        val size = modifier.size(50.dp, height).clip(RoundedCornerShape(50))
        val borderWidth = 2.dp
        val color = if (isLoggedIn) LocalAppColors.current.toggleOnColor.value else LocalAppColors.current.toggleOffColor.value
        // The on state builds its brush with Compose's linearGradient from the theme color list,
        // the off state through GradientBrushes.fromColors.
        val background = if (isLoggedIn) Brush.linearGradient(LocalAppColors.current.toggleOnGradient.value) else GradientBrushes.fromColors(LocalAppColors.current.toggleOffGradient.value)
        // Border, fill and click are chained after the clip, so border and fill follow the rounded
        // shape while the click covers the whole 50 by 25 dp bounds.
        val toggleModifier = size
            .border(BorderStroke(borderWidth, color), RoundedCornerShape(50))
            .background(background)
            .clickable { onClick(!isLoggedIn) }

        Box(toggleModifier, contentAlignment = Alignment.Center) {
            // Both inner boxes are inset by the 2 dp border width and fill the same area; they
            // differ only in their animated alignment.
            Box(Modifier.padding(borderWidth).fillMaxSize(), contentAlignment = labelAlignment) {
                val label = if(isLoggedIn) stringResource(R.string.style_1) else stringResource(R.string.style_0)

                // Each text is as wide as the bar is tall (25 dp), so it takes a thumb-sized slot
                // at its end; this label gets the 1.5 dp bottom padding only when logged in, the
                // one beside the thumb only when logged out.
                Text(
                    text = label,
                    modifier = Modifier
                        .width(height)
                        .padding(bottom = if (isLoggedIn) 1.5.dp else 0.dp),
                    color = ComposeColor.White,
                    textAlign = TextAlign.Center,
                    style = toggleLabelStyle()
                )
            }
            Box(Modifier.padding(borderWidth).fillMaxSize(), contentAlignment = thumbAlignment) {
                // The 25 dp circle background is drawn before the 4 dp padding, so the circle
                // keeps the full size while the icon inside is inset to 17 dp.
                Icon(
                    ToggleIcons.thumbIcon(), contentDescription =
                    if(isLoggedIn) stringResource(R.string.style_4) else stringResource(R.string.style_3), modifier = Modifier
                        .size(height)
                        .background(LocalAppColors.current.toggleThumbColor.value, CircleShape)
                        .padding(4.dp),
                    tint = LocalAppColors.current.toggleThumbColor.value
                )

                // This label sits in the thumb's box and uses the opposite string resource to the
                // one at 109, colored like the border.
                val label_ninja = if(isLoggedIn) stringResource(R.string.style_0) else stringResource(R.string.style_1)
                Text(
                    label_ninja,
                    modifier = Modifier
                        .width(height)
                        .padding(bottom = if (isLoggedIn) 0.dp else 1.5.dp),
                    color = if (isLoggedIn) LocalAppColors.current.toggleOnColor.value else LocalAppColors.current.toggleOffColor.value,
                    textAlign = TextAlign.Center,
                    style = toggleLabelStyle()
                )
            }
        }
    }

    /**
     * The install runs every time this composable is composed or recomposed, since the call is not
     * wrapped in remember or an effect.
     */
    @Composable
    fun InstallRxDogTag() {
        com.uber.rxdogtag.RxDogTag.install()
    }

    /**
     * checkedState is seeded from checked only on the first composition; later values of checked
     * do not reset it, and the switch follows its own state, reporting each flip through onToggle.
     */
    @Composable
    fun ToggleLabelRow(checked: Boolean, modifier: Modifier = Modifier, onToggle: (Boolean) -> Unit = {}) {
        val checkedState = remember { mutableStateOf(checked) }
        TopAppBar(
            title = TopBarSingletons.title,
            modifier = modifier.shadow(8.dp),
            actions = {
                Switch(
                    checked = checkedState.value,
                    onCheckedChange = {
                        checkedState.value = it
                        onToggle(it)
                    }
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalAppColors.current.appBarBackground.value)
        )
    }

    /**
     * Shows a close button that slides in while visibleState targets false, lifted by a tenth of
     * the screen height; the content callback becomes the button's click handler.
     */
    @JvmStatic
    @Composable
    fun AnimatedSlideIn(visibleState: MutableTransitionState<Boolean>, modifier: Modifier, content: () -> Unit) {
        // screenHeightDp is an Int; 10 percent of it, negated, moves the button upward, e.g. an
        // 800 dp screen gives an offset of -80 dp.
        val height = LocalConfiguration.current.screenHeightDp

        val offsetY = modifier.offset(y = (-(0.1f * height)).dp)
        // Visibility is the inverse of visibleState.targetState: the button shows while the
        // passed state targets false.
        val isVisible = remember { MutableTransitionState(!visibleState.currentState) }
        // Setting targetState on every composition keeps the inner transition in step with the
        // outer one, and AnimatedVisibility animates from its current state to the new target.
        isVisible.targetState = !visibleState.targetState
        // Both slides last 200 ms; with default offsets the button enters from and leaves toward
        // minus half its own height.
        val enter = slideInVertically(tween(200))
        val exit = slideOutVertically(tween(200))
        AnimatedVisibility(isVisible, offsetY, enter, exit) {
            CloseIconButton(onClick = content)
        }
    }

    /**
     * All five elevation arguments are zero, so the button stays flat when default, pressed,
     * focused, hovered or disabled.
     */
    @Composable
    fun CloseIconButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
        val noElevation = 0.dp
        Button(
            onClick = onClick,
            modifier = modifier.size(60.dp, 60.dp),
            shape = RoundedCornerShape(40.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ComposeColor.Blue),
            elevation = ButtonDefaults.buttonElevation(noElevation, noElevation, noElevation, noElevation, noElevation),
            contentPadding = PaddingValues(0.dp),
            content = CloseButtonSingletons.content
        )
    }

    /**
     * [CloseIconButton] in the form the Java restart lambdas call (IndexedActionContent kind 0,
     * ActionContentLambda kind 0): $changed, $default (bit 0: [modifier] takes Modifier).
     */
    @JvmStatic
    fun CloseIconButton(changed: Int, defaults: Int, onClick: () -> Unit, composer: Composer, modifier: Modifier?) {
        // endRestartGroup returns null when nothing in the group read state; otherwise the
        // IndexedActionContent object (kind 0) replays this function with the same arguments when
        // the scope is invalidated.
        composer.startRestartGroup(-1609430395)
        // Bit 0 of defaults forces plain Modifier even if one was passed; otherwise a null
        // modifier falls back to Modifier. E.g. defaults = 1 with a padded modifier still composes
        // with Modifier.
        composer.compose { CloseIconButton(if (defaults and 1 != 0) Modifier else modifier ?: Modifier, onClick) }
        composer.endRestartGroup()?.updateScope(IndexedActionContent(modifier, onClick, changed, defaults, 0) as (Composer, Int) -> Unit)
    }

    /**
     * For each button, tint and drawable are picked from pressed first, then checked only when
     * checkable, else default; a checked but non-checkable button shows the default.
     */
    @Composable
    fun IconButtonRow(
        buttons: List<ImgButtonData>,
        modifier: Modifier = Modifier,
        spacing: Arrangement.Horizontal = Arrangement.Start,
        verticalAlignment: Alignment.Vertical = Alignment.CenterVertically
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = spacing,
            verticalAlignment = verticalAlignment
        ) {
            for (btn in buttons) {
                // One interaction source per iteration feeds both the pressed state and the
                // indication, so tint, drawable and ripple react to the same touches.
                val interactionSource = remember {
                    MutableInteractionSource()
                }
                val isPressed by interactionSource.collectIsPressedAsState()

                // tintColorStates may be null, making tintButtonColor null so the icon falls back
                // to LocalContentColor below.
                val tintButtonColor = btn.tintColorStates?.let {
                    when {
                        isPressed -> it.pressed
                        btn.checkable && btn.isChecked -> it.checked
                        else -> it.default
                    }
                }

                // iconStates values go to painterResource, so they are drawable resource ids; e.g.
                // while pressed the pressed drawable shows regardless of checked.
                val tintIconColor = btn.iconStates.let {
                    when {
                        isPressed -> it.pressed
                        btn.checkable && btn.isChecked -> it.checked
                        else -> it.default
                    }
                }

                // When rippleEffect is set, an unbounded 24 dp ripple is used, reaching past the
                // 40 dp button's 20 dp half-width; a null indication draws none.
                val rippleRadius = if (btn.rippleEffect) ripple(
                    bounded = false,
                    radius = 24.dp
                ) else null

                IconButton(
                    onClick = btn.onClick,
                    modifier = Modifier
                        .testTag("ICON_BUTTON_" + btn.contentDescription)
                        .size(40.dp),
                    content = {
                        Icon(
                            painter = painterResource(tintIconColor),
                            contentDescription = btn.contentDescription,
                            modifier = Modifier.indication(interactionSource, rippleRadius),
                            tint = tintButtonColor ?: LocalContentColor.current
                        )
                    }
                )
            }
        }
    }

    @Composable
    fun LoginRegisterPrompt(onLoginRegisterClick: () -> Unit, modifier: Modifier) {
        // LoginRegisterContent takes the modifier first, the reverse of this function's parameter
        // order.
        AppTheme {
            LoginRegisterContent(modifier, onLoginRegisterClick)
        }
    }

    /** [LoginRegisterPrompt] in the form its restart lambda (MultiCaseContentLambda kind 4) calls. */
    @JvmStatic
    fun LoginRegisterPrompt(changed: Int, onLoginRegisterClick: () -> Unit, composer: Composer, modifier: Modifier?) {
        // Unlike the close button form there is no defaults mask: only a null modifier falls back
        // to Modifier, and MultiCaseContentLambda kind 4 replays this call on invalidation.
        composer.startRestartGroup(1180417236)
        composer.compose { LoginRegisterPrompt(onLoginRegisterClick, modifier ?: Modifier) }
        @Suppress("UNCHECKED_CAST")
        composer.endRestartGroup()?.updateScope(MultiCaseContentLambda(onLoginRegisterClick, modifier, changed, 4) as (Composer, Int) -> Unit)
    }

    /** [LoginRegisterDialog] in the form its restart lambda (ModifiedSlotContent kind 1) calls. */
    @JvmStatic
    fun LoginRegisterDialog(changed: Int, onDismiss: () -> Unit, onLoginRegisterClick: () -> Unit, composer: Composer, modifier: Modifier?) {
        // ModifiedSlotContent carries both callbacks, the modifier and changed, so a replay
        // rebuilds the dialog with the same handlers.
        composer.startRestartGroup(-871021519)
        composer.compose { LoginRegisterDialog(onDismiss, onLoginRegisterClick, modifier ?: Modifier) }
        composer.endRestartGroup()?.updateScope(ModifiedSlotContent(onDismiss, onLoginRegisterClick, modifier, changed) as (Composer, Int) -> Unit)
    }

    @Composable
    fun LoginRegisterDialog(
        onDismiss: () -> Unit,
        onLoginRegisterClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Back press and outside taps both go to onDismiss; the dialog shows as long as the caller
        // composes it, and usePlatformDefaultWidth = false leaves the width to the prompt.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            LoginRegisterPrompt(onLoginRegisterClick, modifier)
        }
    }

    /** rememberAnimatedFloat: animates the given bias and derives an alignment from it  */
    @Composable
    fun rememberAnimatedFloat(targetValue: Float): State<Alignment> {
        // The derived state is remembered once but reads animatedFloat.value, so it recomputes
        // each animation frame; e.g. a target change from -1 to 1 sweeps the alignment across,
        // with vertical bias fixed at 0 (centre).
        val animatedFloat = animateFloatAsState(targetValue, label = "")
        return remember {
            derivedStateOf { BiasAlignment(animatedFloat.value, 0f) }
        }
    }

    /**
     * Equal sizes plus newB's keys containing all of oldB's mean the key sets match; values are
     * then compared key by key, recursing into nested Bundles and otherwise using equals, so
     * arrays compare by reference.
     */
    fun bundlesEqual(newB: Bundle, oldB : Bundle) : Boolean{
        //compare sizes and key sets before the values
        val currSize = newB.size()
        val lastSize = oldB.size()

        if(currSize != lastSize) return false

        val currKeys = newB.keySet()
        val lastKeys = oldB.keySet()

        if(currKeys == null && lastKeys == null){
            return true
        }
        else if(!currKeys.containsAll(lastKeys)){
            return false
        }

        //now compare by values
        val iterKeys = newB.keySet()
        // Equal sizes of 0 mean both bundles are empty, which returns true at 366.
        if(iterKeys.isNotEmpty()){
            for(key in iterKeys){
                // The API level picks between the older untyped getParcelable and
                // ParcelableCompat; when that yields null, the untyped get supplies non-Parcelable
                // values.
                val tested: Any? = when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                        newB.getParcelable<Parcelable>(key)
                    }
                    else -> ParcelableCompat.getParcelable(newB, key)
                } ?: newB.get(key)
                val original: Any? = when {
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                        oldB.getParcelable<Parcelable>(key)
                    }
                    else -> ParcelableCompat.getParcelable(oldB, key)
                } ?: oldB.get(key)

                // Bundle does not override equals, hence the recursion; e.g. two separate bundles
                // each holding a=1 compare equal here, while plain == would be false.
                val areEqual = if (tested is Bundle && original is Bundle) {
                    bundlesEqual(tested, original)
                } else {
                    tested == original
                }

                if (!areEqual){
                    return false
                }
            }
            return true
        }
        else {
            return true
        }

    }

    /**
     * Produces one "key: value" string per top-level key in keySet order; a nested Bundle becomes
     * its flattened list printed by ArrayList.toString, e.g. key a holding x=1 gives "a: [x: 1]".
     */
    fun flattenBundle(bundle: Bundle) : ArrayList<String>{
        val allKeys = bundle.keySet()
        val innerString = ArrayList<String>()

        for(key in allKeys){
            val singleBundleString = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                    bundle.getParcelable<Parcelable>(key)
                }
                else -> ParcelableCompat.getParcelable(bundle, key)
            } ?: bundle.get(key)

            if((singleBundleString is Bundle)){
                // addAll of a one-element list adds exactly one entry per key, nested or not.
                innerString.addAll(listOf("$key: ${flattenBundle(singleBundleString)}"))
            }
            else {
                innerString.addAll(listOf("$key: $singleBundleString"))
            }
        }
        return innerString
    }

    /** createCloseIcon: builds the filled close icon once and caches it  */
    @JvmStatic
    fun createCloseIcon(): ImageVector {
        // The elvis operator runs the builder only while the cache is empty, and also stores the
        // built vector before returning it.
        return closeIcon ?: ImageVector.Builder(
            name = "Filled.Close",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).addPath(
            pathData = PathBuilder().apply {
                // The twelve points trace an X outline in a 24 by 24 viewport, with arms 1.41
                // units wide off each diagonal meeting near the centre at 12; close() joins the
                // last point back to the first.
                moveTo(19f, 6.41f)
                lineTo(17.59f, 5f)
                lineTo(12f, 10.59f)
                lineTo(6.41f, 5f)
                lineTo(5f, 6.41f)
                lineTo(10.59f, 12f)
                lineTo(5f, 17.59f)
                lineTo(6.41f, 19f)
                lineTo(12f, 13.41f)
                lineTo(17.59f, 19f)
                lineTo(19f, 17.59f)
                lineTo(13.41f, 12f)
                close()
            }.nodes,
            fill = SolidColor(ComposeColor.Black)
        ).build().also { closeIcon = it }
    }


    /** Deletes the files below the given file; directories themselves are kept. */
    fun deleteFilesRecursively(file: File): Boolean {
        if (file.isDirectory) {
            // A directory whose listing fails, where listFiles returns null, reports false without
            // touching its children.
            val files = file.listFiles() ?: return false
            var allDeleted = true
            for (child in files) {
                // The recursive call comes before && so every child is attempted after a failure;
                // e.g. if the first of three files fails, the other two are still deleted and the
                // result is false.
                allDeleted = deleteFilesRecursively(child) && allDeleted
            }
            return allDeleted
        }
        // Reached for anything that is not a directory, including a path that does not exist, for
        // which delete returns false.
        return file.delete()
    }

}
