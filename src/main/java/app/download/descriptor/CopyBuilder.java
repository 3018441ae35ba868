/*
 * Extends c_2 with one createCopy method taking a u_2 declaration, a raw type-parameter list, a
 * u_2 return type and a Pair.
 */
package app.download.descriptor;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.c_2;
import kotlin.reflect.jvm.internal.impl.types.u_2;

public interface CopyBuilder extends c_2 {

    public CopyBuilder createCopy(
            u_2 containingDeclaration,
            ArrayList newTypeParameters,
            u_2 newReturnType,
            Pair extension);

}
