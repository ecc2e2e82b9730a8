package com.solterex.conductor.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ---------------------------------------------------------------------------
// Cloud model for Supabase sync
// ---------------------------------------------------------------------------

/**
 * Represents a trip row ready to push to Supabase.
 *
 * [openedAt] and [closedAt] are Long timestamps; a missing [closedAt] means
 * the trip has not been closed yet.
 */
@Serializable
data class SupabaseTrip(
    val id: String,
    @SerialName("vehicle_id")   val vehicleId: String,
    val name: String,
    @SerialName("opened_at")    val openedAt: Long,
    @SerialName("closed_at")    val closedAt: Long? = null,
    val status: String = "open",
    val route: String = "",
    @SerialName("fare_per_passenger") val farePerPassenger: Double = 0.0,
    val capacity: Int = 0,
    @SerialName("cash_received") val cashReceived: Double = 0.0,
)
