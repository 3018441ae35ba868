/*
 * Every page is rebuilt whenever the adapter is notified, because getItemPosition never keeps an
 * old fragment. Only the visible page is resumed, and that drives the fragment's isResumed flag.
 */
package sg.com.selsadex.appbt.views.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import sg.com.selsadex.appbt.views.details.fragments.ArticleDetailsFragment
import sg.com.selsadex.platformdata.models.articles.ArticleInfo

/**
 * The article screen's pages: one ArticleDetailsFragment per article, rebuilt when the list
 * changes.
 */
class ArticleDetailsViewPageAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var items: List<ArticleInfo> = emptyList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment =
        ArticleDetailsFragment().apply {
            // The fragment reads its article back from this same "KEY_ARTICLE_INFO" argument.
            arguments = Bundle().apply { putParcelable("KEY_ARTICLE_INFO", items[position]) }
        }

    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
