/*
 * An activity that shows an issue's article list and article page from two fragments that its
 * layout places in containers. It adds a toolbar and, for non-digital issues, overview and
 * navigation buttons. onCreate installs its own view injector as the shared ObjectAdapter
 * instance, registers itself and loads the issue from the intent. It then puts the previous
 * instance back before setting the content view. The options menu adds a drawer toggle, and a new
 * intent reloads the issue.
 */
package com.valtalia.enews.activities.narticleview;

import app.adapter.ObjectAdapter;

import app.article.Issue2;

import app.issue.IssueManager;

import app.view2.ViewProvider;
import app.view2.ViewBinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.valtalia.enews.R;
import com.valtalia.enews.manager.CCIArticleManager;
import com.valtalia.enews.reader.issue_overview.IssueOverviewClickListener;
import com.valtalia.enews.settings.CCISettingsManager;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.article3.ArticleOverviewClickListener;
import app.article3.ArticleActivity;
import app.article3.ArticleSectionFragment;
import app.article3.NewArticlePageFragment;

import java.util.HashMap;

public final class NewArticleViewActivity_ extends ArticleActivity implements ViewProvider, ViewBinder
{
	public final ObjectAdapter viewInjector = new ObjectAdapter( 8 );

    public static final int INITIAL_STATE;

    static
    {
    	INITIAL_STATE = 0;
    }

	/**
	 * Every setContentView form notifies the injector after super has attached the content, so
	 * later lookups by id see the new layout.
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
		// Both fragments come from the layout's containers; the list container must hold an
		// ArticleSectionFragment, which is given the issue for the current issueId.
		this.toolbarController = ((ArticleSectionFragment)(getSupportFragmentManager().findFragmentById(
						R.id.articleListFragmentContainer)));
		this.pagerFragment = ((NewArticlePageFragment)(getSupportFragmentManager().findFragmentById(
						R.id.articlePageFragmentContainer)));

        ArticleSectionFragment section = this.toolbarController;
        String issueId = this.issueId;
        section.issue = IssueManager.getInstance().getIssue(issueId);
        		if ( this.pagerFragment != null ) this.pagerFragment.isInLayout();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (CCISettingsManager.INSTANCE.getSettings().useCustomUpIndicator)
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		// issue must already be set by loadIssue; for digital issues the buttons stay as the
		// layout defines them.
		if(!issue.digital) {
			FloatingActionButton overviewFAB = (FloatingActionButton) findViewById(R.id.fab);
			overviewFAB.setVisibility(View.VISIBLE);
			overviewFAB.setOnClickListener(new IssueOverviewClickListener(this,  overviewFAB,1));
			// When the overview button's tag equals the fv_output string, the bars start hidden.
			if(getString(R.string.fv_output).equals(overviewFAB.getTag())){
				setBarsHidden(true);
			}
			FloatingActionButton nextButton = (FloatingActionButton) findViewById(R.id.nextfab);
			FloatingActionButton preview = (FloatingActionButton) findViewById(R.id.previewfab);
			FloatingActionButton trashFAB = (FloatingActionButton) findViewById(R.id.trashfab);
			// The trash button is only disabled here; next and preview get
			// ArticleOverviewClickListener with arguments 0 and 1.
			trashFAB.setEnabled(false);
			nextButton.setOnClickListener(new ArticleOverviewClickListener(this,0));
			preview.setOnClickListener(new ArticleOverviewClickListener(this,1));
		}
	}

	@Override
	public final void onCreate(final Bundle bundle)
	{
		ObjectAdapter instance;

		instance = ObjectAdapter.instance;
		ObjectAdapter.instance = this.viewInjector;
		// Here registration precedes loadIssue, and both come before super.onCreate, so issue is
		// set when the base class's onCreate runs.
		ObjectAdapter.registerCallback( this );
		loadIssue();
		super.onCreate( bundle );
		ObjectAdapter.instance = instance;
		this.setContentView( R.layout.articleview );
	}

	@Override
	public final boolean onCreateOptionsMenu( final Menu menu )
	{
		this.getMenuInflater().inflate( R.menu.article, menu );
		return super.onCreateOptionsMenu( menu );
	}

	@Override
	public final boolean onOptionsItemSelected( final MenuItem menuItem )
	{
		// The drawer toggle is handled here and every other item goes to super; true is returned
		// in both cases, whatever super reports.
		if ( menuItem.getItemId() == R.id.action_showreadoutliesdrawer ) {
			//Invoke the drawer layout
			DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// Toggle the drawer
			if (drawerLayout.isOpen()) {
				drawerLayout.close();
			} else {
				drawerLayout.open();
			}
		}else{
			super.onOptionsItemSelected( menuItem );
		}
		return true;
	}

	@Override
	public final void setIntent(final Intent newIntent) {
		super.setIntent(newIntent);
		loadIssue();
	}

	public final void loadIssue() {
		final Bundle extras = getIntent().getExtras();
		if ( extras != null )
		{
			if (extras.containsKey("issueId")) {
				issueId = extras.getString("issueId");
			}
			if ( extras.containsKey( "parentActivity" ) )
			{
				parentActivity = extras.getString( "parentActivity" );

			}
		}
		// If getIssue returns null, the digital check below throws a NullPointerException, and
		// nothing here catches it.
		issue = IssueManager.getInstance().getIssue(issueId);
		refreshArticle();
		// news article wrapper list is initialized and sorted before startActivity is called
		Issue2 issue = this.issue;
		if (!issue.digital) {
			CCIArticleManager.instance.initArticleList(issue, CCIArticleManager.instance.getSortField(), CCIArticleManager.instance.getSortDirection());
		}
	}
}
