package sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded

import sg.com.selsadex.appbt.views.bnavigation.epaper.downloaded.model.DownloadedPdfData

/** The downloaded editions, newest first as stored. */
class DownloadedPdfListState(val items: List<DownloadedPdfData>) : DownloadedPdfBase()

/** Deleting an edition failed. */
class DownloadedPdfErrorState(val error: Throwable) : DownloadedPdfBase()
