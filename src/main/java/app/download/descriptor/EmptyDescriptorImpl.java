/*
 * Final class implementing a_2 without declaring members of its own.
 */
package app.download.descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.a_2;

public final class EmptyDescriptorImpl implements a_2 {
}
