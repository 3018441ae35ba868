/*
 * Builds the body of a dialog inside a ConstraintLayout scope by driving the Compose composer
 * directly: a transparent spacer pinned to the top, a rounded card placed below it, and an image
 * centered over the card. The card holds a column with a title, a two-line description, a gradient
 * subscribe button, and either a login or a dismiss link chosen by isRegisteredUser. invoke
 * receives the composer and change flags, resets the scope, creates three references and emits
 * nodes in nested groups whose start and end calls must stay paired in the order shown. Constraint
 * lambdas are remembered in the slot table so they are rebuilt only when their reference changes.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.dialog

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Brush
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.wrapContentSize
import buttons.GradientButton
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.SpacingDimensions
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

/**
 * Holds the layout scope to fill, the callbacks for helper changes, subscribe, login and dismiss,
 * and the flag that picks the login or dismiss link; each call of invoke rebuilds the scope's
 * content from these values.
 */
@Suppress("UNCHECKED_CAST")
class ConstraintContentLambda(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Any?,
    private val onSubscribeClick: () -> Any?,
    private val isRegisteredUser: Boolean,
    private val onLoginClick: () -> Any?,
    private val onDismiss: () -> Any?
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be the Composer and p2 the change flags as a Number; the test keeps bits 0, 1
        // and 3 and skips only when they equal 2, so flags 2 or 6 can skip while 3 or 10
        // recompose.
        val composer = p1 as Composer
        // Skip when the inputs are unchanged and the composer allows skipping
        if (((p2 as Number).toInt() and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The helpers hash is read before reset so the check after all content is emitted can
            // tell whether this pass changed the scope's helpers.
            val helpersHashCode = scope.helpersHashCode
            // Reset runs before createRefs so the references are created afresh for this pass.
            scope.reset()
            val composerImpl = composer
            // Opens the group that wraps all emitted content; it is closed just before the helpers
            // check at the end, and every nested group and node opened in between must be closed
            // inside it.
            composerImpl.startReplaceGroup(441152470)
            // component1 becomes the top spacer, component3 the card and component2 the image.
            val createRefs = scope.createRefs()
            val component1 = createRefs.component1()
            val component2 = createRefs.component2()
            val component3 = createRefs.component3()
            val modifier = Modifier
            val rectangleShape = RectangleShape
            // Transparent, full-width strip 65dp tall; its bottom edge is where the card starts.
            val spacerModifier =
                modifier.background(Color.Transparent, rectangleShape).fillMaxWidth(1.0f).height(65f.dp)
            // ParentConstraints is a single object with no inputs, so it is stored once when the
            // slot is empty and never replaced.
            composerImpl.startReplaceGroup(291329408)
            var rememberedValue = composerImpl.rememberedValue()
            if (rememberedValue === androidx.compose.runtime.Composer.Empty) {
                rememberedValue = ParentConstraints
                composerImpl.updateRememberedValue(rememberedValue)
            }

            composerImpl.endReplaceGroup()
            composerImpl.compose { Box(modifier = with(scope) { spacerModifier.constrainAs(component1, rememberedValue as (ConstrainScope) -> Unit) }) }
            // RoundedCornerShape(10) rounds corners by 10 percent of the shorter side; the clip
            // comes before the background so the fill follows the rounded outline.
            val borderedModifier = modifier.clip(RoundedCornerShape(10)).background(composerImpl.consume(AppTheme.LocalThemeColors).themeStyleH1.value, rectangleShape).fillMaxWidth(1.0f)
            // The card's constraints are rebuilt only when component1 differs from the stored one,
            // keeping the card's top tied to the current spacer.
            composerImpl.startReplaceGroup(291343648)
            val changed = composerImpl.changed(component1)
            var rememberedValue2 = composerImpl.rememberedValue()
            if (changed || rememberedValue2 === androidx.compose.runtime.Composer.Empty) {
                rememberedValue2 = BelowReferenceConstraints(component1)
                composerImpl.updateRememberedValue(rememberedValue2)
            }

            composerImpl.endReplaceGroup()
            val constrainedModifier =
                with(scope) { borderedModifier.constrainAs(component3, rememberedValue2 as (ConstrainScope) -> Unit) }
            // The card is emitted as a raw Box node with top-start alignment and min constraints
            // not passed to children; the node is created on first composition and reused
            // afterwards, then its measure policy, composition locals, key hash and modifier are
            // written in that order.
            val boxMeasurePolicy =
                maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val compositeKeyHash = composerImpl.compoundKeyHash
            val currentCompositionLocalMap = composerImpl.currentCompositionLocalMap
            val modifiedContent = composerImpl.materialize(constrainedModifier)
            val constructor = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }

            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerImpl).set(boxMeasurePolicy, setMeasurePolicy)
            val setCompositionLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerImpl).set(currentCompositionLocalMap, setCompositionLocalMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only on insert or when it differs from the one stored in the
            // slot, so an unchanged node is not rewritten.
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
            }

            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerImpl).set(modifiedContent, setModifier)
            // With the card's top at the spacer's 65dp and the image 230dp tall from the parent's
            // top, 65 + 165 = 230 starts the title at the image's bottom edge.
            val columnModifier = modifier.padding(top = 165.0f.dp, bottom = 30.0f.dp)
            val columnMeasurePolicy =
                composerImpl.read { columnMeasurePolicy(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) }
            val compositeKeyHash2 = composerImpl.compoundKeyHash
            val currentCompositionLocalMap2 = composerImpl.currentCompositionLocalMap
            val modifiedContent2 = composerImpl.materialize(columnModifier)
            // Second raw node, the column, nested inside the card's Box and set up with the same
            // four updates; it is the first of the two to be closed at the end.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }

            Updater<ComposeUiNode>(composerImpl).set(columnMeasurePolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composerImpl).set(currentCompositionLocalMap2, setCompositionLocalMap)
            if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash2) {
                composerImpl.updateRememberedValue(compositeKeyHash2); composerImpl.apply(compositeKeyHash2, setCompositeKeyHash)
            }

            Updater<ComposeUiNode>(composerImpl).set(modifiedContent2, setModifier)
            val stringResource = composerImpl.read { stringResource(2132083597) }
            val typography = AppThemeProvider.typography(composerImpl)
            // The theme color's packed value goes to Long and back to ULong, keeping its bits, to
            // rebuild the Color for the headline style.
            val titleColor =
                composerImpl.consume(AppTheme.LocalThemeColors).themeStyleG1.value.value.toLong()
            val textStyle = typography.headlineSmall.copy(color = Color(titleColor.toULong()))
            // Test tags for title and description are fixed strings, while the button and link
            // tags below append the localized label, so those tags change with the language.
            val modifiedAlignedModifier = modifier.testTag("EPAPER_DIALOG_TITLE")
            composerImpl.compose { Text(text = stringResource, modifier = modifiedAlignedModifier.padding(horizontal = 15.0f.dp), textAlign = TextAlign.Center, style = textStyle) }
            val stringResource2 = composerImpl.read { stringResource(2132083596) }
            val textStyle2 = AppThemeProvider.typography(composerImpl).bodySmall
            val modifiedDetailsModifier = modifier.testTag("EPAPER_DIALOG_DESCRIPTION").fillMaxWidth(1.0f)
            // The description is limited to two lines and ends with an ellipsis when longer.
            composerImpl.compose { Text(text = stringResource2, modifier = modifiedDetailsModifier.padding(15.0f.dp), textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2, style = textStyle2) }
            // RoundedCornerShape(50) makes a pill-shaped button; its gradient runs through the
            // theme's H0 color list.
            val buttonShape = RoundedCornerShape(50)
            val themeListH0 = composerImpl.consume(AppTheme.LocalThemeColors).getThemeListH0()
            val buttonBrush =
                Brush.linearGradient(themeListH0)
            val subscribeTestTag =
                modifier.testTag("BUTTON_" + composerImpl.read { stringResource(2132083598) })
            val modifiedCenterButtonModifier = subscribeTestTag.then(
                HorizontalAlignElement(
                    Alignment.CenterHorizontally
                )
            )
            val verticalPadding = (composerImpl.consume(AppTheme.LocalSpacing) as SpacingDimensions).dimension01
            // dimension03 sets the horizontal padding and dimension01 the vertical.
            val buttonPadding = modifiedCenterButtonModifier.padding(Dp((composerImpl.consume(AppTheme.LocalSpacing) as SpacingDimensions).dimension03), verticalPadding.dp)
            // onSubscribeClick is passed through as is, without a remembered wrapper, unlike the
            // login and dismiss callbacks.
            composerImpl.compose {
                GradientButton(
                    background = buttonBrush,
                    modifier = buttonPadding,
                    elevated = false,
                    shape = buttonShape,
                    border = null,
                    onClick = onSubscribeClick as () -> Unit,
                    contentPadding = null,
                    interactionSource = null,
                ) { Text(stringResource(2132083598)) }
            }
            // Registered users get a dismiss link, others a login link; each branch has its own
            // replace group key so switching isRegisteredUser replaces the link's slots instead of
            // reusing them.
            if (!isRegisteredUser) {
                composerImpl.startReplaceGroup(412246046)
                val stringResource3 = composerImpl.read { stringResource(2132083710) }
                val textStyle3 = AppThemeProvider.typography(composerImpl).labelSmall
                val clickableLoginModifier = (
                        modifier.testTag("CLICKABLE_TEXT_" + composerImpl.read { stringResource(2132083710) })
                    ).wrapContentSize().then(
                        HorizontalAlignElement(
                            Alignment.CenterHorizontally
                        )
                    ).padding(start = 15.0f.dp, top = 15.0f.dp, end = 15.0f.dp)
                // The click wrapper is remembered and rebuilt only when onLoginClick changes; it
                // calls the callback and returns Unit to fit clickable's function type.
                composerImpl.startReplaceGroup(567505736)
                val invalid = composerImpl.changed(onLoginClick)
                var rememberedValue3 = composerImpl.rememberedValue()
                if (invalid || rememberedValue3 === androidx.compose.runtime.Composer.Empty) {
                    rememberedValue3 = { onLoginClick(); Unit }
                    composerImpl.updateRememberedValue(rememberedValue3)
                }

                composerImpl.endReplaceGroup()
                composerImpl.compose { Text(text = stringResource3, modifier = clickableLoginModifier.clickable(onClick = rememberedValue3 as () -> Any? as () -> Unit), style = textStyle3) }
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(412900301)
                val stringResource4 = composerImpl.read { stringResource(2132083706) }
                val textStyle4 = AppThemeProvider.typography(composerImpl).labelSmall
                val clickableDismissModifier = (
                        modifier.testTag("CLICKABLE_TEXT_" + composerImpl.read { stringResource(2132083706) })
                    ).wrapContentSize().then(
                        HorizontalAlignElement(
                            Alignment.CenterHorizontally
                        )
                    ).padding(start = 15.0f.dp, top = 15.0f.dp, end = 15.0f.dp)
                // Same remembering as the login link, keyed on onDismiss.
                composerImpl.startReplaceGroup(567526469)
                val invalid2 = composerImpl.changed(onDismiss)
                var rememberedValue4 = composerImpl.rememberedValue()
                if (invalid2 || rememberedValue4 === androidx.compose.runtime.Composer.Empty) {
                    rememberedValue4 = { onDismiss(); Unit }
                    composerImpl.updateRememberedValue(rememberedValue4)
                }

                composerImpl.endReplaceGroup()
                composerImpl.compose { Text(text = stringResource4, modifier = clickableDismissModifier.clickable(onClick = rememberedValue4 as () -> Any? as () -> Unit), style = textStyle4) }
                composerImpl.endReplaceGroup()
            }

            // Closes the column node, then the card's Box, in reverse order of opening.
            composerImpl.endNode()
            composerImpl.endNode()
            val imageViewModifier = modifier.testTag("IMAGE_VIEW")
            // The image's constraints are rebuilt when component3 changes, so it stays centered on
            // the current card.
            composerImpl.startReplaceGroup(291474848)
            val changed2 = composerImpl.changed(component3)
            var rememberedValue5 = composerImpl.rememberedValue()
            if (changed2 || rememberedValue5 === androidx.compose.runtime.Composer.Empty) {
                rememberedValue5 = ReferenceStartEndConstraints(component3)
                composerImpl.updateRememberedValue(rememberedValue5)
            }

            composerImpl.endReplaceGroup()
            // The image is fixed at 150 by 230dp with its top at the parent's top, so it covers
            // the spacer's 65dp and the top 165dp of the card.
            val elementModifier = with(scope) { imageViewModifier.constrainAs(component2, rememberedValue5 as (ConstrainScope) -> Unit) }.size(150.0f.dp, 230.0f.dp)
            composerImpl.compose { Image(painter = painterResource(id = 2131231808), contentDescription = stringResource(2132083131), modifier = elementModifier) }
            // Closes the outer group opened before createRefs.
            composerImpl.endReplaceGroup()
            // A helpers hash different from the one read before reset means this pass changed the
            // scope's helpers, so the owner is told through onHelpersChanged.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }

        }

        // Unit is returned on both the skip and the compose path.
        return Unit
    }
}
