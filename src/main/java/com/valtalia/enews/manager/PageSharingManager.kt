package com.valtalia.enews.manager

import android.net.Uri
import androidx.core.content.FileProvider
import app.article.Issue2
import app.article.PageData2
import app.storage.AndroidResourceManager

/** The pages of the open issue that the reader picked in the thumbnails to share. */
object PageSharingManager {
    private var issueId: String? = null
    private val selected = sortedSetOf<Int>()

    fun setIssueId(issueId: String?) {
        this.issueId = issueId
    }

    /** Starts a new selection when another issue opens. */
    @JvmStatic
    fun prepareForIssue(issueId: String?) {
        if (issueId != this.issueId) {
            selected.clear()
        }
        this.issueId = issueId
    }

    fun clearSelectedPages() = selected.clear()

    fun addSelectedPage(pageIndex: Int) {
        selected.add(pageIndex)
    }

    @JvmStatic
    fun selectedPages(): List<Int> = selected.toList()

    /** A content Uri of the page's image for other apps, or null while it is not downloaded. */
    @JvmStatic
    fun getPageUri(issue: Issue2, page: PageData2): Uri? {
        val name = page.backgroundReference ?: page.thumbnailReference ?: return null
        val file = issue.getObjectFile(name)
        val context = AndroidResourceManager.getInstance().contextRef.get() ?: return null
        return if (file.exists()) FileProvider.getUriForFile(context, "${context.packageName}.provider", file) else null
    }
}
