/*
 * Ties a tagged purge rule to its source, condition and schedule.
 */
package app.cache.purge

import app.fingerprint.TaggedHolder

data class PurgeConfig(
    var tag: String,
    var sourceInfo: SourceInfo,
    var condition: TaggedHolder,
    var periodicity: Periodicity
)
