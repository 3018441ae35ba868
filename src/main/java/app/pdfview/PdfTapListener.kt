/*
 * Turns a confirmed single tap on the PDF into a share dialog for the highlighted box under it.
 * The tap is mapped to page coordinates. Only when the presenter state is DetailPhotosResult or
 * DetailPageResult is the smallest enclosing highlight rectangle chosen and an EpaperShareDialog
 * built from the page selection's current page. If an item in selectedItems has the same origin
 * and area as that box, its phone numbers, emails and URLs add extra buttons. After that,
 * DetailEffectIdle is posted, and the tap counts as handled whenever a listener is set and the
 * position resolves.
 */
package app.pdfview

import android.view.GestureDetector
import android.view.MotionEvent
import app.download.state.ShareConstants
import sg.com.selsadex.platform.android.commonutil.datetime.convertDateFormat
import com.valtalia.enews.activities.narticleview.mediafullscreen.ArticleMediaActionListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailEffectIdle
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailPhotosResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.DetailPageResult
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.listeners.DetailFragmentViewListener
import sg.com.selsadex.appbt.views.bnavigation.epaper.detail.views.EpaperDetailPresenter
import sg.com.selsadex.download.utils.GlobalDirectory
import sg.com.selsadex.dalvovik.R
import sg.com.selsadex.dalvovik.models.ClassifiedData
import sg.com.selsadex.dalvovik.views.pdf.PdfView
import sg.com.selsadex.dalvovik.views.share.BoxBounds
import sg.com.selsadex.dalvovik.views.share.ShareButton
import sg.com.selsadex.dalvovik.views.share.EpaperShareDialog
import sg.com.selsadex.platform.android.commonutil.datetime.FormatPattern
import util.baseDownloadUrl
import kotlin.math.abs

class PdfTapListener(
    val pdfView: PdfView
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * While null, every single tap returns false and is left unconsumed.
     */
    var listener: PdfViewListener? = null

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        listener?.let {
            // An unresolved position returns false before any dialog or idle state is posted.
            val pos = pdfView.PDFGetPos(e.x.toInt(), e.y.toInt()) ?: return false
            val x = pos.x
            val y = pos.y
            (it as ArticleMediaActionListener).let { listener ->
                val presenter = listener.host as EpaperDetailPresenter
                val state = presenter.state
                // Other states skip the dialog entirely but still reach the idle post below.
                if (state is DetailPhotosResult || state is DetailPageResult) {
                    val binding = presenter.binding!!
                    // Pick the smallest highlighted box that contains the tap
                    var item: BoxBounds? = null
                    var area = Float.MAX_VALUE
                    for (rect in (binding.primaryView as PdfView).highlightRects) {
                        // Example: a tap inside both a 100x50 box (area 5000) and a 20x20 box
                        // (area 400) picks the 20x20 one. Between equal areas the first one found
                        // is kept, since the test is strict.
                        if (x in rect.left..rect.right && y in rect.top..rect.bottom && (rect.width * rect.height) < area) {
                            item = rect
                            area = item.width * item.height
                        }
                    }
                    if (item != null) {
                        val directoryPath =
                            baseDownloadUrl + GlobalDirectory.Feature.EPAPER.path + GlobalDirectory.Type.PDF.path
                        val context = presenter.binding!!.root.context
                        val pageSelection = presenter.pageSelection
                        val currentPage = pageSelection.currentPage
                        // With no current page, both the file path and the date stay empty.
                        var filepath = ""
                        val date: String
                        if (currentPage != null) {
                            date = currentPage.date
                            val downloadedFile = currentPage.pageData
                            if (downloadedFile != null) {
                                filepath = downloadedFile.download.folderPath + "/" + downloadedFile.download.filename
                            }
                        } else {
                            date = ""
                        }
                        pageSelection.currentPage?.publication
                        val shareDialog = EpaperShareDialog(context, presenter.shareListener)
                        val buttons = shareDialog.buttons
                        pageSelection.currentPage?.let { page -> shareDialog.pageData = page }
                        // Assignments as written: caption gets the downloaded file path, message
                        // the download directory, and filePath the date converted from
                        // YearMonthDay to the EPaperMainCover pattern.
                        shareDialog.caption = filepath
                        shareDialog.lastIndex = R.drawable.ic_comment
                        shareDialog.message = directoryPath
                        shareDialog.filePath = date.convertDateFormat(
                            FormatPattern.YearMonthDay,
                            FormatPattern.EPaperMainCover
                        )
                        // A new BoxBounds with the chosen box's edges is handed to the dialog.
                        shareDialog.highlightBounds = BoxBounds(item.left, item.top, item.right, item.bottom)
                        // The share button, id 0, always comes first; ids 1 to 4 are appended
                        // below only for a matched classified item.
                        buttons.add(ShareButton(0, R.drawable.ic_menu_share))

                        // Classified ad whose origin and area match the tapped box
                        var classifiedData: ClassifiedData? = null
                        for (data in pageSelection.selectedItems) {
                            // The origin must match the box's left and top exactly.
                            if (data.coordX != item.left || data.coordY != item.top) continue
                            // This reduces to |width| * |height|. Example: width 40 and height 25
                            // give 1000, which must equal the box's own width times height.
                            val area1 =
                                abs(data.coordX + data.width - data.coordX) * abs(
                                    data.coordY + data.height - data.coordY
                                )
                            val area2 = item.width * item.height
                            if (area1 == area2) {
                                classifiedData = data
                                // Only the first matching item is used.
                                break
                            }
                        }
                        if (classifiedData != null) {
                            // This writes publication, and below listUrl, into the object held in
                            // selectedItems, so the values stay on it after the dialog closes.
                            classifiedData.publication = pageSelection.currentPage?.publication
                            shareDialog.classifiedData = classifiedData
                            if (classifiedData.listPhoneNumber.isNotEmpty()) {
                                val listPhoneNumber = classifiedData.listPhoneNumber
                                val buttonsPhn: MutableList<ShareButton> = ArrayList()
                                // Call button for numbers starting with 6, 8 or 9; send button only for 8 or 9
                                if (listPhoneNumber.any { it.startsWith("6") || it.startsWith("8") || it.startsWith("9") }) {
                                    // Example: a list holding only numbers that start with 6 gets
                                    // just this call button; any number starting with 8 or 9 also
                                    // adds the send button.
                                    buttonsPhn.add(ShareButton(1, android.R.drawable.ic_menu_call))
                                }
                                if (listPhoneNumber.any { it.startsWith("8") || it.startsWith("9") }) {
                                    buttonsPhn.add(ShareButton(4, android.R.drawable.ic_menu_send))
                                }
                                for (button in buttonsPhn) {
                                    buttons.add(button)
                                }
                            }
                            if (classifiedData.listEmail.isNotEmpty()) {
                                buttons.add(ShareButton(2, android.R.drawable.ic_dialog_email))
                            }
                            // Recomputed from searchText on every tap, replacing any earlier list.
                            classifiedData.listUrl = ShareConstants.extractUrls(classifiedData.searchText)
                            if (classifiedData.listUrl.isNotEmpty()) {
                                buttons.add(ShareButton(3, android.R.drawable.ic_menu_compass))
                            }
                        }
                        // The dialog is stored on the page selection before it is shown.
                        pageSelection.shareDialog = shareDialog
                        shareDialog.show()
                    }
                }
                // Runs whether or not a dialog opened, posting DetailEffectIdle whenever extra is
                // set.
                listener.extra?.apply {
                    (this as DetailFragmentViewListener).viewModel.state.value = DetailEffectIdle()
                }
            }

            // Returned even when no box matched or the state blocked the dialog.
            return true
        }
        return false
    }
}
