/*
 * Calls handleDownloadButtonClick directly, with lambdas that log every callback into calls. This
 * checks which callbacks each ButtonState triggers, and in what order.
 */
package sg.com.selsadex.platform.android.epaper.ui

import epaper.data.DownloadedButtonState
import epaper.data.FailedButtonState
import epaper.data.HiddenButtonState
import epaper.data.IssueOpenedEvent
import epaper.data.IssueProgressEvent
import epaper.data.ButtonState
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** How a tile view tile's tap is routed by its edition's download (handleDownloadButtonClick, the tile view's handleTileClick). */
class TileClickRulesTest {
    /**
     * Only the date's millisecond value is logged, so assertions compare against date.time.
     */
    private val date = Date(1_765_756_800_000)
    private val calls = mutableListOf<String>()

    /**
     * Callback order is: set the opening flag, ask for the edition, open it, and cancel with day
     * and issue id.
     */
    private fun click(state: ButtonState, opening: Boolean = false) = handleDownloadButtonClick(
        state, date, opening,
        { calls += "opening=$it" },
        { calls += "ask ${it.time}" },
        { calls += "open ${it.time}" },
        { day, issueId -> calls += "cancel ${day.time} $issueId" },
    )

    @Test
    fun aDownloadedEditionOpensOnceWhileNotAlreadyOpening() {
        click(DownloadedButtonState)
        // Opening a downloaded edition is bracketed by setting opening to true, then back to
        // false.
        assertEquals(listOf("opening=true", "open ${date.time}", "opening=false"), calls)
        calls.clear()
        click(DownloadedButtonState, opening = true)
        // If opening is already true, the tap triggers no callback at all.
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun aRunningDownloadIsCancelledByItsIssueAndAnyOtherEditionIsAskedFor() {
        click(IssueProgressEvent(0.5f, "issue-7"))
        click(IssueOpenedEvent("issue-8"))
        click(FailedButtonState)
        click(HiddenButtonState)
        // Progress and opened states both cancel using their own issue id, while failed and hidden
        // states ask for the edition.
        assertEquals(listOf("cancel ${date.time} issue-7", "cancel ${date.time} issue-8", "ask ${date.time}", "ask ${date.time}"), calls)
    }
}
