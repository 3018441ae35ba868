/*
 * Shows an issue's articles in two ways: a ViewPager whose ArticlePagerAdapter makes one web view
 * per article, and a separate webView that renders the current article from an HTML template. The
 * fragment is in EventNotifier.issueListeners from onActivityCreated until onDestroyView. The
 * pager, webView and articles fields are never assigned in this class, so they must be set before
 * onActivityCreated. loadPage and updateViews render the current article only once all its
 * resource files exist, and only when its page index differs from the one last rendered.
 */
package app.util5;

import app.sorting.PositionalTask;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.util.SparseArray;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import app.article.Article;
import app.article.Issue2;

import app.callback.ErrorCallback;
import app.callback.EventNotifier;
import app.callback.StatusCallback;
import app.callback.TextCallback;
import app.db.DataStore;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

import java.io.File;
import java.util.Iterator;

public class ArticlePageFragment extends Fragment implements ErrorCallback, TextCallback, StatusCallback, TraceFieldInterface {
    public ViewPager pager;
    public ArticleSelectListener host;

    public ArticlePagerAdapter pagerAdapter;
    public int currentPage;
    public Issue2 articles;
    public WebView webView;

    @Override
    public void _nr_setTrace(Trace trace) {
    }

    public ArticlePageFragment() {
        // -1 means nothing has been rendered yet, so the first loadPage differs from any
        // non-negative pageIndex.
        this.currentPage = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        TraceMachine.startTracing("ArticlePageFragment");
        while (true) {
            try {
                TraceMachine.enterMethod(null, "ArticlePageFragment#onCreate", null);
            } catch (NoSuchFieldError e) {
            }
            super.onCreate(savedInstanceState);
            this.host = (ArticleSelectListener) this.getActivity();
            TraceMachine.exitMethod();
            return;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventNotifier.issueListeners.add(this);
        // The template is rendered with JavaScript on, and its WebViewClient gets a back reference
        // to this fragment.
        this.webView.getSettings().setJavaScriptEnabled(true);
        ArticleContentWebViewClient webViewClient = new ArticleContentWebViewClient();
        webViewClient.fragment = this;
        this.webView.setWebViewClient(webViewClient);
        Activity activity = this.getActivity();
        ArticlePagerAdapter adapter = new ArticlePagerAdapter();
        adapter.views = new SparseArray<>();
        adapter.articles = this.articles;
        adapter.activity = activity;
        this.pagerAdapter = adapter;
        this.pager.setAdapter(adapter);
        // State saving is off, so the page shown comes from the setCurrentItem call in onResume
        // rather than from restored pager state.
        this.pager.setSaveEnabled(false);
        this.pager.addOnPageChangeListener(new com.valtalia.enews.activities.pageview.digital.span.PageChangeListener(this, 2));
        this.loadPage();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.pager.setCurrentItem(this.articles.currentArticle.pageIndex);
    }

    public final void loadPage() {
        Article article = this.articles.currentArticle;
        if (article.pageIndex != this.currentPage) {
            // Any missing resource file returns without touching currentPage, so a later call
            // retries the same page.
            Iterator iterator = article.getResourceSizes().keySet().iterator();

            while (iterator.hasNext()) {
                String ref = (String) iterator.next();
                if (!this.articles.getObjectFile(ref).exists()) {
                    return;
                }
            }

            this.currentPage = article.pageIndex;
            File articleFile = this.articles.getObjectFile(article.getReference());
            // Placeholders are filled from the article and the issue. {{page}} is one-based, so a
            // pageSize index of 0 shows 1.
            String html = com.bumptech.glide.AppHelpers.readFileAsString(articleFile)
                    .replace("{{page}}", "" + (1 + article.pageSize.getIndex()))
                    .replace("{{group}}", article.layer.name)
                    .replace("{{groupcolor}}", article.layer.color)
                    .replace("{{date}}", this.articles.pubDateDate);
            // The article file's own path is the base URL, so relative references in the HTML
            // resolve next to that file.
            this.webView.loadDataWithBaseURL("file://" + articleFile.getPath(), html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventNotifier.issueListeners.remove(this);
    }

    @Override
    public final void onError(int callNum, String callId) {
        // Only events whose callId equals this issue's directory are handled; the follow-up task
        // of kind 5 runs on the UI thread with the given callNum.
        if (callId.equals(this.articles.issueDirectory)) {
            this.getActivity().runOnUiThread(new PositionalTask(callNum, 5, this));
        }
    }

    // The page loads once all its files are in (onError); a single file, or a failed download, changes nothing shown.
    @Override
    public final void onText(String issueId, String file) {
    }

    @Override
    public final void onDownloadFailed(String issueId, DataStore cause) {
    }

    // The names the page change listener (kind 2) gives these.
    public final ArticleSelectListener getArticleListener() {
        return this.host;
    }

    public final Issue2 getIssue() {
        return this.articles;
    }

    public final ArticlePagerAdapter getAdapter() {
        return this.pagerAdapter;
    }

    public final void updateViews() {
        this.loadPage();
    }
}
