package com.solterex.conductor.data

import java.util.UUID

/**
 * Each instance gets a fresh random UUID id unless one is given; expectedTotal is 0.0 while fare
 * or capacity is unknown.
 */
data class TripEntity(
    val id: String = UUID.randomUUID().toString(),
    val vehicleId: String,
    val name: String,
    val route: String = "",
    // Financial context; 0.0 = unknown.
    val farePerPassenger: Double = 0.0,
    val capacity: Int = 0,
    val openedAt: Long,
    val closedAt: Long? = null,
    val status: String = "open",
    val cashReceived: Double = 0.0,
    val synced: Boolean = false,
) {
    // Full fare for a trip at capacity.
    val expectedTotal: Double get() = farePerPassenger * capacity
}
