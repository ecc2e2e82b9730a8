/*
 * Suspends while wallet transaction lists are handed to a WalletTransactionsCollector for display.
 */
package com.solterex.conductor.ui

suspend fun observeWalletTransactions(activity: MainActivity) {
        activity.walletRepository.observeTransactions().collect(WalletTransactionsCollector(activity))
}
