package sg.com.selsadex.appbt.views.bnavigation.epaper.cover.views

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.storage2.TypedHolder
import bindings.CoverBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import emptystate.EmptyStateBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import panels.HeaderBinding
import panels.SheetBinding
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.CoverCallback
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.ErrorResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.ListResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.cover.usecase.ProgressDialogUseCase
import sg.com.selsadex.appbt.views.bnavigation.epaper.views.EpaperControlButton
import sg.com.selsadex.dalvovik.domains.enums.Status
import sg.com.selsadex.dalvovik.models.CoverData
import app.ui.bottomsheet.BottomSheetController
import app.epaper.adapter.CoverAdapter

/**
 * The views of the e-paper cover screen: the latest cover in the header with its download/read
 * button, the past covers in the bottom sheet, and the retry view; [showError] shows what a load or
 * a download failed with.
 */
open class BaseCoverView(val fragment: Fragment, val errorHandler: CoverErrorHandler) : CoverCallback, KoinComponent {
    var binding: CoverBinding? = null

    /** The cover fragment's handler of the sheet and list actions; its secondary is the cover's actions. */
    val actionHandler = TypedHolder(20, fragment, null)

    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var sheetController: BottomSheetController? = null

    /** Its dialogs, the same as [errorHandler]. */
    val dialogManager: CoverErrorHandler get() = errorHandler

    val loadingDialogUseCase: ProgressDialogUseCase by inject()

    /** The cover shown in the header. */
    var currentCover: CoverData? = null

    /** The header's button and image open or download the shown edition; the retry button loads again. */
    val clickListener = View.OnClickListener { view ->
        val actions = actionHandler.secondary as CoverActions? ?: return@OnClickListener
        val retry = (binding?.fifth as EmptyStateBinding?)?.first
        if (view === retry) {
            (binding?.fifth as EmptyStateBinding?)?.retryContainer?.visibility = View.GONE
            actions.viewModel.loadCoverData()
        } else {
            currentCover?.let { actions.viewModel.onDownloadClicked(view.context, it) }
        }
    }

    fun headerBinding(): HeaderBinding? = binding?.third as HeaderBinding?

    val coverBinding: HeaderBinding? get() = headerBinding()

    val coverAdapter: CoverAdapter?
        get() = ((binding?.fourth as SheetBinding?)?.fourth as RecyclerView?)?.adapter as CoverAdapter?

    fun coverAdapter(): CoverAdapter? = coverAdapter

    open fun showError(ex: Throwable) {}

    override fun handleState(result: Any?) {
        when (result) {
            is ListResult -> showCovers(result.list.filterIsInstance<CoverData>())
            is ErrorResult -> showError(result.ex)
        }
    }

    override fun updateDownloadStatus(publication: String, date: String, status: Status) {
        if (currentCover?.publication == publication && currentCover?.date == date) {
            currentCover?.download?.status = status
            coverBinding?.btnMainCoverEpaperControl?.updateState(EpaperControlButton.State.of(status))
        }
        coverAdapter?.let { adapter ->
            adapter.covers.forEachIndexed { index, cover ->
                if (cover.publication == publication && cover.date == date) {
                    cover.download.status = status
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    /** The latest cover goes to the header, the others to the sheet's list. */
    private fun showCovers(covers: List<CoverData>) {
        (binding?.fifth as EmptyStateBinding?)?.retryContainer?.visibility = View.GONE
        val latest = covers.firstOrNull()
        currentCover = latest
        headerBinding()?.let { header ->
            header.btnMainCoverEpaperControl.updateState(EpaperControlButton.State.of(latest?.download?.status ?: Status.IDLE))
            (header.fifth as android.widget.TextView?)?.text = latest?.date.orEmpty()
            (header.sixth as android.widget.TextView?)?.text = latest?.pageName.orEmpty()
            val image = header.third as android.widget.ImageView
            latest?.coverImage?.url?.let { Glide.with(image).load(it).into(image) }
        }
        coverAdapter?.submit(covers.drop(1))
    }
}

/** The cover screen's views behind [CoverCallback]. */
typealias CoverView = BaseCoverView
