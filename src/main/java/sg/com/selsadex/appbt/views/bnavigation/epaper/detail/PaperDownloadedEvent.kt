package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import events.UiEvent as AppUtils
import sg.com.selsadex.dalvovik.models.PublicationPaper

/**
 * Event carrying a paper whose download finished.
 */
data class PaperDownloadedEvent(val publicationPaper: PublicationPaper) : AppUtils()
