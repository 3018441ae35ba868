/*
 * Wraps Predicates.anyPredicate as a two-argument function value that calls it on the receiver
 * held by FunctionReferenceImpl.
 */
package com.welredor.queryengine.interpreter

import com.welredor.queryengine.queries.Predicates
import com.welredor.queryengine.queries.PropertyIdentifier
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to [Predicates.anyPredicate]. */
@Suppress("UNCHECKED_CAST")
internal class AnyPredicateReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    /**
     * A null or mismatched argument fails its cast and throws; the List cast does not check
     * element types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val identifier = p1 as PropertyIdentifier
        val values = p2 as List<Any?>
        return (receiver as Predicates).anyPredicate(identifier, values)
    }
}
