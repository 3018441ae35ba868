package quiz.ui

import functions.DefinitionFunction
import functions.ZeroArgFunction

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.layout.q
import androidx.compose.material3.D_2
import androidx.compose.material3.r0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.graphics.F_2
import androidx.compose.ui.graphics.x_2
import androidx.compose.ui.m_2
import androidx.compose.ui.p_2

import app.callback.CommonHelpers
import app.theme.AppTheme
import app.theme.AppThemeProvider
import app.theme.ThemeColors
import app.ui.model.SettingItem
import banner.BannerHelpers
import resources.ViewFinder
import sg.com.selsadex.composescreen.screen.quiz.QuizActionWrapper
import sg.com.selsadex.platformdata.enums.UserType

/** Content of a quiz settings entry; [kind] selects which of the four layouts is composed. */
class QuizOptionContent(
    @JvmField val modifier: p_2,
    @JvmField val onClick: ZeroArgFunction,
    @JvmField val item: SettingItem,
    @JvmField val kind: Int
) : DefinitionFunction {

    /**
     * Takes item before onClick, the reverse of the primary constructor's order, and always
     * selects kind 0.
     */
    constructor(modifier: p_2, item: SettingItem, onClick: ZeroArgFunction) : this(modifier, onClick, item, kind = 0)

    /**
     * o must be the composer and o2 a Number in every kind; every kind returns Unit.
     */
    override fun invoke(o: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as j_2
                val changed = (o2 as Number).toInt()
                // The body is composed unless the low two bits of changed are exactly 2 and y() is
                // true. For example, changed 3 or 0 always composes, while 2 may take the L() path
                // instead.
                if ((changed and 3) != 2 || !(composer as n_2).y()) {
                    val localColors = AppTheme.localColors
                    val composerImpl = composer as n_2
                    val bgColor = (composerImpl.k(localColors) as ThemeColors).getThemeStyleX()
                    val shape = F_2.a_3
                    val background = androidx.compose.foundation.layout.b_2.v(
                        g0.d(androidx.compose.foundation.d_2.f(modifier, bgColor, shape), 1.0f),
                        20f,
                        8f
                    )
                    val verticalArrangement = androidx.compose.foundation.layout.h_2.c
                    val startAlignment = androidx.compose.ui.b_2.m
                    val columnArrangement = q.a(verticalArrangement, startAlignment, composer, 0)
                    // The hash is read from P before V() opens the node, so the check after it
                    // compares against the value from before the node existed.
                    val currentCompositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, background)
                    val constructor = androidx.compose.ui.node.g_2.b
                    // Each V() must be closed by one q(true) at the end of its branch. This kind
                    // opens one node, so it ends with a single q(true).
                    composerImpl.V()
                    if (composerImpl.O) composerImpl.l(constructor) else composerImpl.e0()
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composer, columnArrangement)
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    // bindTwoValues runs only when O is true or H() differs from the hash read
                    // before V().
                    if (composerImpl.O || composerImpl.H() != currentCompositeKeyHash) {
                        CommonHelpers.bindTwoValues(
                            currentCompositeKeyHash,
                            composerImpl,
                            currentCompositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composer, materialized)
                    // Title, description and action text are emitted in this order inside the one
                    // column.
                    r0_2.b(
                        item.title,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppThemeProvider.typography(composer).m,
                        composer,
                        0,
                        0,
                        65534
                    )
                    val typography = AppThemeProvider.typography(composer)
                    val emptyModifier = m_2.a
                    val descriptionModifier = androidx.compose.foundation.layout.b_2.w(emptyModifier, 0.0f, 10f, 1)
                    r0_2.b(
                        item.description,
                        descriptionModifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        typography.o,
                        composer,
                        48,
                        0,
                        65532
                    )
                    val actionTypography = AppThemeProvider.typography(composer)
                    val textColor = ((composerImpl.k(localColors) as ThemeColors).linkTextColor.value as x_2).a
                    val textStyle = androidx.compose.ui.text.F_2.a(
                        actionTypography.l,
                        textColor,
                        0L,
                        null,
                        null,
                        0L,
                        0L,
                        0,
                        0L,
                        null,
                        null,
                        16777214
                    )
                    // In this kind only the action text gets the click handler; title and
                    // description are not clickable.
                    val clickableBox = androidx.compose.foundation.layout.b_2.w(
                        g0.d(emptyModifier, 1.0f).then(HorizontalAlignElement(startAlignment)),
                        0.0f,
                        5f,
                        1
                    )
                    // The wrapper is rebuilt only when f reports onClick changed or H() returns
                    // the i_2.a marker; otherwise the instance from H() is reused. This R must
                    // stay paired with the q(false) that follows.
                    composerImpl.R(-1655654357)

                    val clickAction = onClick
                    val actionChanged = composerImpl.f(clickAction)
                    var invocation = composerImpl.H()
                    if (actionChanged || invocation === androidx.compose.runtime.i_2.a) {
                        // Each kind passes its own number, 2 to 5, to QuizActionWrapper along with
                        // the same onClick.
                        invocation = QuizActionWrapper(clickAction, 2)
                        composerImpl.b0(invocation)
                    }
                    val clickCallback = invocation as ZeroArgFunction
                    composerImpl.q(false)
                    val finalModifier = androidx.compose.foundation.d_2.k(clickableBox, false, null, clickCallback, 7)
                    r0_2.b(
                        item.actionText,
                        finalModifier,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        0,
                        0,
                        65532
                    )
                    // Closes the single node opened by V() in this branch.
                    composerImpl.q(true)
                } else {
                    composer.L()
                }
                return Unit
            }

            1 -> {
                val composer = o as j_2
                val changed2 = (o2 as Number).toInt()
                if ((changed2 and 3) != 2 || !(composer as n_2).y()) {
                    val localColors = AppTheme.localColors
                    val composerImpl = composer as n_2
                    val bgColor = (composerImpl.k(localColors) as ThemeColors).getThemeStyleX()
                    val shape = F_2.a_3
                    // Unlike kind 0, the outer column gets only the background. Width, click
                    // handler and padding go on an inner box instead.
                    val background = androidx.compose.foundation.d_2.f(modifier, bgColor, shape)
                    val columnArrangement = q.a(
                        androidx.compose.foundation.layout.h_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val currentCompositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, background)
                    val constructor = androidx.compose.ui.node.g_2.b
                    // This branch opens two nodes, the column here and the inner box below, which
                    // is why it ends with two q(true) calls.
                    composerImpl.V()
                    if (composerImpl.O) composerImpl.l(constructor) else composerImpl.e0()
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.g
                    androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, columnArrangement)
                    val setLocalMap = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.Z(setLocalMap, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.H() != currentCompositeKeyHash) {
                        CommonHelpers.bindTwoValues(
                            currentCompositeKeyHash,
                            composerImpl,
                            currentCompositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.Z(setModifier, composer, materialized)
                    val columnModifier = g0.d(m_2.a, 1.0f)
                    // Same pairing rule as kind 0: this R must be matched by the q(false) right
                    // after the wrapper is stored.
                    composerImpl.R(-1436611083)

                    val clickAction = onClick
                    val actionChanged = composerImpl.f(clickAction)
                    var invocation2 = composerImpl.H()
                    if (actionChanged || invocation2 === androidx.compose.runtime.i_2.a) {
                        invocation2 = QuizActionWrapper(clickAction, 3)
                        composerImpl.b0(invocation2)
                    }
                    val clickCallback2 = invocation2 as ZeroArgFunction
                    composerImpl.q(false)
                    val clickableModifier = androidx.compose.foundation.d_2.k(columnModifier, false, null, clickCallback2, 7)
                    // The padding is chained after the click handler, so the padded area is part
                    // of the clickable modifier.
                    val paddedModifier = androidx.compose.foundation.layout.b_2.v(clickableModifier, 20f, 8f)
                    val boxArrangement = c0_2.b(
                        androidx.compose.foundation.layout.h_2.a,
                        androidx.compose.ui.b_2.j,
                        composer,
                        6
                    )
                    val boxCompositeKeyHash = composerImpl.P
                    val boxLocalMap = composerImpl.m()
                    val modifier2 = androidx.compose.ui.a_2.d(composer, paddedModifier)
                    composerImpl.V()
                    if (composerImpl.O) composerImpl.l(constructor) else composerImpl.e0()
                    androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, boxArrangement)
                    androidx.compose.runtime.c_2.Z(setLocalMap, composer, boxLocalMap)
                    if (composerImpl.O || composerImpl.H() != boxCompositeKeyHash) {
                        CommonHelpers.bindTwoValues(
                            boxCompositeKeyHash,
                            composerImpl,
                            boxCompositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    androidx.compose.runtime.c_2.Z(setModifier, composer, modifier2)
                    r0_2.b(
                        item.title,
                        null,
                        ((composerImpl.k(localColors) as ThemeColors).primaryTextColor.value as x_2).a,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppThemeProvider.typography(composer).l,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // The first q(true) closes the inner box and the second closes the column.
                    // Dropping either leaves a node open.
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composer.L()
                }
                return Unit
            }

            2 -> {
                val composer = o as j_2
                val changed3 = (o2 as Number).toInt()
                if ((changed3 and 3) != 2 || !(composer as n_2).y()) {
                    val localColors = AppTheme.localColors
                    val composerImpl = composer as n_2
                    val bgColor = (composerImpl.k(localColors) as ThemeColors).getThemeStyleX()
                    val shape = F_2.a_3
                    // Same column-then-box structure as kind 1; only the title colour choice and
                    // the banner differ.
                    val background = androidx.compose.foundation.d_2.f(modifier, bgColor, shape)
                    val columnArrangement = q.a(
                        androidx.compose.foundation.layout.h_2.c,
                        androidx.compose.ui.b_2.m,
                        composer,
                        0
                    )
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, background)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.V()
                    if (composerImpl.O) composerImpl.l(constructor) else composerImpl.e0()
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.g
                    androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, columnArrangement)
                    val setLocalMap = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.Z(setLocalMap, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        CommonHelpers.bindTwoValues(
                            compositeKeyHash,
                            composerImpl,
                            compositeKeyHash,
                            setCompositeKeyHash
                        )
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.Z(setModifier, composer, materialized)
                    val columnModifier = g0.d(m_2.a, 1.0f)
                    composerImpl.R(896307839)

                    val clickAction = onClick
                    val actionChanged = composerImpl.f(clickAction)
                    var invocation3 = composerImpl.H()
                    if (actionChanged || invocation3 === androidx.compose.runtime.i_2.a) {
                        invocation3 = QuizActionWrapper(clickAction, 4)
                        composerImpl.b0(invocation3)
                    }
                    val clickCallback3 = invocation3 as ZeroArgFunction
                    composerImpl.q(false)
                    val clickableModifier = androidx.compose.foundation.d_2.k(columnModifier, false, null, clickCallback3, 7)
                    val paddedModifier = androidx.compose.foundation.layout.b_2.v(clickableModifier, 20f, 8f)
                    val boxArrangement = c0_2.b(
                        androidx.compose.foundation.layout.h_2.a,
                        androidx.compose.ui.b_2.j,
                        composer,
                        6
                    )
                    val currentCompositeKeyHash2 = composerImpl.P
                    val localMap2 = composerImpl.m()
                    val modifier2 = androidx.compose.ui.a_2.d(composer, paddedModifier)
                    composerImpl.V()
                    if (composerImpl.O) composerImpl.l(constructor) else composerImpl.e0()
                    androidx.compose.runtime.c_2.Z(setMeasurePolicy, composer, boxArrangement)
                    androidx.compose.runtime.c_2.Z(setLocalMap, composer, localMap2)
                    if (composerImpl.O || composerImpl.H() != currentCompositeKeyHash2) {
                        CommonHelpers.bindTwoValues(
                            currentCompositeKeyHash2,
                            composerImpl,
                            currentCompositeKeyHash2,
                            setCompositeKeyHash
                        )
                    }
                    androidx.compose.runtime.c_2.Z(setModifier, composer, modifier2)
                    val text = item.title
                    val id = item.id
                    // Title colour: id 1 picks the logged-out or logged-in colour by userType, id
                    // 23 the highlight colour, and any other id the primary colour.
                    val titleColor: Long = when (id) {
                        1 -> {
                            // Every R in this when is closed by a q(false) on the same path. The
                            // id 1 case nests a second R/q(false) pair around the userType choice.
                            composerImpl.R(-367195510)

                            val type = UserType.LOGGED_OUT
                            val color = if (item.userType == type) {
                                composerImpl.R(-367144360)
                                val color2 = ((composerImpl.k(localColors) as ThemeColors).loggedOutTextColor.value as x_2).a
                                composerImpl.q(false)
                                color2
                            } else {
                                composerImpl.R(-367069929)
                                val color3 = ((composerImpl.k(localColors) as ThemeColors).loggedInTextColor.value as x_2).a
                                composerImpl.q(false)
                                color3
                            }
                            composerImpl.q(false)
                            color
                        }

                        23 -> {
                            composerImpl.R(-366953958)
                            val color5 = ((composerImpl.k(localColors) as ThemeColors).highlightTextColor.value as x_2).a
                            composerImpl.q(false)
                            color5
                        }

                        else -> {
                            composerImpl.R(-366869979)
                            val color4 = ((composerImpl.k(localColors) as ThemeColors).primaryTextColor.value as x_2).a
                            composerImpl.q(false)
                            color4
                        }
                    }
                    r0_2.b(
                        text,
                        null,
                        titleColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        AppThemeProvider.typography(composer).l,
                        composer,
                        0,
                        0,
                        65530
                    )
                    // The banner is composed for every item, inside the inner box and after the
                    // title.
                    BannerHelpers.LoggedOutBanner(item, null, composer, 0)
                    // Closes the inner box first, then the outer column, matching the two V()
                    // calls.
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composer.L()
                }
                return Unit
            }

            else -> {
                val composer = o as j_2
                val changed4 = (o2 as Number).toInt()
                if ((changed4 and 3) != 2 || !(composer as n_2).y()) {
                    val composerImpl = composer as n_2
                    // This R/q(false) pair wraps only the wrapper lookup, as in the other kinds.
                    composerImpl.R(-1145996736)

                    val clickAction = onClick
                    val actionChanged = composerImpl.f(clickAction)
                    var invocation4 = composerImpl.H()
                    if (actionChanged || invocation4 === androidx.compose.runtime.i_2.a) {
                        invocation4 = QuizActionWrapper(clickAction, 5)
                        composerImpl.b0(invocation4)
                    }
                    val clickCallback4 = invocation4 as ZeroArgFunction
                    composerImpl.q(false)
                    // Here onClick is chained onto the incoming modifier before background, width
                    // and padding. In kinds 1 and 2 it sits on a fresh full-width modifier inside
                    // the column instead.
                    val clickableModifier = androidx.compose.foundation.d_2.k(modifier, false, null, clickCallback4, 7)
                    val localColors = AppTheme.localColors
                    val bgColor = (composerImpl.k(localColors) as ThemeColors).getThemeStyleX()
                    val background = androidx.compose.foundation.d_2.f(clickableModifier, bgColor, F_2.a_3)
                    val colorBgModifier = g0.d(background, 1.0f)
                    val paddedModifier = androidx.compose.foundation.layout.b_2.v(colorBgModifier, 20f, 8f)
                    // This kind lays the title and icon side by side in one node rather than a
                    // column plus an inner box.
                    val rowArrangement = c0_2.b(
                        androidx.compose.foundation.layout.h_2.g,
                        androidx.compose.ui.b_2.k,
                        composerImpl,
                        54
                    )
                    val currentCompositeKeyHashPad = composerImpl.P
                    val localMapPad = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composerImpl, paddedModifier)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.V()
                    if (composerImpl.O) composerImpl.l(constructor) else composerImpl.e0()
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, rowArrangement)
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMapPad)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    if (composerImpl.O || composerImpl.H() != currentCompositeKeyHashPad) {
                        CommonHelpers.bindTwoValues(
                            currentCompositeKeyHashPad,
                            composerImpl,
                            currentCompositeKeyHashPad,
                            setCompositeKeyHash
                        )
                    }
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materialized)
                    val text = item.title
                    val id2 = item.id
                    // Only id 23 changes the title colour here. Id 1 is treated differently only
                    // through the icon tint below.
                    val titleColor: Long = when (id2) {
                        23 -> {
                            composerImpl.R(-367400606)
                            val color7 = ((composerImpl.k(localColors) as ThemeColors).highlightTextColor.value as x_2).a
                            composerImpl.q(false)
                            color7
                        }

                        else -> {
                            composerImpl.R(-367328531)
                            val color6 = ((composerImpl.k(localColors) as ThemeColors).primaryTextColor.value as x_2).a
                            composerImpl.q(false)
                            color6
                        }
                    }

                    val typography = AppThemeProvider.typography(composerImpl)
                    val emptyModifier = m_2.a
                    // A layout weight has to be positive.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                    }
                    r0_2.b(
                        text,
                        LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), false),
                        titleColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        typography.l,
                        composerImpl,
                        0,
                        0,
                        65528
                    )
                    // This R is paired with the q(false) after the icon block and runs whether or
                    // not an icon is drawn, so both paths make the same calls.
                    composerImpl.R(-1663455891)
                    val iconRes = item.iconRes
                    // An iconRes of 0 or less draws no icon; the title is still composed.
                    if (iconRes > 0) {
                        val painter = ViewFinder.loadPainter(iconRes, composerImpl, 0)
                        // Id 1 tints the icon with the accent icon colour; every other id uses
                        // x_2.j.
                        val tint = if (id2 == 1) {
                            ((composerImpl.k(localColors) as ThemeColors).accentIconColor.value as x_2).a
                        } else {
                            x_2.j
                        }
                        val iconModifier = g0.l(
                            androidx.compose.foundation.layout.b_2.y(emptyModifier, 10f, 0.0f, 0.0f, 0.0f, 14),
                            16f
                        )
                        D_2.a(painter, item.title, iconModifier, tint, composerImpl, 384, 0)
                    }
                    composerImpl.q(false)
                    // Closes the single node opened by V() in this branch.
                    composerImpl.q(true)
                } else {
                    composer.L()
                }
                return Unit
            }
        }
    }
}
