/*
 * Renders one settings entry in one of four layouts chosen by kind, emitting layout nodes directly
 * through the Composer. invoke receives the Composer and a changed bitmask. Each branch either
 * skips the group, or opens a column and/or row node, sets its measure policy, composition locals,
 * composite key hash and modifier, composes Text and, in the last layout, an optional Icon, then
 * closes every node it opened. Each branch remembers its click wrapper, so the same callback
 * instance survives recomposition until onClick changes. Background and text colours come from the
 * LocalThemeColors composition local.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package quiz.ui

import kotlin.jvm.functions.Function2
import kotlin.Function0

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer

import app.callback.CommonHelpers
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.ui.model.SettingItem
import banner.BannerHelpers
import sg.com.selsadex.composescreen.screen.quiz.QuizActionWrapper
import sg.com.selsadex.platformdata.enums.UserType
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.compose.read
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.compose.compose

/** Content of a quiz settings entry; [kind] selects which of the four layouts is composed. */
class QuizOptionContent(
    @JvmField val modifier: Modifier,
    @JvmField val onClick: Function0<Any?>,
    @JvmField val item: SettingItem,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes item before onClick and always selects layout 0: a column with title, description and
     * a clickable action text.
     */
    constructor(modifier: Modifier, item: SettingItem, onClick: Function0<Any?>) : this(modifier, onClick, item, kind = 0)

    /**
     * o must be a Composer and o2 a Number holding the changed bitmask, or the casts throw
     * ClassCastException. Every branch returns Unit, whether it composed or skipped.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        // Kinds 0, 1 and 2 each have their own layout. Any other value, negative numbers included,
        // falls through to the row-with-icon layout.
        when (kind) {
            0 -> {
                val composer = o as Composer
                val changed = (o2 as Number).toInt()
                // Composes unless the low two bits equal 2 and the composer is skipping. For
                // example, changed 2 with skipping set jumps to the group end, while changed 3 or
                // 0 composes again, as does any value when skipping is off.
                if ((changed and 3) != 2 || !composer.skipping) {
                    val localColors = AppTheme.LocalThemeColors
                    val composerImpl = composer
                    // getThemeStyleX yields the packed colour as a Long. toULong reinterprets the
                    // same 64 bits so Color can be built from them unchanged.
                    val bgColor = composerImpl.consume(localColors).getThemeStyleX()
                    val shape = RectangleShape
                    // Background comes first, so it covers the full width, and the 20 dp
                    // horizontal and 8 dp vertical padding lies inside it. The colour reaches the
                    // edges while the children are inset.
                    val background = modifier.background(Color(bgColor.toULong()), shape).fillMaxWidth(1.0f).padding(20f.dp, 8f.dp)
                    val verticalArrangement = Arrangement.Top
                    val startAlignment = Alignment.Start
                    // A top arrangement with start alignment stacks the three texts downward, each
                    // aligned to the start edge.
                    val columnArrangement = composer.read { columnMeasurePolicy(verticalArrangement = verticalArrangement, horizontalAlignment = startAlignment) }
                    // The key hash and local map are read before the node starts, so they describe
                    // this position in the composition. The modifier is materialized against the
                    // same composer before being set on the node.
                    val currentCompositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(background)
                    val constructor = ComposeUiNode.Constructor
                    // Opens the column node, which must be matched by the endNode at the end of
                    // this branch or the node tree and slot table fall out of step. A node is
                    // created only while inserting; on recomposition the existing one is reused.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(columnArrangement, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written to the node only on insertion or when it differs
                    // from the remembered copy, so an unchanged hash costs no node update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                        composerImpl.updateRememberedValue(currentCompositeKeyHash); composerImpl.apply(currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The title is the first child and uses the labelLarge style.
                    composer.compose { Text(text = item.title, style = AppThemeProvider.typography(composer).labelLarge) }
                    val typography = AppThemeProvider.typography(composer)
                    val emptyModifier = Modifier
                    // 10 dp above and below the description separates it from the title and from
                    // the action text.
                    val descriptionModifier = emptyModifier.padding(vertical = 10f.dp)
                    composer.compose { Text(text = item.description, modifier = descriptionModifier, style = typography.labelSmall) }
                    val actionTypography = AppThemeProvider.typography(composer)
                    // The link colour's packed ULong bits go to a Long here and back through
                    // toULong below. Both conversions keep the same 64 bits, so the colour is
                    // unchanged.
                    val textColor = composerImpl.consume(localColors).linkTextColor.value.value.toLong()
                    val textStyle = actionTypography.bodySmall.copy(color = Color(textColor.toULong()))
                    // Full width, start-aligned within the column, with 5 dp vertical padding.
                    // clickable is appended after this padding, so the padding lies outside the
                    // tap area.
                    val clickableBox = emptyModifier.fillMaxWidth(1.0f).then(HorizontalAlignElement(startAlignment)).padding(vertical = 5f.dp)
                    // The replace group gives the remembered click callback a fixed slot inside
                    // this branch.
                    composerImpl.startReplaceGroup(-1655654357)

                    val clickAction = onClick
                    // changed compares onClick with the value stored on the previous composition.
                    // A new wrapper is built only when onClick differs or nothing has been
                    // remembered yet (Composer.Empty). Otherwise the stored wrapper is reused, so
                    // clickable sees the same instance.
                    val actionChanged = composerImpl.changed(clickAction)
                    var invocation = composerImpl.rememberedValue()
                    if (actionChanged || invocation === androidx.compose.runtime.Composer.Empty) {
                        // Each layout passes its own integer to the wrapper: 2 here, and 3, 4 and
                        // 5 in the others.
                        invocation = QuizActionWrapper(clickAction, 2)
                        composerImpl.updateRememberedValue(invocation)
                    }
                    // This cast and the one to () -> Unit depend on QuizActionWrapper being a
                    // Function0, since the slot holds only the wrapper stored above.
                    val clickCallback = invocation as Function0<Any?>
                    composerImpl.endReplaceGroup()
                    val finalModifier = clickableBox.clickable(onClick = clickCallback as () -> Unit)
                    // The clickable action text is the last child of the column.
                    composer.compose { Text(text = item.actionText, modifier = finalModifier, style = textStyle) }
                    // Closes the column opened by startReusableNode above.
                    composerImpl.endNode()
                } else {
                    // Nothing is recomposed and the node tree from the previous composition stays
                    // as it is.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Layout 1 is a background-coloured column holding one full-width clickable row, with
            // the title in the primary text colour.
            1 -> {
                val composer = o as Composer
                val changed2 = (o2 as Number).toInt()
                if ((changed2 and 3) != 2 || !composer.skipping) {
                    val localColors = AppTheme.LocalThemeColors
                    val composerImpl = composer
                    val bgColor = composerImpl.consume(localColors).getThemeStyleX()
                    val shape = RectangleShape
                    // Only the background is added to the caller's modifier. Width and padding are
                    // set on the inner row instead.
                    val background = modifier.background(Color(bgColor.toULong()), shape)
                    val columnArrangement = composer.read { columnMeasurePolicy(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) }
                    val currentCompositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(background)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    // These setter keys are kept in locals because both the column and the nested
                    // row use them.
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnArrangement, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash) {
                        composerImpl.updateRememberedValue(currentCompositeKeyHash); composerImpl.apply(currentCompositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val columnModifier = Modifier.fillMaxWidth(1.0f)
                    // Remembers the click wrapper exactly as in layout 0, with 3 as its second
                    // argument.
                    composerImpl.startReplaceGroup(-1436611083)

                    val clickAction = onClick
                    val actionChanged = composerImpl.changed(clickAction)
                    var invocation2 = composerImpl.rememberedValue()
                    if (actionChanged || invocation2 === androidx.compose.runtime.Composer.Empty) {
                        invocation2 = QuizActionWrapper(clickAction, 3)
                        composerImpl.updateRememberedValue(invocation2)
                    }
                    val clickCallback2 = invocation2 as Function0<Any?>
                    composerImpl.endReplaceGroup()
                    // The order is full width, then clickable, then 20/8 dp padding. Because the
                    // padding follows clickable, the whole padded row, padding included, responds
                    // to taps.
                    val clickableModifier = columnModifier.clickable(onClick = clickCallback2 as () -> Unit)
                    val paddedModifier = clickableModifier.padding(20f.dp, 8f.dp)
                    // The row has its own measure policy, key hash and locals, captured here
                    // because it sits at a deeper position than the column.
                    val boxArrangement = composer.read { rowMeasurePolicy(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) }
                    val boxCompositeKeyHash = composerImpl.compoundKeyHash
                    val boxLocalMap = composerImpl.currentCompositionLocalMap
                    val modifier2 = composer.materialize(paddedModifier)
                    // Opens a second node nested inside the column, so this branch needs two
                    // endNode calls.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(boxArrangement, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(boxLocalMap, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != boxCompositeKeyHash) {
                        composerImpl.updateRememberedValue(boxCompositeKeyHash); composerImpl.apply(boxCompositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, setModifier)
                    // The title is the row's only child, in the primary text colour with the
                    // bodySmall style.
                    composer.compose { Text(text = item.title, color = composerImpl.consume(localColors).primaryTextColor.value, style = AppThemeProvider.typography(composer).bodySmall) }
                    // The first endNode closes the row and the second closes the column, in
                    // reverse of the order they were opened.
                    composerImpl.endNode()
                    composerImpl.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            // Layout 2 has the same column and clickable row as layout 1. Here the title colour
            // depends on item.id and userType, and LoggedOutBanner is called after the title
            // inside the row.
            2 -> {
                val composer = o as Composer
                val changed3 = (o2 as Number).toInt()
                if ((changed3 and 3) != 2 || !composer.skipping) {
                    val localColors = AppTheme.LocalThemeColors
                    val composerImpl = composer
                    val bgColor = composerImpl.consume(localColors).getThemeStyleX()
                    val shape = RectangleShape
                    val background = modifier.background(Color(bgColor.toULong()), shape)
                    val columnArrangement = composer.read { columnMeasurePolicy(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) }
                    val compositeKeyHash = composerImpl.compoundKeyHash
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(background)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnArrangement, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(localMap, setLocalMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        composerImpl.updateRememberedValue(compositeKeyHash); composerImpl.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    val columnModifier = Modifier.fillMaxWidth(1.0f)
                    // Remembers the click wrapper as in the other layouts, with 4 as its second
                    // argument.
                    composerImpl.startReplaceGroup(896307839)

                    val clickAction = onClick
                    val actionChanged = composerImpl.changed(clickAction)
                    var invocation3 = composerImpl.rememberedValue()
                    if (actionChanged || invocation3 === androidx.compose.runtime.Composer.Empty) {
                        invocation3 = QuizActionWrapper(clickAction, 4)
                        composerImpl.updateRememberedValue(invocation3)
                    }
                    val clickCallback3 = invocation3 as Function0<Any?>
                    composerImpl.endReplaceGroup()
                    val clickableModifier = columnModifier.clickable(onClick = clickCallback3 as () -> Unit)
                    val paddedModifier = clickableModifier.padding(20f.dp, 8f.dp)
                    val boxArrangement = composer.read { rowMeasurePolicy(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) }
                    val currentCompositeKeyHash2 = composerImpl.compoundKeyHash
                    val localMap2 = composerImpl.currentCompositionLocalMap
                    val modifier2 = composer.materialize(paddedModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(boxArrangement, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap2, setLocalMap)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHash2) {
                        composerImpl.updateRememberedValue(currentCompositeKeyHash2); composerImpl.apply(currentCompositeKeyHash2, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, setModifier)
                    val text = item.title
                    val id = item.id
                    // id 1 picks the logged-out colour when userType is UserType.LOGGED_OUT and
                    // the logged-in colour otherwise. id 23 picks the highlight colour. Any other
                    // id, for example 7, gets the primary text colour.
                    val titleColor: Long = when (id) {
                        1 -> {
                            // Each colour branch runs in its own replace group with a distinct
                            // key. When item.id or userType changes between compositions, the old
                            // group is replaced rather than matched against the other branch's
                            // slots.
                            composerImpl.startReplaceGroup(-367195510)

                            val type = UserType.LOGGED_OUT
                            val color = if (item.userType == type) {
                                composerImpl.startReplaceGroup(-367144360)
                                val color2 = composerImpl.consume(localColors).loggedOutTextColor.value.value.toLong()
                                composerImpl.endReplaceGroup()
                                color2
                            } else {
                                composerImpl.startReplaceGroup(-367069929)
                                val color3 = composerImpl.consume(localColors).loggedInTextColor.value.value.toLong()
                                composerImpl.endReplaceGroup()
                                color3
                            }
                            composerImpl.endReplaceGroup()
                            color
                        }

                        23 -> {
                            composerImpl.startReplaceGroup(-366953958)
                            val color5 = composerImpl.consume(localColors).highlightTextColor.value.value.toLong()
                            composerImpl.endReplaceGroup()
                            color5
                        }

                        else -> {
                            composerImpl.startReplaceGroup(-366869979)
                            val color4 = composerImpl.consume(localColors).primaryTextColor.value.value.toLong()
                            composerImpl.endReplaceGroup()
                            color4
                        }
                    }
                    // The title is composed with the colour chosen above, rebuilt from its
                    // unchanged 64 bits.
                    composer.compose { Text(text = text, color = Color(titleColor.toULong()), style = AppThemeProvider.typography(composer).bodySmall) }
                    // Receives the item, null, this composer and 0 as changed flags. It runs
                    // before the two endNode calls, so anything it emits lands inside the row,
                    // after the title.
                    BannerHelpers.LoggedOutBanner(item, null, composer, 0)
                    // Closes the row and then the column, matching the two startReusableNode
                    // calls.
                    composerImpl.endNode()
                    composerImpl.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Any other kind builds a single row with no surrounding column: the title on the
                // left and an optional icon on the right.
                val composer = o as Composer
                val changed4 = (o2 as Number).toInt()
                if ((changed4 and 3) != 2 || !composer.skipping) {
                    val composerImpl = composer
                    // The click wrapper is remembered before the row is built, because here
                    // clickable wraps the caller's modifier directly. Its second argument is 5.
                    composerImpl.startReplaceGroup(-1145996736)

                    val clickAction = onClick
                    val actionChanged = composerImpl.changed(clickAction)
                    var invocation4 = composerImpl.rememberedValue()
                    if (actionChanged || invocation4 === androidx.compose.runtime.Composer.Empty) {
                        invocation4 = QuizActionWrapper(clickAction, 5)
                        composerImpl.updateRememberedValue(invocation4)
                    }
                    val clickCallback4 = invocation4 as Function0<Any?>
                    composerImpl.endReplaceGroup()
                    // clickable comes before background, full width and padding, so the whole row,
                    // padding included, is the tap area.
                    val clickableModifier = modifier.clickable(onClick = clickCallback4 as () -> Unit)
                    val localColors = AppTheme.LocalThemeColors
                    val bgColor = composerImpl.consume(localColors).getThemeStyleX()
                    val background = clickableModifier.background(Color(bgColor.toULong()), RectangleShape)
                    val colorBgModifier = background.fillMaxWidth(1.0f)
                    val paddedModifier = colorBgModifier.padding(20f.dp, 8f.dp)
                    // Children are vertically centred, and leftover width is placed between the
                    // title and the icon.
                    val rowArrangement = composerImpl.read { rowMeasurePolicy(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) }
                    val currentCompositeKeyHashPad = composerImpl.compoundKeyHash
                    val localMapPad = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materialize(paddedModifier)
                    val constructor = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(constructor) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composerImpl).set(rowArrangement, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composerImpl).set(localMapPad, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != currentCompositeKeyHashPad) {
                        composerImpl.updateRememberedValue(currentCompositeKeyHashPad); composerImpl.apply(currentCompositeKeyHashPad, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composerImpl).set(materialized, ComposeUiNode.SetModifier)
                    val text = item.title
                    val id2 = item.id
                    // Unlike layout 2, there is no user-type case here: id 23 gets the highlight
                    // colour and every other id, 1 included, gets the primary colour.
                    val titleColor: Long = when (id2) {
                        23 -> {
                            composerImpl.startReplaceGroup(-367400606)
                            val color7 = composerImpl.consume(localColors).highlightTextColor.value.value.toLong()
                            composerImpl.endReplaceGroup()
                            color7
                        }

                        else -> {
                            composerImpl.startReplaceGroup(-367328531)
                            val color6 = composerImpl.consume(localColors).primaryTextColor.value.value.toLong()
                            composerImpl.endReplaceGroup()
                            color6
                        }
                    }

                    val typography = AppThemeProvider.typography(composerImpl)
                    val emptyModifier = Modifier
                    // A layout weight has to be positive.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    // A weight of 1 with fill false lets the title use at most the width left once
                    // the unweighted icon is measured, but only as much as it needs. SpaceBetween
                    // then places any leftover space before the icon.
                    composerImpl.compose { Text(text = text, modifier = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false), color = Color(titleColor.toULong()), style = typography.bodySmall) }
                    // This replace group is opened and closed whether or not an icon is drawn, so
                    // the slot layout stays stable when iconRes changes between zero and a
                    // resource id.
                    composerImpl.startReplaceGroup(-1663455891)
                    val iconRes = item.iconRes
                    // An iconRes of 0 or a negative value draws no icon, and the title stands
                    // alone in the row.
                    if (iconRes > 0) {
                        val painter = composerImpl.read { painterResource(iconRes) }
                        // Id 1 tints the icon with the accent icon colour; every other id uses
                        // Color.Unspecified.
                        val tint = if (id2 == 1) {
                            composerImpl.consume(localColors).accentIconColor.value.value.toLong()
                        } else {
                            Color.Unspecified.value.toLong()
                        }
                        // The icon is 16 dp square, with a 10 dp gap from the title.
                        val iconModifier = emptyModifier.padding(start = 10f.dp).size(16f.dp)
                        // The title doubles as the icon's content description for accessibility.
                        composerImpl.compose { Icon(painter = painter, contentDescription = item.title, modifier = iconModifier, tint = Color(tint.toULong())) }
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the single row node, the only node this layout opens.
                    composerImpl.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
