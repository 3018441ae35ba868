package com.welredor.queryengine.state

/**
 * Maps a group entry to its key; the entry's state is ignored.
 */
internal object CRDTGroupCountLimitTrimNewCutoff : (Map.Entry<Comparable<Any>, CRDTState>) -> Comparable<Any> by ({ it.key })
