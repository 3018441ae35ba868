/*
 * Ties a loaded classified record to the classified data event hierarchy.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import events.ClassifiedDataEvent
import sg.com.selsadex.dalvovik.models.ClassifiedData

data class ClassifiedDataState(val classifiedData: ClassifiedData) : ClassifiedDataEvent()
