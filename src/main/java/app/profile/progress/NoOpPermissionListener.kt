/*
 * An ActionListener whose onAction does nothing when invoked.
 */
package app.profile.progress

import app.adapters.multi.ActionListener

    class NoOpPermissionListener : ActionListener {
        override fun onAction() {}
    }
