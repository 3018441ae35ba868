package epaper.data2

import java.util.Date

/**
 * Values of one e-paper publication by issue date: the cover image URLs (DateKeyedMap<String>) and
 * the issue indexes (DateKeyedMap<Int>) the home and tile view screens look up with map[date].
 */
class DateKeyedMap<V>(entries: Map<Date, V> = emptyMap()) : Map<Date, V> by entries
