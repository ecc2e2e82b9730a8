/*
 * Receives each emitted list of SMS transactions for MainActivity, storing it in
 * latestTransactions first and then rendering it.
 */
package com.solterex.conductor.ui

import com.solterex.conductor.data.SmsTransactionEntity
import kotlinx.coroutines.flow.FlowCollector

internal class MainActivityDayTotalsCollector(
    private val activity: MainActivity
) : FlowCollector<List<SmsTransactionEntity>> {
    override suspend fun emit(value: List<SmsTransactionEntity>) {
        activity.latestTransactions = value
        activity.renderTransactions(value)
    }
}
