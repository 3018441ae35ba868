package app.cache.purge

import sg.com.selsadex.enum_.AgeUnit

/**
 * An age such as 14 DAYS; equality compares both parts.
 */
data class AgeUnitValue(
    var unit: AgeUnit = AgeUnit.DAYS,
    var value: Int = 0
)
