/*
 * A result-screen click listener that finishes the activity hosting the given ReadQrFragment, and
 * does nothing once the fragment is detached.
 */
package qr

import app.adapters.multi.ResultScreenFragment

class FinishActivityCallback(private val fragment: ReadQrFragment) : ResultScreenFragment.ClickListener {

    override fun onClick() {
        fragment.activity?.finish()
    }
}
