/*
 * ArticlePageFragment subclass that supplies the R.layout.article_item view, looks up views in it
 * by id, and binds the web view, the pager and the previous and next page buttons from a
 * ViewProvider. In onCreate the fragment's own ObjectAdapter is placed in the static
 * ObjectAdapter.instance and the fragment is registered before the base onCreate runs; the
 * previous instance is restored afterwards. onViewCreated notifies the adapter's listeners with
 * this fragment, and onDestroyView clears the view, webView and pager.
 */
package com.valtalia.enews.activities.articleview;

import app.adapter.ObjectAdapter;

import app.view2.ViewProvider;
import app.view2.ViewBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.valtalia.enews.R;

import app.util5.ArticlePageFragment;
import app.util5.PageNavClickListener;

import java.util.HashMap;

public final class ArticlePageFragment_ extends ArticlePageFragment implements ViewProvider, ViewBinder {
    public View view;
    public final ObjectAdapter viewInjector = new ObjectAdapter(8);

    public ArticlePageFragment_() {
        new HashMap<>();
    }

    @Override
    public final View getViewAt(int id) {
        View view = this.view;
        return view == null ? null : view.findViewById(id);
    }

    @Override
    public final void bindViews(ViewProvider provider) {
        this.webView = (WebView) provider.getViewAt(R.id.webViewPage);
        this.pager = (ViewPager) provider.getViewAt(R.id.articleItemPager);
        View viewAt = provider.getViewAt(R.id.PreviousPageButton);
        View viewAt2 = provider.getViewAt(R.id.NextPageButton);
        // A button missing from the layout is tolerated: its null lookup just leaves that
        // direction without a click handler. The second PageNavClickListener argument picks the
        // action, 0 for the previous button and 1 for the next.
        if (viewAt != null) {
            viewAt.setOnClickListener(new PageNavClickListener(this, 0));
        }
        if (viewAt2 != null) {
            viewAt2.setOnClickListener(new PageNavClickListener(this, 1));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Install this fragment's notifier while the base class initialises, then restore the previous one
        ObjectAdapter viewInjectionRegistry = ObjectAdapter.instance;
        ObjectAdapter.instance = this.viewInjector;
        ObjectAdapter.registerCallback(this);
        super.onCreate(bundle);
        ObjectAdapter.instance = viewInjectionRegistry;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.view = onCreateView;
        // When the base class returns no view, the layout is inflated without attaching it to the
        // container, as onCreateView requires; the fragment manager adds it.
        if (onCreateView == null) {
            this.view = layoutInflater.inflate(R.layout.article_item, viewGroup, false);
        }
        return this.view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.view = null;
        this.webView = null;
        this.pager = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewInjector.notifyListeners(this);
    }
}
