package state

/**
 * A state that a screen's renderer draws (the notification topics screen: its topic lists, and
 * whether the topics are switched on).
 */
abstract class SectionComponents
