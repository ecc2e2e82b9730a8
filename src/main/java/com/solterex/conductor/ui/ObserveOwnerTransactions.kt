/*
 * Suspends while fleet-wide transaction updates are handed to an OwnerTransactionsCollector for
 * the activity.
 */
package com.solterex.conductor.ui

suspend fun observeOwnerTransactions(activity: MainActivity) {
        activity.repository.observeAllFleetTransactions().collect(OwnerTransactionsCollector(activity))
}
