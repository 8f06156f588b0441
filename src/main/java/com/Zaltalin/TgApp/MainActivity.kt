/*
 * Sets the main layout and, when started with extras whose PUSH_TYPE_KEY is 1, 4 or 7, passes a
 * push flag, the optional message and the push id on to MainViewModel.
 */
package com.Zaltalin.TgApp

import android.os.Bundle
import base.BaseActivity
import com.proyecto.sportlifeperu.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.MainViewModel

class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        intent.extras?.let {
            // Bundle.getInt returns 0 for a missing key, so a launch without this extra never
            // enters the push branch.
            val typePush = it.getInt("PUSH_TYPE_KEY")
            if (typePush == 1 ||
                typePush == 4 ||
                typePush == 7
            ) {
                viewModel.setPush(true)
                it.getString("PUSH_MESSAGE")?.let { msg ->
                    viewModel.setPushMessage(msg)
                }
                viewModel.setPushId(it.getInt("PUSH_ID"))
            }
        }
    }

    private val viewModel by viewModel<MainViewModel>()
}
