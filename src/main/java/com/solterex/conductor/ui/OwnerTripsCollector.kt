/*
 * Summarises each fleet-wide trip list for the owner dashboard. It counts trips whose status is
 * "open" as active and all others as completed, and it sums the cash received. It writes these
 * figures into the owner views and stores the cash total before refreshing total revenue.
 */
package com.solterex.conductor.ui

import android.widget.TextView

import com.solterex.conductor.R
import com.solterex.conductor.data.TripEntity

import kotlinx.coroutines.flow.FlowCollector

class OwnerTripsCollector(private val activity: MainActivity) : FlowCollector<List<TripEntity>> {
    override suspend fun emit(value: List<TripEntity>) {
                val activeCount = value.count { it.status == "open" }
                // Any status other than exactly "open" counts as completed, so the two counts
                // always add up to the list size.
                val completedCount = value.count { it.status != "open" }
                // Cash is summed over every trip, open ones included; for example, 1200 and 800
                // give 2000.
                val totalCash = value.sumOf { it.cashReceived }
                activity.findViewById<TextView>(R.id.ownerActiveTripsText)?.text =
                    "$activeCount Active"
                activity.findViewById<TextView>(R.id.ownerCompletedTripsText)?.text =
                    "$completedCount Trips"
                activity.findViewById<TextView>(R.id.ownerCashTotalText)?.text =
                    activity.currencyFormat.format(totalCash)
                // Stored so the transactions collector can refresh revenue as payments change.
                activity.ownerCashTotal = totalCash
                activity.showOwnerTotalRevenue()
    }
}
