/*
 * Waits for a page download and then opens a reader on the page at a fixed position in the owning
 * activity's issue. On tablets, or when the issue has no article index or no articles, the issue
 * opens through ArticleFragmentHost; otherwise it picks an article view activity by whether the
 * issue is digital. A failed download is logged with the data store's description, reason and
 * recovery suggestion, and all other callbacks do nothing.
 */
package com.valtalia.enews.reader.issue_overview;

import android.content.Intent;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import app.article.Issue2;
import app.db.DataStore;
import app.ui.helpers2.AppUtilsKt;
import host.ArticleFragmentHost;
import app.issue.DownloadListener;

import com.valtalia.enews.activities.articleview.ArticleViewActivity_;
import com.valtalia.enews.activities.narticleview.NewArticleViewActivity_;

public final class IssueOverviewDownloadListener implements DownloadListener {
    /**
     * The activity whose issue is opened and which starts the next screen.
     */
    public final ContentRenderer activity;
    /**
     * Page position selected on the issue once the download is ready.
     */
    public final int position;

    public IssueOverviewDownloadListener(ContentRenderer activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onIssueAdded(Issue2 issue) {
    }

    @Override
    public final void onIssueRemoved(Issue2 issue) {
    }

    @Override
    public final void onIssueReady(Issue2 issue) {
    }

    @Override
    public final void onDownloadRequested(String str) {
    }

    @Override
    public final void onDownloadCancelled(String str) {
    }

    @Override
    public final void onDownloadReady(String str) {
        ContentRenderer activity = this.activity;
        Issue2 issue = activity.issue;
        // The page is selected before any reader starts, so the reader opened below finds it
        // already current.
        issue.selectPage(this.position);
        // Example: a phone with articleIndexEnabled true and 3 articles takes the else branch; a
        // tablet always opens through ArticleFragmentHost, whatever the article state.
        if (AppUtilsKt.isTablet(activity) || !(issue.articleIndexEnabled && issue.articles.size() != 0)) {
            ArticleFragmentHost.openIssue(activity.issue, 603979776, activity, "com.valtalia.enews.activities.portalview.action.VIEW");
        } else {
            String str1 = issue.issueDirectory;
            // Digital issues go to ArticleViewActivity_, all others to NewArticleViewActivity_;
            // both receive the issue directory as issueId and the same fixed parentActivity
            // action.
            if (issue.digital) {
                int flags = ArticleViewActivity_.defaultFlags;
                Intent intent = new Intent(activity, ArticleViewActivity_.class);
                intent.putExtra("issueId", str1);
                intent.putExtra("parentActivity", "com.valtalia.enews.activities.portalview.action.VIEW");
                // A request code of -1 means no result is expected back, so this acts like a plain
                // activity start.
                ActivityCompat.startActivityForResult(activity, intent, -1, null);
            } else {
                int flags = NewArticleViewActivity_.defaultFlags;
                Intent intent = new Intent(activity, NewArticleViewActivity_.class);
                intent.putExtra("issueId", str1);
                intent.putExtra("parentActivity", "com.valtalia.enews.activities.portalview.action.VIEW");
                ActivityCompat.startActivityForResult(activity, intent, -1, null);
            }
        }
    }

    @Override
    public final void onDownloadFailed(String str, DataStore dataStore) {
        int flags = ContentRenderer.defaultFlags;
        // Each data store field is cast to String for the message.
        Log.e("com.valtalia.enews.reader.issue_overview.f", "Download started failed, Description : " + ((String) dataStore.description) + " . Reason : " + ((String) dataStore.reason) + " . Recovery suggestion : " + ((String) dataStore.recoverySuggestion));
    }

    @Override
    public final void onDownloadRetry(String str, DataStore dataStore) {
    }
}
