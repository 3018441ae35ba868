package navigation

/**
 * The activities an article screen's buttons act on: [Pair.first] goes back, [Pair.second] opens
 * the main screen.
 */
typealias ActivityCallbacks = Pair<Any, Any>
