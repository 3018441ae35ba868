/*
 * A UI event carrying a publication paper that finished downloading.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import events.UiEvent
import sg.com.selsadex.dalvovik.models.PublicationPaper

data class PaperDownloadedEvent(val publicationPaper: PublicationPaper) : UiEvent()
