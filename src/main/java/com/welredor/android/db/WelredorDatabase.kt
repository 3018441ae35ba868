package com.welredor.android.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.welredor.android.common.room.converters.PlatformConverter
import com.welredor.android.identify.db.AliasDao
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.internal.errorreporting.db.ErrorDao
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.welredor.android.internal.errorreporting.db.model.HostAppConverter

/**
 * The SDK's store: the errors waiting to be sent, and the user's aliases. Dates are kept as
 * milliseconds.
 */
@Database(entities = [ErrorEntity::class, AliasEntity::class], version = 1, exportSchema = false)
@TypeConverters(PlatformConverter::class, HostAppConverter::class)
internal abstract class WelredorDatabase : RoomDatabase() {
    abstract fun errorDao(): ErrorDao

    abstract fun aliasDao(): AliasDao
}
