package app.listener

/**
 * A listener of the reader's statistics (EventNotifier.statisticsListeners); nothing in the tree
 * registers one.
 */
interface StatisticsListener
