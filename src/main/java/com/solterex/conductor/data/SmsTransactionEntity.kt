package com.solterex.conductor.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * An M-Pesa payment captured on this vehicle, the local twin of a Supabase sms_transactions row.
 * It counts as confirmed once a conductor has matched it, that is once it has a match time.
 */
@Entity(tableName = "sms_transactions")
data class SmsTransactionEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val vehicleId: String,
    val tripId: String? = null,
    val mpesaCode: String,
    val amount: Double,
    val senderName: String,
    val receivedAt: Long = System.currentTimeMillis(),
    val matchedByConductorId: String? = null,
    val matchedAt: Long? = null,
    val synced: Boolean = false,
) {
    val isConfirmed: Boolean get() = matchedAt != null
}
