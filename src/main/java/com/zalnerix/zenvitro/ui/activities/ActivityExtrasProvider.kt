package com.zalnerix.zenvitro.ui.activities

import android.app.Activity
import android.os.Bundle

/**
 * Supplies the intent extras of [activity], failing when the intent or its extras are missing.
 * @property activity The activity whose intent is read.
 */
class ActivityExtrasProvider(private val activity: Activity) : () -> Bundle {
    /**
     * Runs on the first read of args, so a missing intent or missing extras throw
     * IllegalStateException at that point.
     */
    override fun invoke(): Bundle {
        val intent = activity.getIntent()
        val extras = intent?.let {
            it.getExtras() ?: throw IllegalStateException("Activity $activity has null extras in $it")
        } ?: throw IllegalStateException("Activity $activity has a null Intent")
        return extras
    }
}
