/*
 * Final subclass of DescriptorBase whose only member is a public constructor. Every argument goes
 * unchanged and in the same order to the superclass, so state and behaviour come from
 * DescriptorBase.
 */
package app.download.descriptor;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.J_2;
import kotlin.reflect.jvm.internal.impl.descriptors.Modality;
import kotlin.reflect.jvm.internal.impl.descriptors.O_2;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2;
import kotlin.reflect.jvm.internal.impl.descriptors.k_2;
import kotlin.reflect.jvm.internal.impl.descriptors.o_2;

import names.DescriptorName;

public final class FunctionDescriptorImpl extends DescriptorBase {
    /**
     * Takes eleven arguments with no checks or defaults, so any null or odd value reaches
     * DescriptorBase exactly as given.
     */
    public FunctionDescriptorImpl(
            k_2 containingDeclaration,
            g_2 annotations,
            Modality modality,
            o_2 visibility,
            boolean declaredByAnnotation,
            DescriptorName name,
            O_2 originalDescriptor,
            J_2 source, CallableMemberDescriptor.Kind kind, boolean isSuspend, Pair extension
    ) {
        super(containingDeclaration, annotations, modality, visibility, declaredByAnnotation, name, originalDescriptor, source, kind, isSuspend, extension);
    }
}
