/*
 * Sets up a reader screen for one issue by injecting views into an ArticlesFragment subclass,
 * using a per-fragment ObjectAdapter. In onCreate that adapter is briefly made the global
 * ObjectAdapter.instance while this fragment registers and the superclass initialises.
 * onCreateView and onViewCreated then provide the root view and notify the adapter's listeners.
 * bindViews looks up the issue, starts article loading for non-digital issues, and places the
 * article list and, when the layout allows, the page view into child containers.
 */
package com.valtalia.enews.reader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.adapter.ObjectAdapter
import app.article.Issue2
import app.article3.ArticleSectionFragment
import app.article3.NewArticlePageFragment
import app.issue.IssueManager
import app.view2.ViewBinder
import app.view2.ViewProvider
import com.valtalia.enews.R
import com.valtalia.enews.activities.narticleview.NewArticleListFragment_
import com.valtalia.enews.activities.narticleview.NewArticlePageFragment_
import com.valtalia.enews.manager.CCIArticleManager
import com.google.android.material.bottomnavigation.BottomNavigationView

class ArticlesFragment_ : ArticlesFragment, ViewProvider, ViewBinder {
    var rootView : View? = null
    /**
     * Installed as the global ObjectAdapter.instance only during onCreate, and notified from
     * onViewCreated.
     */
    val injector = ObjectAdapter(8)
    private val arg get() = args

    constructor() : super() {
        HashMap<Any, Any>()
    }

    override fun bindViews(viewProvider : ViewProvider) {
        val bottomNav : BottomNavigationView? = requireActivity().findViewById(R.id.bottom_nav) as BottomNavigationView?
        val bottomNavigationItem: MenuItem? = bottomNav?.getMenu()?.findItem(R.id.action_reader)
        if (bottomNavigationItem != null) {
            bottomNavigationItem.setChecked(true);
        }
        issue = IssueManager.getInstance().getIssue(arg.issueId);
        validateCurrentIssue();
        val currentIssue : Issue2? = issue
        // A null issue or a digital one skips article loading, but the child fragments are still
        // placed.
        if((currentIssue != null) && !currentIssue.digital) {
            val manager = CCIArticleManager.instance
            manager.loadArticles(currentIssue, manager.loadOptions(), manager.loadCallback())
        }
        var fragmentContainer: Bundle
        var fragment: Fragment
        fragmentContainer = Bundle()
        // The list fragment gets the issue id under "init", while the page fragment below gets it
        // under "issueId".
        fragmentContainer.putString("init", arg.issueId)
        fragment = NewArticleListFragment_()
        fragment.setArguments(fragmentContainer)

        run {
            val fragmentManager = getChildFragmentManager()
            val fragmentTransaction = fragmentManager.beginTransaction()
            // replace swaps out any earlier fragment in the container rather than stacking a
            // second one.
            fragmentTransaction.replace(R.id.fragment_article_container, fragment, ArticleSectionFragment::class.qualifiedName)
            fragmentTransaction.commit()
        }
        // Layouts without full_frame_container show only the list.
        if(getView()?.findViewById<FrameLayout>(R.id.full_frame_container) != null) {
            fragmentContainer = Bundle()
            fragmentContainer.putString("issueId", arg.issueId)
            fragment = NewArticlePageFragment_()
            fragment.setArguments(fragmentContainer)
            val fragmentManager = getChildFragmentManager()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.full_frame_container, fragment, NewArticlePageFragment::class.qualifiedName)
            fragmentTransaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val oldInjector = ObjectAdapter.instance
        // The previous global is restored after super.onCreate, so only this registration and
        // initialisation see this fragment's injector.
        ObjectAdapter.instance = injector

        ObjectAdapter.registerCallback(this)
        super.onCreate(savedInstanceState)
        ObjectAdapter.instance = oldInjector
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = super.onCreateView(inflater, viewGroup, savedInstanceState)
        // When the superclass gives no view, _fragment_articles is inflated instead.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout._fragment_articles, viewGroup, false)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getViewAt returns null until a new view is created.
        rootView = null
    }

    override fun getViewAt(viewNo: Int): View? {
        return rootView?.findViewById(viewNo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, passing this fragment as the ViewProvider.
        injector.notifyListeners(this)
    }
}
