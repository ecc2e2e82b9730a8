/*
 * Stores each per-trip transaction list on the activity and renders it; unlike the owner
 * collector, it updates no totals or counts.
 */
package com.solterex.conductor.ui

import com.solterex.conductor.data.SmsTransactionEntity

import kotlinx.coroutines.flow.FlowCollector

class TransactionsCollector(private val activity: MainActivity) : FlowCollector<List<SmsTransactionEntity>> {
    override suspend fun emit(value: List<SmsTransactionEntity>) {
        activity.latestTransactions = value
                activity.renderTransactions(value)
    }
}
