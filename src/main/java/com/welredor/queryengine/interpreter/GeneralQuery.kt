package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.QueryNode

/** A query built by a command, whatever the event type P. */
typealias GeneralQuery<P> = QueryNode

/** A predicate built by a command. */
typealias GeneralPredicate = (Any?) -> Boolean

/** A scalar literal of a script: QString, QLong, QDouble, QBoolean or QNull. */
typealias QJsonPrimitive = QScalar
