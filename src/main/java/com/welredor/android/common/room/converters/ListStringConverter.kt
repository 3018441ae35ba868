/*
 * Stores a string list in Room as one comma-joined column and splits it back when reading.
 */
package com.welredor.android.common.room.converters

import androidx.room.TypeConverter

internal object ListStringConverter {
    @JvmStatic
    @TypeConverter
    fun fromList(value: List<String>): String = value.joinToString(separator = ",")

    @JvmStatic
    @TypeConverter
    fun toList(value: String): List<String> =
        if (value == "") {
            listOf()
        } else {
            value.split(',')
        }
}
