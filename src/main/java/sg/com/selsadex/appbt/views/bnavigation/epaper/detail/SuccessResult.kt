/*
 * A detail result carrying the loaded list of publication papers.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import sg.com.selsadex.dalvovik.models.PublicationPaper

data class SuccessResult(val list: MutableList<PublicationPaper>) : DetailResult()
