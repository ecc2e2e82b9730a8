/*
 * Declares the Room database holding the SMS, wallet and trip tables at version 5, with schema
 * export, and exposes one DAO per table.
 */
package com.solterex.conductor.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        SmsTransactionEntity::class,
        WalletTransactionEntity::class,
        TripEntity::class
    ],
    version = 5,
    exportSchema = true
)
abstract class SolteRexDatabase : RoomDatabase() {
    abstract fun smsTransactionDao(): SmsTransactionDao
    abstract fun walletDao(): WalletDao
    abstract fun tripDao(): TripDao
}
