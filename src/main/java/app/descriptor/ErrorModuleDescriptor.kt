/*
 * A single shared object implementing x_2 whose answers are all fixed: its name comes from
 * ErrorEntity.ERROR_MODULE and a_5 returns the object itself. e_3, p0 and q give null for any
 * input, D gives false, and j0 gives an empty list.
 */
package app.descriptor

import app.naming.DescriptorName
import app.naming.QualifiedName
import kotlin.reflect.jvm.internal.impl.descriptors.G_2
import kotlin.reflect.jvm.internal.impl.descriptors.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.m_2
import kotlin.reflect.jvm.internal.impl.descriptors.w_2
import kotlin.reflect.jvm.internal.impl.descriptors.x_2
import kotlin.reflect.jvm.internal.impl.types.error.ErrorEntity

object ErrorModuleDescriptor : x_2 {
    private val moduleName: DescriptorName = DescriptorName.of(ErrorEntity.ERROR_MODULE.a())

    override fun getName(): DescriptorName = moduleName

    override fun a_5(): k_2 = this

    private val emptyList = listOf<Nothing>()
    /**
     * Read once when the object is first initialized, so d returns the same instance on each call.
     */
    private val builtIns = kotlin.reflect.jvm.internal.impl.builtins.d_2.f

    init {
        emptySet<x_2>()
    }

    override fun e_3(): k_2? = null

    override fun p0(capability: w_2): Any? = null

    override fun getAnnotations(): kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2 =
        kotlin.reflect.jvm.internal.impl.descriptors.annotations.f_2.a

    override fun Q(fqName: QualifiedName): G_2 {
        // Any call to Q fails, so no caller may look up names through this object.
        throw IllegalStateException("Should not be called!")
    }

    override fun D(targetModule: x_2): Boolean = false

    override fun d(): kotlin.reflect.jvm.internal.impl.builtins.g_2 = builtIns

    override fun j0(): List<x_2> = emptyList

    override fun q(visitor: m_2?, data: Any?): Any? = null
}
