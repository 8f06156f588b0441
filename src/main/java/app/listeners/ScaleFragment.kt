/*
 * Drives the weight card of the diary as a DiaryComponent of type WEIGHT. bindView stores the view
 * in the lateinit viewComponent and fills the static labels. Weight and muscle use the regional
 * kilograms text, fat is shown as a percentage, and click listeners go on the register buttons.
 * release needs bindView to have run first. It switches the card to its loading state, subscribes
 * lastWeightObserver to the view model's currentWeight and requests the last weight.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.diary.components.DiaryComponent
import app.diary.viewmodel.LastWeightViewModel
import app.dispatch.ButtonTextBinder
import app.dispatch.CallbackDispatcher
import app.repository2.SettingsRepository
import app.util.LogUtils
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.home.CurrentWeightData
import com.zalnerix.common.entities.uimodel.diary.DiaryComponentEnum
import androidx.navigation.NavController

class ScaleFragment constructor(
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val navController: NavController?,
    @JvmField val settingsRepository: SettingsRepository,
    @JvmField val lastWeightViewModel: LastWeightViewModel,
    @JvmField val fragmentManager: FragmentManager?
) : DiaryComponent {

    lateinit var viewComponent: View

    /**
     * The two listeners differ only in the integer passed: 0 for the main register button and 1
     * for the manual one.
     */
    private val weightClickListener: View.OnClickListener = WeightClickListener(this, 0)

    private val registerWeightClickListener: View.OnClickListener = WeightClickListener(this, 1)

    /**
     * A single instance, so repeated release calls observe with the same observer under the same
     * owner, which LiveData keeps as one registration.
     */
    @JvmField val lastWeightObserver: Observer<CurrentWeightData?> = CallbackDispatcher(this)

    override fun bindView(view: View) {
        viewComponent = view
        ButtonTextBinder.bindText(viewComponent,
            R.string.txt_weight,
            view.findViewById(R.id.tv_info_rectangle_left_top))
        // Unit labels are read from the regional configuration each time bindView runs, so a
        // changed configuration shows on the next bind.
        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_left_bottom).text =
            settingsRepository.getRegionalConfiguration().kilogramsText
        ButtonTextBinder.bindText(viewComponent,
            R.string.txt_grease,
            view.findViewById(R.id.tv_info_rectangle_middle_top))
        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_middle_bottom).text = "%"

        ButtonTextBinder.bindText(viewComponent,
            R.string.txt_muscle,
            view.findViewById(R.id.tv_info_rectangle_right_top))
        viewComponent.findViewById<TextView>(R.id.tv_info_rectangle_right_bottom).text =
            settingsRepository.getRegionalConfiguration().kilogramsText

        // This lookup is not scoped, so it returns the first item_button_with_icon found in the
        // view's hierarchy.
        view.findViewById<CardView>(R.id.item_button_with_icon)
            .setOnClickListener(weightClickListener)
        ButtonTextBinder.bindText(viewComponent,
            R.string.txt_register_new_weight,
            view.findViewById<CardView>(R.id.item_button_with_icon)
                .findViewById(R.id.tv_text_button_icon))

        // The manual button is shown only when the center permission flag isActiveScaleManual is
        // true; otherwise it is GONE and gets no listener or text.
        if (settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveScaleManual) {
            // The lookup goes through btn_manual_register_weight, so it reaches the card nested
            // there and not the first item_button_with_icon in the whole view.
            view.findViewById<View>(R.id.btn_manual_register_weight)
                .findViewById<CardView>(R.id.item_button_with_icon)
                .setOnClickListener(registerWeightClickListener)
            view.findViewById<View>(R.id.btn_manual_register_weight)
                .findViewById<CardView>(R.id.item_button_with_icon)
                .findViewById<TextView>(R.id.tv_text_button_icon).text =
                viewComponent.context.getString(R.string.txt_record_my_weight)
            view.findViewById<View>(R.id.btn_manual_register_weight).visibility =
                View.VISIBLE
        } else {
            view.findViewById<View>(R.id.btn_manual_register_weight).visibility = View.GONE
        }
    }

    override fun release() {

        // There is no safe call here, so layout_loading must exist in the bound layout. Setting
        // the info block to INVISIBLE keeps its space while loading.
        viewComponent.findViewById<LinearLayout>(R.id.layout_loading).visibility = View.VISIBLE
        viewComponent.findViewById<View>(R.id.layout_last_weight_info).visibility =
            View.INVISIBLE
        lastWeightViewModel.currentWeight.observe(
            lifecycleOwner,
            lastWeightObserver
        )

        // Each release requests the last weight again. The observer above is attached first so it
        // is in place when a result arrives.
        lastWeightViewModel.requestLastWeightData()
    }

    override fun getComponentType(): DiaryComponentEnum = DiaryComponentEnum.WEIGHT
}
