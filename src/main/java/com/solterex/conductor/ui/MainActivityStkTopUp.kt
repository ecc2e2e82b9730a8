/*
 * Runs an M-Pesa STK push wallet top-up and keeps an open progress dialog in step with it.
 * walletRepository.executeStkTopUp gets a callback that rewrites the dialog's title and message
 * for each status it reports. Once the call returns a Result, a long toast reports either success
 * or the error text, and the dialog is dismissed last.
 */
package com.solterex.conductor.ui

import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.solterex.conductor.R
import com.solterex.conductor.data.StkPushState
import com.solterex.conductor.data.StkPushStatus

internal suspend fun MainActivity.runStkPushTopUp(
    phone: String,
    amount: Double,
    progressDialog: AlertDialog,
    dialogTitle: TextView,
    dialogMessage: TextView
) {
    // States other than PROMPT_SENT, COMPLETED, FAILED and CANCELLED fall to else and leave the
    // dialog text as it was.
    val result = walletRepository.executeStkTopUp(phone, amount) { status: StkPushStatus ->
        // Update dialog UI based on STK state
        when (status.state) {
            StkPushState.PROMPT_SENT -> {
                dialogTitle.text = "Enter M-Pesa PIN"
                dialogMessage.text = "Safaricom STK prompt sent to ${status.phoneNumber}. " +
                        "Please enter your M-Pesa PIN on your phone."
            }
            StkPushState.COMPLETED -> {
                dialogTitle.text = "Top-Up Successful!"
                dialogMessage.text = "Wallet credited with Ksh ${formatAmount(status.amount)}. " +
                        "Receipt: ${status.mpesaReceiptNumber}"
            }
            StkPushState.FAILED, StkPushState.CANCELLED -> {
                dialogTitle.text = "Top-Up Incomplete"
                dialogMessage.text = status.message
            }
            else -> {}
        }
    }

    // The success toast formats the amount requested here, not the amount carried by any status.
    if (result.isSuccess) {
        Toast.makeText(
            this,
            getString(R.string.stk_push_success, formatAmount(amount)),
            Toast.LENGTH_LONG
        ).show()
    } else {
        // A failure with no exception, or an exception with a null message, shows "Unknown error".
        val error = result.exceptionOrNull()?.message ?: "Unknown error"
        Toast.makeText(
            this,
            getString(R.string.stk_push_failed, error),
            Toast.LENGTH_LONG
        ).show()
    }

    // Reached on both branches, so the dialog closes whether the top-up succeeded or failed.
    progressDialog.dismiss()
}
