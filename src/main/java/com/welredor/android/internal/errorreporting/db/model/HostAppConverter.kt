/*
 * Stores HostApp as a JSON text column through a Moshi adapter. Reading it back can yield null
 * when the stored JSON is null.
 */
package com.welredor.android.internal.errorreporting.db.model

import androidx.room.TypeConverter
import com.squareup.moshi.Moshi

internal object HostAppConverter {
    private val moshi = Moshi.Builder().build()
    private val adapter = HostAppJsonAdapter(moshi)

    @TypeConverter
    fun fromHostApp(hostApp: HostApp): String = adapter.toJson(hostApp)

    @TypeConverter
    fun toHostApp(hostApp: String): HostApp? = adapter.fromJson(hostApp)
}
