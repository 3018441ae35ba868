/*
 * Bundles a type parameter with its in-projection and out-projection types, as read-only
 * properties.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeProjectionPair(val typeParameter: TypeParameterDescriptor, val inProjection: KotlinType,
                         val outProjection: KotlinType)
