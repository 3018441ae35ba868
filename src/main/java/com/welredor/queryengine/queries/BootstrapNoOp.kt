/*
 * A three-string callback that does nothing; bootstrap installs it as the effect hook.
 */
package com.welredor.queryengine.queries

import kotlin.jvm.internal.Lambda

internal object BootstrapNoOp : Lambda<Unit>(3), (String, String, String) -> Unit {
    override fun invoke(p1: String, p2: String, p3: String) = Unit
}
