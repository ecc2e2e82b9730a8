/*
 * Room row for one wallet ledger movement, keyed by a random UUID string, with synced defaulting
 * to false.
 */
package com.solterex.conductor.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/**
 * Defaults describe a completed M-Pesa top-up stamped with the time the object is constructed.
 */
@Entity(tableName = "wallet_transactions")
data class WalletTransactionEntity(
    @PrimaryKey val id: String = UUID.randomUUID().toString(),
    val vehicleId: String,
    val amount: Double,
    val type: String = "TOPUP",
    val mpesaReceipt: String = "",
    val phoneNumber: String = "",
    val checkoutRequestId: String = "",
    val timestamp: Long = System.currentTimeMillis(),
    val status: String = "COMPLETED",
    val description: String = "M-Pesa STK Push Top-up",
    val synced: Boolean = false
)
