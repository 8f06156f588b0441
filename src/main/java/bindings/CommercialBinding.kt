/*
 * Inflates fragment_commercial_ad without a parent and picks out its close bar, picture and
 * button.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.ui.ToolbarComponent

/** ViewBinding-style holder for layout fragment_commercial_ad (the centre's ad): its close bar, picture and button. */
class CommercialBinding(
    val root: View,
    val toolbarComponent: ToolbarComponent,
    val ivCommercial: ImageView,
    val btnCommercial: Button
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CommercialBinding =
            inflater.inflate(R.layout.fragment_commercial_ad, null, false).let {
                // The root comes back unattached, and the caller sets it where the ad is shown.
                CommercialBinding(it, it.findViewById(R.id.toolbar_component), it.findViewById(R.id.iv_commercial), it.findViewById(R.id.btn_commercial))
            }
    }
}
