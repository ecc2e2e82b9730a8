package com.solterex.conductor.ui

/**
 * Suspends while wallet transactions are collected.
 */
suspend fun ObserveWalletTransactions(activity: MainActivity) {
        activity.walletRepository.observeTransactions().collect(WalletTransactionsCollector(activity))
}
