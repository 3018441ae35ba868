/*
 * One click handler serving two buttons, chosen by action. Action 0 logs a show-article-list
 * event, starts the new article view with the issue directory and parent activity, swaps the
 * floating button's icon and tag, and marks the article list as visible. Any other value logs a
 * show-all-pages event, opens the issue through ArticleFragmentHost and finishes this activity.
 */
package com.valtalia.enews.reader.issue_overview;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.article.Issue2;
import host.ArticleFragmentHost;

import com.valtalia.enews.activities.narticleview.NewArticleViewActivity_;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.events.CCIEventContextEnum;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class IssueOverviewNavigationClickListener implements View.OnClickListener {
    public final ContentRenderer owner;
    /**
     * 0 selects the article list path; any other value selects all pages.
     */
    public final int action;

    public IssueOverviewNavigationClickListener(ContentRenderer owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ContentRenderer activity = this.owner;
        switch (action) {
            case 0:
                Issue2 issue = activity.issue;
                CCIEventContextEnum cciEventContextEnum = CCIEventContextEnum.CCIEventContextEmbedKitReaderView;
                ContentRenderer.trackIssueEvent(activity, issue, CCIEventActionEnum.CCIEventActionEmbedKitShowArticleList);
                int flags = NewArticleViewActivity_.defaultFlags;
                Intent intent = new Intent(activity, NewArticleViewActivity_.class);
                // A fixed flag value is set on the intent before it starts.
                intent.setFlags(131072);
                intent.putExtra("issueId", activity.issue.issueDirectory);
                intent.putExtra("parentActivity", activity.parentActivity);
                ActivityCompat.startActivityForResult(activity, intent, -1, null);
                // The button is looked up on every click, and the cast requires that view to be a
                // FloatingActionButton.
                FloatingActionButton floatingActionButton = (FloatingActionButton) activity.findViewById(2131428027);
                floatingActionButton.setImageDrawable(ContextCompat.getDrawable(activity, 2131231672));
                floatingActionButton.setTag(activity.getString(2132083548));
                activity.setArticleListVisible(true);
                return;
            default:
                Issue2 issue2 = activity.issue;
                CCIEventContextEnum cciEventContextEnum2 = CCIEventContextEnum.CCIEventContextEmbedKitReaderView;
                ContentRenderer.trackIssueEvent(activity, issue2, CCIEventActionEnum.CCIEventActionEmbedKitShowAllPages);
                ArticleFragmentHost.openIssue(activity.issue, 603979776, activity, activity.parentActivity);
                // Finishing after the open takes this screen out of the back stack.
                activity.finish();
        }
    }
}
