package sg.com.selsadex.composescreen.card.compose

import androidx.constraintlayout.compose.ConstraintLayoutKt
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import authordate.AuthorDateRow
import app.content.ContentData
import helpers.getThumbnailUrl
import kotlin.jvm.internal.Lambda
import storage.AppUtils
import app.theme.AppThemeProvider
import units.TextUnits

/**
 * Content of the outer constraint layout: six refs for image, media icon, title, description,
 * divider and bottom row, plus a nested layout in the bottom row.
 */
class `TMHorizontalThumbnailCardKt$TMHorizontalThumbnailCard$3$invoke$$inlined$ConstraintLayout$2`(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Any?,
    private val contentData: ContentData,
    private val titleLineCount: androidx.compose.runtime.X_2,
    private val onBookmarkClick: (Any?) -> Any?,
    private val onShareClick: (Any?) -> Any?
) : Lambda<Unit>(2), (Any?, Any?) -> Unit {
    private val changed: Int = 6

    override fun invoke(p0: Any?, p1: Any?) {
        // Worked mask: p1 = 2 gives (2 and 0xb) xor 2 = 0, so skipping is allowed; p1 = 3 gives 1,
        // so the body always runs.
        val composer = p0 as androidx.compose.runtime.j_2
        // Skips this group when nothing changed since the last composition.
        if (((p1 as Number).toInt() and 0xb xor 2) == 0 && (composer as androidx.compose.runtime.n_2).y()) {
            (composer as androidx.compose.runtime.n_2).L()
        } else {
            // Read before reset so the check at the end compares this pass's helpers against the
            // previous pass's.
            val helpersHashCode = scope.helpersHashCode
            // Cleared before the refs are created so this pass declares its constraints from
            // scratch.
            scope.reset()
            val composerImpl = composer as androidx.compose.runtime.n_2
            composerImpl.R(1052347388)
            // Refs are taken by position; reordering the component calls would swap which element
            // each set of constraints is attached to.
            val references = scope.createRefs()
            val imageRef = references.component1()
            val mediaIconRef = references.component2()
            val titleRef = references.component3()
            val descriptionRef = references.component4()
            val dividerRef = references.component5()
            val bottomRowRef = references.component6()

            val thumbnailUrl = getThumbnailUrl(contentData)
            val imageComponent = AuthorDateRow.defaultInstance
            val modifier = androidx.compose.ui.m_2.a
            val imageModifier = androidx.compose.foundation.d_2.f(
                androidx.compose.foundation.layout.b_2.i(
                    androidx.compose.foundation.layout.g0.d(modifier, 1.0f), 1.36f, false
                ),
                androidx.compose.ui.graphics.x_2.e, androidx.compose.ui.graphics.F_2.a_3
            )
            composerImpl.R(1280880886)
            val imageRefChanged = composerImpl.f(titleRef)
            var imageConstraints = composerImpl.H()
            val empty = androidx.compose.runtime.i_2.a
            // The stored constraint lambda is rebuilt only when titleRef differs from last time or
            // the slot still holds the empty sentinel. Otherwise the old lambda is reused, so it
            // must depend only on the ref it is given.
            if (imageRefChanged || imageConstraints === empty) {
                imageConstraints = ImageConstraints(titleRef)
                composerImpl.b0(imageConstraints)
            }
            composerImpl.q(false)
            imageComponent.ProductImage(
                thumbnailUrl,
                scope.constrainAs(imageModifier, imageRef, imageConstraints as (Any?) -> Unit),
                null, null, null, null, null, composerImpl, 12582912, 124
            )

            val mediaIconModifier = androidx.compose.foundation.layout.b_2.u(
                androidx.compose.foundation.layout.g0.b(modifier, 0.46f), 16f
            )
            composerImpl.R(1280895798)
            // Same reuse rule, keyed on imageRef, which the media icon is positioned against.
            val mediaIconRefChanged = composerImpl.f(imageRef)
            var mediaIconConstraints = composerImpl.H()
            if (mediaIconRefChanged || mediaIconConstraints === empty) {
                mediaIconConstraints = MediaIconConstraints(imageRef)
                composerImpl.b0(mediaIconConstraints)
            }
            composerImpl.q(false)
            AppUtils.ContentMediaIcon(
                contentData,
                scope.constrainAs(mediaIconModifier, mediaIconRef, mediaIconConstraints as (Any?) -> Unit),
                null, androidx.compose.ui.b_2.g, composerImpl, 3072, 4
            )

            val titleTagModifier = com.google.android.gms.internal.play_billing.a_2.e("TITLE_", contentData.title, modifier)
            val spacing = 8f
            val smallSpacing = 4f
            val titlePaddingModifier = androidx.compose.foundation.layout.b_2.x(
                titleTagModifier, spacing, spacing, spacing, smallSpacing
            )
            composerImpl.R(1280916952)
            // The title is positioned against imageRef, so only a new imageRef rebuilds its
            // constraints.
            val titleRefChanged = composerImpl.f(imageRef)
            var titleConstraints = composerImpl.H()
            if (titleRefChanged || titleConstraints === empty) {
                titleConstraints = TitleConstraints(imageRef)
                composerImpl.b0(titleConstraints)
            }
            composerImpl.q(false)
            val titleModifier = scope.constrainAs(titlePaddingModifier, titleRef, titleConstraints as (Any?) -> Unit)
            val title = contentData.title
            val titleTypography = AppThemeProvider.typography(composerImpl)
            composerImpl.R(1280927528)
            var onTitleLayout = composerImpl.H()
            // No key here, so the callback is built once and stays bound to the first
            // titleLineCount it saw.
            if (onTitleLayout === empty) {
                onTitleLayout = LineCountCallback(titleLineCount, 0)
                composerImpl.b0(onTitleLayout)
            }
            composerImpl.q(false)
            // The title gets 3 in the slot where the description gets descriptionMaxLines.
            androidx.compose.material3.r0_2.b(
                title, titleModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 3, 0,
                onTitleLayout as (Any?) -> Unit, titleTypography.g, composerImpl, 0, 199728, 22524
            )

            val descriptionPaddingModifier = androidx.compose.foundation.layout.b_2.v(
                androidx.compose.ui.platform.e0_2.q(modifier, "DESCRIPTION_" + contentData.description),
                spacing, smallSpacing
            )
            composerImpl.R(1280941178)
            // The non-short-circuit `or` makes both checks run on every pass. With `||`, a true
            // first result would skip the second call.
            val descriptionRefsChanged = composerImpl.f(titleRef) or composerImpl.f(dividerRef)
            var descriptionConstraints = composerImpl.H()
            if (descriptionRefsChanged || descriptionConstraints === empty) {
                descriptionConstraints = DescriptionConstraints(titleRef, dividerRef)
                composerImpl.b0(descriptionConstraints)
            }
            composerImpl.q(false)
            val descriptionModifier = scope.constrainAs(
                descriptionPaddingModifier, descriptionRef, descriptionConstraints as (Any?) -> Unit
            )
            val description = contentData.description
            val descriptionTypography = AppThemeProvider.typography(composerImpl)
            // The description gets the lines the title leaves free out of seven.
            val descriptionMaxLines = 7 - (titleLineCount.getValue() as Number).toInt()
            // Example: a title reporting 2 lines leaves 7 - 2 = 5. titleLineCount is read on every
            // pass, so a new count changes this limit.
            androidx.compose.material3.r0_2.b(
                description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, null, TextUnits.sp(22), 2, false,
                descriptionMaxLines, 0, null, descriptionTypography.o, composerImpl, 0, 54, 54268
            )

            val dividerColor = androidx.compose.ui.graphics.x_2.d
            val dividerThickness = 1f
            val dividerPaddingModifier = androidx.compose.foundation.layout.b_2.v(
                androidx.compose.foundation.layout.g0.d(modifier, 1.0f), spacing, smallSpacing
            )
            composerImpl.R(1280966888)
            // The divider is placed against the bottom row, so only a new bottomRowRef rebuilds
            // its constraints.
            val dividerRefChanged = composerImpl.f(bottomRowRef)
            var dividerConstraints = composerImpl.H()
            if (dividerRefChanged || dividerConstraints === empty) {
                dividerConstraints = DividerConstraints(bottomRowRef)
                composerImpl.b0(dividerConstraints)
            }
            composerImpl.q(false)
            androidx.compose.material3.d_2.g(
                scope.constrainAs(dividerPaddingModifier, dividerRef, dividerConstraints as (Any?) -> Unit),
                dividerThickness, dividerColor, composerImpl, 432, 0
            )

            val bottomRowPaddingModifier = androidx.compose.foundation.layout.g0.e(
                androidx.compose.foundation.layout.b_2.y(
                    androidx.compose.foundation.layout.g0.d(modifier, 1.0f), 0.0f, 0.0f, 0.0f, spacing, 7
                ), 48f
            )
            composerImpl.R(1280979913)
            var bottomRowConstraints = composerImpl.H()
            // BottomRowConstraints is a single object with no ref inputs, so it is stored once and
            // never rebuilt.
            if (bottomRowConstraints === empty) {
                bottomRowConstraints = BottomRowConstraints
                composerImpl.b0(bottomRowConstraints)
            }
            composerImpl.q(false)
            val bottomRowModifier = scope.constrainAs(
                bottomRowPaddingModifier, bottomRowRef, bottomRowConstraints as (Any?) -> Unit
            )

            // Nested constraint layout holding the byline and the action row.
            val cachedMeasurer = androidx.compose.ui.platform.E_2.e(composerImpl, -270267587, -3687241)
            // The measurer, the inner scope and the remeasure flag are each created only while
            // their slot is empty, then reused on later passes.
            val measurerValue = if (cachedMeasurer === empty) androidx.compose.ui.platform.E_2.d(composerImpl) else cachedMeasurer
            composerImpl.q(false)
            val measurer = measurerValue as Measurer
            composerImpl.S(-3687241)
            val cachedScope = composerImpl.H()
            val scopeValue = if (cachedScope === empty) androidx.compose.ui.platform.E_2.c(composerImpl) else cachedScope
            composerImpl.q(false)
            val innerScope = scopeValue as ConstraintLayoutScope
            composerImpl.S(-3687241)
            var remeasureRequester = composerImpl.H()
            if (remeasureRequester === empty) {
                // The remeasure flag starts as false.
                remeasureRequester = androidx.compose.runtime.c_2.P(false, androidx.compose.runtime.P_2.f)
                composerImpl.b0(remeasureRequester)
            }
            composerImpl.q(false)
            // Returns the measure policy and the callback that the inner content calls when its
            // helpers change.
            val pair = ConstraintLayoutKt.rememberConstraintLayoutMeasurePolicy(
                257, innerScope, remeasureRequester as androidx.compose.runtime.X_2, measurer, composerImpl, 4544
            )
            val measurePolicy = pair.first
            val innerOnHelpersChanged = pair.second
            // The bottom row carries the inner measurer in its semantics. Its content receives the
            // inner scope and callback together with the click handlers.
            androidx.compose.ui.layout.n_2.a(
                androidx.compose.ui.semantics.m_2.a(
                    bottomRowModifier, false,
                    `TMHorizontalThumbnailCardKt$TMHorizontalThumbnailCard$3$invoke$lambda$10$$inlined$ConstraintLayout$1`(measurer)
                ),
                androidx.compose.runtime.internal.b_2.b(
                    composerImpl, -819894182,
                    `TMHorizontalThumbnailCardKt$TMHorizontalThumbnailCard$3$invoke$lambda$10$$inlined$ConstraintLayout$2`(
                        innerScope, innerOnHelpersChanged, contentData, onBookmarkClick, onShareClick
                    )
                ),
                measurePolicy, composerImpl, 48, 0
            )
            composerImpl.q(false)
            composerImpl.q(false)
            // Tells the parent layout to remeasure when the helpers changed.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged.invoke()
            }
        }
    }
}
