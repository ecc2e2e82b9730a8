/*
 * Holds a closed or running trip's figures, and derives the revenue and how much of the trip's
 * expected total it reaches.
 */
package com.solterex.conductor.data

data class TripSummary(
    val trip: TripEntity,
    val confirmedMpesaTotal: Double,
    val cashReceived: Double = 0.0,
    val confirmedCount: Int,
    val unconfirmedCount: Int,
    val durationMillis: Long,
) {
    val totalRevenue: Double get() = confirmedMpesaTotal + cashReceived

    val percentAchieved: Int
        get() {
            if (trip.expectedTotal <= 0.0) return 0
            // Example: revenue 1500 against an expected 2000 gives 75; fractions are truncated and
            // results are clamped to 0..999.
            return (totalRevenue / trip.expectedTotal * 100).toInt().coerceIn(0, 999)
        }
}
