/*
 * Hosts the virtual classes screens by setting the activity_virtual_classes layout on a
 * BaseActivity subclass.
 */
package com.zalnerix.virtualclasses.ui.activity

import android.os.Bundle
import com.proyecto.sportlifeperu.R
import base.BaseActivity

class VirtualClassesActivity : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_virtual_classes)
	}
}
