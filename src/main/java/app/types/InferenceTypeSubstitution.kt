/*
 * Type substitution that replaces a captured type constructor with its captured projection and
 * turns a star projection into an out-projection of that projection's type. Every other
 * constructor gets null, which means no substitution.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance

class InferenceTypeSubstitution : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        val typeKey = key as? CapturedTypeConstructor ?: return null

        if (typeKey.projection.isStarProjection) {
            return TypeProjectionImpl(
                Variance.OUT_VARIANCE,
                typeKey.projection.type
            )
        }
        // A projection that is not a star projection is returned unchanged, with its own variance.
        return typeKey.projection
    }
}
