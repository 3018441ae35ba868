/*
 * Page-view activity on top of PagesActivity that reads the issue and parent-activity extras,
 * inflates its layout and binds the base class's view fields. In onCreate its own ObjectAdapter
 * stands as the static ObjectAdapter.instance while extras load and the base class initialises;
 * the previous instance is restored before the layout is set. Each setContentView overload
 * notifies the adapter's listeners after the base call. bindViews assigns view fields by id and
 * ends with setupViews; lifecycle hooks report to AnalyticsService.
 */
package com.valtalia.enews.activities.pageview.digital;

import app.adapter.ObjectAdapter;

import app.view2.ViewBinder;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valtalia.enews.activities.pageview.NonInterceptingViewPager;
import com.valtalia.enews.activities.pageview.thirdparty.viewpagerindicator.UnderlinePageIndicator;
import com.valtalia.enews.reader.SectionTabLayout;
import com.valtalia.enews.util.AnalyticsService;

import java.util.HashMap;

import app.view2.ViewProvider;

import app.click.ClickDispatcher;

import app.pages.PagesActivity;

public final class LandscapePageViewActivity_ extends PagesActivity
    implements ViewProvider, ViewBinder {

  /**
   * Belongs to this activity; it is the static ObjectAdapter.instance only during onCreate, and
   * afterwards only its listeners are notified from setContentView.
   */
  public final ObjectAdapter injector = new ObjectAdapter(8);

  public LandscapePageViewActivity_() {
    new HashMap<>();
  }

  @Override
  public final void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Listeners run after super, when the inflated views are already attached.
    injector.notifyListeners(this);
  }

  @Override
  public final void setContentView(View view, ViewGroup.LayoutParams param) {
    super.setContentView(view, param);
    injector.notifyListeners(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    injector.notifyListeners(this);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // this activity's adapter is the current one only while the base class initialises
    ObjectAdapter previousScopedInstance = ObjectAdapter.instance;
    ObjectAdapter.instance = injector;
    ObjectAdapter.registerCallback(this);
    LayoutInflater layoutInflater_ = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE));
    // Extras are read before super.onCreate so issueId and parentActivity are ready for the base
    // class.
    loadIntentExtras();
    super.onCreate(savedInstanceState);
    // Restored straight after base initialisation; later reads of ObjectAdapter.instance see the
    // instance current before this activity.
    ObjectAdapter.instance = previousScopedInstance;
    // Runs after the restore; the overridden setContentView notifies this activity's adapter.
    setContentView(2131624425);
  }

  @Override
  public final void onDestroy() {
    // Analytics hears of destroy and new intents before super, and of start and stop after super.
    AnalyticsService.INSTANCE.onActivityDestroyed();
    super.onDestroy();
  }

  @Override
  public final void onNewIntent(Intent intent) {
    AnalyticsService.INSTANCE.onActivityNewIntent();
    super.onNewIntent(intent);
  }

  @Override
  public final void onStart() {
    super.onStart();
    AnalyticsService.INSTANCE.onActivityStarted();
  }

  @Override
  public final void onStop() {
    super.onStop();
    AnalyticsService.INSTANCE.onActivityStopped();
  }

  @Override
  public final void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Loads the extras again so the fields match the intent getIntent now returns.
    loadIntentExtras();
  }

  public final void loadIntentExtras() {
    BaseBundle extras_ = getIntent().getExtras();
    // If there are no extras or a key is absent, the field keeps its earlier value;
    // initIntentState runs in every case.
    if (extras_ != null) {
      if (extras_.containsKey("issueId")) {
        issueId = extras_.getString("issueId");
      }
      if (extras_.containsKey("parentActivity")) {
        parentActivity = extras_.getString("parentActivity");
      }
    }
    initIntentState();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Every path returns true; ids matched by no branch go to super and its result is dropped.
    if (item.getItemId() == 2131428847) {
      openSearch();
    } else if (item.getItemId() == 2131427446) {
      share();
    } else if (item.getItemId() == 2131428579) {
    } else if (item.getItemId() == 2131429024) {
      openSettings();
    } else if (item.getItemId() == 2131427820) {
      openBookmarks();
    } else if (item.getItemId() == 2131427804) {
      openContents();
    } else if (item.getItemId() == 2131429026) {
      openNotes();
    } else if (item.getItemId() == 2131427536) {
      openAbout();
    } else {
      super.onOptionsItemSelected(item);
    }
    return true;
  }

  @Override
  public final void bindViews(ViewProvider finder) {
    // Each cast requires the view at that id to be of the cast type; a null lookup casts without
    // error.
    this.viewPager = (NonInterceptingViewPager) finder.getViewAt(2131428630);
    this.pagesContainerView = finder.getViewAt(2131427431);
    this.container = (ViewGroup) finder.getViewAt(2131428631);
    this.pageIndicator = (UnderlinePageIndicator) finder.getViewAt(2131428197);
    this.sectionTabs = (SectionTabLayout) finder.getViewAt(2131428624);
    View view = finder.getViewAt(2131428862);
    // Only this view is checked for null, so the layout need not contain it.
    if (view != null) {
      view.setOnClickListener(new ClickDispatcher(this, 5));
    }
    // pagesView aliases pagesContainerView.
    this.pagesView = pagesContainerView;
    // Called once all view fields are set.
    setupViews();
  }
}
