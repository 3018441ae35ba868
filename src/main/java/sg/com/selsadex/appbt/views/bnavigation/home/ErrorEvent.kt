package sg.com.selsadex.appbt.views.bnavigation.home

import events.UiEvent as BaseEvent

/**
 * Carries a failure as an event.
 */
class ErrorEvent(val ex: Throwable) : BaseEvent()
