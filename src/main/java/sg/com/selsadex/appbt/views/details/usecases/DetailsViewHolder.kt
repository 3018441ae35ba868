/*
 * Holds a video card holder plus a mutable view and image adapter, both null until assigned.
 */
package sg.com.selsadex.appbt.views.details.usecases

import android.view.View
import articles.ArticleImageAdapter
import sg.com.selsadex.appbt.views.details.fragments.VideoCardHolder

class DetailsViewHolder(
    val viewProvider: VideoCardHolder
) {
    var view: View? = null
    var controller: ArticleImageAdapter? = null

}
