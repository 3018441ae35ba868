/*
 * Carries an article detail, with its possibly null activity, as a UI event.
 */
package sg.com.selsadex.appbt.views.details.fragments

import androidx.fragment.app.FragmentActivity
import events.UiEvent
import sg.com.selsadex.platformdata.models.network.ArticleDetail

class ArticleDetailActivityEvent(
    val activity: FragmentActivity?, val articleDetail: ArticleDetail
) : UiEvent()
