/*
 * Suspends while wallet summary updates are handed to a WalletSummaryCollector that refreshes the
 * wallet views.
 */
package com.solterex.conductor.ui

suspend fun observeWalletSummary(activity: MainActivity) {
        activity.walletRepository.observeWalletSummary().collect(WalletSummaryCollector(activity))
}
