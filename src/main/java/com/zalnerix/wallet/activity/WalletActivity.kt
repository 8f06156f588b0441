package com.zalnerix.wallet.activity

import android.os.Bundle
import com.proyecto.sportlifeperu.R
import e.h_2

class WalletActivity : h_2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All screen content comes from the activity_wallet layout; this class adds no behaviour
        // of its own.
        setContentView(R.layout.activity_wallet)
    }
}
