/*
 * A single-field ClassifiedDataEvent whose ClassifiedData payload is the only state it carries.
 */
package sg.com.selsadex.appbt.views.bnavigation.epaper.detail

import events.ClassifiedDataEvent
import sg.com.selsadex.dalvovik.models.ClassifiedData

class ClassifiedDataSelected(val classifiedData: ClassifiedData) : ClassifiedDataEvent()
