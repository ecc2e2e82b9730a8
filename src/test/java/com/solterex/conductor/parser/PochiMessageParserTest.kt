/*
 * Checks PochiMessageParser directly, without Android. parse returns the code, amount and sender
 * of a received Pochi payment, or null. isSafaricomSender and isSafaricomPackage judge a
 * notification's title and app.
 */
package com.solterex.conductor.parser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PochiMessageParserTest {
    private fun pochi(amount: String, sender: String) =
        "SBA24HFCJS Confirmed. You have received Ksh$amount from $sender on 5/3/24 at 2:07 PM. " +
            "New Pochi la Biashara balance is Ksh3,400.00."

    @Test
    fun readsCodeAmountAndSenderWithTheTitleInFront() {
        // A title in front of the text is tolerated; the sender keeps its double space and only
        // the masked number is removed.
        val payment = PochiMessageParser.parse("MPESA " + pochi("1,250.00", "JOHN  DOE 0712***678"))!!
        assertEquals(ParsedPochiMessage("SBA24HFCJS", 1250.0, "JOHN  DOE"), payment)
    }

    @Test
    fun readsSeparatorsCentsAndSendersWithoutNumbers() {
        // Commas are stripped and cents kept: "12,345.50" gives 12345.5 and "1,234,567" gives
        // 1234567.0.
        assertEquals(12345.5, PochiMessageParser.parse(pochi("12,345.50", "A B 0712***678"))!!.amount, 0.0)
        assertEquals(1234567.0, PochiMessageParser.parse(pochi("1,234,567", "A B 0712***678"))!!.amount, 0.0)
        assertEquals(50.0, PochiMessageParser.parse(pochi("50.00", "A B 0712***678"))!!.amount, 0.0)
        // With no phone number the whole name, initial and dot included, becomes the sender; a
        // 254-prefixed masked number is stripped like a 07 one.
        assertEquals("MARY W. ATIENO", PochiMessageParser.parse(pochi("50.00", "MARY W. ATIENO"))!!.senderName)
        assertEquals("MARY ATIENO", PochiMessageParser.parse(pochi("50.00", "MARY ATIENO 254712***678"))!!.senderName)
    }

    @Test
    fun refusesWhatIsNotAReceivedPochiPayment() {
        // Rejected cases: a sent payment, a balance query, a received text with no space after
        // "Confirmed." and an M-PESA rather than Pochi balance, a chat message and an empty
        // string.
        listOf(
            "SBA24HFCJS Confirmed. Ksh500.00 sent to JANE DOE 0712345678 on 5/3/24 at 2:07 PM. New M-PESA balance is Ksh3,400.00.",
            "SBA24HFCJS Confirmed. Your account balance was: Pochi la Biashara Ksh3,400.00 on 5/3/24 at 2:07 PM.",
            "SBA24HFCJS Confirmed.You have received Ksh1,250.00 from JOHN DOE 0712345678 on 5/3/24 at 2:07 PM New M-PESA balance is Ksh3,400.00.",
            "Hi, are you coming to Thika today?",
            "",
        ).forEach { assertNull(it, PochiMessageParser.parse(it)) }
    }

    @Test
    fun recognisesTheSenderAndTheMessagingApps() {
        // Matching ignores case and surrounding spaces and accepts the hyphen, but rejects extra
        // characters, other names, numbers and blank.
        listOf("MPESA", "M-PESA", "mpesa", " M-Pesa ").forEach { assertTrue(it, PochiMessageParser.isSafaricomSender(it)) }
        listOf("Safaricom", "MPESA2", "0712345678", "").forEach { assertFalse(it, PochiMessageParser.isSafaricomSender(it)) }
        assertTrue(PochiMessageParser.isSafaricomPackage("com.google.android.apps.messaging"))
        assertTrue(PochiMessageParser.isSafaricomPackage("com.samsung.android.messaging"))
        assertFalse(PochiMessageParser.isSafaricomPackage("com.whatsapp"))
    }
}
