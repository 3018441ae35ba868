package app.publication

import app.api.tm.ArticleApiClient
import sg.com.selsadex.loginmodule.LoginManager

/**
 * The feed's two article sources (KoinDefinitionDispatcher 20): the cache-first client [local]
 * and the signed-in network client [remote], with the login state the requests depend on.
 */
class PublicationDependencies(
    @JvmField val local: ArticleApiClient,
    @JvmField val remote: ArticleApiClient,
    @JvmField val loginManager: LoginManager
)
