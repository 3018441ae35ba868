/*
 * Composes the inside of a horizontal thumbnail card in a ConstraintLayout: a product image, a
 * media icon, a title, a description, a divider and a bottom row that holds a nested
 * ConstraintLayout. Each child gets one of six refs from the scope. Each constraint block is kept
 * in the composer's remembered slots and rebuilt only when the ref it was built from changes.
 * titleLineCount is shared state: the title's layout callback is built around it, and the
 * description reads it to set its line limit. The bookmark and share handlers pass straight
 * through to the nested row, and onHelpersChanged fires only when the scope's helper hash differs
 * after composing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import authordate.AuthorDateRow
import app.content.ContentData
import app.ui.helpers2.getThumbnailUrl
import kotlin.jvm.internal.Lambda
import utils.AppUtils
import app.theme.AppThemeProvider
import androidx.compose.ui.unit.sp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import app.compose.compose
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.runtime.currentComposer

/**
 * Holds what one composition pass needs: onHelpersChanged is called after the pass, titleLineCount
 * is read here and handed to the title callback, and both click handlers are only forwarded to the
 * nested row.
 */
class `TMHorizontalThumbnailCardKt$TMHorizontalThumbnailCard$3$invoke$$inlined$ConstraintLayout$2`(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Any?,
    private val contentData: ContentData,
    private val titleLineCount: MutableState<Int?>,
    private val onBookmarkClick: (Any?) -> Any?,
    private val onShareClick: (Any?) -> Any?
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    private val changed: Int = 6

    /**
     * p0 is the Composer and p1 the caller's changed bit flags; either cast throws if the caller
     * passes something else.
     */
    override fun invoke(p0: Any?, p1: Any?) {
        val composer = p0 as androidx.compose.runtime.Composer
        // Skips this group when nothing changed since the last composition.
        if (((p1 as Number).toInt() and 0xb xor 2) == 0 && composer.skipping) {
            // The test is (p1 and 0xb) xor 2 == 0. With p1 = 2 it gives 2 xor 2 = 0, so the group
            // may skip; with p1 = 0 it gives 2, so the group always composes.
            composer.skipToGroupEnd()
        } else {
            // Read before reset, so the check after composing can tell whether this pass changed
            // the helpers.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            val composerImpl = composer
            // Paired with the endReplaceGroup after the bottom row; the two calls must stay
            // balanced.
            composerImpl.startReplaceGroup(1052347388)
            // The six refs are taken in order, and each constraint block below refers to them, so
            // swapping two component calls swaps where those children are placed.
            val references = scope.createRefs()
            val imageRef = references.component1()
            val mediaIconRef = references.component2()
            val titleRef = references.component3()
            val descriptionRef = references.component4()
            val dividerRef = references.component5()
            val bottomRowRef = references.component6()

            val thumbnailUrl = contentData.getThumbnailUrl()
            val imageComponent = AuthorDateRow.defaultInstance
            val modifier = Modifier
            // Fills the width and makes the height the width divided by 1.36, so a 340dp wide card
            // gets a 250dp tall light gray image area.
            val imageModifier = modifier.fillMaxWidth(1.0f).aspectRatio(1.36f, false).background(Color.LightGray, RectangleShape)
            composerImpl.startReplaceGroup(1280880886)
            val imageRefChanged = composerImpl.changed(titleRef)
            // rememberedValue returns Composer.Empty on the first pass. The block is built then,
            // or again when its ref changes; otherwise the stored instance is reused, so
            // constrainAs gets the same object on every recomposition. The same pattern repeats
            // for each child below.
            var imageConstraints = composerImpl.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            if (imageRefChanged || imageConstraints === empty) {
                imageConstraints = ImageConstraints(titleRef)
                composerImpl.updateRememberedValue(imageConstraints)
            }
            composerImpl.endReplaceGroup()
            imageComponent.ProductImage(
                thumbnailUrl,
                with(scope) { imageModifier.constrainAs(imageRef, imageConstraints as (Any?) -> Unit) },
                null, null, null, null, null, composerImpl, 12582912, 124
            )

            val mediaIconModifier = modifier.fillMaxHeight(0.46f).padding(16f.dp)
            composerImpl.startReplaceGroup(1280895798)
            val mediaIconRefChanged = composerImpl.changed(imageRef)
            var mediaIconConstraints = composerImpl.rememberedValue()
            if (mediaIconRefChanged || mediaIconConstraints === empty) {
                mediaIconConstraints = MediaIconConstraints(imageRef)
                composerImpl.updateRememberedValue(mediaIconConstraints)
            }
            composerImpl.endReplaceGroup()
            AppUtils.ContentMediaIcon(
                contentData,
                with(scope) { mediaIconModifier.constrainAs(mediaIconRef, mediaIconConstraints as (Any?) -> Unit) },
                null, Alignment.BottomStart, composerImpl, 3072, 4
            )

            val titleTagModifier = modifier.testTag("TITLE_" + contentData.title)
            val spacing = 8f
            val smallSpacing = 4f
            // The padding order is start, top, end, bottom. With the description's own 4dp top
            // padding, this leaves 8dp between the two texts.
            val titlePaddingModifier = titleTagModifier.padding(spacing.dp, spacing.dp, spacing.dp, smallSpacing.dp)
            composerImpl.startReplaceGroup(1280916952)
            val titleRefChanged = composerImpl.changed(imageRef)
            var titleConstraints = composerImpl.rememberedValue()
            if (titleRefChanged || titleConstraints === empty) {
                titleConstraints = TitleConstraints(imageRef)
                composerImpl.updateRememberedValue(titleConstraints)
            }
            composerImpl.endReplaceGroup()
            val titleModifier = with(scope) { titlePaddingModifier.constrainAs(titleRef, titleConstraints as (Any?) -> Unit) }
            val title = contentData.title
            val titleTypography = AppThemeProvider.typography(composerImpl)
            composerImpl.startReplaceGroup(1280927528)
            // Remembered with no key, so the callback built on the first pass, bound to that
            // titleLineCount instance, is reused on every later pass.
            var onTitleLayout = composerImpl.rememberedValue()
            if (onTitleLayout === empty) {
                onTitleLayout = LineCountUpdater(titleLineCount, 0)
                composerImpl.updateRememberedValue(onTitleLayout)
            }
            composerImpl.endReplaceGroup()
            // onTextLayout runs when the title is laid out. That is after this composition pass
            // has already read titleLineCount for the description below.
            composerImpl.compose { Text(text = title, modifier = titleModifier, overflow = TextOverflow.Ellipsis, maxLines = 3, onTextLayout = onTitleLayout as (Any?) -> Unit, style = titleTypography.titleLarge) }

            val descriptionPaddingModifier = modifier.testTag("DESCRIPTION_" + contentData.description).padding(spacing.dp, smallSpacing.dp)
            composerImpl.startReplaceGroup(1280941178)
            // Uses or rather than ||, so both changed calls run on every pass; changed records
            // each value in the composer's slots, and skipping one would misalign them.
            val descriptionRefsChanged = composerImpl.changed(titleRef) or composerImpl.changed(dividerRef)
            var descriptionConstraints = composerImpl.rememberedValue()
            if (descriptionRefsChanged || descriptionConstraints === empty) {
                descriptionConstraints = DescriptionConstraints(titleRef, dividerRef)
                composerImpl.updateRememberedValue(descriptionConstraints)
            }
            composerImpl.endReplaceGroup()
            val descriptionModifier = with(scope) { descriptionPaddingModifier.constrainAs(descriptionRef, descriptionConstraints as (Any?) -> Unit) }
            val description = contentData.description
            val descriptionTypography = AppThemeProvider.typography(composerImpl)
            // The description gets the lines the title leaves free out of seven.
            val descriptionMaxLines = 7 - (titleLineCount.value as Number).toInt()
            // A three-line title leaves 4 lines for the description, and a one-line title leaves
            // 6. titleLineCount.value must be non-null, because casting null to Number throws.
            // Reading the state here makes this group recompose when it changes.
            composerImpl.compose { Text(text = description, modifier = descriptionModifier, lineHeight = 22.sp, overflow = TextOverflow.Ellipsis, maxLines = descriptionMaxLines, style = descriptionTypography.labelSmall) }

            val dividerColor = Color.Gray
            val dividerThickness = 1f
            val dividerPaddingModifier = modifier.fillMaxWidth(1.0f).padding(spacing.dp, smallSpacing.dp)
            composerImpl.startReplaceGroup(1280966888)
            val dividerRefChanged = composerImpl.changed(bottomRowRef)
            var dividerConstraints = composerImpl.rememberedValue()
            // The description block is built from dividerRef and the divider block from
            // bottomRowRef, so the description, divider and bottom row are each constrained
            // against the next one down.
            if (dividerRefChanged || dividerConstraints === empty) {
                dividerConstraints = DividerConstraints(bottomRowRef)
                composerImpl.updateRememberedValue(dividerConstraints)
            }
            composerImpl.endReplaceGroup()
            composerImpl.compose { HorizontalDivider(
                with(scope) { dividerPaddingModifier.constrainAs(dividerRef, dividerConstraints as (Any?) -> Unit) },
                dividerThickness.dp, dividerColor) }

            val bottomRowPaddingModifier = modifier.fillMaxWidth(1.0f).padding(bottom = spacing.dp).height(48f.dp)
            composerImpl.startReplaceGroup(1280979913)
            var bottomRowConstraints = composerImpl.rememberedValue()
            // BottomRowConstraints takes no ref, so it is stored once and never rebuilt.
            if (bottomRowConstraints === empty) {
                bottomRowConstraints = BottomRowConstraints
                composerImpl.updateRememberedValue(bottomRowConstraints)
            }
            composerImpl.endReplaceGroup()
            val bottomRowModifier = with(scope) { bottomRowPaddingModifier.constrainAs(bottomRowRef, bottomRowConstraints as (Any?) -> Unit) }

            // The nested layout gets its own scope, an empty onHelpersChanged and 0 as its changed
            // flags. With 0, (0 and 0xb) xor 2 = 2, so its skip check always fails and it
            // recomposes whenever this block does.
            composerImpl.compose { ConstraintLayout(bottomRowModifier, optimizationLevel = 257) { `TMHorizontalThumbnailCardKt$TMHorizontalThumbnailCard$3$invoke$lambda$10$$inlined$ConstraintLayout$2`(this, {}, contentData, onBookmarkClick, onShareClick).invoke(currentComposer, 0) } }
            composerImpl.endReplaceGroup()
            // Tells the parent layout to remeasure when the helpers changed.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
