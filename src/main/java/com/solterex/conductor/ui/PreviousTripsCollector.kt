/*
 * Passes each emitted trip list straight to the activity's trips adapter, which replaces the list
 * shown.
 */
package com.solterex.conductor.ui

import com.solterex.conductor.data.TripEntity

import kotlinx.coroutines.flow.FlowCollector

class PreviousTripsCollector(private val activity: MainActivity) : FlowCollector<List<TripEntity>> {
    override suspend fun emit(value: List<TripEntity>) {
        activity.tripsAdapter.submitList(value)
    }
}
