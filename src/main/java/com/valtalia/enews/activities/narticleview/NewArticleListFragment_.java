/*
 * A fragment that shows an issue's sections as tabs over a ViewPager. onCreate installs this
 * fragment's own view injector as the shared ObjectAdapter instance, resolves the issue from the
 * "init" argument, and puts the previous instance back after super.onCreate. Once the view exists,
 * onViewCreated notifies the injector with this fragment as view provider. bindViews wires the
 * pager, the tabs and their listeners to each other from views found through getViewAt.
 */
package com.valtalia.enews.activities.narticleview;

import app.callback.EventNotifier;

import app.adapter.ObjectAdapter;

import app.issue.IssueManager;

import app.view2.ViewProvider;
import app.view2.ViewBinder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.valtalia.enews.R;
import com.valtalia.enews.reader.SectionTabLayout;

import app.article3.ArticlePageChangeListener;
import app.article3.ArticleSectionFragment;
import app.article3.OnArticleSelectedListener;
import app.article3.SectionPagerAdapter;
import app.article3.TabSelectionListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class NewArticleListFragment_ extends ArticleSectionFragment implements ViewProvider, ViewBinder
{
	public final ObjectAdapter viewInjector = new ObjectAdapter(8);
	public View rootView;
	private final HashMap<Class<?>, Object> mContextAwareCallbacks = new HashMap<Class<?>, Object>();

	@Override
	public final View getViewAt(int paramInt)
	{
		// Returns null before onCreateView has set rootView and after onDestroyView has cleared
		// it.
		if (this.rootView == null)
		{
			return null;
		}
		return this.rootView.findViewById(paramInt);
	}

	@Override
	public final void bindViews(ViewProvider prmHasViews)
	{
		viewPager = (ViewPager) prmHasViews.getViewAt(R.id.pager);
		sectionTabs = (SectionTabLayout) prmHasViews.getViewAt(R.id.tabLayout);
		// The parent fragment must implement OnArticleSelectedListener or this cast fails; the
		// issue is the one onCreate resolved.
		pagerAdapter = new SectionPagerAdapter(new WeakReference<>(this.getActivity()), (OnArticleSelectedListener)this.getParentFragment(), this.issue);
		viewPager.setAdapter(pagerAdapter);
		sectionTabs.setTitles(pagerAdapter.sectionTitles);
		viewPager.addOnPageChangeListener(new ArticlePageChangeListener(this));
		sectionTabs.addOnTabSelectedListener(new TabSelectionListener(this));
		EventNotifier.issueListeners.add(this);
	}

	@Override
	public final void onCreate(Bundle bundle)
	{
		ObjectAdapter instance;
		instance = ObjectAdapter.instance;
		ObjectAdapter.instance = this.viewInjector;
		ObjectAdapter.registerCallback(this);
		Bundle args = getArguments();
		if (args != null) {
			String issueID = null;
			// Without an "init" key the lookup is made with a null id; without any arguments,
			// issue is left as it was.
			if (args.containsKey("init")) {
				issueID = args.getString("init");
			}
			this.issue = IssueManager.getInstance().getIssue(issueID);
		}
		super.onCreate(bundle);
		ObjectAdapter.instance = instance;
	}

	@Override
	public final View onCreateView(LayoutInflater arg1, ViewGroup arg2, Bundle bundle)
	{
		this.rootView = super.onCreateView(arg1, arg2, bundle);
		// Falls back to inflating payfragment when the superclass supplies no view.
		if (this.rootView == null)
		{
			this.rootView = arg1.inflate(R.layout.payfragment, arg2, false);
		}
		return this.rootView;
	}

	@Override
	public final void onDestroyView()
	{
		super.onDestroyView();
		// Dropping these references keeps the destroyed view hierarchy from being held by the
		// fragment.
		this.rootView = null;
		this.viewPager = null;
		this.sectionTabs = null;
	}

	@Override
	public final void onViewCreated(View arg1, Bundle arg2)
	{
		super.onViewCreated(arg1, arg2);
		this.viewInjector.notifyListeners(this);
	}
}
