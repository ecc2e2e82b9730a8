/*
 * Opens a trip under a repository-suggested name with the dialog's route, fare and capacity, then
 * toasts its name and route.
 */
package com.solterex.conductor.ui

import android.widget.Toast

internal suspend fun MainActivity.openTripFromDialog(route: String, fare: Double, capacity: Int) {
    val name = repository.suggestTripName()
    val trip = repository.openTrip(name, route, fare, capacity)
    Toast.makeText(
        this,
        "Started ${trip.name} (${trip.route})",
        Toast.LENGTH_SHORT
    ).show()
}
