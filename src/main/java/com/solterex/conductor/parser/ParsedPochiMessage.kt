package com.solterex.conductor.parser

/**
 * A Pochi la Biashara payment read from an M-PESA confirmation SMS.
 */
data class ParsedPochiMessage(
    val mpesaCode: String,
    val amount: Double,
    val senderName: String,
)
