package com.valtalia.enews.activities.articleview

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.article.Article
import app.article.Issue2
import app.issue.IssueManager
import app.util5.ArticleSelectListener
import com.valtalia.enews.R

/**
 * The article screen of a digital issue: FeedNavigator, PageViewActivity and the issue overview
 * start it with the extras issueId (the issue folder) and parentActivity. It shows the issue's
 * articles page by page in ArticlePageFragment_, from the issue's current article on; an article
 * picked elsewhere (the article list, a link) becomes current and the pager turns to it. An issue
 * that is not on the device closes the screen.
 */
class ArticleViewActivity_ : AppCompatActivity(), ArticleSelectListener {

    private var pageFragment: ArticlePageFragment_? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val issue = IssueManager.getInstance().getIssue(intent.getStringExtra("issueId"))
        if (issue == null) {
            finish()
            return
        }
        val container = FrameLayout(this).apply { id = R.id.articlePageFragmentContainer }
        setContentView(container)
        // A recreated screen (rotation) gets back its page fragment in that container.
        showPages(issue, fragmentManager.findFragmentById(container.id) as ArticlePageFragment_? ?: ArticlePageFragment_())
    }

    /** Brought back (defaultFlags) for another issue: its pages replace the shown ones. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showPages(IssueManager.getInstance().getIssue(intent.getStringExtra("issueId")) ?: return finish(), ArticlePageFragment_())
    }

    /** Shows [issue]'s articles in [fragment], in the container; it is the screen's page fragment from now on. */
    private fun showPages(issue: Issue2, fragment: ArticlePageFragment_) {
        fragment.articles = issue
        pageFragment = fragment
        fragmentManager.beginTransaction().replace(R.id.articlePageFragmentContainer, fragment).commit()
    }

    override fun onArticleSelected(article: Article) {
        val fragment = pageFragment ?: return
        fragment.articles.setCurrentArticle(article)
        fragment.pager?.currentItem = article.pageIndex
        fragment.loadPage()
    }

    companion object {
        /** The launch flags the callers give it: an open article screen is brought back, not stacked. */
        const val defaultFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    }
}
