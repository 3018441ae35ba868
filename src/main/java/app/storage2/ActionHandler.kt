package app.storage2

import podcast.actions.PodcastDataStore
import sg.com.selsadex.podcast.data.model.PodcastType

/**
 * One class plays many roles. The constructor sets kind, and primary/secondary hold that role's
 * state, so each method casts them to the types its matching constructor stored. Calling a method
 * meant for another kind throws ClassCastException.
 * (Its roles over library internals, and those that nothing in the tree creates, are in
 * ActionHandlerLibraryRoles.kt, out of the build.)
 */
class ActionHandler {
    /**
     * Fixed at construction. Only toString branches on it; every other method trusts that it is
     * called on a matching instance.
     */
    val kind: Int

    var primary: Any? = null

    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(podcastDataStore: PodcastDataStore, type: PodcastType) {
        kind = 4
        primary = podcastDataStore
        secondary = type
    }

    /**
     * Secondary comes first here, unlike the (kind, primary, secondary) constructor; check
     * argument order at call sites.
     */
    constructor(secondary: Any?, kind: Int, primary: Any?, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

}
