package com.solterex.conductor.data

import java.util.Random
import kotlinx.coroutines.delay

class StkPushService {

    companion object {
        const val MINIMUM_TOPUP_AMOUNT = 10.0
        const val MAXIMUM_TOPUP_AMOUNT = 150000.0
        private val RANDOM = Random()

        /**
         * Normalizes standard Kenyan Safaricom numbers to 254XXXXXXXXX format.
         */
        fun normalizePhoneNumber(raw: String): String {
            // Keeps only digits and '+', so "+254 712-345 678" becomes "254712345678".
            var clean = raw.replace("[^0-9+]".toRegex(), "")
            if (clean.startsWith("+")) clean = clean.substring(1)
            
            // Any shape not matched below comes back cleaned but unnormalized, so
            // isValidPhoneNumber rejects it.
            return when {
                clean.startsWith("254") && clean.length == 12 -> clean
                clean.startsWith("0") && clean.length == 10 -> "254" + clean.substring(1)
                // Nine digits without the leading zero, e.g. "712345678" gives "254712345678".
                clean.startsWith("7") && clean.length == 9 -> "254$clean"
                clean.startsWith("1") && clean.length == 9 -> "254$clean"
                else -> clean
            }
        }

        /**
         * Validates whether an input format conforms to standard Safaricom prefixes (7 or 1)
         */
        fun isValidPhoneNumber(phone: String): Boolean {
            val normalized = normalizePhoneNumber(phone)
            // Requires exactly 12 digits: 254, then 7 or 1, then eight more digits.
            val regex = Regex("^254(7[0-9]|1[0-9])[0-9]{7}$")
            return regex.matches(normalized)
        }

        /**
         * Generates a 10-character, alphanumeric mock M-Pesa receipt (e.g. SBA24HFCJS)
         */
        fun generateMockReceipt(): String {
            // The suffix set also leaves out 0 and 1.
            val prefixChars = "ABCDEFGHJKLMNPQRSTUVWXYZ" // Excluding I and O
            val suffixChars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789" // Letters and numbers
            
            // 3 Letters prefix
            val prefix = (0 until 3).map { prefixChars[RANDOM.nextInt(prefixChars.length)] }.joinToString("")
            // 7 characters alphanumeric
            val suffix = (0 until 7).map { suffixChars[RANDOM.nextInt(suffixChars.length)] }.joinToString("")
            
            return prefix + suffix
        }
    }

    /**
     * Simulates an STK Push request after validating the phone number and amount.
     * Generates a CheckoutRequestID for the accepted request.
     */
    suspend fun initiateStkPush(request: StkPushRequest): Result<StkPushResponse> {
        val normalized = normalizePhoneNumber(request.phoneNumber)
        // Normalizing again inside the check does no harm, because a 12-digit 254 number is
        // returned unchanged.
        if (!isValidPhoneNumber(normalized)) {
            // The phone check runs before the amount checks, so a bad number is reported even when
            // the amount is out of range.
            return Result.failure(IllegalArgumentException("Invalid Kenyan phone number. Please enter a valid 10-digit number (e.g. 0712345678)."))
        }

        // Both limits are inclusive, so 10 and 150000 are accepted.
        if (request.amount < MINIMUM_TOPUP_AMOUNT) {
            return Result.failure(IllegalArgumentException("Minimum top-up amount is Ksh 10."))
        }
        if (request.amount > MAXIMUM_TOPUP_AMOUNT) {
            return Result.failure(IllegalArgumentException("Maximum top-up amount is Ksh 150000."))
        }

        // Simulate network latency (~400ms)
        delay(400)

        // Generate CheckoutRequestID (ws_CO_DDMMYYYYHHMMSS_RANDOM)
        val timeStr = java.text.SimpleDateFormat("ddMMyyyyHHmmss", java.util.Locale.ENGLISH).format(java.util.Date())
        // The first six characters of a UUID string are hex digits.
        val randomStr = java.util.UUID.randomUUID().toString().take(6)
        val checkoutId = "ws_CO_$timeStr" + "_$randomStr"
        // Gives 10000–99999, then 0–999 without padding, e.g. "48213-7".
        val merchantReqId = "${RANDOM.nextInt(90000) + 10000}-${RANDOM.nextInt(1000)}"

        val successResponse = StkPushResponse(
            success = true,
            checkoutRequestId = checkoutId,
            merchantRequestId = merchantReqId,
            customerMessage = "Success. Request accepted for processing. Check your phone to enter M-Pesa PIN."
        )

        return Result.success(successResponse)
    }

    /**
     * Simulates the outcome of a pending STK checkout request,
     * either confirmed with a receipt or rejected.
     */
    suspend fun resolveStkPush(
        checkoutRequestId: String,
        amount: Double,
        phoneNumber: String,
        simulateSuccess: Boolean = true
    ): StkPushStatus {
        // Simulate user entering M-Pesa PIN delay (~1.2 seconds)
        delay(1200)

        // A failed outcome is reported as FAILED, not CANCELLED, and has no receipt.
        return if (simulateSuccess) {
            val mockReceipt = generateMockReceipt()
            StkPushStatus(
                checkoutRequestId = checkoutRequestId,
                state = StkPushState.COMPLETED,
                amount = amount,
                phoneNumber = phoneNumber,
                mpesaReceiptNumber = mockReceipt,
                message = "Top-up of Ksh ${"%.2f".format(amount)} completed successfully. Receipt: $mockReceipt"
            )
        } else {
            StkPushStatus(
                checkoutRequestId = checkoutRequestId,
                state = StkPushState.FAILED,
                amount = amount,
                phoneNumber = phoneNumber,
                message = "The transaction was cancelled or timed out by the user."
            )
        }
    }
}
