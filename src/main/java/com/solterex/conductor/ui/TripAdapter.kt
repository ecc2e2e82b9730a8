/*
 * Lists trips in a RecyclerView and reports a tapped trip to the onSelect callback. ListAdapter
 * diffs new lists by trip id and by entity equality. bind fills the name and a details line with
 * route, fare, capacity and expected total in Kenyan currency. It also styles a status badge by
 * whether the status is "open".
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
import com.solterex.conductor.data.TripEntity
import java.text.NumberFormat
import java.util.Locale

class TripAdapter(
    private val onSelect: (TripEntity) -> Unit
) : ListAdapter<TripEntity, TripAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TripEntity>() {
            override fun areItemsTheSame(oldItem: TripEntity, newItem: TripEntity): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TripEntity, newItem: TripEntity): Boolean {
                // A row is rebound when the trip's equals reports a change, e.g. a status moving
                // away from "open".
                return oldItem == newItem
            }
        }
    }

    private val currencyFormat = NumberFormat.getCurrencyInstance(Locale("en", "KE"))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_trip, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameText: TextView = itemView.findViewById(R.id.tripName)
        private val detailsText: TextView = itemView.findViewById(R.id.tripDetails)
        /**
         * Nullable so that a layout without tripStatusBadge still binds; findViewById then returns
         * null and the ?. calls below do nothing.
         */
        private val statusBadge: TextView? = itemView.findViewById(R.id.tripStatusBadge)

        fun bind(trip: TripEntity) {
            nameText.text = trip.name
            detailsText.text = itemView.context.getString(
                R.string.trip_details_format,
                trip.route,
                currencyFormat.format(trip.farePerPassenger),
                trip.capacity,
                currencyFormat.format(trip.expectedTotal)
            )

            // Status badge
            statusBadge?.text = trip.status.uppercase()
            // Exact, case-sensitive match, so only "open" gets the active style; any other value,
            // including "OPEN", gets the secondary style, though the badge text is uppercased
            // either way.
            if (trip.status == "open") {
                statusBadge?.setBackgroundResource(R.drawable.bg_badge_active)
                statusBadge?.setTextColor(itemView.context.getColor(R.color.confirmed_green))
            } else {
                statusBadge?.setBackgroundResource(R.drawable.bg_badge_confirmed)
                statusBadge?.setTextColor(itemView.context.getColor(R.color.text_secondary))
            }

            // Set again on each bind so a tap reports this row's current trip, not the trip from a
            // recycled holder.
            itemView.setOnClickListener {
                onSelect(trip)
            }
        }
    }
}
