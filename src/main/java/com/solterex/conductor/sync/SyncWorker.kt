/*
 * Runs one background sync pass between the app's local trip and SMS transaction store and the
 * Supabase tables "trips" and "sms_transactions". doWork first pushes unsynced trips, then
 * unsynced transactions, sending one upsert per row and marking each row synced only after its own
 * upsert returns. It then pulls rows of both tables back into the repository, already flagged as
 * synced. A failed push rethrows, which ends the pass with a retry result; a failed pull is only
 * logged.
 */
package com.solterex.conductor.sync

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.solterex.conductor.SolteRexApp
import com.solterex.conductor.data.LocalIdentity
import com.solterex.conductor.data.SmsTransactionEntity
import com.solterex.conductor.data.TripEntity
import com.solterex.conductor.data.TripRepository
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager constructs this worker with the application context and parameters. doWork relies on
 * that context being the SolteRexApp instance.
 */
class SyncWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        private const val TAG = "SolteRexSync"
    }

    override suspend fun doWork(): Result {
        return try {
            // If the application context is not a SolteRexApp, this cast throws
            // ClassCastException. The catch below then turns it into Result.retry().
            val app = applicationContext as SolteRexApp
            val supabase = app.supabaseClient
            val repo = app.repository

            Log.d(TAG, "Starting sync job...")

            // ── Push unsynced trips ──
            val unsyncedTrips = repo.getUnsyncedTrips()
            // An empty list skips the push entirely, so no request is sent for trips.
            if (unsyncedTrips.isNotEmpty()) {
                Log.d(TAG, "Syncing ${unsyncedTrips.size} unsynced trip(s)...")
                // If any trip upsert fails, syncTrips rethrows. The exception skips the
                // transaction push and the pull and goes straight to the catch below.
                syncTrips(supabase, unsyncedTrips, repo)
            }

            // ── Push unsynced transactions ──
            val unsyncedTx = repo.getUnsyncedTransactions()
            if (unsyncedTx.isNotEmpty()) {
                Log.d(TAG, "Syncing ${unsyncedTx.size} unsynced transaction(s)...")
                syncTransactions(supabase, unsyncedTx, repo)
            }

            // ── Pull remote updates from Supabase ──
            fetchRemoteUpdates(supabase, repo)

            Log.d(TAG, "Sync completed successfully.")
            Result.success()
        } catch (e: Exception) {
            Log.e(TAG, "Sync failed", e)
            // Any exception from the setup or push steps becomes retry, so WorkManager runs the
            // whole pass again later instead of recording a failure.
            Result.retry()
        }
    }

    /**
     * Fetch remote trips and transactions from Supabase into the local store.
     * Failures are logged as a warning and do not fail the sync job.
     */
    private suspend fun fetchRemoteUpdates(supabase: SupabaseClient, repo: TripRepository) {
        // Network reads and repository writes run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            try {
                val vehicleId = LocalIdentity.VEHICLE_ID
                // An owner pulls every row of both tables. Any other identity pulls only rows
                // whose vehicle_id equals VEHICLE_ID.
                val isOwner = LocalIdentity.isOwner

                // Pull transactions (owner sees all, others only this vehicle's)
                val txResults = if (isOwner) {
                    supabase.from("sms_transactions").select().decodeList<SupabaseTransaction>()
                } else {
                    supabase.from("sms_transactions").select {
                        filter { eq("vehicle_id", vehicleId) }
                    }.decodeList<SupabaseTransaction>()
                }
                // An empty result calls no save, so local rows stay as they are.
                if (txResults.isNotEmpty()) {
                    // A null senderName is stored as "Passenger". Each row is saved with synced =
                    // true, the same flag the push path sets after a successful upsert.
                    repo.saveRemoteTransactions(txResults.map { tx ->
                        SmsTransactionEntity(
                            id = tx.id,
                            vehicleId = tx.vehicleId,
                            tripId = tx.tripId,
                            mpesaCode = tx.mpesaCode,
                            amount = tx.amount,
                            senderName = tx.senderName ?: "Passenger",
                            receivedAt = tx.receivedAt,
                            matchedByConductorId = tx.matchedByConductorId,
                            matchedAt = tx.matchedAt,
                            synced = true
                        )
                    })
                    Log.d(TAG, "Fetched ${txResults.size} transaction(s) from Supabase.")
                }

                // Pull trips (owner sees all, others only this vehicle's)
                val tripResults = if (isOwner) {
                    supabase.from("trips").select().decodeList<SupabaseTrip>()
                } else {
                    supabase.from("trips").select {
                        filter { eq("vehicle_id", vehicleId) }
                    }.decodeList<SupabaseTrip>()
                }
                // Trips are pulled after transactions inside the same try. A failed transaction
                // pull therefore also skips the trip pull.
                if (tripResults.isNotEmpty()) {
                    repo.saveRemoteTrips(tripResults.map { t ->
                        TripEntity(
                            id = t.id,
                            vehicleId = t.vehicleId,
                            name = t.name,
                            openedAt = t.openedAt,
                            closedAt = t.closedAt,
                            status = t.status,
                            route = t.route,
                            farePerPassenger = t.farePerPassenger,
                            capacity = t.capacity,
                            cashReceived = t.cashReceived,
                            synced = true
                        )
                    })
                    Log.d(TAG, "Fetched ${tripResults.size} trip(s) from Supabase.")
                }
            } catch (e: Exception) {
                // This one handler covers both pulls. Only the message is logged, not the stack
                // trace, and the sync result is unaffected.
                Log.w(TAG, "Could not fetch remote updates (offline or network issue): ${e.message}")
            }
        }
    }

    /**
     * Each trip is upserted as a one-element list. With five trips and a failure on the third, the
     * first two are already marked synced, the error is rethrown, and the last three stay
     * unsynced.
     */
    private suspend fun syncTrips(
        supabase: SupabaseClient,
        trips: List<TripEntity>,
        repo: TripRepository
    ) {
        withContext(Dispatchers.IO) {
            for (trip in trips) {
                try {
                    supabase.from("trips").upsert(
                        listOf(
                            SupabaseTrip(
                                id = trip.id,
                                vehicleId = trip.vehicleId,
                                name = trip.name,
                                openedAt = trip.openedAt,
                                closedAt = trip.closedAt,
                                status = trip.status,
                                route = trip.route,
                                farePerPassenger = trip.farePerPassenger,
                                capacity = trip.capacity,
                                cashReceived = trip.cashReceived
                            )
                        )
                    )
                    // Marking happens only after the upsert returns. A row whose upsert threw
                    // keeps its unsynced state.
                    repo.markTripSynced(trip.id)
                    Log.d(TAG, "Synced trip: ${trip.id}")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to sync trip ${trip.id}", e)
                    // Rethrowing stops the loop at the first failure, so later trips in the list
                    // are not attempted.
                    throw e
                }
            }
        }
    }

    /**
     * Follows the same per-row upsert, mark and rethrow order as syncTrips. senderName is sent
     * exactly as stored, with no default applied.
     */
    private suspend fun syncTransactions(
        supabase: SupabaseClient,
        transactions: List<SmsTransactionEntity>,
        repo: TripRepository
    ) {
        withContext(Dispatchers.IO) {
            for (tx in transactions) {
                try {
                    supabase.from("sms_transactions").upsert(
                        listOf(
                            SupabaseTransaction(
                                id = tx.id,
                                vehicleId = tx.vehicleId,
                                tripId = tx.tripId,
                                mpesaCode = tx.mpesaCode,
                                amount = tx.amount,
                                senderName = tx.senderName,
                                receivedAt = tx.receivedAt,
                                matchedByConductorId = tx.matchedByConductorId,
                                matchedAt = tx.matchedAt
                            )
                        )
                    )
                    repo.markTransactionSynced(tx.id)
                    // Log lines identify transactions by mpesaCode rather than id.
                    Log.d(TAG, "Synced transaction: ${tx.mpesaCode}")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to sync transaction ${tx.mpesaCode}", e)
                    throw e
                }
            }
        }
    }
}
