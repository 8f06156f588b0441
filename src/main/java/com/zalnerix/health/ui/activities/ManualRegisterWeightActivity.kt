/*
 * Shows the manual weight registration screen by setting its layout in onCreate; this class
 * defines no further behaviour.
 */
package com.zalnerix.health.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.proyecto.sportlifeperu.R

class ManualRegisterWeightActivity : AppCompatActivity() {
    private val viewsMap = mutableMapOf<Int, View>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manual_register_weight)
    }
}
