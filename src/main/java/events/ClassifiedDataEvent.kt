package events

/**
 * An event about a classified advertisement of an e-paper page: found, selected or failed.
 */
abstract class ClassifiedDataEvent : UiEvent()
