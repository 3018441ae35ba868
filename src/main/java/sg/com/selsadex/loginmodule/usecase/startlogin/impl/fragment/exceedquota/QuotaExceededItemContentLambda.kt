/*
 * Emits one row of the connected-session list for an index. It reuses a remembered click action
 * unless the index, selections or session changed. After the row whose value equals
 * s_2.C0(selections), it makes one extra b_2.e call.
 */
package sg.com.selsadex.loginmodule.usecase.startlogin.impl.fragment.exceedquota

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.g0
import androidx.compose.foundation.lazy.c_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.snapshots.o_2
import androidx.compose.ui.m_2
import kotlin.collections.s_2
import app.login.LoginComposeValues
import sg.com.selsadex.composescreen.screen.discover.widgetdetail.NavigateBackAction

/**
 * Item content for each indexed connected session of the quota exceeded list.
 */
class QuotaExceededItemContentLambda(
    private val items: List<ConnectedSessionSelection>,
    private val values: LoginComposeValues,
    private val selections: o_2<ConnectedSessionSelection>
) : (c_2, Int, j_2, Int) -> Unit {
    override fun invoke(
        itemScope: c_2,
        index: Int,
        currentComposer: j_2,
        changed: Int
    ) {
        val composer = currentComposer as n_2
        var dirty = changed
        // With bits 6 of changed clear, dirty gains 4 or 2 from composer.f(itemScope). With bits
        // 48 clear, dirty gains 32 or 16 from composer.d(index). For example, changed 0 with both
        // calls true gives dirty 36.
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composer.f(itemScope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composer.d(index)) 32 else 16)
        }
        // Mask 147 keeps bits 128, 16, 2 and 1. The result equals 146 only when bits 128, 16 and 2
        // are set and bit 1 is clear, and composer.y() must also be true before composer.L()
        // replaces emitting the row.
        if ((dirty and 147) == 146 && composer.y()) {
            composer.L()
        } else {
            val session = items.get(index = index)
            // On this path the three composer.R calls are matched by three composer.q(false)
            // calls, so adding or removing one needs its partner.
            composer.R(1624968048)
            composer.R(-1055959151)
            val selectionsChanged = composer.f(selections)
            // All parts are evaluated so the composer records every changed() call
            val invalid = (((dirty and 112) xor 48) > 32 && composer.d(index) || (dirty and 48) == 32) or
                selectionsChanged or composer.h(session)
            // A new NavigateBackAction is built and stored with composer.b0 only when invalid is
            // true or composer.H() returned i_2.a. Otherwise the stored action is reused.
            var onClick = composer.H()
            if (invalid || onClick === i_2.a) {
                onClick = NavigateBackAction(selections, index, session, 1)
                composer.b0(onClick)
            }
            composer.q(false)
            @Suppress("UNCHECKED_CAST")
            SessionSelectionRow(
                session,
                values,
                null,
                onClick as () -> Unit,
                composer,
                0
            )
            composer.R(-1055953451)
            // The check uses data class equality on connectedSession and selected.
            if (session == s_2.C0(selections)) {
                b_2.e(
                    composer,
                    g0.e(m_2.a, 62)
                )
            }
            composer.q(false)
            composer.q(false)
        }
    }
}
