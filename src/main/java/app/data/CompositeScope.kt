/*
 * Implements ScopeContributor as a fan-out over a fixed list of delegates, calling each delegate
 * in list order with the same arguments. The get methods build a fresh list and append each
 * delegate's result. For example, delegates returning [a] and [b, c] give the caller [a, b, c],
 * and an empty delegate list yields an empty list. The collect methods instead pass one
 * caller-owned result list through every delegate, which appends to it in place.
 */
package app.data

import app.naming.DescriptorName
import kotlin.collections.builders.ListBuilder
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h_2

// Forwards every call to each delegate, merging the lists they return.
class CompositeScope(val delegates: List<ScopeContributor>) : ScopeContributor {
    override fun getConstructors(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
    ): ArrayList<Any?> {
        // Duplicates returned by different delegates are all kept, because addAll does no
        // filtering.
        val result = ArrayList<Any?>()
        delegates.forEach { result.addAll(it.getConstructors(outer, descriptor)) }
        return result
    }

    override fun getNestedClassNames(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: h_2,
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        delegates.forEach { result.addAll(it.getNestedClassNames(outer, module)) }
        return result
    }

    override fun getPackageParts(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        delegates.forEach { result.addAll(it.getPackageParts(outer, module)) }
        return result
    }

    /**
     * Delegate order decides element order in result, and an exception from one delegate stops the
     * later ones from running.
     */
    override fun collectNestedClasses(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: h_2,
        name: DescriptorName,
        result: ArrayList<Any?>,
    ) = delegates.forEach { it.collectNestedClasses(outer, module, name, result) }

    override fun collectConstructors(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
        name: DescriptorName,
        result: ArrayList<Any?>,
    ) = delegates.forEach { it.collectConstructors(outer, module, name, result) }

    override fun collectPackageParts(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
        result: ArrayList<Any?>,
    ) = delegates.forEach { it.collectPackageParts(outer, module, result) }

    /**
     * Unlike the other collect methods, this one gathers its results into a ListBuilder rather
     * than an ArrayList.
     */
    override fun collectFunctions(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
        name: DescriptorName,
        result: ListBuilder<Any?>,
    ) = delegates.forEach { it.collectFunctions(outer, module, name, result) }
}
