package com.solterex.conductor.ui

import android.widget.Toast

import com.solterex.conductor.data.TripEntity

suspend fun closeTrip(activity: MainActivity, trip: TripEntity?, cashReceived: Double) {
            // The toast and dialog appear only after closeTrip returns a summary; with no trip
            // nothing is closed.
            val summary = activity.repository.closeTrip(trip ?: return, cashReceived)
            Toast.makeText(
                activity,
                "Trip closed! Total Revenue: ${activity.currencyFormat.format(summary.totalRevenue)}",
                Toast.LENGTH_LONG
            ).show()
            activity.showTripSummaryDialog(summary)
}
