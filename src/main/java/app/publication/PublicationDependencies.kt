package app.publication

import app.api.tm.ArticleApiClient
import sg.com.selsadex.loginmodule.LoginManager

/**
 * The feeds' data sources of the publication: the client that may answer from the HTTP cache
 * (Koin "local") and the one that asks the server (Koin "remote"), and the login state whose
 * subscription decides what the feeds send.
 */
class PublicationDependencies(
    @JvmField val cachedSectionSource: ArticleApiClient,
    @JvmField val remoteSectionSource: ArticleApiClient,
    @JvmField val loginManager: LoginManager,
) {
    /** Whether section feeds are asked for as a subscriber. */
    val sectionUserStatus: LoginManager get() = loginManager

    /** Whether searches are asked for as a subscriber. */
    val searchUserStatus: LoginManager get() = loginManager

    /** Searches always go to the server. */
    val searchSource: ArticleApiClient get() = remoteSectionSource
}
