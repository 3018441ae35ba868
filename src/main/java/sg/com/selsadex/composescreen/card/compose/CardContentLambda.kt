/*
 * Builds a card's collapsible content by emitting Compose layout nodes by hand: an outer
 * full-width column holds a 44dp header box and, when showDetails is true, a padded details column
 * with title, body and caption texts. The header box stacks the caller's modifier on an empty box,
 * a small row with an icon and header text, a centered single-line label and a rotating icon
 * button at the end. Every node goes through the same steps: start a reusable node, create or
 * reuse it, set measure policy, composition locals, key hash and modifier, emit children, then end
 * it. Starts and ends must stay balanced and nested in this order, or the slot table and the
 * layout tree diverge.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import app.compose.MaterialCalls
import androidx.compose.ui.text.font.FontWeight
import app.callback.CommonHelpers
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.SpacingDimensions
import app.theme.ThemeColors
import units.SectionComponents
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.compose.compose
import app.compose.read
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow

/**
 * showDetails picks whether the details column exists, textColor is a packed color value used by
 * the label and the arrow icon, onClick goes both to the icon button and into its content, and
 * iconAlpha's value is used as the button's rotation.
 */
class CardContentLambda(
    val showDetails: Boolean,
    val modifier: Modifier,
    val textColor: Long,
    val onClick: () -> Unit,
    val iconAlpha: androidx.compose.runtime.State<*>,
    val interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource,
    val title: String,
    val body: String
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as ColumnScope
        val composer = p2 as androidx.compose.runtime.Composer
        val changed = (p3 as Number).toInt()
        val composerImpl = composer
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 17) == 16 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        } else {
            val baseModifier = Modifier
            val fillWidth = baseModifier.fillMaxWidth(1.0f)
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            // The details column at 194 asks for the same Top and Start policy, so both columns
            // lay out children top to bottom from the start edge.
            val columnPolicy = composer.read { columnMeasurePolicy(verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) }
            // Key hash and locals are read before startReusableNode, so they describe the position
            // where this node is emitted.
            val columnHash = composerImpl.compoundKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnModifier = composer.materialize(fillWidth)
            val nodeFactory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setPolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(columnPolicy, setPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
            val setHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is pushed to the node only on first insert or when the remembered hash
            // differs, which spares an apply on every recomposition.
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                composerImpl.updateRememberedValue(columnHash); composerImpl.apply(columnHash, setHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)

            // Header box
            val headerModifier = baseModifier.fillMaxWidth(1.0f).height(44f.dp)
            // Children pick their own anchor through BoxScope.align below. The caller's modifier and
            // the row use b_2.d, the label b_2.e, and the icon button b_2.f.
            val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
            val boxHash = composerImpl.compoundKeyHash
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxModifier = composer.materialize(headerModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(boxPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(boxLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                composerImpl.updateRememberedValue(boxHash); composerImpl.apply(boxHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(boxModifier, setModifier)
            val boxScope = BoxScopeInstance
            val center = Alignment.CenterStart
            // As the box's first child, this empty box carrying the caller's modifier draws
            // beneath the row, label and button added after it.
            composer.compose { Box(modifier = with(boxScope) { modifier.align(center) }) }
            // Padding comes after the fixed size, so it eats into it: 62dp wide minus 10dp start
            // padding leaves 52dp for the icon and text.
            val rowModifier = with(boxScope) {
                baseModifier.width(62f.dp).height(28f.dp).padding(start = 10.0f.dp).align(center)
            }
            val rowAlignment = Alignment.CenterVertically
            val rowPolicy = composer.read { rowMeasurePolicy(horizontalArrangement = Arrangement.Center, verticalAlignment = rowAlignment) }
            val rowHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, setPolicy)
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != rowHash) {
                composerImpl.updateRememberedValue(rowHash); composerImpl.apply(rowHash, setHash)
            }
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            val icon = composer.read { painterResource(2131230948) }
            val iconDescription =
                composer.read { stringResource(2132083138) }
            val localColors = AppTheme.LocalThemeColors
            composer.compose { Icon(painter = icon, contentDescription = iconDescription, tint = ((composerImpl.consume(localColors) as ThemeColors).headerColor.value as Color)) }
            // The header text's top padding follows the theme's itemSpacing, so it shifts with the
            // current spacing dimensions.
            val headerTextModifier = baseModifier.padding(top = with(AppTheme) { (composerImpl.consume(AppTheme.LocalSpacing) as SpacingDimensions).itemSpacing })
            val headerText = composer.read { stringResource(2132082757) }
            // The packed color is kept as a Long and turned back into a Color at 152 through
            // toULong, which keeps the same bits.
            val headerColor =
                composerImpl.consume(localColors).headerColor.value.value.toLong()
            val fontFamily = AppThemeProvider.fontFamily
            // This Light weight is also used for the header, body and caption styles, not only the
            // body.
            val bodyWeight = FontWeight.Light
            val headerFontSize = SectionComponents.toSp(15)
            val headerStyle = TextStyle(
                0L,
                headerFontSize,
                bodyWeight,
                fontFamily,
                0L, 0L, null,
                0, 0L, 16777177
            )
            composer.compose { Text(text = headerText, modifier = headerTextModifier, color = Color(headerColor.toULong()), style = headerStyle) }
            // Closes the row, so the icon and header text are its only children.
            composerImpl.endNode()
            val labelModifier = with(boxScope) {
                    baseModifier.align(Alignment.Center)
                }.testTag("TEXT_" + composer.read { stringResource(2132082758) })
            val labelText = composer.read { stringResource(2132082758) }
            val labelWeight = FontWeight.Medium
            val labelFontSize = SectionComponents.toSp(14)
            val labelStyle = TextStyle(
                0L,
                labelFontSize,
                labelWeight,
                fontFamily,
                0L, 0L, null,
                0, 0L, 16777177
            )
            // The label is held to one line and ends in an ellipsis when it doesn't fit the header
            // width.
            composer.compose { Text(text = labelText, modifier = labelModifier, color = Color(textColor.toULong()), overflow = TextOverflow.Ellipsis, maxLines = 1, style = labelStyle) }
            val iconButtonAnchor = with(boxScope) {
                baseModifier.align(Alignment.CenterEnd)
            }
            // This 12 is reused: end padding of the icon button, horizontal padding of the details
            // column and vertical padding of the body text.
            val sidePadding = 12f
            // Reading iconAlpha.value during composition ties this content to that state, so any
            // change in it recomposes with a new rotation in degrees; a value that isn't a Number
            // makes the cast throw.
            val iconButtonModifier = iconButtonAnchor.padding(end = sidePadding.dp).rotate((iconAlpha.value as Number).toFloat()).testTag("ICON_BUTTON_" + composer.read { stringResource(2132083496) })
            // The button's content is a tracked composable lambda under a fixed key, wrapping
            // KeyboardArrowUpIconLambda with the same interaction source, click handler and text
            // color; the remaining numbers are passed on as given.
            MaterialCalls.iconButton(
                onClick,
                iconButtonModifier,
                false,
                null,
                null,
                composableLambda(composer, -1833535147, true, KeyboardArrowUpIconLambda(
                        interactionSource,
                        onClick,
                        textColor
                    )),
                composer,
                196608,
                28
            )
            // Closes the header box opened at 97; the label and icon button were its last
            // children.
            composerImpl.endNode()
            // The details subtree sits in its own replace group, so toggling showDetails inserts
            // or removes just that group; endReplaceGroup at 246 runs in both branches to keep the
            // group balanced.
            composerImpl.startReplaceGroup(-901295866)
            // Expanded details: title, body and footnote
            if (showDetails) {
                // Positional padding means 12dp on the start and end and 16dp on the top and
                // bottom.
                val detailsModifier = baseModifier.padding(sidePadding.dp, 16f.dp)
                val detailsPolicy = composer.read { columnMeasurePolicy(verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment) }
                val detailsHash = composerImpl.compoundKeyHash
                val detailsLocals = composerImpl.currentCompositionLocalMap
                val detailsMaterialized = composer.materialize(detailsModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(nodeFactory)
                } else {
                    composerImpl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(detailsPolicy, setPolicy)
                Updater<ComposeUiNode>(composer).set(detailsLocals, setLocals)
                if (composerImpl.inserting || composerImpl.rememberedValue() != detailsHash) {
                    composerImpl.updateRememberedValue(detailsHash); composerImpl.apply(detailsHash, setHash)
                }
                Updater<ComposeUiNode>(composer).set(detailsMaterialized, setModifier)
                val titleModifier = baseModifier.testTag("TEXT_$title")
                val titleWeight = FontWeight.SemiBold
                val titleFontSize = SectionComponents.toSp(15)
                val titleLineHeight = SectionComponents.toSp(22)
                val titleColor =
                    composerImpl.consume(localColors).titleColor.value.value.toLong()
                // Title, body and caption pass their theme color as the first style argument,
                // while the header and label pass 0L there and set their color on Text instead.
                composer.compose { Text(text = title, modifier = titleModifier, style = TextStyle(
                        titleColor, titleFontSize, titleWeight, fontFamily,
                        0L, 0L, null, 0, titleLineHeight, 16646104
                    )) }
                // Vertical padding of 12dp above and below the body keeps it apart from both the
                // title and the caption.
                val bodyPadding = baseModifier.padding(vertical = sidePadding.dp)
                val bodyModifier = bodyPadding.testTag("TEXT_$body")
                val bodyFontSize = SectionComponents.toSp(15)
                val bodyLineHeight = SectionComponents.toSp(22)
                val bodyColor =
                    composerImpl.consume(localColors).bodyColor.value.value.toLong()
                composer.compose { Text(text = body, modifier = bodyModifier, style = TextStyle(
                        bodyColor, bodyFontSize, bodyWeight, fontFamily,
                        0L, 0L, null, 0, bodyLineHeight, 16646104
                    )) }
                // taggedWith builds the same "TEXT_" plus text tag as the other texts, and the
                // caption text at 235 reads the same string resource.
                val captionModifier = taggedWith(
                    "TEXT_",
                    composer.read { stringResource(2132082756) },
                    baseModifier
                )
                val captionText = composer.read { stringResource(2132082756) }
                val captionFontSize = SectionComponents.toSp(12)
                val captionLineHeight = SectionComponents.toSp(18)
                val captionColor =
                    composerImpl.consume(localColors).captionColor.value.value.toLong()
                composer.compose { Text(text = captionText, modifier = captionModifier, style = TextStyle(
                        captionColor, captionFontSize, bodyWeight, fontFamily,
                        0L, 0L, null, 0, captionLineHeight, 16646104
                    )) }
                // Closes the details column; it must come before endReplaceGroup so the node sits
                // wholly inside the group.
                composerImpl.endNode()
            }
            composerImpl.endReplaceGroup()
            // Closes the outer column opened at 72, balancing the first startReusableNode.
            composerImpl.endNode()
        }
        return Unit
    }
}

// A tag made of a prefix and a text (material3's IconButton in its compiled form is MaterialCalls.iconButton).
private fun taggedWith(prefix: String, text: String, modifier: Modifier): Modifier = modifier.testTag(prefix + text)
