/*
 * Room access to the trips table: inserts replace rows on conflict, reads are per vehicle or
 * fleet-wide with the newest timestamp first, and the Flow queries re-emit whenever the table
 * changes.
 */
package com.solterex.conductor.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface TripDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(trip: TripEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(trips: List<TripEntity>)

    @Update
    suspend fun update(trip: TripEntity)

    @Query("SELECT * FROM trips WHERE vehicleId = :vehicleId ORDER BY timestamp DESC")
    fun observeTrips(vehicleId: String): Flow<List<TripEntity>>

    /**
     * The open trip is the newest row whose isCompletedOnException is 0, and the Flow emits null
     * when no row matches.
     */
    @Query("SELECT * FROM trips WHERE vehicleId = :vehicleId AND isCompletedOnException = 0 ORDER BY timestamp DESC LIMIT 1")
    fun observeOpenTrip(vehicleId: String): Flow<TripEntity?>

    /**
     * Same query as observeOpenTrip, read once from a coroutine instead of observed.
     */
    @Query("SELECT * FROM trips WHERE vehicleId = :vehicleId AND isCompletedOnException = 0 ORDER BY timestamp DESC LIMIT 1")
    suspend fun getOpenTrip(vehicleId: String): TripEntity?

    @Query("SELECT * FROM trips ORDER BY timestamp DESC")
    fun observeAllFleetTrips(): Flow<List<TripEntity>>

    /**
     * Returns every row with isSynced 0, in no set order.
     */
    @Query("SELECT * FROM trips WHERE isSynced = 0")
    suspend fun getUnsynced(): List<TripEntity>
}
