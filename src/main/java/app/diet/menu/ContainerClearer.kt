/*
 * Adapts a LinearLayout to Clearable: clearing removes every child view from that container.
 */
package app.diet.menu

import android.widget.LinearLayout
import app.ui.animation.Clearable

class ContainerClearer(private val container: LinearLayout) : Clearable {
    override fun clear() {
        container.removeAllViews()
    }
}
