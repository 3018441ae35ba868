package sg.com.selsadex.composescreen.card.compose

import androidx.compose.runtime.D0_2
import app.callback.CommonHelpers
import resources.ViewFinder
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.SpacingDimensions
import app.theme.ThemeColors
import units.SectionComponents
import util.AppUtils

class CardContentLambda(
    val showDetails: Boolean,
    val modifier: androidx.compose.ui.p_2,
    val textColor: Long,
    val onClick: () -> Unit,
    val iconAlpha: D0_2,
    val interactionSource: androidx.compose.foundation.interaction.l_2,
    val title: String,
    val body: String
) : (Any?, Any?, Any?) -> Any? {
    /**
     * Builds a column holding a header box (icon and header text in a row, a label, and an icon
     * button). When showDetails is true, it adds a details column of title, body and caption.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val columnScope = p1 as androidx.compose.foundation.layout.s_2
        val composer = p2 as androidx.compose.runtime.j_2
        val changed = (p3 as Number).toInt()
        val composerImpl = composer as androidx.compose.runtime.n_2
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 17) == 16 && composerImpl.y()) {
            composerImpl.L()
        } else {
            // Every modifier below starts from baseModifier.
            val baseModifier = androidx.compose.ui.m_2.a
            val fillWidth = androidx.compose.foundation.layout.g0.d(baseModifier, 1.0f)
            val verticalArrangement = androidx.compose.foundation.layout.h_2.c
            val horizontalAlignment = androidx.compose.ui.b_2.m
            // verticalArrangement and horizontalAlignment are reused for the details column, so
            // changing them changes both columns.
            val columnPolicy = androidx.compose.foundation.layout.q.a(verticalArrangement, horizontalAlignment, composer, 0)
            // Column, box, row and details each follow the same order: read P and m(), build the
            // modifier with a_2.d, call V(), then l(nodeFactory) when O is true, else e0(). After
            // that, Z sets policy, locals, hash and modifier. Keep the four copies in step.
            val columnHash = composerImpl.P
            val columnLocals = composerImpl.m()
            val columnModifier = androidx.compose.ui.a_2.d(composer, fillWidth)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            val setPolicy = androidx.compose.ui.node.g_2.g
            androidx.compose.runtime.c_2.Z(
                setPolicy,
                composer,
                columnPolicy
            )
            val setLocals = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.Z(
                setLocals,
                composer,
                columnLocals
            )
            val setHash = androidx.compose.ui.node.g_2.i
            // bindTwoValues runs only when O is true or H() differs from the P value read before
            // V().
            if (composerImpl.O || composerImpl.H() != columnHash) {
                CommonHelpers.bindTwoValues(
                    columnHash,
                    composerImpl,
                    columnHash,
                    setHash
                )
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.Z(
                setModifier,
                composer,
                columnModifier
            )

            // Header box
            val headerModifier = androidx.compose.foundation.layout.g0.e(
                androidx.compose.foundation.layout.g0.d(baseModifier, 1.0f),
                44f
            )
            // Children pick their own anchor through boxScope.a below. The caller's modifier and
            // the row use b_2.d, the label b_2.e, and the icon button b_2.f.
            val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.b_2.a, false)
            val boxHash = composerImpl.P
            val boxLocals = composerImpl.m()
            val boxModifier = androidx.compose.ui.a_2.d(composer, headerModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.c_2.Z(
                setPolicy,
                composer,
                boxPolicy
            )
            androidx.compose.runtime.c_2.Z(
                setLocals,
                composer,
                boxLocals
            )
            if (composerImpl.O || composerImpl.H() != boxHash) {
                CommonHelpers.bindTwoValues(
                    boxHash,
                    composerImpl,
                    boxHash,
                    setHash
                )
            }
            androidx.compose.runtime.c_2.Z(
                setModifier,
                composer,
                boxModifier
            )
            val boxScope = androidx.compose.foundation.layout.o_2.a
            val center = androidx.compose.ui.b_2.d
            // The caller's modifier gets its own l_2.a call, anchored at the same center value as
            // the row.
            androidx.compose.foundation.layout.l_2.a(
                boxScope.a(modifier, center),
                composer,
                0
            )
            // The row gets 62f through g0.p and 28f through g0.e. In the trailing 14 (0b1110),
            // only bit 0 is clear, matching the single nonzero float, 10f, in first position.
            // Masks 13 and 11 below follow the same pattern for the second and third floats.
            val rowModifier = boxScope.a(
                androidx.compose.foundation.layout.b_2.y(
                    androidx.compose.foundation.layout.g0.e(
                        androidx.compose.foundation.layout.g0.p(
                            baseModifier,
                            62f
                        ), 28f
                    ), 10.0f, 0.0f, 0.0f, 0.0f, 14
                ),
                center
            )
            val rowAlignment = androidx.compose.ui.b_2.k
            val rowPolicy = androidx.compose.foundation.layout.c0_2.b(
                androidx.compose.foundation.layout.h_2.e,
                rowAlignment,
                composer,
                54
            )
            val rowHash = composerImpl.P
            val rowLocals = composerImpl.m()
            val rowMaterialized = androidx.compose.ui.a_2.d(composer, rowModifier)
            composerImpl.V()
            if (composerImpl.O) {
                composerImpl.l(nodeFactory)
            } else {
                composerImpl.e0()
            }
            androidx.compose.runtime.c_2.Z(
                setPolicy,
                composer,
                rowPolicy
            )
            androidx.compose.runtime.c_2.Z(
                setLocals,
                composer,
                rowLocals
            )
            if (composerImpl.O || composerImpl.H() != rowHash) {
                CommonHelpers.bindTwoValues(
                    rowHash,
                    composerImpl,
                    rowHash,
                    setHash
                )
            }
            androidx.compose.runtime.c_2.Z(
                setModifier,
                composer,
                rowMaterialized
            )
            val icon = ViewFinder.loadPainter(2131230948, composer, 0)
            val iconDescription =
                AppUtils.getStringResource(composer, 2132083138)
            // The icon tint and the header text both read headerColor, so they change together.
            val localColors = AppTheme.localColors
            // k(localColors) must give ThemeColors whose colour value is an x_2, or the casts
            // throw ClassCastException.
            androidx.compose.material3.D_2.a(
                icon,
                iconDescription,
                null,
                ((composerImpl.k(localColors) as ThemeColors).headerColor.value as androidx.compose.ui.graphics.x_2).a,
                composer,
                0,
                4
            )
            // In 13 (0b1101), only bit 1 is clear, the position of itemSpacing, the only nonzero
            // float here.
            val headerTextModifier = androidx.compose.foundation.layout.b_2.y(
                baseModifier,
                0.0f,
                (composerImpl.k(AppTheme.localSpacing) as SpacingDimensions).itemSpacing,
                0.0f, 0.0f, 13
            )
            val headerText = AppUtils.getStringResource(composer, 2132082757)
            val headerColor =
                ((composerImpl.k(localColors) as ThemeColors).headerColor.value as androidx.compose.ui.graphics.x_2).a
            // fontFamily is shared by all five texts. bodyWeight is used for the header, body and
            // caption.
            val fontFamily = AppThemeProvider.fontFamily
            val bodyWeight = androidx.compose.ui.text.font.w_2.m
            val headerFontSize = SectionComponents.toSp(15)
            val headerStyle = androidx.compose.ui.text.F_2(
                0L,
                headerFontSize,
                bodyWeight,
                fontFamily,
                0L, 0L, null,
                0, 0L, 16777177
            )
            androidx.compose.material3.r0_2.b(
                headerText,
                headerTextModifier,
                headerColor, 0L,
                null,
                null,
                null, 0L,
                null, null, 0L, 0,
                false,
                0,
                0,
                null, headerStyle,
                composer,
                0, 0, 65528
            )
            composerImpl.q(true)
            // The label's tag and its text both come from resource 2132082758, so the tag is
            // "TEXT_" plus the shown label text.
            val labelModifier = androidx.compose.ui.platform.e0_2.q(
                boxScope.a(
                    baseModifier,
                    androidx.compose.ui.b_2.e
                ), "TEXT_" + AppUtils.getStringResource(composer, 2132082758)
            )
            val labelText = AppUtils.getStringResource(composer, 2132082758)
            val labelWeight = androidx.compose.ui.text.font.w_2.o
            val labelFontSize = SectionComponents.toSp(14)
            val labelStyle = androidx.compose.ui.text.F_2(
                0L,
                labelFontSize,
                labelWeight,
                fontFamily,
                0L, 0L, null,
                0, 0L, 16777177
            )
            // Unlike the other texts, the label's colour comes from textColor rather than the
            // theme.
            androidx.compose.material3.r0_2.b(
                labelText,
                labelModifier,
                textColor, 0L,
                null,
                null,
                null, 0L,
                null, null, 0L, 2,
                false,
                1, 0,
                null, labelStyle, composer, 0, 3120, 55288
            )
            val iconButtonAnchor = boxScope.a(
                baseModifier,
                androidx.compose.ui.b_2.f
            )
            // sidePadding is also the details column's first inset and the body's inset, so
            // changing it moves those too.
            val sidePadding = 12f
            // In 11 (0b1011), only bit 2 is clear, the sidePadding position. The alpha is read
            // from iconAlpha.value on each pass, and a non-Number value throws ClassCastException.
            val iconButtonModifier = androidx.compose.ui.platform.e0_2.q(
                androidx.compose.ui.draw.f_2.h(
                    androidx.compose.foundation.layout.b_2.y(
                        iconButtonAnchor,
                        0.0f, 0.0f, sidePadding, 0.0f, 11
                    ),
                    (iconAlpha.value as Number).toFloat()
                ), "ICON_BUTTON_" + AppUtils.getStringResource(composer, 2132083496)
            )
            // The same onClick goes both to d_2.h and into KeyboardArrowUpIconLambda.
            androidx.compose.material3.d_2.h(
                onClick,
                iconButtonModifier,
                false,
                null,
                null,
                androidx.compose.runtime.internal.b_2.c(
                    -1833535147,
                    KeyboardArrowUpIconLambda(
                        interactionSource,
                        onClick,
                        textColor
                    ),
                    composer
                ),
                composer,
                196608,
                28
            )
            // There are four V() calls (column, box, row, details) and four q(true) calls, nested
            // in that order. Keep the counts equal when adding nodes.
            composerImpl.q(true)
            // R runs whether or not showDetails is true, and the q(false) after the if also runs
            // in both cases.
            composerImpl.R(-901295866)
            // Expanded details: title, body and footnote
            if (showDetails) {
                val detailsModifier = androidx.compose.foundation.layout.b_2.v(baseModifier, sidePadding, 16f)
                val detailsPolicy = androidx.compose.foundation.layout.q.a(verticalArrangement, horizontalAlignment, composer, 0)
                val detailsHash = composerImpl.P
                val detailsLocals = composerImpl.m()
                val detailsMaterialized = androidx.compose.ui.a_2.d(composer, detailsModifier)
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(
                    setPolicy,
                    composer,
                    detailsPolicy
                )
                androidx.compose.runtime.c_2.Z(
                    setLocals,
                    composer,
                    detailsLocals
                )
                if (composerImpl.O || composerImpl.H() != detailsHash) {
                    CommonHelpers.bindTwoValues(
                        detailsHash,
                        composerImpl,
                        detailsHash,
                        setHash
                    )
                }
                androidx.compose.runtime.c_2.Z(
                    setModifier,
                    composer,
                    detailsMaterialized
                )
                // Title and body tags embed their own text, so a tag changes whenever its text
                // does.
                val titleModifier = androidx.compose.ui.platform.e0_2.q(baseModifier, "TEXT_$title")
                val titleWeight = androidx.compose.ui.text.font.w_2.p
                val titleFontSize = SectionComponents.toSp(15)
                // Title and body use 15 with line height 22. The caption uses 12 with 18.
                val titleLineHeight = SectionComponents.toSp(22)
                val titleColor =
                    ((composerImpl.k(localColors) as ThemeColors).titleColor.value as androidx.compose.ui.graphics.x_2).a
                // Colour is set only inside F_2, and the colour argument of r0_2.b stays 0L. Body
                // and caption do the same.
                androidx.compose.material3.r0_2.b(
                    title,
                    titleModifier,
                    0L, 0L,
                    null,
                    null,
                    null, 0L,
                    null, null, 0L, 0,
                    false,
                    0,
                    0,
                    null,
                    androidx.compose.ui.text.F_2(
                        titleColor, titleFontSize, titleWeight, fontFamily,
                        0L, 0L, null, 0, titleLineHeight, 16646104
                    ),
                    composer,
                    0, 0, 65532
                )
                val bodyPadding = androidx.compose.foundation.layout.b_2.w(baseModifier, 0.0f, sidePadding, 1)
                val bodyModifier = androidx.compose.ui.platform.e0_2.q(bodyPadding, "TEXT_$body")
                val bodyFontSize = SectionComponents.toSp(15)
                val bodyLineHeight = SectionComponents.toSp(22)
                val bodyColor =
                    ((composerImpl.k(localColors) as ThemeColors).bodyColor.value as androidx.compose.ui.graphics.x_2).a
                androidx.compose.material3.r0_2.b(
                    body,
                    bodyModifier,
                    0L, 0L,
                    null,
                    null,
                    null, 0L,
                    null, null, 0L, 0,
                    false,
                    0,
                    0,
                    null,
                    androidx.compose.ui.text.F_2(
                        bodyColor, bodyFontSize, bodyWeight, fontFamily,
                        0L, 0L, null, 0, bodyLineHeight, 16646104
                    ),
                    composer,
                    0, 0, 65532
                )
                // The caption's tag and text both come from resource 2132082756.
                val captionModifier = com.google.android.gms.internal.play_billing.a_2.e(
                    "TEXT_",
                    AppUtils.getStringResource(composer, 2132082756),
                    baseModifier
                )
                val captionText = AppUtils.getStringResource(composer, 2132082756)
                val captionFontSize = SectionComponents.toSp(12)
                val captionLineHeight = SectionComponents.toSp(18)
                val captionColor =
                    ((composerImpl.k(localColors) as ThemeColors).captionColor.value as androidx.compose.ui.graphics.x_2).a
                androidx.compose.material3.r0_2.b(
                    captionText,
                    captionModifier,
                    0L, 0L,
                    null,
                    null,
                    null, 0L,
                    null, null, 0L, 0,
                    false,
                    0,
                    0,
                    null,
                    androidx.compose.ui.text.F_2(
                        captionColor, captionFontSize, bodyWeight, fontFamily,
                        0L, 0L, null, 0, captionLineHeight, 16646104
                    ),
                    composer,
                    0, 0, 65532
                )
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.q(true)
        }
        return Unit
    }
}
