/*
 * An activity that shows one issue's article pages in a NewArticlePageFragment_ placed in
 * picsFrame, under a toolbar whose up button may use a custom icon. onCreate installs its own view
 * injector as the shared ObjectAdapter instance, loads the issue from the intent and registers
 * itself. It then puts the previous instance back before setting the content view. Each
 * setContentView form notifies the injector once the content is in place, and bindViews builds the
 * page fragment and the toolbar.
 */
package com.valtalia.enews.activities.narticleview;

import app.adapter.ObjectAdapter;

import app.article.Issue2;

import app.issue.IssueManager;

import app.view2.ViewProvider;
import app.view2.ViewBinder;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.valtalia.enews.R;
import com.valtalia.enews.manager.CCIArticleManager;
import com.valtalia.enews.settings.CCISettingsManager;
import com.valtalia.enews.util.AnalyticsService;

import app.article3.ArticleActivity;
import app.article3.NewArticlePageFragment;

import java.util.HashMap;

public final class NewArticlePageActivity_ extends ArticleActivity implements ViewProvider, ViewBinder
{
	public final ObjectAdapter viewInjector = new ObjectAdapter( 8 );

    public static final int INITIAL_STATE;
    static
    {
    	INITIAL_STATE = 0;
    }

	/**
	 * All three setContentView forms notify the injector only after super has attached the
	 * content, so lookups by id see the new layout.
	 */
	@Override
	public final void setContentView( final int resId )
	{
		super.setContentView( resId );
		this.viewInjector.notifyListeners( this );
	}

	@Override
	public final void setContentView(	final View view, final ViewGroup.LayoutParams params )
	{
		super.setContentView( view, params );
		this.viewInjector.notifyListeners( this );
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		this.viewInjector.notifyListeners(this);
	}

	private final HashMap mContextAwareCallbacks = new HashMap();

	@Override
	public final void bindViews( final ViewProvider hasViews )
	{
		final Bundle extras = new Bundle();
		// The issue id that loadIssue stored is passed on under the same "issueId" key.
		extras.putString( "issueId", this.issueId );
		final NewArticlePageFragment pageFragment = new NewArticlePageFragment_();
		pageFragment.setArguments( extras );
		// The fragment reaches the activity's full-screen containers through it (clearFullScreenViews).
		this.pagerFragment = pageFragment;
        final FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in picsFrame and tags the new one with the class's
        // simple name.
        fragmentTransaction.replace( R.id.picsFrame, pageFragment, NewArticlePageFragment.class.getSimpleName() );
		fragmentTransaction.commit();
		// bind views
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// setSupportActionBar must come before the getSupportActionBar calls below, which would
		// otherwise find no action bar.
		setSupportActionBar(toolbar);
		toolbar.showOverflowMenu();
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		if (CCISettingsManager.INSTANCE.getSettings().useCustomUpIndicator)
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
	}

	@Override
	public final void onCreate(final Bundle bundle)
	{
		ObjectAdapter instance;

		instance = ObjectAdapter.instance;
		ObjectAdapter.instance = this.viewInjector;
		// The issue is loaded before super.onCreate, so issueId and issue are already set when the
		// base class's onCreate runs.
		loadIssue();
		ObjectAdapter.registerCallback( this );
		super.onCreate( bundle );
		ObjectAdapter.instance = instance;
		// Called last, after the previous ObjectAdapter instance is back; this call notifies the
		// injector.
		this.setContentView( R.layout.activitypayma );
	}

	@Override
	public final boolean onCreateOptionsMenu( final Menu menu )
	{
		// The article's actions, which the page fragment's handler takes; it sets the share item and the bookmark icon (menu_article_print).
		this.getMenuInflater().inflate( R.menu.article_page, menu );
		return super.onCreateOptionsMenu( menu );
	}

	@Override
	public final void setIntent( final Intent newIntent )
	{
		// Replacing the intent reloads the issue from the new extras; keys absent from them leave
		// issueId as it was.
		super.setIntent( newIntent );
		loadIssue();
	}


	public final void loadIssue()
	{
		final Bundle extras = getIntent().getExtras();
		if ( extras != null )
		{
			if ( extras.containsKey( "issueId" ) )
			{
				this.issueId = extras.getString( "issueId" );
			}
			if ( extras.containsKey( "parentActivity" ) )
			{
				// this is never read 
				 extras.getString( "parentActivity" );
			}
		}
		final Issue2 issue = IssueManager.getInstance().getIssue( this.issueId );
		this.issue = issue;
		try {
			// news article wrapper list is initialized and sorted before startActivity is called
			if (!issue.digital) {
				CCIArticleManager.instance.initArticleList(issue, CCIArticleManager.instance.getSortField(), CCIArticleManager.instance.getSortDirection());
			}
		}catch (NullPointerException npe){
			String m;
			if(issueId == null ){
				m = "IssueId";
			}else{
				m = "Issue";
			}
			if(issue != null ) {
				new StringBuilder().append(issue.publicationName).append(" Date : ").append(issue.issueDate);
			}
			Log.e("h2.v",m + " is null",npe);
			AnalyticsService.INSTANCE.trackError();
			throw npe;
		}
	}
}
