/*
 * Runs sync through SyncWorkerScheduler and WorkManager against the StandIn rule, which the tests
 * read and seed through REST paths such as /rest/v1/trips. syncNow enqueues a run the way the UI
 * buttons do. It then waits until every tagged run has finished or is waiting to retry, so tests
 * can compare the resulting states. Together the tests check upload and the synced flags, and that
 * pulled fleet rows appear only for owners. They also check that a stopped server leaves work
 * queued and rows unsynced, and that start-up has already scheduled the periodic sync once.
 */
package com.solterex.conductor.sync

import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.solterex.conductor.R
import com.solterex.conductor.StandIn
import com.solterex.conductor.app
import com.solterex.conductor.data.LocalIdentity
import com.solterex.conductor.parser.ParsedPochiMessage
import com.solterex.conductor.resetWorkManager
import com.solterex.conductor.signIn
import com.solterex.conductor.ui.MainActivity
import com.solterex.conductor.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {
    @get:Rule
    val standIn = StandIn()
    /**
     * A getter, so each use reads app.repository again instead of capturing one instance when the
     * test class is built.
     */
    private val repository get() = app.repository

    @After
    fun tearDown() = resetWorkManager()

    /** Runs a sync as the sync buttons do; gives the states once every such run succeeded or asked to retry. */
    private fun syncNow(): Set<WorkInfo.State> {
        SyncWorkerScheduler.syncNow(app)
        lateinit var runs: List<WorkInfo>
        waitUntil {
            runs = WorkManager.getInstance(app).getWorkInfosByTag("veri_pochi_sync_now").get()
            // ENQUEUED with runAttemptCount above zero is a run that already returned retry and is
            // waiting for backoff; without this branch the server-down test's wait could not be
            // met.
            runs.all { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
        }
        return runs.map { it.state }.toSet()
    }

    /**
     * Fetches every row of table and turns the returned JSON array into a list of objects.
     */
    private fun rows(table: String) = JSONArray(standIn.get("/rest/v1/$table?select=*")).let { array ->
        (0 until array.length()).map { array.getJSONObject(it) }
    }

    /**
     * Both payments are recorded after the trip opens, so they are tied to it; also hands back the
     * trip itself.
     */
    private fun openTripWithTwoPayments() = runBlocking {
        repository.openTrip("Morning", "Thika", 100.0, 14).also {
            repository.recordIncomingPayment(ParsedPochiMessage("SBA0000001", 100.0, "JOHN DOE"))
            repository.recordIncomingPayment(ParsedPochiMessage("SBA0000002", 200.0, "MARY ATIENO"))
        }
    }

    @Test
    fun uploadsTheTripAndItsPaymentsAndMarksThemSynced() = runBlocking {
        signIn(vehicleId = "veh-a")
        val trip = openTripWithTwoPayments()
        assertEquals(setOf(WorkInfo.State.SUCCEEDED), syncNow())

        val uploaded = rows("trips").single()
        assertEquals(listOf(trip.id, "veh-a", "Thika", 14), listOf(uploaded["id"], uploaded["vehicle_id"], uploaded["route"], uploaded["capacity"]))
        assertEquals(setOf("SBA0000001", "SBA0000002"), rows("sms_transactions").map { it["mpesa_code"] }.toSet())
        // Both unsynced queries coming back empty means the upload marked trips and payments as
        // synced.
        assertTrue(repository.getUnsyncedTrips().isEmpty())
        assertTrue(repository.getUnsyncedTransactions().isEmpty())

        // Syncing does not close the trip; it stays open with its route, fare and capacity.
        val openTrip = repository.observeOpenTrip().first()!!
        assertEquals(listOf("Thika", 100.0, 14), listOf(openTrip.route, openTrip.farePerPassenger, openTrip.capacity))
    }

    @Test
    fun anotherVehiclesRowsReachOwnersOnly() = runBlocking {
        // Seeds a closed trip and a matched payment for veh-b on the server before anyone signs
        // in.
        standIn.post(
            "/rest/v1/trips",
            """[{"id":"trip-b","vehicle_id":"veh-b","name":"B","opened_at":1,"closed_at":2,"status":"closed",
                 "route":"Rongai","fare_per_passenger":80.0,"capacity":33,"cash_received":700.0}]"""
        )
        standIn.post(
            "/rest/v1/sms_transactions",
            """[{"id":"tx-b","vehicle_id":"veh-b","mpesa_code":"SBB0000001","amount":120.0,"received_at":1,"matched_at":2}]"""
        )
        signIn(vehicleId = "veh-c")
        assertEquals(setOf(WorkInfo.State.SUCCEEDED), syncNow())
        // A non-owner signed in on veh-c pulls nothing from veh-b.
        assertTrue(repository.observeAllFleetTrips().first().isEmpty())
        assertTrue(repository.observeAllFleetTransactions().first().isEmpty())

        signIn(vehicleId = "veh-a", role = LocalIdentity.ROLE_OWNER)
        assertEquals(setOf(WorkInfo.State.SUCCEEDED), syncNow())
        // An owner sees veh-b's rows; the payment was stored with matched_at set and comes back
        // confirmed.
        assertEquals(700.0, repository.observeAllFleetTrips().first().single().cashReceived, 0.0)
        assertTrue(repository.observeAllFleetTransactions().first().single().isConfirmed)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val cash = main.findViewById<TextView>(R.id.ownerCashTotalText)
        waitUntil { cash.text.toString() == main.currencyFormat.format(700.0) }
    }

    @Test
    fun withTheStandInDownTheSyncRetriesAndRowsStayUnsynced() = runBlocking {
        standIn.stop()
        signIn(vehicleId = "veh-a")
        openTripWithTwoPayments()
        // With no server the worker asks to retry, so the only state is ENQUEUED and nothing is
        // marked synced.
        assertEquals(setOf(WorkInfo.State.ENQUEUED), syncNow())
        assertEquals(1, repository.getUnsyncedTrips().size)
        assertEquals(2, repository.getUnsyncedTransactions().size)
    }

    @Test
    fun startUpEnqueuesThePeriodicSyncOnce() {
        val workManager = WorkManager.getInstance(app)
        // Application start-up has already enqueued the unique work veri_pochi_sync; a second
        // schedule call keeps that request, so its id is unchanged.
        val first = workManager.getWorkInfosForUniqueWork("veri_pochi_sync").get().single()
        SyncWorkerScheduler.schedule(app)
        assertEquals(first.id, workManager.getWorkInfosForUniqueWork("veri_pochi_sync").get().single().id)
    }
}
