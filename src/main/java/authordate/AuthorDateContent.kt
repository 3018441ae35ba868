/*
 * Lays out an author-and-date block as a Compose function body: one row per author with spacers
 * between them, a divider, one row per date entry, then an optional remaining-time line under a
 * second divider. Every piece gets the same color value. Author and date rows are built the same
 * way, differing only in the index-based string on the modifier and the child they hold. Each
 * R(...) group opened on composerImpl is closed by a q(false) before the next section starts, and
 * each row node is closed with q(true).
 */
package authordate

import android.content.Context

import androidx.compose.foundation.layout.c0_2
import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.j_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.m_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.e0_2

import composeutil.LayoutNodeUpdater
import app.content.AuthorData
import app.content.DateEntry
import shared.AuthorSpacer
import shared.AuthorView
import shared.DateView
import shared.RemainingTimeText
import shared.SectionDivider

/**
 * invoke reads these fields on every run, so one instance serves wherever a two-argument function
 * taking the composer and the change flags is expected.
 */
class AuthorDateContent(
    val authors: List<AuthorData>,
    val dates: ArrayList<DateEntry>,
    val color: Long,
    val daysLeft: Long,
    val hoursLeft: Long,
    val minutesLeft: Long
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as j_2
        // When the low two bits of changed equal 2 and y() returns true, only L() runs, and no
        // rows, dividers or time text are emitted in that pass.
        if (((changed as Number).toInt() and 3) == 2 && (composer as n_2).y()) {
            composer.L()
        } else {
            val composerImpl = composer as n_2
            composerImpl.R(-1617857701)
            val alignment = androidx.compose.ui.b_2.j
            val modifier = m_2.a
            // Each author gets its own row node, and authorModifier carries a label built from the
            // index, so the third author is labelled "AUTHOR_VIEW_2".
            authors.forEachIndexed { index, author ->
                val measurePolicy = c0_2.b(androidx.compose.foundation.layout.h_2.a, alignment, composerImpl, 0)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, modifier)
                val factory = androidx.compose.ui.node.g_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, measurePolicy)
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
                val setHash = androidx.compose.ui.node.g_2.i
                // The hash is written when O is true or when H() no longer matches the P value
                // read at the start of this row.
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    LayoutNodeUpdater.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materialized)
                val authorModifier = g0.r(e0_2.q(modifier, "AUTHOR_VIEW_" + index), 0.0f, 120, 1)
                AuthorView(author, color, authorModifier, composerImpl, 0)
                composerImpl.R(-1990093449)
                // Spacers go only between authors: with three authors, indices 0 and 1 get one and
                // the last does not, giving two spacers.
                if (index < authors.lastIndex) {
                    AuthorSpacer(color, null, composerImpl, 0)
                }
                composerImpl.q(false)
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.R(-1617840862)
            // The divider appears only when both sections have content; if either list is empty,
            // nothing is drawn between them.
            if (authors.isNotEmpty() && dates.isNotEmpty()) {
                SectionDivider(color, null, composerImpl, 0)
            }
            composerImpl.q(false)
            composerImpl.R(-1617835979)
            // Date rows repeat the author-row steps without a spacer, and their label is
            // "DATE_VIEW_" plus the index.
            dates.forEachIndexed { index, entry ->
                val dateModifier = e0_2.q(modifier, "DATE_VIEW_" + index)
                val measurePolicy = c0_2.b(androidx.compose.foundation.layout.h_2.a, alignment, composerImpl, 0)
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.m()
                val materialized = androidx.compose.ui.a_2.d(composerImpl, dateModifier)
                val factory = androidx.compose.ui.node.g_2.b
                composerImpl.V()
                if (composerImpl.O) {
                    composerImpl.l(factory)
                } else {
                    composerImpl.e0()
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.g, composerImpl, measurePolicy)
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.f, composerImpl, localMap)
                val setHash = androidx.compose.ui.node.g_2.i
                if (composerImpl.O || composerImpl.H() != compositeKeyHash) {
                    LayoutNodeUpdater.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setHash)
                }
                androidx.compose.runtime.c_2.Z(androidx.compose.ui.node.g_2.d, composerImpl, materialized)
                DateView(entry.label, entry.value, color, null, composerImpl, 0)
                composerImpl.q(true)
            }
            composerImpl.q(false)
            composerImpl.R(-637066183)
            val remainText: String?
            if (daysLeft != 0L) {
                composerImpl.R(1026015732)
                remainText = (composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context).getString(2132084297, daysLeft)
                composerImpl.q(false)
            } else if (hoursLeft != 0L) {
                composerImpl.R(1026136818)
                remainText = (composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context).getString(2132084634, hoursLeft)
                composerImpl.q(false)
            } else if (minutesLeft != 0L) {
                composerImpl.R(1026260880)
                remainText = (composerImpl.k(AndroidCompositionLocals_androidKt.b) as Context).getString(2132083739, minutesLeft)
                composerImpl.q(false)
            } else {
                composerImpl.R(1026358747)
                composerImpl.q(false)
                remainText = null
            }
            composerImpl.q(false)
            // The second divider and the time text appear together or not at all, so when all
            // three counts are zero the block ends with the last date row.
            if (remainText != null) {
                SectionDivider(color, null, composerImpl, 0)
                RemainingTimeText(color, remainText, composerImpl, 0)
            }
        }
        return Unit
    }
}
