package com.solterex.conductor.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Each instance gets a fresh random UUID id unless one is given; expectedTotal is 0.0 while fare
 * or capacity is unknown.
 */
@Entity(tableName = "trips")
data class TripEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val vehicleId: String,
    val name: String,
    val route: String = "",
    // Financial context; 0.0 = unknown.
    val farePerPassenger: Double = 0.0,
    val capacity: Int = 0,
    @ColumnInfo(name = "timestamp") val openedAt: Long,
    val closedAt: Long? = null,
    val status: String = "open",
    val cashReceived: Double = 0.0,
    @ColumnInfo(name = "isSynced") val synced: Boolean = false,
) {
    // A closed trip is no longer the vehicle's open trip (TripDao.getOpenTrip).
    var isCompletedOnException: Boolean = status == "closed"

    // Full fare for a trip at capacity.
    val expectedTotal: Double get() = farePerPassenger * capacity
}
