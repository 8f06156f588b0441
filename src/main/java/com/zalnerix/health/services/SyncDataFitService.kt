/*
 * Runs a fit-data sync as background work. start sends an intent that is enqueued as
 * JobIntentService work on Android O and later, or passed to startService on older versions.
 * onHandleWork makes the service the Stoppable callback of the Koin-provided SyncDataFitStackData,
 * then blocks its worker thread until LastSyncDataFitJob completes; stop and task removal both end
 * the service.
 */
package com.zalnerix.health.services

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.JobIntentService
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.getKoin
import sync.fit.LastSyncDataFitJob
import sync.fit.Stoppable
import sync.fit.SyncDataFitStackData

class SyncDataFitService : JobIntentService(), Stoppable {

    val dataFitManager: SyncDataFitStackData by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get(SyncDataFitStackData::class, null, null)
    }

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, SyncDataFitService::class.java)
                .apply {
                    action = "sync_data_fit_action"
                }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // JobIntentService expects one fixed job id per service class, so this id should
                // not vary between calls.
                JobIntentService.enqueueWork(context, SyncDataFitService::class.java, 28282828, intent)
            } else {
                context.startService(intent)
            }
        }
    }

    /** Syncs the days the server lacks; the sync calls stop when it is over. */
    override fun onHandleWork(intent: Intent) {
        dataFitManager.callback = this
        runBlocking { LastSyncDataFitJob(dataFitManager).invoke() }
    }

    override fun stop() {
        stopSelf()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        stopSelf()
    }
}
