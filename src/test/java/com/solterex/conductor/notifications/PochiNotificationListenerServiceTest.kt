/*
 * Feeds the notification listener service built status-bar notifications under Robolectric and
 * checks what reaches the local database and the wallet. Each test signs in with a device role and
 * posts texts through post, which sets up a new service instance per call. It then polls the
 * repository flows with waitUntil rather than reading once. Accepted payments are tied to the open
 * trip, lower the wallet balance by one each and enqueue work tagged veri_pochi_sync_now. The
 * After hook resets WorkManager so that work does not carry into the next test.
 */
package com.solterex.conductor.notifications

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.work.WorkManager
import com.solterex.conductor.app
import com.solterex.conductor.data.LocalIdentity
import com.solterex.conductor.resetWorkManager
import com.solterex.conductor.signIn
import com.solterex.conductor.waitUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PochiNotificationListenerServiceTest {
    private val messages = "com.google.android.apps.messaging"

    /**
     * The sender has a double space and a masked number, yet the stored name checked below is
     * "JOHN DOE", so the spaces are collapsed before saving.
     */
    private fun pochi(code: String, amount: String) =
        "$code Confirmed. You have received Ksh$amount from JOHN  DOE 0712***678 on 5/3/24 at 2:07 PM. " +
            "New Pochi la Biashara balance is Ksh3,400.00."

    /**
     * Wraps the text in a notification on channel sms, posted as if by packageName for the current
     * user.
     */
    private fun post(text: String, title: String = "MPESA", packageName: String = messages) {
        val notification = Notification.Builder(app, "sms")
            .setContentTitle(title)
            .setContentText(text)
            .build()
        val sbn = StatusBarNotification(
            packageName, packageName, 1, null, 0, 0, notification, Process.myUserHandle(), null, System.currentTimeMillis()
        )
        Robolectric.setupService(PochiNotificationListenerService::class.java).onNotificationPosted(sbn)
    }

    private fun payments() = runBlocking { app.repository.observeAllTransactionsForVehicle().first() }

    private fun balance() = runBlocking { app.walletRepository.observeBalance().first() }

    @After
    fun tearDown() = resetWorkManager()

    @Test
    fun paymentJoinsTheOpenTripChargesTheFeeAndAsksForSync() {
        signIn(deviceRole = LocalIdentity.DEVICE_ROLE_LISTENER)
        val trip = runBlocking {
            app.walletRepository.executeStkTopUp("0712345678", 100.0)
            app.repository.openTrip("Morning", "Thika", 100.0, 14)
        }

        post(pochi("SBA24HFCJS", "1,250.00"))
        // 99 is the 100 from the top-up minus one unit for this payment; the second payment below
        // brings it to 98.
        waitUntil { payments().size == 1 && balance() == 99.0 }
        val payment = payments().single()
        assertEquals(listOf("SBA24HFCJS", "JOHN DOE", trip.id), listOf(payment.mpesaCode, payment.senderName, payment.tripId))
        assertEquals(1250.0, payment.amount, 0.0)
        // Accepting a payment also enqueues work under the tag that sync-now uses.
        waitUntil { WorkManager.getInstance(app).getWorkInfosByTag("veri_pochi_sync_now").get().isNotEmpty() }

        post(pochi("SBA24HFCJT", "80.00"))
        waitUntil { payments().size == 2 && balance() == 98.0 }
    }

    @Test
    fun paymentWithNoOpenTripIsKeptWithNoTrip() {
        signIn(deviceRole = LocalIdentity.DEVICE_ROLE_BOTH)
        post(pochi("SBA24HFCJS", "100.00"))
        waitUntil { payments().size == 1 }
        assertNull(payments().single().tripId)
    }

    @Test
    fun ignoresDisplayDevicesOtherAppsOtherSendersAndOtherTexts() {
        // Each post below breaks one rule: a display device, a non-messaging app, a title other
        // than the M-PESA sender, and a sent rather than received text.
        signIn(deviceRole = LocalIdentity.DEVICE_ROLE_DISPLAY)
        post(pochi("SBA24HFCJS", "100.00"))
        signIn(deviceRole = LocalIdentity.DEVICE_ROLE_LISTENER)
        post(pochi("SBA24HFCJS", "100.00"), packageName = "com.whatsapp")
        post(pochi("SBA24HFCJS", "100.00"), title = "Safaricom")
        post("SBA24HFCJS Confirmed. Ksh500.00 sent to JANE DOE 0712345678 on 5/3/24 at 2:07 PM.")
        Thread.sleep(300) // time for a wrongly accepted payment to be stored
        assertTrue(payments().isEmpty())
        // 350 is the balance a fresh sign-in starts with, as the wallet test in MainActivityTest
        // also expects, so no fee was charged.
        assertEquals(350.0, balance(), 0.0)
    }
}
