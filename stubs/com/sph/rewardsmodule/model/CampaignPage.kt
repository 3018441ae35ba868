package com.sph.rewardsmodule.model

/**
 * Stand-in for the rewards module's campaign pages (the module is not served): the screens that
 * show a campaign banner; pageKey names the page in the keys of the stored campaigns.
 */
enum class CampaignPage(private val key: String) {
    Article("article"),
    Section("section");

    fun pageKey(): String = key

    /** The page's name in the rewards service's campaign query. */
    val pageName: String get() = key
}
