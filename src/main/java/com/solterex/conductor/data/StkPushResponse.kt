/*
 * Carries an STK push request's outcome, and its timestamp defaults to construction time in epoch
 * milliseconds.
 */
package com.solterex.conductor.data

data class StkPushResponse(
    val success: Boolean,
    val checkoutRequestId: String?,
    val merchantRequestId: String? = null,
    val customerMessage: String,
    val errorCode: String? = null,
    val timestamp: Long = System.currentTimeMillis()
)
