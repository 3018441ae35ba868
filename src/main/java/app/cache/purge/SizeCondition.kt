/*
 * A purge condition holding a size threshold; equality compares only sizeUnitValue and ignores
 * kind.
 */
package app.cache.purge

import app.fingerprint.TaggedHolder

class SizeCondition(
    kind: Int
): TaggedHolder(kind) {
    var sizeUnitValue: SizeUnitValue? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeCondition) return false
        return sizeUnitValue == other.sizeUnitValue
    }

    /**
     * This throws while sizeUnitValue is null, so set it before hashing or storing in hashed
     * collections.
     */
    override fun hashCode(): Int = sizeUnitValue!!.hashCode()

    override fun toString(): String = "SizeCondition(sizeUnitValue=$sizeUnitValue)"
}
