/*
 * A subclass of M_2 whose override, modality and copy operations do nothing. m0 ignores what it is
 * given, and B, I0_3 and J0 hand back this same object whatever owner, modality, name or kind they
 * receive. isSuspend is always false and e0 is always null. Only o0 builds something: a
 * DescriptorCopyBuilder over this instance.
 */
package app.descriptor

import app.copying.DescriptorCopyBuilder
import app.naming.DescriptorName
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.O_2
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.M_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.w_2
import kotlin.reflect.jvm.internal.impl.descriptors.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.t_2

class FakeFunctionDescriptor(
    containingDeclaration: k_2?,
    original: kotlin.reflect.jvm.internal.impl.descriptors.M_2?,
    annotations: g_2?,
    name: DescriptorName?,
    kind: CallableMemberDescriptor.Kind?,
    source: O_2?
) : M_2(
    containingDeclaration, original, annotations, name, kind, source
) {
    override fun m0(overriddenDescriptors: MutableCollection<out c_2>) {
    }

    override fun isSuspend(): Boolean {
        return false
    }

    override fun e0(key: a_2?): Any? = null

    override fun B(
        newOwner: f_2,
        modality: Modality?,
        visibility: o_2
    ): c_2 {
        // The result of I0_3 is dropped, and since I0_3 also returns this, the caller of B gets
        // this object unchanged.
        I0_3(newOwner, modality, visibility)
        return this
    }

    override fun I0_3(
        newOwner: f_2,
        modality: Modality?,
        visibility: o_2
    ): kotlin.reflect.jvm.internal.impl.descriptors.M_2 {
        return this
    }

    override fun J0(
        newName: DescriptorName?,
        kind: CallableMemberDescriptor.Kind,
        newOwner: k_2,
        original: t_2?,
        source: O_2?,
        annotations: g_2
    ): w_2 {
        // Callers asking for a renamed or re-owned copy get this same object, so any change they
        // make to the result shows on this object too.
        return this
    }

    override fun o0(): s_2 {
        return DescriptorCopyBuilder(this, 8)
    }
}
