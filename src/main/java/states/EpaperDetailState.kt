package states

import events.UiEvent

/**
 * A state of the e-paper detail screen's page (its error, ErrorState).
 */
abstract class EpaperDetailState : UiEvent()
