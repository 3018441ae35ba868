/*
 * Carries the publication repository and analytics tracker that SearchKeywordHandler reads in its
 * callbacks.
 */
package sg.com.selsadex.appbt.domains.usecases

import app.database.factory.PublicationRepository
import sg.com.selsadex.appbt.views.search.SearchAnalyticsTracker

internal class SearchDependencies(val searchRepo: PublicationRepository, val analyticManager: SearchAnalyticsTracker)
