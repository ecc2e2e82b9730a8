/*
 * Snapshot of one checkout request's state, amount and phone, where the receipt stays null unless
 * supplied.
 */
package com.solterex.conductor.data

data class StkPushStatus(
    val checkoutRequestId: String,
    val state: StkPushState,
    val amount: Double,
    val phoneNumber: String,
    val mpesaReceiptNumber: String? = null, // e.g. SBA24HFCJS
    val message: String = "",
    val timestamp: Long = System.currentTimeMillis()
)
