/*
 * Activity whose only work is to inflate the wallet layout after the base class's onCreate runs.
 */
package com.zalnerix.wallet.activity

import android.os.Bundle
import com.proyecto.sportlifeperu.R
import base.BaseActivity

class WalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet)
    }
}
