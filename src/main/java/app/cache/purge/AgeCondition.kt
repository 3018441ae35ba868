/*
 * A purge condition holding an age threshold; equality compares only ageUnitValue and ignores
 * kind.
 */
package app.cache.purge

import app.fingerprint.TaggedHolder

class AgeCondition(
    kind: Int
): TaggedHolder(kind) {
    var ageUnitValue: AgeUnitValue? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgeCondition) return false
        return ageUnitValue == other.ageUnitValue
    }

    /**
     * This throws while ageUnitValue is null, so set it before hashing or storing in hashed
     * collections.
     */
    override fun hashCode(): Int = ageUnitValue!!.hashCode()

    override fun toString(): String = "AgeCondition(ageUnitValue=$ageUnitValue)"
}
