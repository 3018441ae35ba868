/*
 * Interface extending f_2 without declaring any further members.
 */
package app.download.descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.f_2;

public interface ExtendedFunctionDescriptor extends f_2 {
}
