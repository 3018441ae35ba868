package com.welredor.queryengine.queries

/** A predicate built by a command, on values read from events of type P. */
typealias Predicate<P> = (Any?) -> Boolean

/** A predicate on a whole event (a property object of type P). */
typealias PropertyObjectPredicate<P> = (Any?) -> Boolean

/** The name of a query. */
typealias QueryId = String

/** The provider of third-party segments (a namespace of the first-party data). */
typealias TPDProviderId = String

/** A segment of a provider. */
typealias TPDSegmentId = String

/** The name of a lookalike model in the context's aliases. */
typealias ModelId = String
