/*
 * Renders one of two composable bodies, chosen by the constructor used. The settings-listener
 * constructor draws a toggle row through UiHelpers.ToggleLabelRow. The GoldItem constructor draws
 * a layout node holding the gold card icon and the card content, plus a clickable sponsor logo
 * when expanded. Both branches take a composer and an int flags value and start with the same skip
 * test on them. The fields target and listener change meaning with kind, so each branch casts them
 * back to the type its constructor stored.
 */
package sg.com.selsadex.appbt.views.bnavigation.account

import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.b0_2
import ads.CallbackDispatcher
import app.feed.model.GoldItem
import app.feed.model.WidgetSponsorLogo2
import app.handlers.UiHelpers
import sg.com.selsadex.appbt.views.bnavigation.account.listeners.AccountSettingsListener
import sg.com.selsadex.composescreen.component.widget.WidgetComposables
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.ItemSelectFallbackLambda
import sg.com.selsadex.composescreen.screen.discover.widgetlisting.WidgetListingComponents
import sg.com.selsadex.platform.android.commonutil.screen.isNarrowScreen

// Composable body shared by two call sites: kind 0 renders the account toggle row,
// kind 1 renders the gold widget card column.
class AccountLayoutContent : (Any?, Any?) -> Any? {
    /**
     * 0 for the toggle row and 1 for the gold card; invoke treats any value other than 0 as the
     * gold card.
     */
    val kind: Int
    /**
     * Holds the modifier for kind 0 and the GoldItem for kind 1, so a cast in the wrong branch
     * throws ClassCastException.
     */
    val target: Any?
    val expanded: Boolean
    /**
     * An AccountSettingsListener for kind 0 and the item-selected callback for kind 1.
     */
    val listener: Any?

    constructor(item: GoldItem, expanded: Boolean, onItemSelected: Function1<*, *>) {
        kind = 1
        target = item
        this.expanded = expanded
        // Stored as is; it is only cast to Function1 when the expanded sponsor logo is drawn.
        listener = onItemSelected
    }

    constructor(expanded: Boolean, modifier: androidx.compose.ui.p_2, listener: AccountSettingsListener) {
        kind = 0
        this.expanded = expanded
        target = modifier
        this.listener = listener
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as androidx.compose.runtime.j_2
                // L() runs in place of the body only when the low two bits of the flags equal 2
                // and y() returns true. For example, flags 2 passes the bit test, while flags 0 or
                // 3 never does.
                if (((o1 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    (composer as androidx.compose.runtime.n_2).L()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.n_2
                    composerImpl.R(1991996108)
                    val settingsListener = listener as AccountSettingsListener
                    val changed = composerImpl.h(settingsListener)
                    var callbackValue = composerImpl.H()
                    // The CallbackDispatcher around the listener is rebuilt and passed to b0 only
                    // when h reports a change or H() returns i_2.a. Otherwise, the value H()
                    // returned is reused as the toggle callback.
                    if (changed || callbackValue === androidx.compose.runtime.i_2.a) {
                        callbackValue = CallbackDispatcher(settingsListener, 15)
                        composerImpl.b0(callbackValue)
                    }
                    val onToggle = callbackValue as Function1<*, *>
                    composerImpl.q(false)
                    // target here is the modifier stored by the kind 0 constructor.
                    UiHelpers.ToggleLabelRow(expanded, target as androidx.compose.ui.p_2, onToggle, composerImpl, 0, 0)
                }
                return Unit
            }
            else -> {
                val composer = o as androidx.compose.runtime.j_2
                if (((o1 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.n_2).y()) {
                    (composer as androidx.compose.runtime.n_2).L()
                } else {
                    val alignment = androidx.compose.ui.b_2.n
                    val arrangement = androidx.compose.foundation.layout.h_2.e
                    val modifier = androidx.compose.ui.m_2.a
                    // The outer node uses g0.c(modifier, 1.0f), while the child modifiers below
                    // start again from the plain base modifier, not from this one.
                    val fillModifier = g0.c(modifier, 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.q.a(arrangement, alignment, composer, 54)
                    val composerImpl = composer as androidx.compose.runtime.n_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: b0_2 = composerImpl.m()
                    val materialized = androidx.compose.ui.a_2.d(composer, fillModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composer, measurePolicy)
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.i
                    // The key hash is written through B2.d_2.B only when O is set or H() differs
                    // from P, so an unchanged hash is not written again.
                    if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                        B2.d_2.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composer, materialized)
                    composerImpl.R(1436953472)
                    composerImpl.R(1595913442)
                    val expanded = this.expanded
                    // The width works out as follows: expanded on a narrow screen gives 100,
                    // expanded on a wide screen or collapsed on a narrow one gives 160, and
                    // collapsed on a wide screen gives 200. Each path calls isNarrowScreen at most
                    // once, because && skips it when expanded is false and || skips it when
                    // expanded is true.
                    val expandedAndNarrow = expanded && isNarrowScreen(composer)
                    composerImpl.q(false)
                    val iconWidth: Int
                    if (expandedAndNarrow) {
                        iconWidth = 100
                    } else {
                        composerImpl.R(1595990818)
                        val expandedOrNarrow = expanded || isNarrowScreen(composer)
                        composerImpl.q(false)
                        iconWidth = if (expandedOrNarrow) 160 else 200
                    }
                    // Only the icon uses this width, through g0.l; the card content gets no width
                    // of its own.
                    val width = iconWidth.toFloat()
                    composerImpl.q(false)

                    // Icon
                    val iconModifier = androidx.compose.foundation.layout.b_2.y(
                        g0.l(modifier, width), 0f, 0f, 0f, if (isNarrowScreen(composer)) 0f else 20f, 7
                    )
                    val item = target as GoldItem
                    // The icon's last offset value is 0 on a narrow screen and 20 otherwise, while
                    // the content below uses 0 when expanded and 20 when collapsed.
                    WidgetListingComponents.GoldCardIcon(item, iconModifier, composer, 0)

                    // Name and classification pair
                    WidgetListingComponents.GoldCardContent(
                        item,
                        androidx.compose.foundation.layout.b_2.y(modifier, 0f, 0f, 0f, if (expanded) 0f else 20f, 7),
                        composer, 0
                    )

                    // Sponsor logo
                    composerImpl.R(1436970984)
                    // The logo is drawn only when expanded, and item.sponsorLogo must then be
                    // non-null, or !! throws NullPointerException during composition.
                    if (expanded) {
                        val sponsorLogo: WidgetSponsorLogo2 = item.sponsorLogo!!
                        val logoModifier = g0.d(modifier, 1.0f)
                        composerImpl.R(1436979179)
                        val onItemSelected = listener as Function1<*, *>
                        // `or` runs both f calls even when the first is true. The click lambda is
                        // rebuilt when the callback or the item changed, or when H() returns
                        // i_2.a.
                        val changed = composerImpl.f(onItemSelected) or composerImpl.f(item)
                        var clickValue = composerImpl.H()
                        if (changed || clickValue === androidx.compose.runtime.i_2.a) {
                            clickValue = ItemSelectFallbackLambda(onItemSelected, item, 1)
                            composerImpl.b0(clickValue)
                        }
                        val onLogoClick = clickValue as Function0<*>
                        composerImpl.q(false)
                        // The click handler is attached through d_2.k on a g0.d(modifier, 1.0f)
                        // base, with a fixed 20f as the last offset value.
                        WidgetComposables.SponsorLogo(
                            sponsorLogo,
                            androidx.compose.foundation.layout.b_2.y(
                                androidx.compose.foundation.d_2.k(logoModifier, false, null, onLogoClick, 7),
                                0f, 0f, 0f, 20f, 7
                            ),
                            true, composer, 384, 0
                        )
                    }
                    // R and q(false) calls nest as pairs, and this q(false) pairs with
                    // R(1436970984). That R is opened whether or not expanded is true, so this
                    // call must stay outside the if.
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
        }
    }
}
