package com.solterex.conductor

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import com.solterex.conductor.data.LocalIdentity
import com.solterex.conductor.data.SolteRexDatabase
import com.solterex.conductor.data.TripRepository
import com.solterex.conductor.data.WalletRepository
import com.solterex.conductor.sync.SyncWorkerScheduler
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The application object: it owns the database, the repositories, the Supabase client and an
 * application-wide coroutine scope, restores the session and schedules the periodic sync.
 * WorkManager is initialized here on demand, through Configuration.Provider.
 */
class SolteRexApp : Application(), Configuration.Provider {

    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val database: SolteRexDatabase by lazy {
        Room.databaseBuilder(this, SolteRexDatabase::class.java, "solterex.db").build()
    }

    val repository: TripRepository by lazy {
        TripRepository(database.tripDao(), database.smsTransactionDao())
    }

    val walletRepository: WalletRepository by lazy { WalletRepository(database.walletDao()) }

    // The backend URL and the anon key are settings, so that a run can point them at a server
    // on this machine.
    val supabaseClient: SupabaseClient by lazy {
        createSupabaseClient(
            supabaseUrl = System.getProperty("solterex.backend") ?: "https://fleet-backend.example",
            supabaseKey = System.getProperty("solterex.supabase.key") ?: "",
        ) {
            install(Postgrest)
        }
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        LocalIdentity.init(this)
        SyncWorkerScheduler.schedule(this)
    }
}
