/*
 * Event that carries a single ClassifiedData and differs from its sibling events only by its
 * class.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import events.ClassifiedDataEvent
import sg.com.selsadex.dalvovik.models.ClassifiedData

class ClassifiedDataFailed(val classifiedData: ClassifiedData) : ClassifiedDataEvent()
