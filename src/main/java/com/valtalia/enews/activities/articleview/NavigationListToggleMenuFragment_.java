/*
 * NavigationListFragment subclass that supplies the R.layout.fragment_navigation_drawer view,
 * looks up ids in it through c, and adds the R.menu.first_menu options menu. Selecting
 * R.id.action_settings flips navigationOpen and calls toggleNavigation; all other items go to the
 * base class. onCreate puts this fragment's x_2 into the static x_2.c around the base onCreate and
 * then restores the old value, and onViewCreated passes the fragment to viewInjector.L.
 */
package com.valtalia.enews.activities.articleview;

import D1.x_2;

import L6.a_2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valtalia.enews.R;

import fragments.NavigationListFragment;

import java.util.HashMap;

public final class NavigationListToggleMenuFragment_ extends NavigationListFragment implements a_2 {
    public View view;
    public final x_2 viewInjector = new x_2(8);

    public NavigationListToggleMenuFragment_() {
        super(0);
        new HashMap<>();
    }

    @Override
    public final View c(int i) {
        View view = this.view;
        return view == null ? null : view.findViewById(i);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        x_2 viewInjectionRegistry = x_2.c;
        x_2.c = this.viewInjector;
        // Without this call, the fragment's onCreateOptionsMenu and onOptionsItemSelected are
        // never invoked.
        setHasOptionsMenu(true);
        super.onCreate(bundle);
        x_2.c = viewInjectionRegistry;
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.first_menu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.view = onCreateView;
        if (onCreateView == null) {
            this.view = layoutInflater.inflate(R.layout.fragment_navigation_drawer, viewGroup, false);
        }
        return this.view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.view = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.action_settings) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The flag is flipped before toggleNavigation so that call sees the new state; returning
        // true marks the item as handled.
        this.navigationOpen = !this.navigationOpen;
        toggleNavigation();
        return true;
    }

    @Override
    public final void onViewCreated(View view2, Bundle bundle) {
        super.onViewCreated(view2, bundle);
        this.viewInjector.L(this);
    }
}
