package com.welredor.android.debug

/**
 * Different filters used to filter by what type of debug info you want to see
 */
enum class Filter(val text: String) {
    ALL("All"),
    EVENTS("Events"),
    IDENTITY("Identities"),
    TARGETING("Impressions"),
    COHORTS("Cohorts");

    /**
     * EVENTS and IDENTITY each accept both the tracked and the published type, so an item shows
     * before and after sending.
     */
    fun getInstanceFilter(): (DebugAction) -> Boolean =
        when (this) {
            ALL -> { _ -> true }
            EVENTS -> { action -> action is EventTracked || action is EventPublished }
            IDENTITY -> { action -> action is Identification || action is IdentityPublished }
            TARGETING -> { action -> action is AdRequest }
            COHORTS -> { action -> action is CohortUpdate }
        }
}
