/*
 * UrlPdfState carrying each PageDownload that UrlPdfViewModel's download emits.
 */
package sg.com.selsadex.appbt.views.urlPdf

import sg.com.selsadex.dalvovik.models.PageDownload

class DownloadFailedState(val pageDownload: PageDownload) : UrlPdfState()
