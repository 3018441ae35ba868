package com.welredor.android

import org.threeten.bp.format.DateTimeFormatter

/**
 * The properties of an event: strings, numbers, booleans, string lists and nested properties
 * (also in lists), by key.
 */
class EventProperties internal constructor(private val values: Map<String, Any?>) {

    fun toBuilder(): Builder = Builder(values)

    /**
     * Nested properties become maps, so the engine and the logs read plain values.
     */
    internal fun toMap(): Map<String, Any?> = values.mapValues { (_, value) -> plain(value) }

    override fun toString(): String = toMap().toString()

    class Builder internal constructor(values: Map<String, Any?>) {
        private val values = LinkedHashMap(values)

        constructor() : this(emptyMap())

        fun with(key: String, value: String) = apply { values[key] = value }

        fun with(key: String, value: Int) = apply { values[key] = value }

        fun withStrings(key: String, value: List<String>) = apply { values[key] = value }

        fun build() = EventProperties(LinkedHashMap(values))
    }

    companion object {
        @JvmField
        val LOCAL_TIME_DATE_FORMATTER: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        /**
         * Placeholders that the collecting server replaces with the user's ISP, location and hashed
         * IP address.
         */
        const val ISP_INFO = "\$isp_info"
        const val GEO_INFO = "\$geo_info"
        const val IP_ADDRESS_HASH = "\$ip_address_hash"

        @JvmStatic
        fun from(vararg properties: Pair<String, Any?>) = EventProperties(linkedMapOf(*properties))

        /**
         * The keys of both; where both hold a key, the second's value wins. Null when both are null.
         */
        @JvmStatic
        fun merge(first: EventProperties?, second: EventProperties?): EventProperties? = when {
            first == null -> second
            second == null -> first
            else -> EventProperties(first.values + second.values)
        }

        private fun plain(value: Any?): Any? = when (value) {
            is EventProperties -> value.toMap()
            is List<*> -> value.map(::plain)
            else -> value
        }
    }
}
