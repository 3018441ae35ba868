/*
 * Runs a predicate over nodes passed to visit and shouldContinue, and records either the first
 * accepted node or whether any node matched, which result then reports. The constructor chosen
 * sets kind, and kind decides how holder and data are read.
 */
package descriptor

import callback.BooleanCallback

import java.io.Serializable

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref.ObjectRef

import kotlin.reflect.jvm.internal.impl.descriptors.c_2

import search.SearchHandler

/**
 * Kind 0 keeps the first node accepted by the predicate in an ObjectRef;
 * kind 1 raises a flag once the predicate holds for any node.
 */
class DescriptorSearch : SearchHandler {
    @JvmField
    val kind: Int
    @JvmField
    val holder: Any
    @JvmField
    val data: Serializable

    constructor(predicate: BooleanCallback, found: BooleanArray) : super() {
        kind = 1
        holder = predicate
        data = found
    }

    constructor(result: ObjectRef<c_2?>, predicate: BooleanCallback) : super() {
        kind = 0
        holder = result
        data = predicate as Lambda<*>
    }

    override fun visit(node: Any?) {
        when (kind) {
            0 -> {
                val current = node as c_2
                val result = holder as ObjectRef<c_2?>
                // Checking element first keeps the earliest match, because later nodes that also
                // pass the predicate are not stored.
                if (result.element == null && ((data as BooleanCallback).invoke(current) as Boolean)) {
                    result.element = current
                }
                return
            }
            else -> return
        }
    }

    override fun shouldContinue(node: Any?): Boolean {
        when (kind) {
            0 -> {
                node as c_2
                // Returns false once visit has stored a match.
                return (holder as ObjectRef<*>).element == null
            }
            else -> {
                // This mode tests nodes here rather than in visit. Nothing here clears found[0],
                // so after one match every later call returns false.
                val matched = (holder as BooleanCallback).invoke(node) as Boolean
                val found = data as BooleanArray
                if (matched) {
                    found[0] = true
                }
                return !found[0]
            }
        }
    }

    override fun result(): Any? = when (kind) {
        // Null when no node matched.
        0 -> (holder as ObjectRef<*>).element as c_2?
        else -> (data as BooleanArray)[0]
    }
}
