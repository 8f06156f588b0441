/*
 * Shows the weight registration screen and closes it when a sign-off broadcast arrives. The
 * receiver is registered in onCreate through registerNotExported and unregistered in onDestroy, so
 * it listens only while the activity exists.
 */
package com.zalnerix.health.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.proyecto.sportlifeperu.R
import extensions.registerNotExported

class RegisterWeightActivity : BaseActivity() {
    private val viewsMap = mutableMapOf<Int, View>()

    val signOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.action?.let {
                if(it == "com.Zaltalin.TgApp.SIGN_OFF"){
                    finish()
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_weight)
        registerNotExported(signOffReceiver, IntentFilter("com.Zaltalin.TgApp.SIGN_OFF"))
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }
}
