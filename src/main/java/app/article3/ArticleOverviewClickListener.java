/*
 * Handles a click in the article view by opening either the issue overview or the all-pages
 * screen, depending on the mode fixed at construction. Mode 0 logs a show-overview event and
 * starts the overview activity for the current issue. It then swaps the floating button's icon and
 * tag and marks the overview as shown. Every other mode logs a show-all-pages event, opens the
 * pages screen and finishes the article view.
 */
package app.article3;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.pages.PagesActivity;
import com.valtalia.enews.activities.narticleview.NewArticleViewActivity_;
import com.valtalia.enews.events.CCIEventActionEnum;
import com.valtalia.enews.reader.issue_overview.IssueOverviewActivity_;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ArticleOverviewClickListener implements View.OnClickListener {
    public final NewArticleViewActivity_ activity;
    /**
     * Selects the branch in onClick: only 0 means overview, and any other value means all pages.
     */
    public final int mode;

    public ArticleOverviewClickListener(NewArticleViewActivity_ article_view_activity, int i) {
        this.mode = i;
        this.activity = article_view_activity;
    }

    @Override
    public final void onClick(View v) {
        NewArticleViewActivity_ article_view_activity = this.activity;
        switch (this.mode) {
            case 0:
                ArticleActivity.trackArticleEvent(article_view_activity, article_view_activity.issue, CCIEventActionEnum.CCIEventActionEmbedKitShowOverview);
                Intent create_intent = new Intent(article_view_activity, (Class<?>) IssueOverviewActivity_.class);
                // REORDER_TO_FRONT brings an already running overview activity forward instead of
                // stacking a second copy on top.
                create_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                create_intent.putExtra("issueId", article_view_activity.issue.issueId);
                create_intent.putExtra("parentActivity", article_view_activity.parentActivity);
                // A negative request code means no result is delivered back, so this behaves like
                // a plain activity start.
                ActivityCompat.startActivityForResult(article_view_activity, create_intent, -1, null);
                FloatingActionButton floating_action_button = (FloatingActionButton) article_view_activity.findViewById(2131428027);
                floating_action_button.setImageDrawable(ContextCompat.getDrawable(article_view_activity, 2131231672));
                floating_action_button.setTag(article_view_activity.getString(2132083548));
                article_view_activity.setOverviewShown(true);
                return;
            default:
                ArticleActivity.trackArticleEvent(article_view_activity, article_view_activity.issue, CCIEventActionEnum.CCIEventActionEmbedKitShowAllPages);
                // SINGLE_TOP with CLEAR_TOP reuses an existing pages screen and drops any
                // activities stacked above it.
                PagesActivity.showAllPages(article_view_activity.issue, Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, article_view_activity, article_view_activity.parentActivity);
                // Finishing here removes the article view once the pages screen has been started.
                article_view_activity.finish();
                return;
        }
    }
}
