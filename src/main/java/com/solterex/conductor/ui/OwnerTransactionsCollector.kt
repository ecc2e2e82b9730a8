/*
 * Handles each fleet-wide transaction list for the owner view: it stores and renders the list,
 * writes the confirmed total and the pending count into the owner summary views, then asks the
 * activity to recompute total revenue.
 */
package com.solterex.conductor.ui

import android.widget.TextView

import com.solterex.conductor.R
import com.solterex.conductor.data.SmsTransactionEntity

import kotlinx.coroutines.flow.FlowCollector

class OwnerTransactionsCollector(private val activity: MainActivity) : FlowCollector<List<SmsTransactionEntity>> {
    override suspend fun emit(value: List<SmsTransactionEntity>) {
                activity.latestTransactions = value
                activity.renderTransactions(value)
                // Only confirmed amounts are summed; for example, confirmed 200 and 300 plus an
                // unconfirmed 50 give 500 and "1 Pending".
                val totalConfirmed =
                    value.filter { it.isConfirmed }.sumOf { it.amount }
                val unconfirmedCount = value.count { !it.isConfirmed }
                // The safe call makes this a no-op when the current layout has no such view.
                activity.findViewById<TextView>(R.id.ownerMpesaTotalText)?.text =
                    activity.currencyFormat.format(totalConfirmed)
                activity.findViewById<TextView>(R.id.ownerUnconfirmedCountText)?.text =
                    "$unconfirmedCount Pending"
                activity.showOwnerTotalRevenue()
    }
}
