/*
 * Sets the training layout as its content after the base activity's own setup, and does nothing
 * more.
 */
package com.zalnerix.training.trainingsession.activity

import android.os.Bundle
import base.BaseActivity
import com.proyecto.sportlifeperu.R

class TrainingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_training)
    }
}
