/*
 * Opens a bookmark once its issue finishes downloading. onDownloadReady looks the issue up by id
 * in the IssueManager singleton and passes it, with the stored bookmark, to the activity. An id
 * the manager cannot resolve throws NullPointerException, and the other download callbacks do
 * nothing.
 */
package com.valtalia.enews.reader

import app.article.Issue2
import model.BookmarkData
import app.db.DataStore
import app.issue.DownloadListener
import app.issue.IssueManager

class ReaderIssueListener(
    val activity: ReaderActivity,
    val item: BookmarkData
) : DownloadListener {

    override fun onIssueReady(issue: Issue2) {}

    override fun onIssueRemoved(issue: Issue2) {}

    override fun onDownloadReady(issueId: String) {
        val issue = IssueManager.getInstance().getIssue(issueId)
        activity.openBookmarkContent(
            item,
            issue!!
        )
    }

    override fun onDownloadFailed(s: String, data: DataStore) {}
}
