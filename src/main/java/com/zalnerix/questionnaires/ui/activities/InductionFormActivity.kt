/*
 * Shows the induction form screen by inflating activity_induction_form. Any behaviour comes from
 * what that layout hosts.
 */
package com.zalnerix.questionnaires.ui.activities

import android.os.Bundle
import android.view.View
import base.BaseActivity
import com.proyecto.sportlifeperu.R

class InductionFormActivity : BaseActivity() {
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_induction_form)
    }
}
