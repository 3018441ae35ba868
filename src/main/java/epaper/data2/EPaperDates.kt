package epaper.data2

import java.util.Date
import kotlinx.collections.immutable.ImmutableList

/** The dates of a publication's editions (the calendar marks them) or of a calendar's days. */
typealias EPaperDates = ImmutableList<Date>
