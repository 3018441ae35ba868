/*
 * Converts font sizes between sp and dp using two parallel lookup tables, with
 * MultiPurposeHelper.interpolate supplying values between table entries. Equality, hashing and
 * toString all work on the arrays' contents rather than their references.
 */
package app.fontscale

import sg.com.selsadex.appbt.views.brightcove.portraitVideo.MultiPurposeHelper

class FontScaleConverter(val fromSpValues: FloatArray, val toDpValues: FloatArray) :
    FontScaler {

    init {
        // Both tables must have equal, nonzero length; for example, sizes 3 and 3 pass, while 3
        // and 4, or 0 and 0, throw.
        if (fromSpValues.size != toDpValues.size || fromSpValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun spToDp(sp: Float): Float {
        return MultiPurposeHelper.interpolate(sp, toDpValues, fromSpValues)
    }

    override fun dpToSp(dp: Float): Float {
        return MultiPurposeHelper.interpolate(dp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null)
            return false
        if (other !is FontScaleConverter)
            return false
        // contentEquals makes two converters built from separate arrays holding the same values
        // compare equal.
        if (!fromSpValues.contentEquals(other.fromSpValues) || !toDpValues.contentEquals(other.toDpValues)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Combining both content hashes with the factor 31 keeps hashCode consistent with the
        // content-based equals.
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + fromSpValues.contentToString() +
                ", toDpValues=" + toDpValues.contentToString() +
                "}"
    }
}
