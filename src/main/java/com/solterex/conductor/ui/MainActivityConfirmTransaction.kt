/*
 * Wraps MainActivity as a (SmsTransactionEntity) -> Unit function; each call passes the
 * transaction to onConfirmTransaction.
 */
package com.solterex.conductor.ui

import com.solterex.conductor.data.SmsTransactionEntity

internal class MainActivityConfirmTransaction(
    private val receiver: MainActivity
) : (SmsTransactionEntity) -> Unit {
    override fun invoke(transaction: SmsTransactionEntity) {
        receiver.onConfirmTransaction(transaction)
    }
}
