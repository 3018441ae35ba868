/*
 * A UI event subtype that carries a throwable to its observers.
 */
package sg.com.selsadex.appbt.views.bnavigation.home

import events.UiEvent

class ErrorEvent(val ex: Throwable) : UiEvent()
