/*
 * A UI event carrying the publication paper that was selected.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import events.UiEvent
import sg.com.selsadex.dalvovik.models.PublicationPaper

data class PaperSelectedEvent(val publicationPaper: PublicationPaper) : UiEvent()
