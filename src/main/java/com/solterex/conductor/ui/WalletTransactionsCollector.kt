/*
 * Hands each emitted wallet transaction list to the activity's wallet adapter, replacing the list
 * it showed before.
 */
package com.solterex.conductor.ui

import com.solterex.conductor.data.WalletTransactionEntity

import kotlinx.coroutines.flow.FlowCollector

class WalletTransactionsCollector(private val activity: MainActivity) : FlowCollector<List<WalletTransactionEntity>> {
    override suspend fun emit(value: List<WalletTransactionEntity>) {
        activity.walletAdapter.submitList(value)
    }
}
