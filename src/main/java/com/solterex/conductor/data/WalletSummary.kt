/*
 * Wallet snapshot with derived figures for remaining verifications and a low-balance flag.
 */
package com.solterex.conductor.data

data class WalletSummary(
    val balance: Double = 0.0,
    val currency: String = "KES",
    val costPerVerification: Double = 1.0,
    val lowBalanceThreshold: Double = 200.0,
    val pendingTopUpsCount: Int = 0
) {
    /**
     * Truncates the quotient, so 250.0 at cost 1.5 gives 166; a zero or negative cost yields 0
     * instead of dividing.
     */
    val estimatedVerificationsRemaining: Int
        get() = if (costPerVerification <= 0.0) 0 else (balance / costPerVerification).toInt()

    /**
     * Inclusive: a balance exactly at the threshold counts as low.
     */
    val isLowBalance: Boolean
        get() = balance <= lowBalanceThreshold
}
