/*
 * A three-string callback that discards every call, returns Unit and keeps no state.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal object NoOpSegmentActivation : Lambda<Unit>(3), (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) = Unit
}
