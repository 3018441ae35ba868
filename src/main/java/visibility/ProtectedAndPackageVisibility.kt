package visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Y_2
import kotlin.reflect.jvm.internal.impl.descriptors.b0_2
import kotlin.reflect.jvm.internal.impl.descriptors.c0_2
import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2

/**
 * Public, unlike the package visibility; compared against Y_2.c it returns null, so callers must
 * handle an unordered result.
 */
class ProtectedAndPackageVisibility(name: String, isPublic: Boolean) : h0_2(name, isPublic) {
    // Normalized form of this visibility.
    override fun c(): h0_2 = d0_2.c

    // Ordering against another visibility; null when the two cannot be compared.
    override fun a(visibility: h0_2) =
        if (equals(visibility)) 0
        else if (visibility === Y_2.c) null
        else if (visibility === b0_2.c || visibility === c0_2.c) 1
        else -1

    // Display name of this visibility.
    override fun b() = "protected/*protected and package*/"

    companion object {
        /**
         * Exposes PROTECTED_AND_PACKAGE as a static field for Java callers.
         */
        @JvmField
        val PROTECTED_AND_PACKAGE = ProtectedAndPackageVisibility("protected_and_package", true)
    }
}
