/*
 * Keeps one vehicle's trips and the payment messages received during them, on top of two DAOs, and
 * exposes them as flows or one-shot reads. A trip is opened, incoming payments are filed under
 * whichever trip is open at the time they arrive, conductors confirm them, and closing a trip
 * yields a TripSummary. Every local change sets synced to false, and the mark methods set it back
 * to true once the record has been sent. Records fetched from elsewhere are written in as they
 * are, through the saveRemote methods.
 */
package com.solterex.conductor.data

import com.solterex.conductor.parser.ParsedPochiMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class TripRepository(
    private val tripDao: TripDao,
    private val transactionDao: SmsTransactionDao
) {
    fun observeOpenTrip(): Flow<TripEntity?> = tripDao.observeOpenTrip(LocalIdentity.VEHICLE_ID)

    fun observeTrips(): Flow<List<TripEntity>> = tripDao.observeTrips(LocalIdentity.VEHICLE_ID)

    fun observeAllFleetTrips(): Flow<List<TripEntity>> = tripDao.observeAllFleetTrips()

    fun observeTransactionsForTrip(tripId: String): Flow<List<SmsTransactionEntity>> =
        transactionDao.observeForTrip(tripId)

    fun observeAllTransactionsForVehicle(): Flow<List<SmsTransactionEntity>> =
        transactionDao.observeAllForVehicle(LocalIdentity.VEHICLE_ID)

    fun observeAllFleetTransactions(): Flow<List<SmsTransactionEntity>> =
        transactionDao.observeAllFleetTransactions()

    suspend fun openTrip(
        name: String,
        route: String,
        farePerPassenger: Double,
        capacity: Int,
    ): TripEntity {
        // Only one open trip per vehicle is allowed, so an existing open trip is returned as it is
        // and the given name, route, fare and capacity are ignored.
        val existing = tripDao.getOpenTrip(LocalIdentity.VEHICLE_ID)
        if (existing != null) return existing
        val trip = TripEntity(
            vehicleId = LocalIdentity.VEHICLE_ID,
            name = name,
            route = route,
            farePerPassenger = farePerPassenger,
            capacity = capacity,
            openedAt = System.currentTimeMillis(),
        )
        tripDao.insert(trip)
        return trip
    }

    /**
     * The trip passed in is copied, so its other fields are taken from the caller's copy and not
     * re-read from the DAO.
     */
    suspend fun closeTrip(trip: TripEntity, cashReceived: Double = 0.0): TripSummary {
        val closedAt = System.currentTimeMillis()
        val closed = trip.copy(
            status = "closed",
            closedAt = closedAt,
            cashReceived = cashReceived,
            synced = false,
        )
        tripDao.update(closed)

        // first() takes the first list the flow emits, so the summary is a snapshot and is not
        // updated by later payments.
        val transactions = transactionDao.observeForTrip(trip.id).first()
        // closedAt is used both as the stored close time and as the end of the duration, so the
        // two always agree.
        return summarize(closed, transactions, closedAt)
    }

    /** The figures of [trip] from its [transactions], as they stand at [endedAt]. */
    fun summarize(trip: TripEntity, transactions: List<SmsTransactionEntity>, endedAt: Long): TripSummary {
        // Example: amounts 100 and 50 confirmed and 30 unconfirmed give a total of 150, a
        // confirmed count of 2 and an unconfirmed count of 1; the 30 is not counted in any amount.
        val confirmed = transactions.filter { it.isConfirmed }
        return TripSummary(
            trip = trip,
            confirmedMpesaTotal = confirmed.sumOf { it.amount },
            cashReceived = trip.cashReceived,
            confirmedCount = confirmed.size,
            unconfirmedCount = transactions.size - confirmed.size,
            durationMillis = endedAt - trip.openedAt,
        )
    }

    /**
     * Uses the device clock and default time zone, with English day and month names and a 12-hour
     * clock.
     */
    fun suggestTripName(): String =
        "Trip " + SimpleDateFormat("EEE d MMM, h:mm a", Locale.ENGLISH).format(Date())

    suspend fun recordIncomingPayment(parsed: ParsedPochiMessage) {
        // With no open trip, tripId is null and the payment is stored without a trip.
        val openTrip = tripDao.getOpenTrip(LocalIdentity.VEHICLE_ID)
        val entity = SmsTransactionEntity(
            vehicleId = LocalIdentity.VEHICLE_ID,
            tripId = openTrip?.id,
            mpesaCode = parsed.mpesaCode,
            amount = parsed.amount,
            senderName = parsed.senderName.replace(Regex("\\s+"), " ").trim(),
            receivedAt = System.currentTimeMillis(),
        )
        transactionDao.insert(entity)
    }

    suspend fun saveRemoteTransactions(transactions: List<SmsTransactionEntity>) {
        // An empty list makes no DAO call at all.
        if (transactions.isNotEmpty()) transactionDao.upsertAll(transactions)
    }

    suspend fun saveRemoteTrips(trips: List<TripEntity>) {
        if (trips.isNotEmpty()) tripDao.insertAll(trips)
    }

    fun observeTransactionsSince(sinceMillis: Long): Flow<List<SmsTransactionEntity>> =
        transactionDao.observeSince(LocalIdentity.VEHICLE_ID, sinceMillis)

    suspend fun confirmTransaction(transaction: SmsTransactionEntity) {
        // Records the current conductor and time as the match, and flags the row unsynced so that
        // the change is picked up again.
        transactionDao.update(
            transaction.copy(
                matchedAt = System.currentTimeMillis(),
                matchedByConductorId = LocalIdentity.CONDUCTOR_ID,
                synced = false,
            ),
        )
    }

    suspend fun getUnsyncedTrips(): List<TripEntity> = tripDao.getUnsynced()

    suspend fun getUnsyncedTransactions(): List<SmsTransactionEntity> = transactionDao.getUnsynced()

    // Only unsynced trips are searched, so a closed trip is marked as well as the open one.
    suspend fun markTripSynced(tripId: String) {
        // An id that is not among the unsynced trips, whether unknown or already synced, returns
        // with nothing written.
        val trip = tripDao.getUnsynced().firstOrNull { it.id == tripId } ?: return
        tripDao.update(trip.copy(synced = true))
    }

    suspend fun markTransactionSynced(transactionId: String) {
        // As with trips, only unsynced rows are searched, and an unmatched id changes nothing.
        val transaction = transactionDao.getUnsynced().firstOrNull { it.id == transactionId }
        if (transaction != null) {
            transactionDao.update(transaction.copy(synced = true))
        }
    }
}
