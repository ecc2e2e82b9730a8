/*
 * Mirrors each wallet summary into the wallet views. It shows the formatted balance and a
 * localized count of estimated verifications remaining. It also sets a status badge whose text,
 * background and text colour switch together between a low-balance style and an active style.
 */
package com.solterex.conductor.ui

import android.widget.TextView

import com.solterex.conductor.R
import com.solterex.conductor.data.WalletSummary

import kotlinx.coroutines.flow.FlowCollector

class WalletSummaryCollector(private val activity: MainActivity) : FlowCollector<WalletSummary> {
    override suspend fun emit(value: WalletSummary) {
                activity.findViewById<TextView>(R.id.walletBalanceText)?.text =
                    activity.currencyFormat.format(value.balance)
                activity.findViewById<TextView>(R.id.walletVerificationsText)?.text =
                    activity.getString(
                        R.string.verifications_remaining,
                        value.estimatedVerificationsRemaining
                    )
                // Looked up once; the safe calls below skip all styling when the layout has no
                // badge.
                val statusBadge = activity.findViewById<TextView>(R.id.walletStatusBadge)
                // Both branches set the text, background and colour together, so the badge never
                // keeps the other state's styling after the balance state flips.
                if (value.isLowBalance) {
                    statusBadge?.text = activity.getString(R.string.status_low_balance)
                    statusBadge?.setBackgroundResource(R.drawable.bg_badge_pending)
                    statusBadge?.setTextColor(activity.getColor(R.color.unconfirmed_badge_text))
                } else {
                    statusBadge?.text = activity.getString(R.string.status_active)
                    statusBadge?.setBackgroundResource(R.drawable.bg_badge_confirmed)
                    statusBadge?.setTextColor(activity.getColor(R.color.confirmed_badge_text))
                }
    }
}
