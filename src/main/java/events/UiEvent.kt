package events

/**
 * An event that a screen hands to its views: web view page events, bookmark results and errors.
 * Receivers tell the events apart by type.
 */
abstract class UiEvent
