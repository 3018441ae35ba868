/*
 * Implements J_2 by forwarding to an inner property object built once per instance, owned by
 * ErrorDescriptors.errorClass with OPEN modality and a name taken from ErrorEntity.ERROR_PROPERTY.
 * Nearly every query reads a field or method of that inner object. N and V always answer false and
 * e0 always answers null, whatever the inner object holds. The visitor, substitution and copy
 * calls also go to the inner object, so what they see or return is that object and not this
 * wrapper.
 */
package app.descriptor

import app.naming.DescriptorName
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.J_2
import kotlin.reflect.jvm.internal.impl.descriptors.K_2
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.O_2
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.descriptors.c_2
import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.L_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.u_2
import kotlin.reflect.jvm.internal.impl.descriptors.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.m_2
import kotlin.reflect.jvm.internal.impl.descriptors.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.p_2
import kotlin.reflect.jvm.internal.impl.types.X_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity

class ErrorPropertyDescriptor : J_2 {
    private val delegate = kotlin.reflect.jvm.internal.impl.descriptors.impl.J_2.I0(
        ErrorDescriptors.errorClass, Modality.OPEN, p_2.e,
        true,
        DescriptorName.of(ErrorEntity.ERROR_PROPERTY.a()),
        CallableMemberDescriptor.Kind.DECLARATION, O_2.a_3,
    ).also {
        // Gives the inner object its type, errorPropertyType, with empty lists and null for the
        // other two arguments. Because this runs in also, getType and getReturnType have a value
        // as soon as construction ends.
        it.O0(ErrorDescriptors.errorPropertyType, emptyList<Nothing>(), null, null, emptyList<Nothing>())
    }

    override fun N(): Boolean = false

    override fun V(): Boolean = false

    /**
     * The substituted result is produced from the inner object, so it is never this wrapper.
     */
    override fun b(substitutor: X_2): J_2? = delegate.b(substitutor)

    override fun s(): Boolean = delegate.r

    override fun h0() = delegate.h0()

    override fun l() = delegate.l()

    /**
     * a_5 and a both return delegate.a(), so callers get the same answer from either.
     */
    override fun a_5(): k_2? = delegate.a()

    override fun a(): J_2? = delegate.a()

    override fun i0(): Boolean = delegate.n

    override fun Z(): kotlin.reflect.jvm.internal.impl.resolve.constants.g_2? = delegate.Z()

    /**
     * The visitor receives the inner object rather than this, so a visitor that checks identity or
     * type sees the inner class.
     */
    override fun q(visitor: m_2, data: Any?): Any? = visitor.q(delegate, data)

    override fun E(): K_2? = delegate.t

    override fun H(): K_2? = delegate.u

    override fun e_3(): k_2? = delegate.e_3()

    override fun G(): Boolean = delegate.f

    override fun y() = delegate.y()

    override fun getKind(): CallableMemberDescriptor.Kind? = delegate.getKind()

    override fun getGetter(): kotlin.reflect.jvm.internal.impl.descriptors.impl.K_2? = delegate.w

    override fun getSetter(): L_2? = delegate.x

    override fun I(): u_2? = delegate.z

    override fun g0(): u_2? = delegate.y

    override fun f() = delegate.f()

    override fun m0(overriddenDescriptors: MutableCollection<out c_2>?) {
        // Records the overridden set on the inner object's k rather than on this wrapper.
        delegate.k = overriddenDescriptors
    }

    override fun getVisibility(): o_2? = delegate.getVisibility()

    override fun i(): Modality? = delegate.i()

    override fun getType(): kotlin.reflect.jvm.internal.impl.types.u_2? = delegate.getType()

    override fun getReturnType(): kotlin.reflect.jvm.internal.impl.types.u_2? = delegate.getReturnType()

    override fun getTypeParameters() = delegate.getTypeParameters()

    override fun X(): Boolean = delegate.p

    override fun getAnnotations(): kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2 =
        delegate.getAnnotations()

    override fun getName(): DescriptorName? = delegate.getName()

    override fun getSource(): O_2? = delegate.getSource()

    override fun e0(key: a_2?): Any? = null

    override fun isConst(): Boolean = delegate.isConst()

    override fun isExternal(): Boolean = delegate.isExternal()

    override fun B(
        newOwner: f_2?,
        modality: Modality?,
        visibility: o_2?
    ): c_2? = delegate.B(newOwner, modality, visibility)
}
