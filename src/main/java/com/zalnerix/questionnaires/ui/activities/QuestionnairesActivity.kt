/*
 * Hosts the questionnaires layout and closes itself when a sign-off broadcast arrives. onCreate
 * registers a SignOffReceiver through registerNotExported, and the receiver finishes the activity
 * when the sign-off action comes in. onDestroy unregisters it before the base teardown, so it
 * stays registered only while the activity exists.
 */
package com.zalnerix.questionnaires.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.proyecto.sportlifeperu.R
import extensions.registerNotExported

class QuestionnairesActivity : BaseActivity() {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val signOffReceiver = SignOffReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_questionnaires)
        registerNotExported(signOffReceiver, IntentFilter("com.Zaltalin.TgApp.SIGN_OFF"))

    }
    inner class SignOffReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                // A null intent is ignored, and only the sign-off action leads to finish.
                if (it.action == "com.Zaltalin.TgApp.SIGN_OFF") finish()
            }
        }
    }
    override fun onDestroy() {
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }
}
