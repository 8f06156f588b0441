/*
 * Only sets activity_self_training as its content; everything else comes from BaseActivity.
 */
package com.zalnerix.training.obsalin.activity

import android.os.Bundle
import base.BaseActivity
import com.proyecto.sportlifeperu.R

class ObsaLinActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_self_training)
    }
}
