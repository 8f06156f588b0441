package com.zalnerix.zenvitro.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the arguments bundle of [fragment], failing when it has none.
 * @property fragment The fragment whose arguments are read.
 */
class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Runs on the first read of args; reading them on a fragment without arguments throws
     * IllegalStateException.
     */
    override fun invoke(): Bundle {
        val arguments = fragment.getArguments()
        if (arguments != null) return arguments
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
