/*
 * A purge schedule: by default every one day, starting with no offset.
 */
package app.cache.purge

import java.util.concurrent.TimeUnit

data class Periodicity(
    val periodicity: TimeUnitValue = TimeUnitValue(1, TimeUnit.DAYS),
    val startOffSet: TimeUnitValue = TimeUnitValue(0, TimeUnit.MILLISECONDS)
)
