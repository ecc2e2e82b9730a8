package com.solterex.conductor.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface SmsTransactionDao {
    @Insert
    suspend fun insert(transaction: SmsTransactionEntity)

    @Upsert
    suspend fun upsertAll(transactions: List<SmsTransactionEntity>)

    @Update
    suspend fun update(transaction: SmsTransactionEntity)

    @Query("SELECT * FROM sms_transactions WHERE tripId = :tripId ORDER BY receivedAt DESC")
    fun observeForTrip(tripId: String): Flow<List<SmsTransactionEntity>>

    @Query("SELECT * FROM sms_transactions WHERE vehicleId = :vehicleId ORDER BY receivedAt DESC")
    fun observeAllForVehicle(vehicleId: String): Flow<List<SmsTransactionEntity>>

    @Query("SELECT * FROM sms_transactions ORDER BY receivedAt DESC")
    fun observeAllFleetTransactions(): Flow<List<SmsTransactionEntity>>

    @Query("SELECT * FROM sms_transactions WHERE vehicleId = :vehicleId AND receivedAt >= :sinceMillis ORDER BY receivedAt DESC")
    fun observeSince(vehicleId: String, sinceMillis: Long): Flow<List<SmsTransactionEntity>>

    @Query("SELECT * FROM sms_transactions WHERE synced = 0")
    suspend fun getUnsynced(): List<SmsTransactionEntity>
}
