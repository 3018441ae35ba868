package app.viewupdates

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import sg.com.selsadex.appbt.R
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailActivityView
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.EPaperDetailViewModel
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.FailureResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.LoadedPaper
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.SearchErrorState
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.SuccessResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.BaseDetailActivityViewImpl
import sg.com.selsadex.dalvovik.models.PublicationPaper

/**
 * Shows what the e-paper detail screen's loads end with: the edition's pages (the first paper is
 * the one read), a search's results, or an error.
 */
class ViewStateObserver(private val viewModel: EPaperDetailViewModel, private val view: DetailActivityView) : Observer<Any> {
    override fun onChanged(value: Any) {
        val detailView = view as BaseDetailActivityViewImpl
        when (value) {
            is SuccessResult -> (value.list.firstOrNull() as PublicationPaper?)?.let {
                viewModel.currentPaper = it
                detailView.showPaper(it)
            }
            is LoadedPaper -> detailView.showPaper(value.publicationPaper)
            is FailureResult, is SearchErrorState -> detailView.activityBinding?.root?.context?.let {
                Toast.makeText(it, R.string.epaper_error_message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
