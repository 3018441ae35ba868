/*
 * SerialDescriptor that either forwards to a given descriptor or to one produced lazily on first
 * use. kindTag is fixed by the constructor and picks the branch in every member. In lazy mode,
 * isNullable, isInline and annotations answer false, false and empty without running the producer;
 * every other member resolves it. In wrapped mode, every member forwards except serialName, which
 * is always "CRDTState".
 */
package json

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

class DescriptorWrapper : SerialDescriptor {

    // 0: lazily produced descriptor, 1: wrapped descriptor
    val kindTag: Int
    /**
     * Holds a SerialDescriptor when kindTag is 1, and a Lazy of one when kindTag is 0.
     */
    val delegate: Any

    constructor(delegate: SerialDescriptor) {
        this.kindTag = 1
        this.delegate = delegate
    }

    constructor(producer: () -> SerialDescriptor) {
        this.kindTag = 0
        // Kotlin's default lazy is synchronized, so the producer runs at most once, even across
        // threads.
        this.delegate = lazy(producer)
    }

    /**
     * Only valid in lazy mode; in wrapped mode the cast to Lazy throws ClassCastException.
     */
    fun resolve(): SerialDescriptor =
        @Suppress("UNCHECKED_CAST") (delegate as Lazy<SerialDescriptor>).value

    override val isNullable: Boolean get() = when (kindTag) {
        0 -> false
        else -> (delegate as SerialDescriptor).isNullable
    }

    override fun getElementIndex(name: String): Int = when (kindTag) {
        0 -> resolve().getElementIndex(name)
        else -> (delegate as SerialDescriptor).getElementIndex(name)
    }

    override val elementsCount: Int get() = when (kindTag) {
        0 -> resolve().elementsCount
        else -> (delegate as SerialDescriptor).elementsCount
    }

    override fun getElementName(index: Int): String = when (kindTag) {
        0 -> resolve().getElementName(index)
        else -> (delegate as SerialDescriptor).getElementName(index)
    }

    override fun getElementAnnotations(index: Int): List<Annotation> = when (kindTag) {
        0 -> resolve().getElementAnnotations(index)
        else -> (delegate as SerialDescriptor).getElementAnnotations(index)
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor = when (kindTag) {
        0 -> resolve().getElementDescriptor(index)
        else -> (delegate as SerialDescriptor).getElementDescriptor(index)
    }

    override val annotations: List<Annotation> get() = when (kindTag) {
        0 -> emptyList()
        else -> (delegate as SerialDescriptor).annotations
    }

    override val kind: SerialKind get() = when (kindTag) {
        0 -> resolve().kind
        else -> (delegate as SerialDescriptor).kind
    }

    /**
     * The lazy branch uses the produced name, but the wrapped branch ignores the delegate's name.
     */
    override val serialName: String get() = when (kindTag) {
        0 -> resolve().serialName
        else -> "CRDTState"
    }

    override fun isElementOptional(index: Int): Boolean = when (kindTag) {
        0 -> resolve().isElementOptional(index)
        else -> (delegate as SerialDescriptor).isElementOptional(index)
    }

    override val isInline: Boolean get() = when (kindTag) {
        0 -> false
        else -> (delegate as SerialDescriptor).isInline
    }
}
