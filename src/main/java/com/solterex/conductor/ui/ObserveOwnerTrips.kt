/*
 * Suspends while fleet-wide trip lists are handed to an OwnerTripsCollector for the activity.
 */
package com.solterex.conductor.ui

suspend fun observeOwnerTrips(activity: MainActivity) {
        activity.repository.observeAllFleetTrips().collect(OwnerTripsCollector(activity))
}
