/*
 * Only inflates its layout on creation; all other behaviour comes from BaseActivity and the layout
 * itself.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import com.proyecto.sportlifeperu.R
import base.BaseActivity

class VerifyEmailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_verify_email)
    }
}
