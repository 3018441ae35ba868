/*
 * Reacts to download events for an IssueOverviewFragment: it navigates to the page list when the
 * download is ready, logs a failed download and ignores the other events.
 */
package com.valtalia.enews.reader.issue_overview

import android.os.Bundle
import android.util.Log
import androidx.navigation.findNavController
import app.article.Issue2
import app.db.DataStore
import app.issue.DownloadListener
import com.valtalia.enews.R

class IssueOverviewDownloadCallback(
    val fragment: IssueOverviewFragment,
    val position: Int
) : DownloadListener {
    override fun onDownloadReady(issueId: String) {
        // The page at position is selected before navigating, and the bundle carries the
        // fragment's own nav args rather than the issueId passed in.
        fragment.issue.selectPage(position)
        val bundle = Bundle()
        bundle.putString("issueId", fragment.navArgs.value.issueId)
        bundle.putString("parentActivity", fragment.navArgs.value.parentActivity)
        fragment.requireActivity().findNavController(R.id.menuDashboard)
            .navigate(R.id.action_menu_to_pageList, bundle)
    }

    override fun onIssueReady(issue: Issue2) {
    }

    override fun onIssueRemoved(issue: Issue2) {
    }

    override fun onDownloadFailed(issueUrl: String, error: DataStore?) {
        // A null error leaves all three values null, and they appear in the log as the text null.
        val description = error?.description as String?
        val reason = error?.reason as String?
        val recoverySuggestion = error?.recoverySuggestion as String?
        Log.e(
            fragment.logTag, "Download started failed," +
                " Description : $description" +
                " . Reason : $reason" +
                " . Recovery suggestion : $recoverySuggestion"
        )

    }


    override fun onDownloadInitFailed(issueId: String?, error: DataStore?) {
    }


}
