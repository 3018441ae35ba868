/*
 * Hosts the expandable article list. onCreate takes the activity as its ArticleListHost, and
 * onInflate reads singlePane from the layout attributes. onActivityCreated builds the adapter with
 * showImages equal to singlePane and wires the click listeners, and onResume selects the issue's
 * current article. The articles and listView fields are never assigned in this class, so they must
 * be set before onActivityCreated runs. When singlePane is false, every section is expanded on
 * resume and group clicks are consumed, so sections stay open.
 */
package app.util5;

import app.tasks.IndexedRunnable;

import android.app.Fragment;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import app.article.Article;
import app.article.Issue2;

import res.StyleableAttrs;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

public class ArticleListFragment extends Fragment implements TraceFieldInterface {
    public ArticleListAdapter adapter;
    public Issue2 articles;
    public ExpandableListView listView;
    public ArticleListHost host;
    public boolean singlePane;
    private Trace _nr_trace;

    public ArticleListFragment() {
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter call is made once; NoSuchFieldError is ignored.
        TraceMachine.startTracing("ArticleListFragment");
        while (true) {
            try {
                TraceMachine.enterMethod(null, "ArticleListFragment#onCreate", null);
            } catch (NoSuchFieldError e) {
            }
            super.onCreate(savedInstanceState);
            this.host = (ArticleListHost) this.getActivity();
            TraceMachine.exitMethod();
            return;
        }
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.articleListFragment);
        // Attribute index 0 of the styleable array; when absent, singlePane is false.
        this.singlePane = typedArray.getBoolean(0, false);
        // TypedArray instances must be recycled after use.
        typedArray.recycle();
    }

    /**
     * Expands the article's section, using its layer index as the group position, then marks the
     * article selected and redraws. It then posts a task of kind 7 on the list view after delay
     * milliseconds.
     */
    public void selectArticle(Article article, int delay) {
        this.listView.expandGroup(article.layer.index);
        this.adapter.selectedId = article.id;
        this.adapter.notifyDataSetChanged();
        this.listView.postDelayed(new IndexedRunnable(7, this, article), (long) delay);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.adapter = new ArticleListAdapter(this.singlePane, this.articles, this.getActivity());
        this.listView.setAdapter(this.adapter);
        this.listView.setGroupIndicator(null);
        this.listView.setOnChildClickListener(new ChildClickListener(this));
        if (!this.singlePane) {
            this.listView.setOnGroupClickListener(new GroupClickListener());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Selection is posted with a 1000 ms delay; when singlePane is false, the loop below then
        // expands every section, including the one selectArticle already opened.
        this.selectArticle(this.articles.currentArticle, 1000);
        if (!this.singlePane) {
            for (int i = 0; i < this.articles.sections.size(); ++i) {
                this.listView.expandGroup(i);
            }
        }

    }

    public ArticleListFragment(int unused) {
    }
}
