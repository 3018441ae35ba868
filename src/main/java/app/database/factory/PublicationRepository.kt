package app.database.factory

import app.api.tm.ArticleApiClient
import io.reactivex.Completable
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
) {
    /** The search screen's sources: the API, the user's session, the search history and the card parser. */
    val apiClient: ArticleApiClient get() = publicationsApi
    val session: LoginManager get() = loginManager
    val searchDao: AppDatabaseDaos get() = dao
    val cardParser: CardFeedParser get() = cardResponseMasseuse

    /** Stores a search in the history (loadSearch) with no user name, dated now. */
    fun saveLatestSearchKeyword(query: String): Completable = Completable.fromAction {
        dao.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO loadSearch (`query`, createdDate, username) VALUES (?, ?, ?)",
            arrayOf<Any>(query, System.currentTimeMillis(), "")
        )
    }
}
