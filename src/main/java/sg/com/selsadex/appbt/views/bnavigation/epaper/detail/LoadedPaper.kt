/*
 * DetailEvent carrying a PublicationPaper and a searchResults flag, with data-class equality over
 * both.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import sg.com.selsadex.dalvovik.models.PublicationPaper

data class LoadedPaper(val publicationPaper: PublicationPaper, val searchResults: Boolean) : DetailEvent()
