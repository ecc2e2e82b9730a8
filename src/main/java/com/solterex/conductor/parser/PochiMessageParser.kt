package com.solterex.conductor.parser

/**
 * Reads the M-PESA confirmations of payments received into a Pochi la Biashara till, as they
 * arrive in SMS notifications.
 */
object PochiMessageParser {

    // Messaging apps that post each incoming SMS as a notification.
    private val SMS_PACKAGES = setOf(
        "com.google.android.apps.messaging",
        "com.android.mms",
        "com.android.messaging",
        "com.samsung.android.messaging",
    )

    // e.g. "SBA24HFCJS Confirmed. You have received Ksh1,250.00 from JOHN DOE 0712***678 on
    // 5/3/24 at 2:07 PM. New Pochi la Biashara balance is Ksh3,400.00." The sender's number is
    // masked and may be missing; anything may precede the code, such as the title.
    private val RECEIVED = Regex(
        """\b([A-Z0-9]{10})\s+Confirmed\.?\s*You have received Ksh\s?([\d,]+(?:\.\d{1,2})?)\s+from\s+(.+?)\s+(?:\+?\d[\d*]{5,}\s+)?on\s+\d.*Pochi la Biashara""",
        RegexOption.DOT_MATCHES_ALL,
    )

    fun isSafaricomPackage(packageName: String): Boolean = packageName in SMS_PACKAGES

    /**
     * The M-PESA sender in any case and spelling, e.g. "MPESA", "M-PESA" or "mpesa".
     */
    fun isSafaricomSender(title: String): Boolean =
        title.uppercase().filter { it.isLetterOrDigit() } == "MPESA"

    /**
     * Returns the payment, or null for any text that is not a received Pochi payment.
     */
    fun parse(text: String): ParsedPochiMessage? {
        val match = RECEIVED.find(text) ?: return null
        val (code, amount, sender) = match.destructured
        return ParsedPochiMessage(
            mpesaCode = code,
            amount = amount.replace(",", "").toDouble(),
            senderName = sender.trim(),
        )
    }
}
