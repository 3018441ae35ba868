/*
 * Click handler for the article bookmark control. Status 0 saves the article's bookmark; any other
 * status looks up the stored bookmark by refId and deletes it. The icon then switches to
 * bookmarked or unbookmarked. In the article page activity the icon is on the menu_article_print
 * options item; elsewhere it is on the fragment's top bar. The fragment's bookmarkRepo must be
 * set, along with menu or topBar as the case requires, before any click.
 */
package app.article3

import android.view.View
import androidx.core.content.ContextCompat
import model.BookmarkData
import com.valtalia.enews.activities.archive.BookmarkHelper
import com.valtalia.enews.activities.narticleview.NewArticlePageActivity_
import com.valtalia.enews.R

class BookmarkClickListener(
    val fragment: NewArticlePageFragment,
    val article: BookmarkData,
    val onClickStatus: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (onClickStatus) {
            0 -> {
                BookmarkHelper.saveBookmarkData(fragment.bookmarkRepo!!, article)
                if (fragment.getActivity() is NewArticlePageActivity_) {
                    fragment.menu!!.findItem(R.id.menu_article_print)
                        .setIcon(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.bookmarked))
                } else {
                    fragment.topBar!!.setBookmarkImage(R.drawable.bookmarked)
                }

            }
            else -> {
                BookmarkHelper.deleteBookmark(
                    fragment.bookmarkRepo!!,
                    BookmarkHelper.getBookmark(
                        fragment.bookmarkRepo!!,
                        article.refId!!
                    )
                )
                if (fragment.getActivity() is NewArticlePageActivity_) {
                    fragment.menu!!.findItem(R.id.menu_article_print)
                        .setIcon(ContextCompat.getDrawable(fragment.requireActivity(), R.drawable.unbookmarked))
                } else {
                    fragment.topBar!!.setBookmarkImage(R.drawable.unbookmarked)
                }
            }
        }
    }
}
