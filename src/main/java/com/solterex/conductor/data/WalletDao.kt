/*
 * Room data access for wallet_transactions rows: inserts that abort on conflicting keys, updates
 * matched by primary key, per-vehicle reactive queries for balance and history, and one-shot
 * suspend lookups for the sync queue and M-Pesa checkout IDs.
 */
package com.solterex.conductor.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface WalletDao {

    // ── Insert ──────────────────────────────────────────────────────────────
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(transaction: WalletTransactionEntity)

    // ── Update (status changes) ─────────────────────────────────────────────
    @Update
    suspend fun update(transaction: WalletTransactionEntity)

    // ── Real-time balance: SUM(amount) over ALL transactions ────────────────
    @Query("""
        SELECT SUM(amount)
        FROM wallet_transactions
        WHERE vehicleId = :vehicleId
    """)
    /**
     * SUM yields NULL when the vehicle has no rows, hence the nullable Double; rows of every
     * status are counted, and the Flow re-emits whenever the table changes.
     */
    fun observeCalculatedBalance(vehicleId: String): Flow<Double?>

    // ── Live transaction feed for UI (descending by timestamp) ──────────────
    @Query("""
        SELECT *
        FROM wallet_transactions
        WHERE vehicleId = :vehicleId
        ORDER BY timestamp DESC
        LIMIT :limit
    """)
    /**
     * Newest first; limit defaults to 20, so with 25 rows the five oldest are left out.
     */
    fun observeRecentTransactions(vehicleId: String, limit: Int = 20): Flow<List<WalletTransactionEntity>>

    // ── All transactions for a vehicle (unlimited) ──────────────────────────
    @Query("""
        SELECT *
        FROM wallet_transactions
        WHERE vehicleId = :vehicleId
        ORDER BY timestamp DESC
    """)
    /**
     * Same ordering as the recent feed, but returns every row for the vehicle.
     */
    fun observeTransactions(vehicleId: String): Flow<List<WalletTransactionEntity>>

    // ── Offline queue: all unsynced transactions ────────────────────────────
    @Query("SELECT * FROM wallet_transactions WHERE synced = 0 ORDER BY timestamp ASC")
    suspend fun getUnsynced(): List<WalletTransactionEntity>

    // ── Lookup by M-Pesa CheckoutRequestID ─────────────────────────────────
    @Query("SELECT * FROM wallet_transactions WHERE checkoutRequestId = :checkoutRequestId LIMIT 1")
    suspend fun getByCheckoutRequestId(checkoutRequestId: String): WalletTransactionEntity?
}
