/*
 * Hosts the health score screen and closes itself when the sign-off broadcast arrives. The
 * receiver is registered in onCreate and unregistered in onDestroy, so these two calls must stay
 * paired.
 */
package com.zalnerix.healthscore.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import base.BaseActivity
import com.proyecto.sportlifeperu.R
import extensions.registerNotExported

class HealthScoreActivity : BaseActivity() {

    private val signOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.Zaltalin.TgApp.SIGN_OFF") {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_score)
        registerNotExported(signOffReceiver, IntentFilter("com.Zaltalin.TgApp.SIGN_OFF"))
    }

    override fun onDestroy() {
        // Unregistering here matches the registration in onCreate; unregistering a receiver that
        // is not registered throws.
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }
}
