package com.welredor.android.identify.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One alias per tag; it is deleted once [expiry] has passed.
 */
@Entity(tableName = "aliases")
internal data class AliasEntity(
    @PrimaryKey
    val tag: String,
    val value: String,
    val priority: Int?,
    val expiry: Date?
)
