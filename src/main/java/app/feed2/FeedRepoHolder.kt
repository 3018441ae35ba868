/*
 * Keeps one PublicationDependencies, passed in at construction, as read-only feedRepo.
 */
package app.feed2

import app.publication.PublicationDependencies

class FeedRepoHolder(
    feedRepo: PublicationDependencies
) {
    val feedRepo = feedRepo
}
