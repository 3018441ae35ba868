/*
 * ArticleListFragment subclass that supplies its own layout and finds its ExpandableListView by
 * id. onCreateView keeps the base view or inflates R.layout.article_list, c looks up ids in that
 * stored view, and h sets listView from whatever provider it is given. onCreate puts this
 * fragment's x_2 into the static x_2.c only for the base onCreate call, onViewCreated passes the
 * fragment to viewInjector.L, and onDestroyView clears both view references.
 */
package com.valtalia.enews.activities.articleview;

import D1.x_2;

import L6.a_2;
import L6.b_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.valtalia.enews.R;

import app.util5.ArticleListFragment;

import java.util.HashMap;

public final class ArticleListFragment_ extends ArticleListFragment implements a_2, b_2 {
    public View view;
    public final x_2 viewInjector = new x_2(8);

    public ArticleListFragment_() {
        super(0);
        new HashMap<>();
    }

    @Override
    public final View c(int i) {
        View view = this.view;
        // Returns null before onCreateView and after onDestroyView, because the stored view is
        // null at those times.
        return view == null ? null : view.findViewById(i);
    }

    @Override
    public final void h(a_2 provider) {
        this.listView = (ExpandableListView) provider.c(R.id.expandableListViewArticle);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Install this fragment's notifier while the base class initialises, then restore the previous one
        x_2 viewInjectionRegistry = x_2.c;
        x_2.c = this.viewInjector;
        x_2.N(this);
        super.onCreate(bundle);
        x_2.c = viewInjectionRegistry;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.view = onCreateView;
        if (onCreateView == null) {
            this.view = layoutInflater.inflate(R.layout.article_list, viewGroup, false);
        }
        return this.view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.view = null;
        this.listView = null;
    }

    @Override
    public final void onViewCreated(View view2, Bundle bundle) {
        super.onViewCreated(view2, bundle);
        this.viewInjector.L(this);
    }
}
