package com.solterex.conductor.data

import com.solterex.conductor.app
import com.solterex.conductor.parser.ParsedPochiMessage
import com.solterex.conductor.resetWorkManager
import com.solterex.conductor.signIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val trips get() = app.repository
    private val wallet get() = app.walletRepository

    @Before
    fun setUp() = signIn()

    @After
    fun tearDown() = resetWorkManager()

    @Test
    fun tripOpensOnceAndClosesWithItsSummary() = runBlocking {
        val trip = trips.openTrip("Morning", "Thika", 100.0, 14)
        assertEquals(trip.id, trips.openTrip("Other", "Rongai", 80.0, 33).id)
        trips.recordIncomingPayment(ParsedPochiMessage("SBA24HFCJS", 400.0, "JOHN DOE"))
        trips.recordIncomingPayment(ParsedPochiMessage("SBA24HFCJT", 100.0, "MARY ATIENO"))
        trips.confirmTransaction(trips.observeTransactionsForTrip(trip.id).first().first { it.mpesaCode == "SBA24HFCJS" })

        val summary = trips.closeTrip(trip, cashReceived = 300.0)
        assertEquals(400.0, summary.confirmedMpesaTotal, 0.0)
        assertEquals(300.0, summary.cashReceived, 0.0)
        assertEquals(1, summary.confirmedCount)
        assertEquals(1, summary.unconfirmedCount)
        assertTrue(summary.durationMillis >= 0)
        assertEquals(50, summary.percentAchieved) // 700 of 14 × 100
        // The closed trip waits for upload, and the sync's mark then takes it off the list.
        assertEquals(listOf(trip.id), trips.getUnsyncedTrips().map { it.id })
        trips.markTripSynced(trip.id)
        assertTrue(trips.getUnsyncedTrips().isEmpty())

        assertNull(trips.observeOpenTrip().first())
        assertNotEquals(trip.id, trips.openTrip("Evening", "Thika", 100.0, 14).id)
    }

    @Test
    fun paymentJoinsTheOpenTripAndIsConfirmed() = runBlocking {
        trips.recordIncomingPayment(ParsedPochiMessage("SBA0000001", 50.0, "  PETER   KAMAU "))
        val loose = trips.observeAllTransactionsForVehicle().first().single()
        assertNull(loose.tripId)
        assertEquals("PETER KAMAU", loose.senderName)

        val trip = trips.openTrip("Noon", "Westlands", 70.0, 14)
        trips.recordIncomingPayment(ParsedPochiMessage("SBA0000002", 70.0, "JOHN DOE"))
        val payment = trips.observeTransactionsForTrip(trip.id).first().single()
        assertFalse(payment.isConfirmed)

        trips.markTransactionSynced(payment.id)
        trips.confirmTransaction(trips.observeTransactionsForTrip(trip.id).first().single())
        val confirmed = trips.observeTransactionsForTrip(trip.id).first().single()
        assertTrue(confirmed.isConfirmed)
        assertFalse(confirmed.synced)
        assertEquals("staff-1", confirmed.matchedByConductorId)
    }

    @Test
    fun stkTopUpCompletesAndRaisesTheBalance() = runBlocking {
        assertTrue(wallet.executeStkTopUp("0712345678", 500.0).isSuccess)
        assertTrue(wallet.executeStkTopUp("+254 712 345 678", 250.0).isSuccess)
        val rows = wallet.observeTransactions().first()
        assertEquals(listOf("COMPLETED", "COMPLETED"), rows.map { it.status })
        assertTrue(rows.all { it.mpesaReceipt.length == 10 && it.phoneNumber == "254712345678" })
        assertEquals(750.0, wallet.observeWalletSummary().first().balance, 0.0)
    }

    @Test
    fun stkTopUpRefusesBadPhoneAndAmounts() = runBlocking {
        val badPhone = wallet.executeStkTopUp("0812345678", 500.0)
        assertTrue(badPhone.exceptionOrNull()!!.message!!.startsWith("Invalid Kenyan phone number"))
        assertEquals("Minimum top-up amount is Ksh 10.", wallet.executeStkTopUp("0712345678", 9.0).exceptionOrNull()!!.message)
        assertEquals(
            "Maximum top-up amount is Ksh 150000.",
            wallet.executeStkTopUp("0712345678", 150001.0).exceptionOrNull()!!.message
        )
        assertTrue(wallet.observeTransactions().first().isEmpty())
    }

    @Test
    fun verificationFeeLowersTheBalance() = runBlocking {
        wallet.executeStkTopUp("0712345678", 100.0)
        wallet.recordVerificationFee(LocalIdentity.COST_PER_VERIFICATION, "SBA24HFCJS")
        val summary = wallet.observeWalletSummary().first()
        assertEquals(99.0, summary.balance, 0.0)
        assertEquals(99, summary.estimatedVerificationsRemaining)
        val fee = wallet.observeTransactions().first().first { it.type == "DEDUCTION" }
        assertEquals("SBA24HFCJS", fee.mpesaReceipt)
    }
}
