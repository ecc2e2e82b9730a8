package com.solterex.conductor.notifications

import android.app.Notification
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log

import com.solterex.conductor.SolteRexApp
import com.solterex.conductor.data.LocalIdentity
import com.solterex.conductor.parser.PochiMessageParser
import com.solterex.conductor.sync.SyncWorkerScheduler

import kotlinx.coroutines.launch

/**
 * Listener device service: captures Pochi la Biashara confirmation SMS
 * posted to this phone as notifications.
 *
 * Only acts when:
 *  - this device is the listener device
 *  - a monitored Safaricom notification package posts to the status bar
 *  - the notification title is a Safaricom sender
 */
class PochiNotificationListenerService : NotificationListenerService() {

    companion object {
        private const val TAG = "SolteRexListener"
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        Log.d(TAG, "Notification listener connected — ready to capture Pochi notifications.")
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Devices that are not the listener ignore every notification.
        if (!LocalIdentity.isListenerDevice) return

        val packageName = sbn.packageName ?: return
        Log.d(TAG, "Notification posted from package: $packageName")

        if (!PochiMessageParser.isSafaricomPackage(packageName)) return

        // Check sender by title field
        val title = sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        // A matching package alone is not enough; the title must also be a Safaricom sender.
        if (!PochiMessageParser.isSafaricomSender(title)) {
            Log.d(TAG, "Ignoring SMS from non-Safaricom sender: $title")
            return
        }

        val text = extractText(sbn.notification) ?: return
        Log.d(TAG, "Safaricom notification text: $text")

        // Unrecognised messages yield null and are dropped without being stored.
        val payment = PochiMessageParser.parse(text)
        if (payment == null) {
            Log.w(TAG, "Failed to parse Safaricom notification (unrecognized format).")
            return
        }

        Log.d(TAG, "Parsed payment: $payment")

        // This cast throws if the application class is anything else.
        val app = application as SolteRexApp
        // Work runs in the application scope, not this callback. The sync starts only after the
        // payment and its fee are both recorded.
        app.applicationScope.launch {
            // Store payment record
            app.repository.recordIncomingPayment(payment)

            // Record the verification fee in the local wallet ledger
            app.walletRepository.recordVerificationFee(
                LocalIdentity.COST_PER_VERIFICATION,
                payment.mpesaCode
            )

            // Trigger an immediate sync
            SyncWorkerScheduler.syncNow(applicationContext)
        }
    }

    private fun extractText(notification: Notification): String? {
        val extras = notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() ?: ""
        val text = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() ?: ""
        val bigText = extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.toString() ?: ""
        // Non-blank big text replaces the short text, and the title is still prepended. An
        // all-blank result returns null.
        val combined = listOf(title, bigText.ifBlank { text }).joinToString(" ").trim()
        return combined.ifBlank { null }
    }
}
