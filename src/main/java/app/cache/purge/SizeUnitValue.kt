package app.cache.purge

import sg.com.selsadex.enum_.SizeUnit

/**
 * A size such as 24 MEGABYTE; equality compares both parts.
 */
data class SizeUnitValue(
    var unit: SizeUnit = SizeUnit.BYTE,
    var value: Int = 0
)
