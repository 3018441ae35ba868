/*
 * Marker interface adding no members to the b_2 type it extends.
 */
package app.download.descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.b_2;

public interface AnnotatedDescriptor extends b_2 {
}
