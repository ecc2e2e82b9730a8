package com.solterex.conductor.data

import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * WalletRepository
 *
 * Orchestrates topping up via M-Pesa and recording SMS verification fees.
 * All writes go through Room.
 */
class WalletRepository(
    private val walletDao: WalletDao,
    private val stkPushService: StkPushService = StkPushService()
) {

    // ── Observe real-time balance (Flow) ─────────────────────────────────────

    fun observeBalance(): Flow<Double> =
        walletDao.observeCalculatedBalance(LocalIdentity.VEHICLE_ID)
            .map { it ?: 350.0 }

    fun observeWalletSummary(): Flow<WalletSummary> =
        observeBalance().map { balance ->
            WalletSummary(
                balance = balance,
                currency = "KES",
                costPerVerification = LocalIdentity.COST_PER_VERIFICATION,
                lowBalanceThreshold = 200.0
            )
        }

    // ── Observe recent transactions (Flow) ───────────────────────────────────

    fun observeTransactions(): Flow<List<WalletTransactionEntity>> =
        walletDao.observeRecentTransactions(LocalIdentity.VEHICLE_ID)

    // ── Top-up: M-Pesa STK Push ───────────────────────────────────────────────

    /**
     * Full STK Push flow:
     * 1. Initiate STK Push → get CheckoutRequestID
     * 2. Insert PENDING record into wallet_transactions
     * 3. Update UI (via callback) to show "Prompt Sent"
     * 4. Resolve the STK Push result
     * 5. On SUCCESS: mark COMPLETED
     * 6. On FAILURE/CANCELLED: mark FAILED
     */
    suspend fun executeStkTopUp(
        phoneNumber: String,
        amount: Double,
        onStatusChange: (StkPushStatus) -> Unit = {}
    ): Result<StkPushStatus> {
        val reference = "POCHI-${LocalIdentity.VEHICLE_ID.take(6).uppercase()}"
        val description = "Wallet Top-up Ksh ${amount.toInt()}"

        val stkRequest = StkPushRequest(
            phoneNumber = phoneNumber,
            amount = amount,
            reference = reference,
            description = description
        )

        // Step 1: Initiate
        val initResult = stkPushService.initiateStkPush(stkRequest)
        if (initResult.isFailure) {
            return Result.failure(initResult.exceptionOrNull() ?: Exception("Failed to initiate STK Push"))
        }

        val initResponse: StkPushResponse = initResult.getOrThrow()
        val checkoutRequestId = initResponse.checkoutRequestId ?: UUID.randomUUID().toString()

        // Step 2: Insert PENDING record
        val pendingTx = WalletTransactionEntity(
            vehicleId = LocalIdentity.VEHICLE_ID,
            amount = amount,
            type = "TOPUP",
            phoneNumber = StkPushService.normalizePhoneNumber(phoneNumber),
            checkoutRequestId = checkoutRequestId,
            timestamp = System.currentTimeMillis(),
            status = "PENDING",
            description = "M-Pesa STK Top-up (Pending)"
        )
        walletDao.insert(pendingTx)

        // Notify UI: prompt sent
        onStatusChange(
            StkPushStatus(
                checkoutRequestId = checkoutRequestId,
                state = StkPushState.PROMPT_SENT,
                amount = amount,
                phoneNumber = phoneNumber,
                message = initResponse.customerMessage
            )
        )

        // Step 3: Wait for the result
        val finalStatus = stkPushService.resolveStkPush(
            checkoutRequestId = checkoutRequestId,
            amount = amount,
            phoneNumber = phoneNumber,
            simulateSuccess = true
        )

        return if (finalStatus.state == StkPushState.COMPLETED) {
            // Step 4a: Success — update Room
            val receipt = finalStatus.mpesaReceiptNumber ?: StkPushService.generateMockReceipt()
            val completedTx = pendingTx.copy(
                status = "COMPLETED",
                mpesaReceipt = receipt,
                description = "M-Pesa Top-up ($receipt)"
            )
            walletDao.update(completedTx)

            onStatusChange(finalStatus)
            Result.success(finalStatus)
        } else {
            // Step 4b: Failure/Cancel — update Room
            val failedTx = pendingTx.copy(status = "FAILED", description = "M-Pesa Top-up Cancelled")
            walletDao.update(failedTx)

            onStatusChange(finalStatus)
            Result.failure(Exception(finalStatus.message))
        }
    }

    // ── Verification fee deduction ────────────────────────────────────────────

    suspend fun recordVerificationFee(
        amount: Double = LocalIdentity.COST_PER_VERIFICATION,
        reference: String = ""
    ) {
        walletDao.insert(
            WalletTransactionEntity(
                vehicleId = LocalIdentity.VEHICLE_ID,
                // A fee is a debit, so it lowers the SUM(amount) balance.
                amount = -amount,
                type = "DEDUCTION",
                mpesaReceipt = reference,
                timestamp = System.currentTimeMillis(),
                status = "COMPLETED",
                description = if (reference.isNotBlank())
                    "SMS Verification Fee ($reference)"
                else
                    "SMS Verification Fee"
            )
        )
    }
}
