package com.solterex.conductor.sync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Transaction record as exchanged with Supabase.
 */
@Serializable
data class SupabaseTransaction(
    val id: String,
    @SerialName("vehicle_id") val vehicleId: String,
    @SerialName("trip_id") val tripId: String? = null,
    @SerialName("mpesa_code") val mpesaCode: String,
    val amount: Double,
    @SerialName("sender_name") val senderName: String? = null,
    @SerialName("sender_phone_masked") val senderPhoneMasked: String = "",
    @SerialName("received_at") val receivedAt: Long,
    @SerialName("matched_by_conductor_id") val matchedByConductorId: String? = null,
    @SerialName("matched_at") val matchedAt: Long? = null
)
