/*
 * Carries a URL and a possibly null article detail as a UI event.
 */
package sg.com.selsadex.appbt.views.details.fragments

import androidx.fragment.app.FragmentActivity
import events.UiEvent
import sg.com.selsadex.platformdata.models.network.ArticleDetail

class ArticleDetailLinkEvent(
    activity: FragmentActivity?, val url: String, val articleDetail: ArticleDetail?
) : UiEvent()
