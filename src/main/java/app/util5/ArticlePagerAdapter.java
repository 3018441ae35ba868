/*
 * Gives the pager one ArticleWebView per article position, each with its own
 * ArticlePageWebViewClient, and tracks the live views by position in the views SparseArray. Views
 * are added in instantiateItem, and removed and destroyed in destroyItem. The views, activity and
 * articles fields must be set before the pager first asks for items.
 */
package app.util5;

import android.app.Activity;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.PagerAdapter;

import app.article.Issue2;

import java.util.Iterator;

public final class ArticlePagerAdapter extends PagerAdapter {
    public SparseArray views;
    public Activity activity;
    public Issue2 articles;

    /**
     * Looks the view up by position, so it must be called only while that position is
     * instantiated. Text zoom is reset from the stored font size on every call, even when loading
     * is skipped.
     */
    public final void loadPageAt(int position) {
        WebView webView = (ArticleWebView) this.views.get(position);
        webView.getSettings().setTextZoom(AppUtils.loadFontSize());
        Issue2 articles = this.articles;
        Iterator iterator = articles.articles.get(position).getResourceSizes().keySet().iterator();

        boolean resourcesLoaded;
        // resourcesLoaded becomes false at the first resource file that does not exist, and true
        // once all exist or the article lists none.
        while (true) {
            String url;
            if (iterator.hasNext()) {
                url = (String) iterator.next();
                if (articles.getObjectFile(url).exists()) {
                    continue;
                }

                resourcesLoaded = false;
                break;
            }

            resourcesLoaded = true;
            break;
        }

        if (resourcesLoaded) {
            String articleName = articles.getArticleNames().get(position);
            // A page whose resources are all present but which has no article name is still
            // treated as not ready.
            if (articleName != null) {
                String url = "file://" + articles.getObjectFile(articleName).getPath();
                Log.i(ArticlePagerAdapter.class.getName(), "Now Loading '" + url + "'");
                webView.loadUrl(url);
            } else {
                Log.i(ArticlePagerAdapter.class.getName(), "Page not ready yet");
            }
        } else {
            Log.i(ArticlePagerAdapter.class.getName(), "Page not ready yet");
        }
    }

    public void destroyItem(ViewGroup pager, int position, Object view) {
        ArticleWebView webView = (ArticleWebView) view;
        pager.removeView(webView);
        webView.destroy();
        this.views.remove(position);
    }

    public int getCount() {
        return this.articles.articles.size();
    }

    public Object instantiateItem(ViewGroup pager, int position) {
        ArticleWebView webView = new ArticleWebView(this.activity);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ArticlePageWebViewClient client = new ArticlePageWebViewClient();
        client.loaded = false;
        client.articles = this.articles;
        client.pageIndex = position;
        webView.setWebViewClient(client);
        // Stored before loading, since loadPageAt finds the view through views.
        this.views.put(position, webView);
        this.loadPageAt(position);
        pager.addView(webView);
        return webView;
    }

    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the match.
        return view == object;
    }

    // The names the page change listener gives these.
    public final Issue2 getIssue() {
        return this.articles;
    }

    public final SparseArray getWebViews() {
        return this.views;
    }
}
