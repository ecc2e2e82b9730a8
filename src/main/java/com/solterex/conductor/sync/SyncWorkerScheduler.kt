/*
 * Registers SyncWorker with WorkManager, either as a periodic job every 15 minutes or as a one-off
 * run on demand. Both requests retry with exponential backoff, and the periodic job is unique by
 * name.
 */
package com.solterex.conductor.sync

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

// ---------------------------------------------------------------------------
// SyncWorkerScheduler — WorkManager singleton
// ---------------------------------------------------------------------------

object SyncWorkerScheduler {
    /**
     * Serves as the periodic job's unique name as well as its tag; syncNow appends "_now" to form
     * its own tag.
     */
    private const val SYNC_WORK_TAG = "veri_pochi_sync"
    private const val SYNC_INTERVAL_MINUTES = 15L
    private const val TAG = "SolteRexSyncScheduler"

    fun schedule(context: Context) {
        val request = PeriodicWorkRequestBuilder<SyncWorker>(
            SYNC_INTERVAL_MINUTES,
            TimeUnit.MINUTES,
        )
            .addTag(SYNC_WORK_TAG)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                15L,
                TimeUnit.SECONDS,
            )
            .build()

        // KEEP leaves an already enqueued job of this name untouched, so repeated schedule calls
        // do not reset its timing.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            SYNC_WORK_TAG,
            ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
        Log.d(TAG, "Sync job scheduled: runs every $SYNC_INTERVAL_MINUTES minutes with exponential backoff")
    }

    /**
     * Enqueues a one-time sync immediately.
     */
    fun syncNow(context: Context) {
        // Plain enqueue is not unique, so each call adds another run alongside any periodic job.
        val request = OneTimeWorkRequestBuilder<SyncWorker>()
            .addTag("${SYNC_WORK_TAG}_now")
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                5L,
                TimeUnit.SECONDS,
            )
            .build()
        WorkManager.getInstance(context).enqueue(request)
        Log.d(TAG, "Immediate sync requested")
    }
}
