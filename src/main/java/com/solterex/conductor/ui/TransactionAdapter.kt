/*
 * Shows SMS payment transactions in a RecyclerView and lets the user confirm the unconfirmed ones.
 * ListAdapter diffs each new list with DIFF_CALLBACK, matching rows by id and rebinding them when
 * the entities differ. Each ViewHolder's bind fills one row from an entity and wires its confirm
 * button to the onConfirm callback given to the adapter.
 */
package com.solterex.conductor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solterex.conductor.R
import com.solterex.conductor.data.SmsTransactionEntity
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class TransactionAdapter(
    private val onConfirm: (SmsTransactionEntity) -> Unit
) : ListAdapter<SmsTransactionEntity, TransactionAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SmsTransactionEntity>() {
            override fun areItemsTheSame(oldItem: SmsTransactionEntity, newItem: SmsTransactionEntity): Boolean {
                // Rows with the same id count as the same item, so a changed transaction is
                // updated in place rather than removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SmsTransactionEntity, newItem: SmsTransactionEntity): Boolean {
                // Relies on the entity's equals, so a row is rebound whenever equals reports a
                // difference, such as after isConfirmed changes.
                return oldItem == newItem
            }
        }
    }

    /**
     * One Kenyan-locale currency format shared by every row of this adapter.
     */
    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "KE"))
    /**
     * Twelve-hour time of day only, such as "3:05 PM"; the date is not shown.
     */
    private val timeFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transaction, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatarText: TextView = itemView.findViewById(R.id.avatarText)
        private val senderNameText: TextView = itemView.findViewById(R.id.senderNameText)
        private val amountText: TextView = itemView.findViewById(R.id.amountText)
        private val codeText: TextView = itemView.findViewById(R.id.codeText)
        private val timeText: TextView = itemView.findViewById(R.id.timeText)
        private val statusBadge: TextView = itemView.findViewById(R.id.statusBadge)
        private val confirmButton: Button = itemView.findViewById(R.id.confirmButton)

        fun bind(transaction: SmsTransactionEntity) {
            // Last three characters of the code, e.g. "QWE12ABC" gives "ABC"; a code shorter than
            // three characters is used whole.
            val suffix = transaction.mpesaCode.takeLast(3)
            senderNameText.text = itemView.context.getString(
                R.string.sender_with_code_suffix, transaction.senderName, suffix
            )

            // Avatar: first letter of sender name
            val firstChar = transaction.senderName.trim().firstOrNull()?.uppercaseChar()
            // An empty or blank sender name has no first character after trim, so the avatar falls
            // back to "P".
            avatarText.text = firstChar?.toString() ?: "P"

            amountText.text = currencyFormat.format(transaction.amount)
            codeText.text = transaction.mpesaCode
            // Date takes receivedAt as epoch milliseconds.
            timeText.text = timeFormat.format(Date(transaction.receivedAt))

            // Both branches set all three properties, because a recycled holder keeps whatever its
            // previous row left, such as a confirmed row's 0.85 alpha.
            if (transaction.isConfirmed) {
                confirmButton.visibility = View.GONE
                statusBadge.visibility = View.VISIBLE
                itemView.alpha = 0.85f
            } else {
                confirmButton.visibility = View.VISIBLE
                statusBadge.visibility = View.GONE
                itemView.alpha = 1.0f
            }

            // A new listener on each bind captures this row's transaction, replacing the one from
            // the holder's previous item.
            confirmButton.setOnClickListener {
                onConfirm(transaction)
            }
        }
    }
}
