/*
 * Shows wallet transactions as rows in a RecyclerView. When a new list is submitted, ListAdapter
 * compares it with the old one using DIFF_CALLBACK. onCreateViewHolder inflates a row, and
 * onBindViewHolder passes the item at that position to ViewHolder.bind, which fills in the text,
 * colours and badge. The currency and time formatters belong to the adapter and are shared by
 * every holder through the inner class.
 */
package com.solterex.conductor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solterex.conductor.R
import com.solterex.conductor.data.WalletTransactionEntity
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WalletTransactionAdapter : ListAdapter<WalletTransactionEntity, WalletTransactionAdapter.ViewHolder>(DIFF_CALLBACK) {
    
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "KE"))
    private val timeFormat = SimpleDateFormat("MMM d, h:mm a", Locale.ENGLISH)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WalletTransactionEntity>() {
            // Rows count as the same item when their ids match, so RecyclerView can animate a
            // moved or edited row instead of replacing it.
            override fun areItemsTheSame(oldItem: WalletTransactionEntity, newItem: WalletTransactionEntity) = oldItem.id == newItem.id
            // Uses the entity's equals, so a row is rebound only when equals reports a change.
            override fun areContentsTheSame(oldItem: WalletTransactionEntity, newItem: WalletTransactionEntity) = oldItem == newItem
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val walletDescription: TextView = itemView.findViewById(R.id.walletDescription)
        private val walletReceipt: TextView = itemView.findViewById(R.id.walletReceipt)
        private val walletTime: TextView = itemView.findViewById(R.id.walletTime)
        private val walletAmount: TextView = itemView.findViewById(R.id.walletAmount)
        private val walletStatusBadge: TextView = itemView.findViewById(R.id.walletStatusBadge)

        fun bind(item: WalletTransactionEntity) {
            walletDescription.text = item.description
            // A blank receipt falls back to the first eight characters of the id, so id
            // "a1b2c3d4e5" shows "Ref: a1b2c3d4".
            walletReceipt.text = "Ref: ${if (item.mpesaReceipt.isNotBlank()) item.mpesaReceipt else item.id.take(8)}"
            walletTime.text = timeFormat.format(Date(item.timestamp))
            
            // Only "TOPUP" counts as a credit; every other type is drawn as a debit.
            if (item.type == "TOPUP") {
                walletAmount.text = "+ ${currencyFormat.format(item.amount)}"
                walletAmount.setTextColor(itemView.context.getColor(R.color.confirmed_green))
            } else {
                // abs stops a stored -250 from showing a double sign, so it prints as "- "
                // followed by the formatted 250.
                walletAmount.text = "- ${currencyFormat.format(kotlin.math.abs(item.amount))}"
                walletAmount.setTextColor(itemView.context.getColor(R.color.text_secondary))
            }

            walletStatusBadge.text = item.status
            if (item.status == "COMPLETED") {
                walletStatusBadge.setBackgroundResource(R.drawable.bg_badge_confirmed)
                walletStatusBadge.setTextColor(itemView.context.getColor(R.color.confirmed_badge_text))
            } else if (item.status == "PENDING") {
                walletStatusBadge.setBackgroundResource(R.drawable.bg_badge_pending)
                walletStatusBadge.setTextColor(itemView.context.getColor(R.color.unconfirmed_badge_text))
            } else {
                walletStatusBadge.setBackgroundResource(R.drawable.bg_badge_pending)
                walletStatusBadge.setTextColor(itemView.context.getColor(R.color.danger_badge_text))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent still
        // provides its layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_transaction, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
