package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2

/**
 * A non-public visibility named "package" that is shown as public and normalizes to d0_2.c.
 */
class PackageVisibility(name: String, isPublic: Boolean) : h0_2(name, isPublic) {
    // Normalized form of this visibility.
    override fun c(): h0_2 = d0_2.c

    // Ordering against another visibility: 0 when same, 1 when the other is private, else -1.
    override fun a(visibility: h0_2): Int? =
        if (this === visibility) 0
        else if (visibility === b0_2.c || visibility === c0_2.c) 1
        else -1

    // Display name of this visibility.
    override fun b() = "public/*package*/"

    companion object {
        /**
         * Exposes PACKAGE as a static field, so Java callers read it without a companion getter.
         */
        @JvmField
        val PACKAGE = PackageVisibility("package", false)
    }
}
