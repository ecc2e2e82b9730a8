/*
 * Reacts to each open-trip emission by storing it on the activity and refreshing the trip
 * controls; a null value is passed through unchanged.
 */
package com.solterex.conductor.ui

import com.solterex.conductor.data.LocalIdentity
import com.solterex.conductor.data.TripEntity

import kotlinx.coroutines.flow.FlowCollector

class OpenTripCollector(private val activity: MainActivity) : FlowCollector<TripEntity?> {
    override suspend fun emit(value: TripEntity?) {
                activity.currentTrip = value
                activity.updateTripControlsUi(value)
                // Owners skip per-trip transaction observation, while everyone else rebinds it to
                // the new value, null included.
                if (!LocalIdentity.isOwner) {
                    activity.observeTransactions(value)
                }
    }
}
