package app.database.factory

import app.api.tm.ArticleApiClient
import app.feed.cards.CardFeedParser
import sg.com.selsadex.loginmodule.LoginManager

/**
 * Holds the sources used for publications.
 *
 * @param localPublicationsApi accepted but not stored
 */
class PublicationRepository(
    private val publicationsApi: ArticleApiClient,
    localPublicationsApi: ArticleApiClient,
    private val dao: AppDatabaseDaos,
    private val cardResponseMasseuse: CardFeedParser,
    private val loginManager: LoginManager
)
