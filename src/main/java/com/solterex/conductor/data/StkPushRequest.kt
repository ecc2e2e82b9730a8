package com.solterex.conductor.data

data class StkPushRequest(
    val phoneNumber: String,
    val amount: Double,
    val reference: String,
    val description: String
)
