package app.data

import app.naming.DescriptorName
import kotlin.collections.builders.ListBuilder
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.h_2

// Forwards every call to each delegate, merging the lists they return.
class CompositeScope(val delegates: List<ScopeContributor>) : ScopeContributor {
    /**
     * Returns a new list with each delegate's results in delegate order. Duplicates are kept, and
     * no delegates gives an empty list.
     */
    fun getConstructors(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        // Every delegate is cast to CompositeScope, so a delegate of any other class throws
        // ClassCastException here.
        delegates.forEach { result.addAll((it as CompositeScope).getConstructors(outer, descriptor)) }
        return result
    }

    fun getNestedClassNames(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: h_2,
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        delegates.forEach { result.addAll((it as CompositeScope).getNestedClassNames(outer, module)) }
        return result
    }

    fun getPackageParts(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
    ): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        delegates.forEach { result.addAll((it as CompositeScope).getPackageParts(outer, module)) }
        return result
    }

    /**
     * The collect variants append into the caller's list instead of allocating one. Nothing is
     * cleared first, so existing entries stay ahead of the delegates' additions.
     */
    fun collectNestedClasses(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: h_2,
        name: DescriptorName,
        result: ArrayList<Any?>,
    ) = delegates.forEach { (it as CompositeScope).collectNestedClasses(outer, module, name, result) }

    fun collectConstructors(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
        name: DescriptorName,
        result: ArrayList<Any?>,
    ) = delegates.forEach { (it as CompositeScope).collectConstructors(outer, module, name, result) }

    fun collectPackageParts(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
        result: ArrayList<Any?>,
    ) = delegates.forEach { (it as CompositeScope).collectPackageParts(outer, module, result) }

    /**
     * This collector fills a ListBuilder, unlike the others, which take an ArrayList. Delegates
     * still add in list order.
     */
    fun collectFunctions(
        outer: kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2,
        module: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
        name: DescriptorName,
        result: ListBuilder<Any?>,
    ) = delegates.forEach { (it as CompositeScope).collectFunctions(outer, module, name, result) }
}
