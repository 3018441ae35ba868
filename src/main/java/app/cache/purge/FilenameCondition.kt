package app.cache.purge

import app.fingerprint.TaggedHolder

/**
 * Purges the entries named by a date more than filenameValue days old; the operator is held in
 * value like the other conditions.
 */
class FilenameCondition(
    val filenameValue: Int
) : TaggedHolder(2)
