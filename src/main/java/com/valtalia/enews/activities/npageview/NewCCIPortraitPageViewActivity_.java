/*
 * Shows one issue's pages on top of PagesActivity. onCreate reads the issue id and parent activity
 * from the intent, loads the issue, then sets the layout. Each setContentView overload notifies
 * the injector's callbacks. bindViews fills the inherited widget fields from a ViewProvider and
 * then calls setupViews. Start, stop, destroy and new-intent events are reported to
 * AnalyticsService.
 */
package com.valtalia.enews.activities.npageview;

import app.adapter.ObjectAdapter;

import app.view2.ViewProvider;
import app.view2.ViewBinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.valtalia.enews.activities.pageview.NonInterceptingViewPager;
import com.valtalia.enews.util.AnalyticsService;

import java.util.HashMap;

import app.pages.PagesActivity;

import app.click.ClickDispatcher;

public final class NewCCIPortraitPageViewActivity_
		extends PagesActivity
		implements ViewProvider, ViewBinder {

	public final ObjectAdapter injector = new ObjectAdapter(8);


	/**
	 * Each extra is copied only when its key is present, so a missing key keeps the field's
	 * earlier value. loadIssue runs every time, even when the intent has no extras. This method is
	 * called from onCreate and again from setIntent.
	 */
	public void readIssueExtras() {
		Bundle extras_ = getIntent().getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("issueId")) {
				this.issueId = extras_.getString("issueId");
			}
			if (extras_.containsKey("parentActivity")) {
				this.parentActivity = extras_.getString("parentActivity");
			}
		}
		loadIssue();
	}

	@Override
	public void bindViews(ViewProvider _viewProvider) {
		viewPager = (NonInterceptingViewPager) _viewProvider.getViewAt(2131428630);
		rootView = _viewProvider.getViewAt(2131427431);
		pagesContainer = (android.view.ViewGroup) _viewProvider.getViewAt(2131428631);
		pageIndicator = (com.valtalia.enews.activities.pageview.thirdparty.viewpagerindicator.UnderlinePageIndicator) _viewProvider.getViewAt(2131428197);
		sectionTabLayout = (com.valtalia.enews.reader.SectionTabLayout) _viewProvider.getViewAt(2131428624);
		View view_unpinToast = _viewProvider.getViewAt(2131428862);
		// The lookup may return null, and then no listener is attached. This activity passes 2 to
		// ClickDispatcher, and each sibling activity passes a different number.
		if (view_unpinToast!= null) {
			view_unpinToast.setOnClickListener(new ClickDispatcher(this, 2));
		}
		currentView = rootView;


		setupViews();
	}

	public NewCCIPortraitPageViewActivity_() {
		super();
		new HashMap<Class<?>, Object>();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// While readIssueExtras and super.onCreate run, this activity's injector is swapped into
		// the static ObjectAdapter.instance. The earlier value is restored right after, so the
		// global is only borrowed.
		ObjectAdapter previousInstance = ObjectAdapter.instance;
		ObjectAdapter.instance = injector;
		ObjectAdapter.registerCallback(this);
		LayoutInflater systemService;
		systemService = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		readIssueExtras();
		super.onCreate(savedInstanceState);
		ObjectAdapter.instance = previousInstance;
		setContentView(2131624377);
	}

	@Override
	public void setContentView(int layoutResID) {
			super.setContentView(layoutResID);
			injector.notifyCallbacks(this);
	}

	@Override
	public void onDestroy() {
		// Analytics hears about destroy and new intents before super runs, but about start and
		// stop after it.
		AnalyticsService.INSTANCE.onActivityDestroyed();
		super.onDestroy();
	}

	@Override
	public void setContentView(View view) {
			super.setContentView(view);
			injector.notifyCallbacks(this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		AnalyticsService.INSTANCE.onActivityNewIntent();
		super.onNewIntent(intent);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
			super.setContentView(view, layoutParams);
			injector.notifyCallbacks(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case 2131428847:
				openSearch();
				return true;
			case 2131427446:
				shareIssue();
				return true;
			case 2131428579:
				return true;
			case 2131429024:
				openIndex();
				return true;
			case 2131427820:
				saveIssue();
				return true;
			case 2131427804:
				openBookmarks();
				return true;
			case 2131429026:
				openSettings();
				return true;
			case 2131427536:
				openDownloads();
				return true;
			default:
		}
        super.onOptionsItemSelected(item);
        return true;
    }

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsService.INSTANCE.onActivityStarted();
	}

	@Override
	public void onStop() {
		super.onStop();
		AnalyticsService.INSTANCE.onActivityStopped();
	}

	@Override
	public void setIntent(Intent intent) {
		// Replacing the intent makes issueId and parentActivity follow the new extras, and
		// loadIssue runs again.
		super.setIntent(intent);
		readIssueExtras();
	}

}
