package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.BaseCoverFragment
import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.DownloadedPdfActivity

/**
 * The toolbar buttons of the e-paper cover pager, told apart by [kind]: 0 opens the downloaded
 * editions (shown while the past covers are collapsed), 1 collapses the past covers, 2 goes back.
 */
class CoverActionListener(private val parentView: BaseCoverParentView, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val fragment = parentView.fragment
        when (kind) {
            0 -> fragment.startActivity(Intent(view.context, DownloadedPdfActivity::class.java))
            1 -> fragment.childFragmentManager.fragments.filterIsInstance<BaseCoverFragment>().forEach {
                (it.coverPresenter as BaseCoverView).bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
            }
            else -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
